/*
 * Runs each address-space operation of IPaddressSpace_i either directly against a database or
 * through a remote stub, choosing per call from the datastore's connection type. On a DATABASE
 * datastore a method opens a direct connection for dbuser, asks the DB_IPaddressSpace command
 * builder for the matching command and executes it, and the value-returning methods then turn the
 * Result_Hash into a String, Integer, Boolean or Hashtable. Otherwise the method gets the remote
 * stub through open_remote_connection, forwards the same call with dbuser in front, and closes the
 * remote connection in a finally block. The fields connection and remote_object are overwritten by
 * every call on this instance. Every interface method first throws No_Datastore_Defined when no
 * datastore is set.
 */
package stanford.netdb.middleware;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.Hashtable;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.No_Datastore_Defined;

/**
 * Each public method below checks the datastore, then takes the DATABASE or the remote branch.
 * Those that return a value then convert result_hash, but only when the direct branch filled it.
 */
public class NetDB_IPaddressSpace extends NetDB_Record implements IPaddressSpace_i {
  private static final long serialVersionUID = 1L;

  /**
   * Holds the stub from the most recent remote call. Each remote branch reassigns it just before
   * use, so no method here reads a value left over from an earlier call.
   */
  private IPaddressSpace_i remote_object = null;
  /**
   * Holds the direct connection from the most recent DATABASE call. It is reassigned at the start
   * of each direct branch, right before execute runs on it.
   */
  private NetDB_Connection connection = null;

// constructor
public NetDB_IPaddressSpace(Datastore new_datastore) {
  // Each DATABASE branch casts db_command to DB_IPaddressSpace, so that field must hold an object
  // of this type, such as the one passed to the superclass here. Otherwise every direct call
  // throws ClassCastException.
  super(new_datastore, new DB_IPaddressSpace());
}

// internal methods
protected IPaddressSpace_i open_remote_connection(String dbuser) 
    throws Exception, NotBoundException, MalformedURLException, RemoteException {
  // Makes at most two attempts. The first failure of any kind, whether from opening the datastore
  // connection, the MCP_i cast or the ip_address_space call, triggers
  // terminate_remote_connection(dbuser) and one retry. A second failure propagates to the caller
  // unchanged. dbuser is used only for that terminate call.
  Object object = null;
  try {
    object = ((MCP_i)datastore.open_remote_connection()).ip_address_space();
   } catch(Exception err) {
   // retry logic
   datastore.terminate_remote_connection(dbuser);
   // No catch surrounds this retry. Its exception leaves the method raw, and callers also see it
   // unwrapped, because every caller invokes this method before its own try block.
   object = ((MCP_i)datastore.open_remote_connection()).ip_address_space();
  };
  // The cast relies on ip_address_space returning an IPaddressSpace_i. Anything else throws
  // ClassCastException here, outside the caller's try, so it escapes without the formatted
  // message.
  return((IPaddressSpace_i)object);
};

// implement IPaddressSpace_i
public String after_MidRes(String dbuser, String paddr) 
    throws Exception, No_Datastore_Defined {
  // On the direct path the command is built from paddr alone, and dbuser only opens the
  // connection; on the remote path dbuser travels with the call. result is set by exactly one
  // source: the remote return value, or extract_string_return below.
  String result = null;
  Result_Hash result_hash = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    result_hash = connection.execute(logger(), ((DB_IPaddressSpace)db_command).after_MidRes(paddr));
  } else {
    // The stub is opened before the try. A failure there therefore skips both the exception
    // wrapping and the finally close; only failures of the forwarded call itself are wrapped and
    // followed by close_remote_connection.
    remote_object = open_remote_connection(dbuser);
    try {
      result = remote_object.after_MidRes(dbuser, paddr);
    } catch(Exception err) {
      // The new Exception carries the message that Exception_Formatter.clean_remote_exception
      // builds from err, the logger and the label database. It keeps err as its cause, so
      // getCause() still reaches the original remote exception.
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      // Runs after success and after a wrapped failure alike, so each forwarded call that reached
      // the try ends with the remote connection for dbuser closed.
      datastore.close_remote_connection(dbuser);
    };
  };
  // Only the direct branch assigns result_hash, so a remote result skips this conversion. On the
  // direct branch, a null from execute leaves result null as well.
  if (result_hash != null) {
    result = extract_string_return(result_hash);
  };
  return(result);
};

/**
 * Same shape as after_MidRes, but the direct result is read with extract_integer_return. A null
 * result_hash or a null remote reply returns null rather than a number, and a caller that unboxes
 * it to int gets NullPointerException.
 */
public Integer containing(String dbuser, String paddr) 
    throws Exception, No_Datastore_Defined {
  Integer result = null;
  Result_Hash result_hash = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    result_hash = connection.execute(logger(), ((DB_IPaddressSpace)db_command).containing(paddr));
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      result = remote_object.containing(dbuser, paddr);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
  if (result_hash != null) {
    result = extract_integer_return(result_hash);
  };
  return(result);
};

/**
 * Write operations differ from lookups in one argument. The direct command gets
 * datastore.operating_user_id() as its first value, while the remote call sends dbuser in that
 * place.
 */
public void delete(String dbuser, Timestamp tstamp, Integer id) 
    throws Exception, No_Datastore_Defined {
  Object result = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    // The Result_Hash from execute is discarded, so success is signalled only by the absence of an
    // exception.
    connection.execute(logger(), ((DB_IPaddressSpace)db_command).delete(datastore.operating_user_id(), tstamp, id));
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      remote_object.delete(dbuser, tstamp, id);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
};

/**
 * Takes a block id rather than an address. The direct result goes through extract_integer_return,
 * so a missing value comes back as null, as in containing.
 */
public Integer get_parent_id(String dbuser, Integer block_id) 
    throws Exception, No_Datastore_Defined {
  Integer result = null;
  Result_Hash result_hash = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    result_hash = connection.execute(logger(), ((DB_IPaddressSpace)db_command).get_parent_id(block_id));
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      result = remote_object.get_parent_id(dbuser, block_id);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
  if (result_hash != null) {
    result = extract_integer_return(result_hash);
  };
  return(result);
};

/**
 * The writing flag is passed straight to both the command builder and the remote stub with no
 * default, so a null Boolean reaches them as null. The two-argument overload below builds its
 * command without the flag at all rather than supplying a value for it.
 */
public String handle(String dbuser, Integer id, Boolean writing) 
    throws Exception, No_Datastore_Defined {
  String result = null;
  Result_Hash result_hash = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    result_hash = connection.execute(logger(), ((DB_IPaddressSpace)db_command).handle(id, writing));
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      result = remote_object.handle(dbuser, id, writing);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
  if (result_hash != null) {
    result = extract_string_return(result_hash);
  };
  return(result);
};

/**
 * handle(dbuser, id) calls resolve here by argument count. The direct result is the String taken
 * by extract_string_return.
 */
public String handle(String dbuser, Integer id) 
    throws Exception, No_Datastore_Defined {
  String result = null;
  Result_Hash result_hash = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    result_hash = connection.execute(logger(), ((DB_IPaddressSpace)db_command).handle(id));
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      result = remote_object.handle(dbuser, id);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
  if (result_hash != null) {
    result = extract_string_return(result_hash);
  };
  return(result);
};

/**
 * Unlike the scalar lookups, the direct result is the nested hash under the key return_value, not
 * the output of an extract helper. When that key is absent the method returns null, not an empty
 * Hashtable, so callers must check for null before iterating.
 */
public Hashtable info(String dbuser, Integer id) 
    throws Exception, No_Datastore_Defined {
  Hashtable result = null;
  Result_Hash result_hash = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    result_hash = connection.execute(logger(), ((DB_IPaddressSpace)db_command).info(id));
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      result = remote_object.info(dbuser, id);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
  // get_hash runs twice with the same key, once for the test and once for the assignment. A
  // Result_Hash without return_value therefore leaves result at its initial null.
  if ((result_hash != null) && (result_hash.get_hash("return_value") != null)) {
    result = result_hash.get_hash("return_value");
  };
  return(result);
};

/**
 * The cidr argument is the only difference from the six-argument insert below. Both prepend
 * operating_user_id() on the direct path, and both return the return_value hash, or null when it
 * is absent.
 */
public Hashtable insert(String dbuser, Timestamp tstamp, String name, Integer start, String cidr, Integer parent, Integer owner) 
    throws Exception, No_Datastore_Defined {
  Hashtable result = null;
  Result_Hash result_hash = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    result_hash = connection.execute(logger(), ((DB_IPaddressSpace)db_command).insert(datastore.operating_user_id(), tstamp, name, start, cidr, parent, owner));
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      result = remote_object.insert(dbuser, tstamp, name, start, cidr, parent, owner);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
  if ((result_hash != null) && (result_hash.get_hash("return_value") != null)) {
    result = result_hash.get_hash("return_value");
  };
  return(result);
};

/**
 * Chosen only by argument count: insert(u, t, n, s, null, p, o) has seven arguments and still
 * resolves to the cidr form above. That sends a null cidr to the command builder instead of using
 * this overload.
 */
public Hashtable insert(String dbuser, Timestamp tstamp, String name, Integer start, Integer parent, Integer owner) 
    throws Exception, No_Datastore_Defined {
  Hashtable result = null;
  Result_Hash result_hash = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    result_hash = connection.execute(logger(), ((DB_IPaddressSpace)db_command).insert(datastore.operating_user_id(), tstamp, name, start, parent, owner));
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      result = remote_object.insert(dbuser, tstamp, name, start, parent, owner);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
  if ((result_hash != null) && (result_hash.get_hash("return_value") != null)) {
    result = result_hash.get_hash("return_value");
  };
  return(result);
};

/**
 * Returns a Boolean object, so three outcomes are possible: true, false, or null when neither
 * branch supplied a value. A caller writing if (is_MidRes(...)) throws NullPointerException in the
 * null case.
 */
public Boolean is_MidRes(String dbuser, String paddr) 
    throws Exception, No_Datastore_Defined {
  Boolean result = null;
  Result_Hash result_hash = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    result_hash = connection.execute(logger(), ((DB_IPaddressSpace)db_command).is_MidRes(paddr));
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      result = remote_object.is_MidRes(dbuser, paddr);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
  if (result_hash != null) {
    result = extract_boolean_return(result_hash);
  };
  return(result);
};

/**
 * The parent filter is passed through unchanged. A null parent still selects this overload,
 * because list(dbuser) takes one argument and this one takes two.
 */
public Hashtable list(String dbuser, Integer parent) 
    throws Exception, No_Datastore_Defined {
  Hashtable result = null;
  Result_Hash result_hash = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    result_hash = connection.execute(logger(), ((DB_IPaddressSpace)db_command).list(parent));
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      result = remote_object.list(dbuser, parent);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
  if ((result_hash != null) && (result_hash.get_hash("return_value") != null)) {
    result = result_hash.get_hash("return_value");
  };
  return(result);
};

/**
 * Uses the same return_value extraction as the filtered form, but with a command built from no
 * arguments.
 */
public Hashtable list(String dbuser) 
    throws Exception, No_Datastore_Defined {
  Hashtable result = null;
  Result_Hash result_hash = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    result_hash = connection.execute(logger(), ((DB_IPaddressSpace)db_command).list());
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      result = remote_object.list(dbuser);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
  if ((result_hash != null) && (result_hash.get_hash("return_value") != null)) {
    result = result_hash.get_hash("return_value");
  };
  return(result);
};

/**
 * Like delete, it returns nothing and reports its outcome only by whether an exception escapes.
 * The direct path sends the operating user id and tstamp to the command; the remote path sends
 * dbuser and tstamp.
 */
public void locked_or_die(String dbuser, Timestamp tstamp, Integer id) 
    throws Exception, No_Datastore_Defined {
  Object result = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    connection.execute(logger(), ((DB_IPaddressSpace)db_command).locked_or_die(datastore.operating_user_id(), tstamp, id));
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      remote_object.locked_or_die(dbuser, tstamp, id);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
};

/**
 * The eight move overloads differ only in which of id or _handle, new_name, new_start and new_cidr
 * they pass. Each forwards its arguments in the same order to the matching command builder
 * overload and remote overload, so an added argument must change all three in step. This
 * seven-argument form is the only one that carries id, new_name, new_start and new_cidr together.
 */
public void move(String dbuser, Timestamp tstamp, Integer id, String new_name, Integer new_start, String new_cidr, Timestamp row_expired) 
    throws Exception, No_Datastore_Defined {
  Object result = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    connection.execute(logger(), ((DB_IPaddressSpace)db_command).move(datastore.operating_user_id(), tstamp, id, new_name, new_start, new_cidr, row_expired));
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      remote_object.move(dbuser, tstamp, id, new_name, new_start, new_cidr, row_expired);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
};

/**
 * One of four six-argument move overloads, and the only one keyed by _handle. A non-null String in
 * the third position therefore always selects it.
 */
public void move(String dbuser, Timestamp tstamp, String _handle, Integer new_start, String new_cidr, Timestamp row_expired) 
    throws Exception, No_Datastore_Defined {
  Object result = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    connection.execute(logger(), ((DB_IPaddressSpace)db_command).move(datastore.operating_user_id(), tstamp, _handle, new_start, new_cidr, row_expired));
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      remote_object.move(dbuser, tstamp, _handle, new_start, new_cidr, row_expired);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
};

/**
 * move(u, t, "h", null, r) is ambiguous at compile time between this form and the next, which
 * takes an Integer new_start in the same slot. A cast on the null picks one.
 */
public void move(String dbuser, Timestamp tstamp, String _handle, String new_cidr, Timestamp row_expired) 
    throws Exception, No_Datastore_Defined {
  Object result = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    connection.execute(logger(), ((DB_IPaddressSpace)db_command).move(datastore.operating_user_id(), tstamp, _handle, new_cidr, row_expired));
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      remote_object.move(dbuser, tstamp, _handle, new_cidr, row_expired);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
};

/**
 * The _handle counterpart of the Integer id form below. A String third argument plus an Integer
 * fourth selects this form; an Integer third argument selects that one.
 */
public void move(String dbuser, Timestamp tstamp, String _handle, Integer new_start, Timestamp row_expired) 
    throws Exception, No_Datastore_Defined {
  Object result = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    connection.execute(logger(), ((DB_IPaddressSpace)db_command).move(datastore.operating_user_id(), tstamp, _handle, new_start, row_expired));
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      remote_object.move(dbuser, tstamp, _handle, new_start, row_expired);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
};

/**
 * move(u, t, 5, null, "x", r) is ambiguous between this overload and the one taking a String
 * new_name in the fourth slot, since null fits both Integer and String. Cast the null to choose.
 */
public void move(String dbuser, Timestamp tstamp, Integer id, Integer new_start, String new_cidr, Timestamp row_expired) 
    throws Exception, No_Datastore_Defined {
  Object result = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    connection.execute(logger(), ((DB_IPaddressSpace)db_command).move(datastore.operating_user_id(), tstamp, id, new_start, new_cidr, row_expired));
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      remote_object.move(dbuser, tstamp, id, new_start, new_cidr, row_expired);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
};

/**
 * The only five-argument move keyed by an Integer id, so a five-value call with an Integer third
 * argument always lands here.
 */
public void move(String dbuser, Timestamp tstamp, Integer id, Integer new_start, Timestamp row_expired) 
    throws Exception, No_Datastore_Defined {
  Object result = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    connection.execute(logger(), ((DB_IPaddressSpace)db_command).move(datastore.operating_user_id(), tstamp, id, new_start, row_expired));
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      remote_object.move(dbuser, tstamp, id, new_start, row_expired);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
};

/**
 * Passes new_name and new_cidr but no new_start. The command builder receives id, new_name and
 * new_cidr in that order, after operating_user_id() and tstamp.
 */
public void move(String dbuser, Timestamp tstamp, Integer id, String new_name, String new_cidr, Timestamp row_expired) 
    throws Exception, No_Datastore_Defined {
  Object result = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    connection.execute(logger(), ((DB_IPaddressSpace)db_command).move(datastore.operating_user_id(), tstamp, id, new_name, new_cidr, row_expired));
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      remote_object.move(dbuser, tstamp, id, new_name, new_cidr, row_expired);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
};

/**
 * With a non-null String fourth argument and an Integer fifth, this cannot collide with the id,
 * new_name, new_cidr form, whose fifth slot is a String.
 */
public void move(String dbuser, Timestamp tstamp, Integer id, String new_name, Integer new_start, Timestamp row_expired) 
    throws Exception, No_Datastore_Defined {
  Object result = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    connection.execute(logger(), ((DB_IPaddressSpace)db_command).move(datastore.operating_user_id(), tstamp, id, new_name, new_start, row_expired));
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      remote_object.move(dbuser, tstamp, id, new_name, new_start, row_expired);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
};

/**
 * Every argument is forwarded by position, and several share a type. Swapping new_start and
 * new_parent, or new_name and new_cidr, still compiles and sends the values to the wrong slots.
 * The reply is the return_value hash from the direct result, or whatever the remote stub returns.
 */
public Hashtable update(String dbuser, Timestamp tstamp, Integer id, String new_name, Integer psize, Timestamp row_expired, String new_cidr, Integer new_start, Integer new_parent) 
    throws Exception, No_Datastore_Defined {
  Hashtable result = null;
  Result_Hash result_hash = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    result_hash = connection.execute(logger(), ((DB_IPaddressSpace)db_command).update(datastore.operating_user_id(), tstamp, id, new_name, psize, row_expired, new_cidr, new_start, new_parent));
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      result = remote_object.update(dbuser, tstamp, id, new_name, psize, row_expired, new_cidr, new_start, new_parent);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
  if ((result_hash != null) && (result_hash.get_hash("return_value") != null)) {
    result = result_hash.get_hash("return_value");
  };
  return(result);
};

/**
 * Same as the nine-argument update without new_cidr. Calling the other form with a null new_cidr
 * would instead send that null to the command builder.
 */
public Hashtable update(String dbuser, Timestamp tstamp, Integer id, String new_name, Integer psize, Timestamp row_expired, Integer new_start, Integer new_parent) 
    throws Exception, No_Datastore_Defined {
  Hashtable result = null;
  Result_Hash result_hash = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    result_hash = connection.execute(logger(), ((DB_IPaddressSpace)db_command).update(datastore.operating_user_id(), tstamp, id, new_name, psize, row_expired, new_start, new_parent));
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      result = remote_object.update(dbuser, tstamp, id, new_name, psize, row_expired, new_start, new_parent);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
  if ((result_hash != null) && (result_hash.get_hash("return_value") != null)) {
    result = result_hash.get_hash("return_value");
  };
  return(result);
};

/**
 * Success means no exception escaped, and the direct path discards the Result_Hash from execute.
 * This form forwards new_cidr, psize and network; the three shorter overloads below each drop
 * psize, network or both rather than substituting defaults.
 */
public void validate_join(String dbuser, String new_cidr, Integer psize, String network) 
    throws Exception, No_Datastore_Defined {
  Object result = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    connection.execute(logger(), ((DB_IPaddressSpace)db_command).validate_join(new_cidr, psize, network));
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      remote_object.validate_join(dbuser, new_cidr, psize, network);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
};

/**
 * All three parameters are Strings (dbuser, new_cidr, network), so swapping the last two still
 * compiles. It shares its arity with the (dbuser, new_cidr, psize) form, so a null third argument
 * needs a cast to String or Integer.
 */
public void validate_join(String dbuser, String new_cidr, String network) 
    throws Exception, No_Datastore_Defined {
  // Calls the two-argument validate_join(new_cidr, network) command builder overload. The remote
  // stub receives the same values after dbuser.
  Object result = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    connection.execute(logger(), ((DB_IPaddressSpace)db_command).validate_join(new_cidr, network));
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      remote_object.validate_join(dbuser, new_cidr, network);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
};

/**
 * The second String is new_cidr. The command receives no psize and no network.
 */
public void validate_join(String dbuser, String new_cidr) 
    throws Exception, No_Datastore_Defined {
  // Both branches forward only new_cidr. dbuser opens the direct connection or leads the remote
  // call.
  Object result = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    connection.execute(logger(), ((DB_IPaddressSpace)db_command).validate_join(new_cidr));
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      remote_object.validate_join(dbuser, new_cidr);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
};

/**
 * The Integer third parameter is the only thing that separates this from the three-String form.
 * validate_join(u, c, 24) boxes the int and lands here.
 */
public void validate_join(String dbuser, String new_cidr, Integer psize) 
    throws Exception, No_Datastore_Defined {
  Object result = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    connection.execute(logger(), ((DB_IPaddressSpace)db_command).validate_join(new_cidr, psize));
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      remote_object.validate_join(dbuser, new_cidr, psize);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
};

/**
 * Takes only new_cidr and returns nothing. As with validate_join, the outcome is the presence or
 * absence of an exception: raw from the direct path, wrapped from the remote one.
 */
public void validate_split(String dbuser, String new_cidr) 
    throws Exception, No_Datastore_Defined {
  Object result = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    connection.execute(logger(), ((DB_IPaddressSpace)db_command).validate_split(new_cidr));
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      remote_object.validate_split(dbuser, new_cidr);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
};

/**
 * The direct path returns an Integer from extract_integer_return. id and sub_space are passed
 * together here, while the two-argument overloads below each send one of them.
 */
public Integer verify_or_die(String dbuser, Integer id, String sub_space) 
    throws Exception, No_Datastore_Defined {
  Integer result = null;
  Result_Hash result_hash = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    result_hash = connection.execute(logger(), ((DB_IPaddressSpace)db_command).verify_or_die(id, sub_space));
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      result = remote_object.verify_or_die(dbuser, id, sub_space);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
  if (result_hash != null) {
    result = extract_integer_return(result_hash);
  };
  return(result);
};

/**
 * verify_or_die(u, null) does not compile, because null fits both this String overload and the
 * Integer one that follows. A cast such as (String) null selects this form.
 */
public Integer verify_or_die(String dbuser, String sub_space) 
    throws Exception, No_Datastore_Defined {
  Integer result = null;
  Result_Hash result_hash = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    result_hash = connection.execute(logger(), ((DB_IPaddressSpace)db_command).verify_or_die(sub_space));
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      result = remote_object.verify_or_die(dbuser, sub_space);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
  if (result_hash != null) {
    result = extract_integer_return(result_hash);
  };
  return(result);
};

/**
 * Passes id alone. It returns null when the direct execute yields no Result_Hash or the remote
 * call returns null.
 */
public Integer verify_or_die(String dbuser, Integer id) 
    throws Exception, No_Datastore_Defined {
  Integer result = null;
  Result_Hash result_hash = null;
  if (datastore == null) {throw new No_Datastore_Defined("No datastore has been defined.");};
  if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
    connection = datastore.open_direct_connection(dbuser);
    result_hash = connection.execute(logger(), ((DB_IPaddressSpace)db_command).verify_or_die(id));
  } else {
    remote_object = open_remote_connection(dbuser);
    try {
      result = remote_object.verify_or_die(dbuser, id);
    } catch(Exception err) {
      throw new Exception(Exception_Formatter.clean_remote_exception(err, logger(),"database"), err);
    } finally {
      datastore.close_remote_connection(dbuser);
    };
  };
  if (result_hash != null) {
    result = extract_integer_return(result_hash);
  };
  return(result);
};

}
