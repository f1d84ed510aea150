/*
 * Sends each operation on interface records either straight to a database or through a remote
 * control object, choosing the path per call from the datastore's connection type. Every public
 * method first rejects a null datastore. On the DATABASE path it then opens a direct connection,
 * builds the command with the DB_Interface held in db_command, and executes it. On any other type
 * it fetches a remote Interface_i and makes the same call with username in front. Direct replies
 * arrive as a Result_Hash and are converted after the branch, while remote replies are returned as
 * received. The connection and remote_object fields are overwritten by each call that uses them,
 * so they hold only the latest handle.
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
 * Implements Interface_i itself, so the remote handle it fetches has the same method set it offers
 * to callers. NetDB_Record supplies datastore, db_command, logger() and the extract helpers used
 * throughout.
 */
public class NetDB_Interface extends NetDB_Record implements Interface_i {

    private static final long serialVersionUID = 1L;

    /* A reference stored as a convenience. */
    private Interface_i remote_object = null;

    /* A reference stored as a convenience. */
    private NetDB_Connection connection = null;

    /**
     * Hands a new DB_Interface to the parent constructor. Every method below casts db_command back
     * to DB_Interface to build its database command.
     */
    public NetDB_Interface(Datastore datastore) {
        super(datastore, new DB_Interface());
    }

    /* Retries once with a fresh connection if the first attempt fails. */
    protected Interface_i open_remote_connection(String username) throws Exception, NotBoundException, MalformedURLException, RemoteException {
        // Declared outside the try so both attempts assign the same variable. Each attempt casts
        // whatever the datastore returns to MCP_i.
        MCP_i master_control = null;
        try {
            // Any exception on this first attempt sends control to the catch block. That includes
            // a failed cast to MCP_i or a failure inside iface().
            master_control = (MCP_i) datastore.open_remote_connection();
            return master_control.iface();
        } catch (Exception e) {
            // Ends the user's existing remote session before reconnecting, so the second attempt
            // does not reuse the handle that just failed.
            datastore.terminate_remote_connection(username);
            // If this second open or the following iface() call throws, the exception leaves the
            // method unchanged, so a caller sees at most two tries.
            master_control = (MCP_i) datastore.open_remote_connection();
            return master_control.iface();
        }
    }

    /**
     * The lock timestamp is passed through unchanged on both paths. On the direct path the value
     * returned by execute is discarded, so success shows only as the absence of an exception.
     */
    @Override
    public void delete(String username, Timestamp lock, Integer interface_id) throws Exception, No_Datastore_Defined {
        // This check must come before connection_type() is called on datastore. Without it a null
        // datastore would surface as a NullPointerException instead of No_Datastore_Defined.
        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        } else if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            this.connection = datastore.open_direct_connection(username);
            // The direct path identifies the acting user by datastore.operating_user_id(). The
            // remote path below passes username instead. Mutating calls (delete, insert, update,
            // locked_or_die) also carry lock on both paths.
            this.connection.execute(logger(), ((DB_Interface) db_command).delete(datastore.operating_user_id(), lock, interface_id));
        } else { 
            // The remote handle is opened before the try. An error while connecting therefore
            // propagates without the remote-error formatting and never reaches the close in
            // finally.
            this.remote_object = open_remote_connection(username);
            try {
                // Any connection type other than DATABASE lands here, and the remote side receives
                // username rather than an operating user id.
                remote_object.delete(username, lock, interface_id);
            } catch (Exception e) {
                // Remote failures are rewrapped: the message comes from
                // Exception_Formatter.clean_remote_exception with the logger and the label
                // "database", and the original exception stays attached as the cause.
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                // Runs after both success and failure, releasing the remote session opened for
                // this username once the single call is done.
                datastore.close_remote_connection(username);
            }
        }
    }

    /**
     * Read-only lookups (get_parent_id, handle, info, pretty_handle, verify_or_die) take no lock.
     * On the direct path they pass no operating user id; username is used only to open the
     * connection.
     */
    @Override
    public Integer get_parent_id(String username, Integer child_id) throws Exception, No_Datastore_Defined {
        // result stays null on the remote path. That is how the conversion after the branch knows
        // to leave a remote answer alone.
        Result_Hash result = null;
        Integer object_id = null;
        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        } else if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            this.connection = datastore.open_direct_connection(username);
            result = this.connection.execute(logger(), ((DB_Interface) db_command).get_parent_id(child_id));
        } else { 
            this.remote_object = open_remote_connection(username);
            try {
                object_id = remote_object.get_parent_id(username, child_id);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(username);
            }
        }
        // Only a direct reply reaches this conversion. For example, a remote answer of 42 is
        // returned as 42 without passing through extract_integer_return.
        if (result != null) {
            object_id = extract_integer_return(result);
        }
        return object_id;
    }

    /**
     * Returns a String for one interface_id, using the same two paths as get_parent_id. A direct
     * reply is converted with extract_string_return, and a remote reply, null included, is
     * returned as produced.
     */
    @Override
    public String handle(String username, Integer interface_id) throws Exception, No_Datastore_Defined {
        Result_Hash result = null;
        String value = null;
        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        } else if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            this.connection = datastore.open_direct_connection(username);
            result = this.connection.execute(logger(), ((DB_Interface) db_command).handle(interface_id));
        } else { 
            this.remote_object = open_remote_connection(username);
            try {
                value = remote_object.handle(username, interface_id);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(username);
            }
        }
        // value is still null here on the direct path, because only the remote branch assigns it.
        // A non-null direct result therefore always decides the return.
        if (result != null) {
            value = extract_string_return(result);
        }
        return value;
    }

    /**
     * Returns a Hashtable for one interface. On the direct path the table is the "return_value"
     * entry of the reply, and a reply lacking that entry makes the method return null instead of
     * failing.
     */
    @Override
    public Hashtable info(String username, Integer interface_id) throws Exception, No_Datastore_Defined {
        Result_Hash result = null;
        Hashtable value = null;
        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        } else if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            this.connection = datastore.open_direct_connection(username);
            // No lock and no operating user id are sent. The command is built from interface_id
            // alone.
            result = this.connection.execute(logger(), ((DB_Interface) db_command).info(interface_id));
        } else { 
            this.remote_object = open_remote_connection(username);
            try {
                value = remote_object.info(username, interface_id);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(username);
            }
        }
        // Both checks are needed: result is null on the remote path, and the reply may lack
        // "return_value". For example, a direct reply without that entry leaves value null, so
        // null is returned.
        if (result != null && result.get_hash("return_value") != null) {
            value = result.get_hash("return_value");
        }
        return value;
    }

    /**
     * There are eight insert overloads, each passing a different optional subset of fields to the
     * same-shaped DB_Interface and remote overloads. Java picks the overload at compile time by
     * argument count and static types. Several share an arity and differ only in whether a
     * position holds an Integer or a String. For example, (node_id, dhcp, comment) and
     * (node_id, hw_address, comment) are both six arguments, so a bare null in such a
     * position fails to compile without a cast.
     */
    @Override
    public Hashtable insert(String username, Timestamp lock, String type, Integer node_id, Integer roam, Integer dhcp, String hw_address, String comment) throws Exception, No_Datastore_Defined {
        // The widest insert, forwarding type, node_id, roam, dhcp, hw_address and comment. On the
        // direct path the acting user is datastore.operating_user_id() rather than username, and
        // the returned table comes from the reply's "return_value" entry.
        Result_Hash result = null;
        Hashtable value = null;
        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        } else if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            this.connection = datastore.open_direct_connection(username);
            result = this.connection.execute(logger(), ((DB_Interface) db_command).insert(datastore.operating_user_id(), lock, type, node_id, roam, dhcp, hw_address, comment));
        } else { 
            this.remote_object = open_remote_connection(username);
            try {
                value = remote_object.insert(username, lock, type, node_id, roam, dhcp, hw_address, comment);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(username);
            }
        }
        if (result != null && result.get_hash("return_value") != null) {
            value = result.get_hash("return_value");
        }
        return value;
    }

    /**
     * Same as the widest insert without hw_address. Its seven arguments match the (node_id, dhcp,
     * hw_address, comment) overload except in the sixth position, which is Integer dhcp here and
     * String hw_address there, so a null in that position must be cast.
     */
    @Override
    public Hashtable insert(String username, Timestamp lock, String type, Integer node_id, Integer roam, Integer dhcp, String comment) throws Exception, No_Datastore_Defined {
        Result_Hash result = null;
        Hashtable value = null;
        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        } else if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            this.connection = datastore.open_direct_connection(username);
            result = this.connection.execute(logger(), ((DB_Interface) db_command).insert(datastore.operating_user_id(), lock, type, node_id, roam, dhcp, comment));
        } else { 
            this.remote_object = open_remote_connection(username);
            try {
                value = remote_object.insert(username, lock, type, node_id, roam, dhcp, comment);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(username);
            }
        }
        if (result != null && result.get_hash("return_value") != null) {
            value = result.get_hash("return_value");
        }
        return value;
    }

    /**
     * Forwards only type, node_id, roam and dhcp, leaving hw_address and comment out of the call.
     * As a six-argument form it is chosen when both the fifth and sixth arguments are Integers.
     */
    @Override
    public Hashtable insert(String username, Timestamp lock, String type, Integer node_id, Integer roam, Integer dhcp) throws Exception, No_Datastore_Defined {
        Result_Hash result = null;
        Hashtable value = null;
        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        } else if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            this.connection = datastore.open_direct_connection(username);
            result = this.connection.execute(logger(), ((DB_Interface) db_command).insert(datastore.operating_user_id(), lock, type, node_id, roam, dhcp));
        } else { 
            this.remote_object = open_remote_connection(username);
            try {
                value = remote_object.insert(username, lock, type, node_id, roam, dhcp);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(username);
            }
        }
        if (result != null && result.get_hash("return_value") != null) {
            value = result.get_hash("return_value");
        }
        return value;
    }

    /**
     * Five arguments ending in Integer dhcp. The (node_id, comment) overload also has five and
     * ends in String, so insert(u, lock, t, 5, null) does not compile until the null is cast to
     * Integer or String.
     */
    @Override
    public Hashtable insert(String username, Timestamp lock, String type, Integer node_id, Integer dhcp) throws Exception, No_Datastore_Defined {
        Result_Hash result = null;
        Hashtable value = null;
        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        } else if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            this.connection = datastore.open_direct_connection(username);
            result = this.connection.execute(logger(), ((DB_Interface) db_command).insert(datastore.operating_user_id(), lock, type, node_id, dhcp));
        } else { 
            this.remote_object = open_remote_connection(username);
            try {
                value = remote_object.insert(username, lock, type, node_id, dhcp);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(username);
            }
        }
        if (result != null && result.get_hash("return_value") != null) {
            value = result.get_hash("return_value");
        }
        return value;
    }

    /**
     * The narrowest insert, carrying only type and node_id. It is the only four-argument form, so
     * selecting it never needs a cast.
     */
    @Override
    public Hashtable insert(String username, Timestamp lock, String type, Integer node_id) throws Exception, No_Datastore_Defined {
        Result_Hash result = null;
        Hashtable value = null;
        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        } else if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            this.connection = datastore.open_direct_connection(username);
            result = this.connection.execute(logger(), ((DB_Interface) db_command).insert(datastore.operating_user_id(), lock, type, node_id));
        } else { 
            this.remote_object = open_remote_connection(username);
            try {
                value = remote_object.insert(username, lock, type, node_id);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(username);
            }
        }
        if (result != null && result.get_hash("return_value") != null) {
            value = result.get_hash("return_value");
        }
        return value;
    }

    /**
     * Forwards node_id, dhcp, hw_address and comment but no roam. Result handling matches the
     * other inserts: a direct reply without "return_value" yields null.
     */
    @Override
    public Hashtable insert(String username, Timestamp lock, String type, Integer node_id, Integer dhcp, String hw_address, String comment) throws Exception, No_Datastore_Defined {
        Result_Hash result = null;
        Hashtable value = null;
        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        } else if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            this.connection = datastore.open_direct_connection(username);
            result = this.connection.execute(logger(), ((DB_Interface) db_command).insert(datastore.operating_user_id(), lock, type, node_id, dhcp, hw_address, comment));
        } else { 
            this.remote_object = open_remote_connection(username);
            try {
                value = remote_object.insert(username, lock, type, node_id, dhcp, hw_address, comment);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(username);
            }
        }
        if (result != null && result.get_hash("return_value") != null) {
            value = result.get_hash("return_value");
        }
        return value;
    }

    /**
     * Forwards node_id, dhcp and comment. Among the six-argument inserts it is chosen when the
     * fifth argument is an Integer and the sixth a String.
     */
    @Override
    public Hashtable insert(String username, Timestamp lock, String type, Integer node_id, Integer dhcp, String comment) throws Exception, No_Datastore_Defined {
        Result_Hash result = null;
        Hashtable value = null;
        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        } else if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            this.connection = datastore.open_direct_connection(username);
            result = this.connection.execute(logger(), ((DB_Interface) db_command).insert(datastore.operating_user_id(), lock, type, node_id, dhcp, comment));
        } else { 
            this.remote_object = open_remote_connection(username);
            try {
                value = remote_object.insert(username, lock, type, node_id, dhcp, comment);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(username);
            }
        }
        if (result != null && result.get_hash("return_value") != null) {
            value = result.get_hash("return_value");
        }
        return value;
    }

    /**
     * Forwards node_id, hw_address and comment. It is the six-argument form chosen when both the
     * fifth and sixth arguments are Strings.
     */
    @Override
    public Hashtable insert(String username, Timestamp lock, String type, Integer node_id, String hw_address, String comment) throws Exception, No_Datastore_Defined {
        Result_Hash result = null;
        Hashtable value = null;
        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        } else if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            this.connection = datastore.open_direct_connection(username);
            result = this.connection.execute(logger(), ((DB_Interface) db_command).insert(datastore.operating_user_id(), lock, type, node_id, hw_address, comment));
        } else { 
            this.remote_object = open_remote_connection(username);
            try {
                value = remote_object.insert(username, lock, type, node_id, hw_address, comment);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(username);
            }
        }
        if (result != null && result.get_hash("return_value") != null) {
            value = result.get_hash("return_value");
        }
        return value;
    }

    /**
     * Forwards only node_id and comment. As in each mutating call here, the direct branch passes
     * the operating user id and the remote branch passes username.
     */
    @Override
    public Hashtable insert(String username, Timestamp lock, String type, Integer node_id, String comment) throws Exception, No_Datastore_Defined {
        Result_Hash result = null;
        Hashtable value = null;
        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        } else if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            this.connection = datastore.open_direct_connection(username);
            result = this.connection.execute(logger(), ((DB_Interface) db_command).insert(datastore.operating_user_id(), lock, type, node_id, comment));
        } else { 
            this.remote_object = open_remote_connection(username);
            try {
                value = remote_object.insert(username, lock, type, node_id, comment);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(username);
            }
        }
        if (result != null && result.get_hash("return_value") != null) {
            value = result.get_hash("return_value");
        }
        return value;
    }

    /**
     * This method returns nothing, so the caller learns of a failure only through an exception. On
     * the direct path it passes the operating user id and lock, like the other mutating calls.
     */
    @Override
    public void locked_or_die(String username, Timestamp lock, Integer interface_id) throws Exception, No_Datastore_Defined {
        // The direct path discards execute's result, and the remote call returns void, so a
        // completed call with no exception is the only success signal on either path.
        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        } else if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            this.connection = datastore.open_direct_connection(username);
            this.connection.execute(logger(), ((DB_Interface) db_command).locked_or_die(datastore.operating_user_id(), lock, interface_id));
        } else { 
            this.remote_object = open_remote_connection(username);
            try {
                // The remote side receives username, lock and interface_id. Any exception it
                // raises is rewrapped below, and the session is closed in finally either way.
                remote_object.locked_or_die(username, lock, interface_id);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(username);
            }
        }
    }

    /**
     * This looks up by a hw_address string rather than an interface id. The direct-path result
     * goes through extract_string_return like handle().
     */
    @Override
    public String pretty_handle(String username, String hw_address) throws Exception, No_Datastore_Defined {
        // hw_address is sent as given, with no lock and no operating user id on either path.
        Result_Hash result = null;
        String value = null;
        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        } else if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            this.connection = datastore.open_direct_connection(username);
            result = this.connection.execute(logger(), ((DB_Interface) db_command).pretty_handle(hw_address));
        } else { 
            this.remote_object = open_remote_connection(username);
            try {
                value = remote_object.pretty_handle(username, hw_address);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(username);
            }
        }
        // A direct reply is turned into a String by extract_string_return. A remote reply,
        // including null, is returned exactly as received.
        if (result != null) {
            value = extract_string_return(result);
        }
        return value;
    }

    /**
     * The update overloads put interface_id after lock and otherwise offer subsets of type, roam,
     * dhcp, hw_address and comment. Three six-argument forms differ only in the types of their
     * last two parameters: Integer/String, Integer/Integer and String/String. Two five-argument
     * forms differ only in String comment versus Integer dhcp. A null literal in those positions
     * needs a cast to select one.
     */
    @Override
    public void update(String username, Timestamp lock, Integer interface_id, String type, Integer roam, Integer dhcp, String hw_address, String comment) throws Exception, No_Datastore_Defined {
        // The widest update, forwarding all five optional fields after interface_id. The direct
        // path ignores execute's result and the remote path returns void, so callers detect
        // failure only by exception.
        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        } else if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            this.connection = datastore.open_direct_connection(username);
            this.connection.execute(logger(), ((DB_Interface) db_command).update(datastore.operating_user_id(), lock, interface_id, type, roam, dhcp, hw_address, comment));
        } else { 
            this.remote_object = open_remote_connection(username);
            try {
                remote_object.update(username, lock, interface_id, type, roam, dhcp, hw_address, comment);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(username);
            }
        }
    }

    /**
     * Forwards type, roam, dhcp and comment. Its seven arguments match the (type, dhcp,
     * hw_address, comment) form except the sixth, Integer here and String there, so update(u,
     * lock, 7, "x", null, null, "c") is ambiguous without a cast.
     */
    @Override
    public void update(String username, Timestamp lock, Integer interface_id, String type, Integer roam, Integer dhcp, String comment) throws Exception, No_Datastore_Defined {
        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        } else if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            this.connection = datastore.open_direct_connection(username);
            this.connection.execute(logger(), ((DB_Interface) db_command).update(datastore.operating_user_id(), lock, interface_id, type, roam, dhcp, comment));
        } else { 
            this.remote_object = open_remote_connection(username);
            try {
                remote_object.update(username, lock, interface_id, type, roam, dhcp, comment);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(username);
            }
        }
    }

    /**
     * Forwards type, dhcp, hw_address and comment, leaving roam out of the call on both paths.
     */
    @Override
    public void update(String username, Timestamp lock, Integer interface_id, String type, Integer dhcp, String hw_address, String comment) throws Exception, No_Datastore_Defined {
        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        } else if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            this.connection = datastore.open_direct_connection(username);
            this.connection.execute(logger(), ((DB_Interface) db_command).update(datastore.operating_user_id(), lock, interface_id, type, dhcp, hw_address, comment));
        } else { 
            this.remote_object = open_remote_connection(username);
            try {
                remote_object.update(username, lock, interface_id, type, dhcp, hw_address, comment);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(username);
            }
        }
    }

    /**
     * Six-argument form with Integer dhcp followed by String comment.
     */
    @Override
    public void update(String username, Timestamp lock, Integer interface_id, String type, Integer dhcp, String comment) throws Exception, No_Datastore_Defined {
        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        } else if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            this.connection = datastore.open_direct_connection(username);
            this.connection.execute(logger(), ((DB_Interface) db_command).update(datastore.operating_user_id(), lock, interface_id, type, dhcp, comment));
        } else { 
            this.remote_object = open_remote_connection(username);
            try {
                remote_object.update(username, lock, interface_id, type, dhcp, comment);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(username);
            }
        }
    }

    /**
     * Six-argument form with Integer roam followed by Integer dhcp, carrying no comment.
     */
    @Override
    public void update(String username, Timestamp lock, Integer interface_id, String type, Integer roam, Integer dhcp) throws Exception, No_Datastore_Defined {
        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        } else if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            this.connection = datastore.open_direct_connection(username);
            this.connection.execute(logger(), ((DB_Interface) db_command).update(datastore.operating_user_id(), lock, interface_id, type, roam, dhcp));
        } else { 
            this.remote_object = open_remote_connection(username);
            try {
                remote_object.update(username, lock, interface_id, type, roam, dhcp);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(username);
            }
        }
    }

    /**
     * Six-argument form whose last two arguments are both Strings: hw_address, then comment.
     */
    @Override
    public void update(String username, Timestamp lock, Integer interface_id, String type, String hw_address, String comment) throws Exception, No_Datastore_Defined {
        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        } else if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            this.connection = datastore.open_direct_connection(username);
            this.connection.execute(logger(), ((DB_Interface) db_command).update(datastore.operating_user_id(), lock, interface_id, type, hw_address, comment));
        } else { 
            this.remote_object = open_remote_connection(username);
            try {
                remote_object.update(username, lock, interface_id, type, hw_address, comment);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(username);
            }
        }
    }

    /**
     * Five-argument form ending in String comment. A null there needs a cast to tell it apart from
     * the form ending in Integer dhcp.
     */
    @Override
    public void update(String username, Timestamp lock, Integer interface_id, String type, String comment) throws Exception, No_Datastore_Defined {
        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        } else if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            this.connection = datastore.open_direct_connection(username);
            this.connection.execute(logger(), ((DB_Interface) db_command).update(datastore.operating_user_id(), lock, interface_id, type, comment));
        } else { 
            this.remote_object = open_remote_connection(username);
            try {
                remote_object.update(username, lock, interface_id, type, comment);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(username);
            }
        }
    }

    /**
     * Only type is forwarded after interface_id. This is the only four-argument update, so it is
     * never ambiguous.
     */
    @Override
    public void update(String username, Timestamp lock, Integer interface_id, String type) throws Exception, No_Datastore_Defined {
        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        } else if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            this.connection = datastore.open_direct_connection(username);
            this.connection.execute(logger(), ((DB_Interface) db_command).update(datastore.operating_user_id(), lock, interface_id, type));
        } else { 
            this.remote_object = open_remote_connection(username);
            try {
                remote_object.update(username, lock, interface_id, type);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(username);
            }
        }
    }

    /**
     * Five-argument form ending in Integer dhcp, forwarding type and dhcp only.
     */
    @Override
    public void update(String username, Timestamp lock, Integer interface_id, String type, Integer dhcp) throws Exception, No_Datastore_Defined {
        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        } else if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            this.connection = datastore.open_direct_connection(username);
            this.connection.execute(logger(), ((DB_Interface) db_command).update(datastore.operating_user_id(), lock, interface_id, type, dhcp));
        } else { 
            this.remote_object = open_remote_connection(username);
            try {
                remote_object.update(username, lock, interface_id, type, dhcp);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(username);
            }
        }
    }

    /**
     * Three overloads check by interface_id, by hw_address, or by both. On the direct path the
     * reply is turned into an Integer by extract_integer_return. On the remote path the remote
     * Integer is returned unchanged.
     */
    @Override
    public Integer verify_or_die(String username, Integer interface_id, String hw_address) throws Exception, No_Datastore_Defined {
        // The combined check sends both interface_id and hw_address to the command builder, with
        // neither a lock nor an operating user id.
        Result_Hash result = null;
        Integer object_id = null;
        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        } else if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            this.connection = datastore.open_direct_connection(username);
            result = this.connection.execute(logger(), ((DB_Interface) db_command).verify_or_die(interface_id, hw_address));
        } else { 
            this.remote_object = open_remote_connection(username);
            try {
                object_id = remote_object.verify_or_die(username, interface_id, hw_address);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(username);
            }
        }
        if (result != null) {
            object_id = extract_integer_return(result);
        }
        return object_id;
    }

    /**
     * This overload and the one taking Integer interface_id differ only by the static type of
     * the second argument. Calling with a null literal there is ambiguous until it is cast.
     */
    @Override
    public Integer verify_or_die(String username, String hw_address) throws Exception, No_Datastore_Defined {
        // Sends only hw_address on the direct path. The conversion after the branch matches the
        // other two overloads.
        Result_Hash result = null;
        Integer object_id = null;
        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        } else if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            this.connection = datastore.open_direct_connection(username);
            result = this.connection.execute(logger(), ((DB_Interface) db_command).verify_or_die(hw_address));
        } else { 
            this.remote_object = open_remote_connection(username);
            try {
                object_id = remote_object.verify_or_die(username, hw_address);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(username);
            }
        }
        if (result != null) {
            object_id = extract_integer_return(result);
        }
        return object_id;
    }

    /**
     * Checks by interface_id alone. As in the other forms, a null result marks the remote path, so
     * a remote Integer passes through unconverted.
     */
    @Override
    public Integer verify_or_die(String username, Integer interface_id) throws Exception, No_Datastore_Defined {
        Result_Hash result = null;
        Integer object_id = null;
        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        } else if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            this.connection = datastore.open_direct_connection(username);
            result = this.connection.execute(logger(), ((DB_Interface) db_command).verify_or_die(interface_id));
        } else { 
            this.remote_object = open_remote_connection(username);
            try {
                object_id = remote_object.verify_or_die(username, interface_id);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(username);
            }
        }
        if (result != null) {
            object_id = extract_integer_return(result);
        }
        return object_id;
    }

}
