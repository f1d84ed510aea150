package stanford.netdb.middleware;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.Hashtable;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.No_Datastore_Defined;

/**
 * Node operations that run against either a database or a remote service, chosen per call by the
 * datastore's connection type. On the DATABASE path a DB_Node command runs on a direct connection
 * and carries the datastore's operating_user_id. On every other type the same call goes to a
 * remote Node_i with the caller's id, and any failure comes back as a plain Exception whose cause
 * is the original. The overloads differ only in parameter count and types, so the static types at
 * the call site pick the variant. A bare null where two overloads differ in that position does not
 * compile without a cast; for example, admin(u, id, ts, null, "x") matches both the Integer-logins
 * and the String-role five-argument forms.
 */
public class NetDB_Node extends NetDB_Record implements Node_i {

	/**
	 * Fixed at 1L. Serialized instances are matched against this value, so changing it stops data
	 * written under the old value from being read back.
	 */
	private static final long		serialVersionUID	= 1L;

	/**
	 * Holds the stub from the most recent remote call only. Every remote branch overwrites it, and
	 * nothing in this class resets it.
	 */
	private Node_i					remote_object			= null;
	/**
	 * Holds the connection from the most recent DATABASE call. Every direct branch overwrites it.
	 */
	private NetDB_Connection		connection				= null;

	/**
	 * Every direct branch casts db_command to DB_Node. That cast holds only while db_command is
	 * the object passed up here.
	 */
	public NetDB_Node(Datastore _datastore) {
		super(_datastore, new DB_Node());
	}

	/**
	 * Returns the Node_i of the datastore's remote MCP_i, making at most two attempts. A second
	 * failure is thrown unchanged. Callers make this call before entering their own try block, so
	 * such a failure skips their exception formatting and their close_remote_connection.
	 */
	protected Node_i open_remote_connection(String _network_user_id) throws Exception, NotBoundException, MalformedURLException, RemoteException {
		Node_i remote_node = null;

		// on failure, drop the cached connection and try once more
		try {
			// Any Exception triggers the retry, including a ClassCastException when the remote
			// object is not an MCP_i.
			remote_node = ((MCP_i) this.datastore.open_remote_connection()).node();
		} catch (Exception e) {
			// The drop is keyed by the caller's id, so only that user's cached connection is
			// dropped before reopening.
			this.datastore.terminate_remote_connection(_network_user_id);
			// Nothing guards this attempt, so a failure here leaves the method with no further
			// retry.
			remote_node = ((MCP_i) this.datastore.open_remote_connection()).node();
		}
		return remote_node;
	}

	/**
	 * Records OS details for a node chosen by os_node_id, with a version and a subtype. The first
	 * parameter is named _user rather than _network_user_id, but it plays the same part: it
	 * selects the connection and, on the remote path, is sent as the first argument.
	 */
	@Override
	public void OS(String _user, String name, Timestamp date, Integer os_node_id, String os_type, String os_version, String os_subtype) throws Exception, No_Datastore_Defined {
		// This check runs before anything else, so no connection is opened when the datastore is
		// missing.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		// Only DATABASE runs locally. Every other connection type takes the remote branch.
		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			// The caller's id selects the connection, but the command itself carries
			// operating_user_id instead.
			this.connection = this.datastore.open_direct_connection(_user);
			// Exceptions from execute pass through unwrapped, unlike on the remote branch, and the
			// result is discarded. In the DB_Node call the name comes first and operating_user_id
			// second.
			this.connection.execute(logger(), ((DB_Node) this.db_command)
					.OS(name, this.datastore.operating_user_id(), date, os_node_id, os_type, os_version, os_subtype));
		} else {

			// This call sits outside the try. If opening fails twice, the error escapes
			// unformatted and close_remote_connection is not called.
			this.remote_object = open_remote_connection(_user);

			try {
				// The overload and argument order match this method, so the remote side receives
				// the same variant. The caller's id is forwarded here, not operating_user_id.
				this.remote_object.OS(_user, name, date, os_node_id, os_type, os_version, os_subtype);
			} catch (Exception e) {
				// The message comes from clean_remote_exception with the label "database". Keeping
				// e as the cause preserves the original stack trace.
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				// This runs after a successful call and after the wrapped exception is built.
				// Under Java finally rules, an exception thrown while closing replaces the one
				// from the call.
				this.datastore.close_remote_connection(_user);
			}
		}
	}

	/**
	 * Like the first OS form, but the node is named by os_node_name and there is no version. It
	 * has the same arity as the os_node_id/os_version form. A String or an Integer fourth argument
	 * decides between the two, and a null there needs a cast.
	 */
	@Override
	public void OS(String _user, String name, Timestamp date, String os_node_name, String os_type, String os_subtype) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_user);
			this.connection.execute(logger(), ((DB_Node) this.db_command)
					.OS(name, this.datastore.operating_user_id(), date, os_node_name, os_type, os_subtype));
		} else {

			this.remote_object = open_remote_connection(_user);

			try {
				this.remote_object.OS(_user, name, date, os_node_name, os_type, os_subtype);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_user);
			}
		}
	}

	/**
	 * The form with no node reference, carrying only type and subtype.
	 */
	@Override
	public void OS(String _user, String name, Timestamp date, String os_type, String os_subtype) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_user);
			this.connection.execute(logger(), ((DB_Node) this.db_command)
					.OS(name, this.datastore.operating_user_id(), date, os_type, os_subtype));
		} else {

			this.remote_object = open_remote_connection(_user);

			try {
				this.remote_object.OS(_user, name, date, os_type, os_subtype);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_user);
			}
		}
	}

	/**
	 * Node chosen by os_node_id, with a version but no subtype. The sixth argument sets os_version
	 * here but os_subtype in the os_node_name form, so changing the fourth argument's type also
	 * changes what the sixth one means.
	 */
	@Override
	public void OS(String _user, String name, Timestamp date, Integer os_node_id, String os_type, String os_version) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_user);
			this.connection.execute(logger(), ((DB_Node) this.db_command)
					.OS(name, this.datastore.operating_user_id(), date, os_node_id, os_type, os_version));
		} else {

			this.remote_object = open_remote_connection(_user);

			try {
				this.remote_object.OS(_user, name, date, os_node_id, os_type, os_version);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_user);
			}
		}
	}

	/**
	 * The widest admin form: priority, role, uid, organization, logins and text. All admin
	 * overloads share one shape. The direct command drops _network_user_id and puts db_user_id
	 * before operating_user_id. The remote call forwards every argument in the given order.
	 */
	@Override
	public void admin(String _network_user_id, String db_user_id, Timestamp activated_on, Integer priority, String role, String uid, String organization, Integer logins,
			String text) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			// Here operating_user_id comes second, after db_user_id. In delete, insert,
			// lock_record, locked_or_die, unlock_record, update and verify_and_log it comes first.
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(db_user_id, this.datastore.operating_user_id(), activated_on, priority, role, uid, organization, logins, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, db_user_id, activated_on, priority, role, uid, organization, logins, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * The admin form without priority.
	 */
	@Override
	public void admin(String _network_user_id, String db_user_id, Timestamp activated_on, String role, String uid, String organization, Integer logins, String text) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(db_user_id, this.datastore.operating_user_id(), activated_on, role, uid, organization, logins, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, db_user_id, activated_on, role, uid, organization, logins, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * The admin form without priority or organization.
	 */
	@Override
	public void admin(String _network_user_id, String db_user_id, Timestamp activated_on, String role, String uid, Integer logins, String text) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(db_user_id, this.datastore.operating_user_id(), activated_on, role, uid, logins, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, db_user_id, activated_on, role, uid, logins, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Role, logins and text. There are six six-argument admin forms, and the String/Integer
	 * pattern of the fourth to sixth arguments selects among them.
	 */
	@Override
	public void admin(String _network_user_id, String db_user_id, Timestamp activated_on, String role, Integer logins, String text) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(db_user_id, this.datastore.operating_user_id(), activated_on, role, logins, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, db_user_id, activated_on, role, logins, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Logins and text only.
	 */
	@Override
	public void admin(String _network_user_id, String db_user_id, Timestamp activated_on, Integer logins, String text) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(db_user_id, this.datastore.operating_user_id(), activated_on, logins, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, db_user_id, activated_on, logins, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Text only.
	 */
	@Override
	public void admin(String _network_user_id, String db_user_id, Timestamp activated_on, String text) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(db_user_id, this.datastore.operating_user_id(), activated_on, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, db_user_id, activated_on, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * The shortest admin form, carrying only the activation time.
	 */
	@Override
	public void admin(String _network_user_id, String db_user_id, Timestamp activated_on) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(db_user_id, this.datastore.operating_user_id(), activated_on));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, db_user_id, activated_on);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Logins only.
	 */
	@Override
	public void admin(String _network_user_id, String db_user_id, Timestamp activated_on, Integer logins) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(db_user_id, this.datastore.operating_user_id(), activated_on, logins));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, db_user_id, activated_on, logins);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Role and text. This shares its arity with the logins/text, role/logins and priority/logins
	 * forms, and the types of the fourth and fifth arguments choose among them.
	 */
	@Override
	public void admin(String _network_user_id, String db_user_id, Timestamp activated_on, String role, String text) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(db_user_id, this.datastore.operating_user_id(), activated_on, role, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, db_user_id, activated_on, role, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Role and logins.
	 */
	@Override
	public void admin(String _network_user_id, String db_user_id, Timestamp activated_on, String role, Integer logins) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(db_user_id, this.datastore.operating_user_id(), activated_on, role, logins));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, db_user_id, activated_on, role, logins);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Role, uid and text. All three are Strings, so an all-String six-argument call lands here.
	 */
	@Override
	public void admin(String _network_user_id, String db_user_id, Timestamp activated_on, String role, String uid, String text) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(db_user_id, this.datastore.operating_user_id(), activated_on, role, uid, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, db_user_id, activated_on, role, uid, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Role, uid and logins.
	 */
	@Override
	public void admin(String _network_user_id, String db_user_id, Timestamp activated_on, String role, String uid, Integer logins) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(db_user_id, this.datastore.operating_user_id(), activated_on, role, uid, logins));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, db_user_id, activated_on, role, uid, logins);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Role, uid, organization and text.
	 */
	@Override
	public void admin(String _network_user_id, String db_user_id, Timestamp activated_on, String role, String uid, String organization, String text) throws Exception,
			No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(db_user_id, this.datastore.operating_user_id(), activated_on, role, uid, organization, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, db_user_id, activated_on, role, uid, organization, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Role, uid, organization and logins.
	 */
	@Override
	public void admin(String _network_user_id, String db_user_id, Timestamp activated_on, String role, String uid, String organization, Integer logins) throws Exception,
			No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(db_user_id, this.datastore.operating_user_id(), activated_on, role, uid, organization, logins));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, db_user_id, activated_on, role, uid, organization, logins);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Priority, role, uid, logins and text, with no organization.
	 */
	@Override
	public void admin(String _network_user_id, String db_user_id, Timestamp activated_on, Integer priority, String role, String uid, Integer logins, String text) throws Exception,
			No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(db_user_id, this.datastore.operating_user_id(), activated_on, priority, role, uid, logins, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, db_user_id, activated_on, priority, role, uid, logins, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Priority, role, logins and text.
	 */
	@Override
	public void admin(String _network_user_id, String db_user_id, Timestamp activated_on, Integer priority, String role, Integer logins, String text) throws Exception,
			No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(db_user_id, this.datastore.operating_user_id(), activated_on, priority, role, logins, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, db_user_id, activated_on, priority, role, logins, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Priority, logins and text.
	 */
	@Override
	public void admin(String _network_user_id, String db_user_id, Timestamp activated_on, Integer priority, Integer logins, String text) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(db_user_id, this.datastore.operating_user_id(), activated_on, priority, logins, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, db_user_id, activated_on, priority, logins, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Priority and logins. With two Integers this form cannot be confused with the role forms, but
	 * it can be confused with a call meant for logins/text if the last argument's type changes.
	 */
	@Override
	public void admin(String _network_user_id, String db_user_id, Timestamp activated_on, Integer priority, Integer logins) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(db_user_id, this.datastore.operating_user_id(), activated_on, priority, logins));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, db_user_id, activated_on, priority, logins);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Priority, role and text.
	 */
	@Override
	public void admin(String _network_user_id, String db_user_id, Timestamp activated_on, Integer priority, String role, String text) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(db_user_id, this.datastore.operating_user_id(), activated_on, priority, role, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, db_user_id, activated_on, priority, role, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Priority, role and logins.
	 */
	@Override
	public void admin(String _network_user_id, String db_user_id, Timestamp activated_on, Integer priority, String role, Integer logins) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(db_user_id, this.datastore.operating_user_id(), activated_on, priority, role, logins));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, db_user_id, activated_on, priority, role, logins);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Priority, role, uid and text.
	 */
	@Override
	public void admin(String _network_user_id, String db_user_id, Timestamp activated_on, Integer priority, String role, String uid, String text) throws Exception,
			No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(db_user_id, this.datastore.operating_user_id(), activated_on, priority, role, uid, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, db_user_id, activated_on, priority, role, uid, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Priority, role, uid and logins.
	 */
	@Override
	public void admin(String _network_user_id, String db_user_id, Timestamp activated_on, Integer priority, String role, String uid, Integer logins) throws Exception,
			No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(db_user_id, this.datastore.operating_user_id(), activated_on, priority, role, uid, logins));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, db_user_id, activated_on, priority, role, uid, logins);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Priority, role, uid, organization and text.
	 */
	@Override
	public void admin(String _network_user_id, String db_user_id, Timestamp activated_on, Integer priority, String role, String uid, String organization, String text)
			throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(db_user_id, this.datastore.operating_user_id(), activated_on, priority, role, uid, organization, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, db_user_id, activated_on, priority, role, uid, organization, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Every admin field except text.
	 */
	@Override
	public void admin(String _network_user_id, String db_user_id, Timestamp activated_on, Integer priority, String role, String uid, String organization, Integer logins)
			throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(db_user_id, this.datastore.operating_user_id(), activated_on, priority, role, uid, organization, logins));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, db_user_id, activated_on, priority, role, uid, organization, logins);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Deletes record delete_id. On both paths act is passed to the command unchanged. In the
	 * direct command, operating_user_id leads.
	 */
	@Override
	public void delete(String _network_user_id, Timestamp act, Integer delete_id) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).delete(this.datastore.operating_user_id(), act, delete_id));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.delete(_network_user_id, act, delete_id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Returns a String. On the direct path it comes from extract_string_return, and on the remote
	 * path it comes straight from the remote call.
	 */
	@Override
	public String handle(String _network_user_id, Integer _id) throws Exception, No_Datastore_Defined {
		// Both values start as null, and only one is filled, depending on the path.
		Result_Hash results = null;
		String return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection.execute(logger(), ((DB_Node) this.db_command).handle(_id));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.handle(_network_user_id, _id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}

		// Only the DATABASE path leaves results non-null. If execute returns null, the method
		// returns null.
		if (results != null)
			return_value = extract_string_return(results);

		return return_value;
	}

	/**
	 * Info keyed by _user_id and _id. The direct command gets no operating_user_id.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Hashtable info(String _network_user_id, Integer _user_id, Integer _id) throws Exception, No_Datastore_Defined {
		Result_Hash results = null;
		Hashtable return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection.execute(logger(), ((DB_Node) this.db_command).info(_user_id, _id));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.info(_network_user_id, _user_id, _id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}

		// The Hashtable stored under "return_value" is returned as it is. When the key is absent
		// the method returns null, not an empty table. The cast is unchecked, which is why the
		// warning is suppressed.
		if (results != null) {
			if (results.get_hash("return_value") != null) {
				return_value = results.get_hash("return_value");
			}
		}

		return return_value;
	}

	/**
	 * The single-id form of info. Extraction and null handling are the same as in the two-id form.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Hashtable info(String _network_user_id, Integer _id) throws Exception, No_Datastore_Defined {
		Result_Hash results = null;
		Hashtable return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection.execute(logger(), ((DB_Node) this.db_command).info(_id));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.info(_network_user_id, _id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}

		if (results != null) {
			if (results.get_hash("return_value") != null) {
				return_value = results.get_hash("return_value");
			}
		}

		return return_value;
	}

	/**
	 * The widest insert: hostname, ip_address, mac_address, date_activated, os and os_version. It
	 * returns the "return_value" table, or null when the direct result lacks that key.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Hashtable insert(String _network_user_id, String db_user_id, String hostname, String ip_address, String mac_address, String text, String role, String organization, Timestamp date_activated, String os, String os_version) throws Exception, No_Datastore_Defined {
		Result_Hash results = null;
		Hashtable return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection.execute(logger(),
					((DB_Node) this.db_command).insert(this.datastore.operating_user_id(), db_user_id, hostname, ip_address, mac_address, text, role, organization, date_activated, os, os_version));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.insert(_network_user_id, db_user_id, hostname, ip_address, mac_address, text, role, organization, date_activated, os, os_version);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}

		// Only the direct path reaches this, and the extraction is the same as in info.
		if (results != null) {
			if (results.get_hash("return_value") != null) {
				return_value = results.get_hash("return_value");
			}
		}

		return return_value;
	}

	/**
	 * Insert without mac_address. Three ten-argument inserts exist: this one has its Timestamp
	 * eighth, the mac_address/date_activated/os form has it ninth, and the
	 * mac_address/os/os_version form has none.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Hashtable insert(String _network_user_id, String db_user_id, String hostname, String ip_address, String text, String role, String organization, Timestamp date_activated, String os, String os_version) throws Exception, No_Datastore_Defined {
		Result_Hash results = null;
		Hashtable return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection.execute(logger(),
					((DB_Node) this.db_command).insert(this.datastore.operating_user_id(), db_user_id, hostname, ip_address, text, role, organization, date_activated, os, os_version));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.insert(_network_user_id, db_user_id, hostname, ip_address, text, role, organization, date_activated, os, os_version);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}

		if (results != null) {
			if (results.get_hash("return_value") != null) {
				return_value = results.get_hash("return_value");
			}
		}

		return return_value;
	}

	/**
	 * No date_activated and no os_version, so all nine arguments are Strings. An all-String
	 * nine-argument call lands here, with hostname third and mac_address fifth.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Hashtable insert(String _network_user_id, String db_user_id, String hostname, String ip_address, String mac_address, String text, String role, String organization, String os)
			throws Exception, No_Datastore_Defined {
		Result_Hash results = null;
		Hashtable return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection
					.execute(logger(), ((DB_Node) this.db_command).insert(this.datastore.operating_user_id(), db_user_id, hostname, ip_address, mac_address, text, role, organization, os));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.insert(_network_user_id, db_user_id, hostname, ip_address, mac_address, text, role, organization, os);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}

		if (results != null) {
			if (results.get_hash("return_value") != null) {
				return_value = results.get_hash("return_value");
			}
		}

		return return_value;
	}

	/**
	 * No hostname and no mac_address, eight Strings. An all-String eight-argument call lands here,
	 * with ip_address third and os_version last. The eight-argument form with a hostname needs a
	 * Timestamp last.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Hashtable insert(String _network_user_id, String db_user_id, String ip_address, String text, String role, String organization, String os, String os_version) throws Exception, No_Datastore_Defined {
		Result_Hash results = null;
		Hashtable return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection
					.execute(logger(), ((DB_Node) this.db_command).insert(this.datastore.operating_user_id(), db_user_id, ip_address, text, role, organization, os, os_version));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.insert(_network_user_id, db_user_id, ip_address, text, role, organization, os, os_version);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}

		if (results != null) {
			if (results.get_hash("return_value") != null) {
				return_value = results.get_hash("return_value");
			}
		}

		return return_value;
	}

	/**
	 * The smallest insert: ip_address, text, role, organization and os.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Hashtable insert(String _network_user_id, String db_user_id, String ip_address, String text, String role, String organization, String os) throws Exception, No_Datastore_Defined {
		Result_Hash results = null;
		Hashtable return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection.execute(logger(), ((DB_Node) this.db_command).insert(this.datastore.operating_user_id(), db_user_id, ip_address, text, role, organization, os));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.insert(_network_user_id, db_user_id, ip_address, text, role, organization, os);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}

		if (results != null) {
			if (results.get_hash("return_value") != null) {
				return_value = results.get_hash("return_value");
			}
		}

		return return_value;
	}

	/**
	 * Hostname and date_activated, without mac_address or os_version.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Hashtable insert(String _network_user_id, String db_user_id, String hostname, String ip_address, String text, String role, String organization, Timestamp date_activated, String os)
			throws Exception, No_Datastore_Defined {
		Result_Hash results = null;
		Hashtable return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection
					.execute(logger(), ((DB_Node) this.db_command).insert(this.datastore.operating_user_id(), db_user_id, hostname, ip_address, text, role, organization, date_activated, os));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.insert(_network_user_id, db_user_id, hostname, ip_address, text, role, organization, date_activated, os);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}

		if (results != null) {
			if (results.get_hash("return_value") != null) {
				return_value = results.get_hash("return_value");
			}
		}

		return return_value;
	}

	/**
	 * Hostname and date_activated, with no os.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Hashtable insert(String _network_user_id, String db_user_id, String hostname, String ip_address, String text, String role, String organization, Timestamp date_activated) throws Exception,
			No_Datastore_Defined {
		Result_Hash results = null;
		Hashtable return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection
					.execute(logger(), ((DB_Node) this.db_command).insert(this.datastore.operating_user_id(), db_user_id, hostname, ip_address, text, role, organization, date_activated));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.insert(_network_user_id, db_user_id, hostname, ip_address, text, role, organization, date_activated);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}

		if (results != null) {
			if (results.get_hash("return_value") != null) {
				return_value = results.get_hash("return_value");
			}
		}

		return return_value;
	}

	/**
	 * mac_address, os and os_version with no date. These are ten Strings, so an all-String
	 * ten-argument call lands here.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Hashtable insert(String _network_user_id, String db_user_id, String hostname, String ip_address, String mac_address, String text, String role, String organization, String os, String os_version)
			throws Exception, No_Datastore_Defined {
		Result_Hash results = null;
		Hashtable return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection.execute(logger(), ((DB_Node) this.db_command).insert(this.datastore.operating_user_id(), db_user_id, hostname, ip_address, mac_address, text, role,
					organization, os, os_version));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.insert(_network_user_id, db_user_id, hostname, ip_address, mac_address, text, role, organization, os, os_version);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}

		if (results != null) {
			if (results.get_hash("return_value") != null) {
				return_value = results.get_hash("return_value");
			}
		}

		return return_value;
	}

	/**
	 * mac_address and date_activated with os, but no os_version.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Hashtable insert(String _network_user_id, String db_user_id, String hostname, String ip_address, String mac_address, String text, String role, String organization, Timestamp date_activated,
			String os) throws Exception, No_Datastore_Defined {
		Result_Hash results = null;
		Hashtable return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection
					.execute(logger(), ((DB_Node) this.db_command).insert(this.datastore.operating_user_id(), db_user_id, hostname, ip_address, mac_address, text, role, organization, date_activated, os));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.insert(_network_user_id, db_user_id, hostname, ip_address, mac_address, text, role, organization, date_activated, os);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}

		if (results != null) {
			if (results.get_hash("return_value") != null) {
				return_value = results.get_hash("return_value");
			}
		}

		return return_value;
	}

	/**
	 * mac_address and date_activated, with no os.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Hashtable insert(String _network_user_id, String db_user_id, String hostname, String ip_address, String mac_address, String text, String role, String organization, Timestamp date_activated)
			throws Exception, No_Datastore_Defined {
		Result_Hash results = null;
		Hashtable return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection
					.execute(logger(), ((DB_Node) this.db_command).insert(this.datastore.operating_user_id(), db_user_id, hostname, ip_address, mac_address, text, role, organization, date_activated));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.insert(_network_user_id, db_user_id, hostname, ip_address, mac_address, text, role, organization, date_activated);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}

		if (results != null) {
			if (results.get_hash("return_value") != null) {
				return_value = results.get_hash("return_value");
			}
		}

		return return_value;
	}

	/**
	 * Returns the "return_value" table from the lock command, or null. In the direct command,
	 * operating_user_id leads.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Hashtable lock_record(String _network_user_id, Integer _id) throws Exception, No_Datastore_Defined {
		Result_Hash results = null;
		Hashtable return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection.execute(logger(), ((DB_Node) this.db_command).lock_record(this.datastore.operating_user_id(), _id));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.lock_record(_network_user_id, _id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}

		if (results != null) {
			if (results.get_hash("return_value") != null) {
				return_value = results.get_hash("return_value");
			}
		}

		return return_value;
	}

	/**
	 * There is no return value, so the only outcome visible to the caller is whether the call
	 * throws.
	 */
	@Override
	public void locked_or_die(String _network_user_id, Timestamp act, Integer id) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).locked_or_die(this.datastore.operating_user_id(), act, id));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.locked_or_die(_network_user_id, act, id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Tag with node_id, type, type_id and text. The tag, type and user methods follow the admin
	 * shape: in the direct command, db_user_id comes before operating_user_id.
	 */
	@Override
	public void tag(String _network_user_id, String db_user_id, Timestamp activated_on, Integer node_id, String type, String type_id, String text) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).tag(db_user_id, this.datastore.operating_user_id(), activated_on, node_id, type, type_id, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.tag(_network_user_id, db_user_id, activated_on, node_id, type, type_id, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Tag without node_id.
	 */
	@Override
	public void tag(String _network_user_id, String db_user_id, Timestamp activated_on, String type, String type_id, String text) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).tag(db_user_id, this.datastore.operating_user_id(), activated_on, type, type_id, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.tag(_network_user_id, db_user_id, activated_on, type, type_id, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Type and text only.
	 */
	@Override
	public void tag(String _network_user_id, String db_user_id, Timestamp activated_on, String type, String text) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).tag(db_user_id, this.datastore.operating_user_id(), activated_on, type, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.tag(_network_user_id, db_user_id, activated_on, type, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * node_id, type and text. This has the same arity as the type/type_id/text form, and the
	 * Integer fourth argument tells them apart.
	 */
	@Override
	public void tag(String _network_user_id, String db_user_id, Timestamp activated_on, Integer node_id, String type, String text) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).tag(db_user_id, this.datastore.operating_user_id(), activated_on, node_id, type, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.tag(_network_user_id, db_user_id, activated_on, node_id, type, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Sets the type with node_id, os_name and text.
	 */
	@Override
	public void type(String _network_user_id, String db_user_id, Timestamp activated_on, Integer node_id, String os_name, String text) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).type(db_user_id, this.datastore.operating_user_id(), activated_on, node_id, os_name, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.type(_network_user_id, db_user_id, activated_on, node_id, os_name, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * os_name and text.
	 */
	@Override
	public void type(String _network_user_id, String db_user_id, Timestamp activated_on, String os_name, String text) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).type(db_user_id, this.datastore.operating_user_id(), activated_on, os_name, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.type(_network_user_id, db_user_id, activated_on, os_name, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Text only.
	 */
	@Override
	public void type(String _network_user_id, String db_user_id, Timestamp activated_on, String text) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).type(db_user_id, this.datastore.operating_user_id(), activated_on, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.type(_network_user_id, db_user_id, activated_on, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * node_id and text. This has the same arity as the os_name/text form, and the Integer fourth
	 * argument tells them apart.
	 */
	@Override
	public void type(String _network_user_id, String db_user_id, Timestamp activated_on, Integer node_id, String text) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).type(db_user_id, this.datastore.operating_user_id(), activated_on, node_id, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.type(_network_user_id, db_user_id, activated_on, node_id, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * The counterpart of lock_record, which returns nothing. act passes through on both paths.
	 */
	@Override
	public void unlock_record(String _network_user_id, Timestamp act, Integer id) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).unlock_record(this.datastore.operating_user_id(), act, id));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.unlock_record(_network_user_id, act, id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * The widest update, carrying every field including os_version, warranty_expires, text and
	 * is_active. The direct command takes operating_user_id, then act and update_id, then the
	 * fields in the order given.
	 */
	@Override
	public void update(String _network_user_id, Timestamp act, Integer update_id, String db_user_id, String hostname, String ip_address, String mac_address, String organization, String os,
			String os_version, Timestamp warranty_expires, String text, String is_active) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(
					logger(),
					((DB_Node) this.db_command).update(this.datastore.operating_user_id(), act, update_id, db_user_id, hostname, ip_address, mac_address, organization, os, os_version,
							warranty_expires, text, is_active));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.update(_network_user_id, act, update_id, db_user_id, hostname, ip_address, mac_address, organization, os, os_version, warranty_expires, text, is_active);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * No os_version. A Timestamp in the tenth position selects this form over the other
	 * twelve-argument updates.
	 */
	@Override
	public void update(String _network_user_id, Timestamp act, Integer update_id, String db_user_id, String hostname, String ip_address, String mac_address, String organization, String os,
			Timestamp warranty_expires, String text, String is_active) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(),
					((DB_Node) this.db_command).update(this.datastore.operating_user_id(), act, update_id, db_user_id, hostname, ip_address, mac_address, organization, os,
							warranty_expires, text, is_active));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.update(_network_user_id, act, update_id, db_user_id, hostname, ip_address, mac_address, organization, os, warranty_expires, text, is_active);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * os_version and text. An all-String eleven-argument call lands here rather than on the forms
	 * ending in warranty_expires.
	 */
	@Override
	public void update(String _network_user_id, Timestamp act, Integer update_id, String db_user_id, String hostname, String ip_address, String mac_address, String organization, String os,
			String os_version, String text) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(),
					((DB_Node) this.db_command).update(this.datastore.operating_user_id(), act, update_id, db_user_id, hostname, ip_address, mac_address, organization, os,
							os_version, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.update(_network_user_id, act, update_id, db_user_id, hostname, ip_address, mac_address, organization, os, os_version, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * os_version only, beyond os. A String tenth argument selects this form over the
	 * warranty_expires one.
	 */
	@Override
	public void update(String _network_user_id, Timestamp act, Integer update_id, String db_user_id, String hostname, String ip_address, String mac_address, String organization, String os,
			String os_version) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(),
					((DB_Node) this.db_command).update(this.datastore.operating_user_id(), act, update_id, db_user_id, hostname, ip_address, mac_address, organization, os,
							os_version));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.update(_network_user_id, act, update_id, db_user_id, hostname, ip_address, mac_address, organization, os, os_version);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * The narrowest update, ending at os.
	 */
	@Override
	public void update(String _network_user_id, Timestamp act, Integer update_id, String db_user_id, String hostname, String ip_address, String mac_address, String organization, String os)
			throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(),
					((DB_Node) this.db_command).update(this.datastore.operating_user_id(), act, update_id, db_user_id, hostname, ip_address, mac_address, organization, os));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.update(_network_user_id, act, update_id, db_user_id, hostname, ip_address, mac_address, organization, os);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * warranty_expires and text.
	 */
	@Override
	public void update(String _network_user_id, Timestamp act, Integer update_id, String db_user_id, String hostname, String ip_address, String mac_address, String organization, String os,
			Timestamp warranty_expires, String text) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(),
					((DB_Node) this.db_command).update(this.datastore.operating_user_id(), act, update_id, db_user_id, hostname, ip_address, mac_address, organization, os,
							warranty_expires, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.update(_network_user_id, act, update_id, db_user_id, hostname, ip_address, mac_address, organization, os, warranty_expires, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * warranty_expires only.
	 */
	@Override
	public void update(String _network_user_id, Timestamp act, Integer update_id, String db_user_id, String hostname, String ip_address, String mac_address, String organization, String os,
			Timestamp warranty_expires) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(),
					((DB_Node) this.db_command).update(this.datastore.operating_user_id(), act, update_id, db_user_id, hostname, ip_address, mac_address, organization, os,
							warranty_expires));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.update(_network_user_id, act, update_id, db_user_id, hostname, ip_address, mac_address, organization, os, warranty_expires);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * os_version, text and is_active, with no warranty date. A twelve-argument call made only of
	 * Strings lands here.
	 */
	@Override
	public void update(String _network_user_id, Timestamp act, Integer update_id, String db_user_id, String hostname, String ip_address, String mac_address, String organization, String os,
			String os_version, String text, String is_active) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(),
					((DB_Node) this.db_command).update(this.datastore.operating_user_id(), act, update_id, db_user_id, hostname, ip_address, mac_address, organization, os,
							os_version, text, is_active));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.update(_network_user_id, act, update_id, db_user_id, hostname, ip_address, mac_address, organization, os, os_version, text, is_active);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * os_version, warranty_expires and text, with no is_active.
	 */
	@Override
	public void update(String _network_user_id, Timestamp act, Integer update_id, String db_user_id, String hostname, String ip_address, String mac_address, String organization, String os,
			String os_version, Timestamp warranty_expires, String text) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(
					logger(),
					((DB_Node) this.db_command).update(this.datastore.operating_user_id(), act, update_id, db_user_id, hostname, ip_address, mac_address, organization, os, os_version,
							warranty_expires, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.update(_network_user_id, act, update_id, db_user_id, hostname, ip_address, mac_address, organization, os, os_version, warranty_expires, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * os_version and warranty_expires.
	 */
	@Override
	public void update(String _network_user_id, Timestamp act, Integer update_id, String db_user_id, String hostname, String ip_address, String mac_address, String organization, String os,
			String os_version, Timestamp warranty_expires) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(),
					((DB_Node) this.db_command).update(this.datastore.operating_user_id(), act, update_id, db_user_id, hostname, ip_address, mac_address, organization, os,
							os_version, warranty_expires));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.update(_network_user_id, act, update_id, db_user_id, hostname, ip_address, mac_address, organization, os, os_version, warranty_expires);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * User with node_id, db_user_id1, priority and text. db_user_id and db_user_id1 are both
	 * Strings, so swapping them at the call site compiles without complaint. Only db_user_id moves
	 * ahead of operating_user_id in the direct command.
	 */
	@Override
	public void user(String _network_user_id, String db_user_id, Timestamp activated_on, Integer node_id, String db_user_id1, Integer priority, String text) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).user(db_user_id, this.datastore.operating_user_id(), activated_on, node_id, db_user_id1, priority, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.user(_network_user_id, db_user_id, activated_on, node_id, db_user_id1, priority, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * The user form without node_id.
	 */
	@Override
	public void user(String _network_user_id, String db_user_id, Timestamp activated_on, String db_user_id1, Integer priority, String text) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).user(db_user_id, this.datastore.operating_user_id(), activated_on, db_user_id1, priority, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.user(_network_user_id, db_user_id, activated_on, db_user_id1, priority, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * node_id and text. Four five-argument user forms exist, and the types of the fourth and fifth
	 * arguments choose among them.
	 */
	@Override
	public void user(String _network_user_id, String db_user_id, Timestamp activated_on, Integer node_id, String text) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).user(db_user_id, this.datastore.operating_user_id(), activated_on, node_id, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.user(_network_user_id, db_user_id, activated_on, node_id, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Text only.
	 */
	@Override
	public void user(String _network_user_id, String db_user_id, Timestamp activated_on, String text) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).user(db_user_id, this.datastore.operating_user_id(), activated_on, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.user(_network_user_id, db_user_id, activated_on, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * The shortest user form, carrying only the activation time.
	 */
	@Override
	public void user(String _network_user_id, String db_user_id, Timestamp activated_on) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).user(db_user_id, this.datastore.operating_user_id(), activated_on));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.user(_network_user_id, db_user_id, activated_on);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Priority only.
	 */
	@Override
	public void user(String _network_user_id, String db_user_id, Timestamp activated_on, Integer priority) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).user(db_user_id, this.datastore.operating_user_id(), activated_on, priority));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.user(_network_user_id, db_user_id, activated_on, priority);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * db_user_id1 and text.
	 */
	@Override
	public void user(String _network_user_id, String db_user_id, Timestamp activated_on, String db_user_id1, String text) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).user(db_user_id, this.datastore.operating_user_id(), activated_on, db_user_id1, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.user(_network_user_id, db_user_id, activated_on, db_user_id1, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * db_user_id1 and priority.
	 */
	@Override
	public void user(String _network_user_id, String db_user_id, Timestamp activated_on, String db_user_id1, Integer priority) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).user(db_user_id, this.datastore.operating_user_id(), activated_on, db_user_id1, priority));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.user(_network_user_id, db_user_id, activated_on, db_user_id1, priority);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * node_id, priority and text.
	 */
	@Override
	public void user(String _network_user_id, String db_user_id, Timestamp activated_on, Integer node_id, Integer priority, String text) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).user(db_user_id, this.datastore.operating_user_id(), activated_on, node_id, priority, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.user(_network_user_id, db_user_id, activated_on, node_id, priority, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * node_id and priority.
	 */
	@Override
	public void user(String _network_user_id, String db_user_id, Timestamp activated_on, Integer node_id, Integer priority) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).user(db_user_id, this.datastore.operating_user_id(), activated_on, node_id, priority));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.user(_network_user_id, db_user_id, activated_on, node_id, priority);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * node_id, db_user_id1 and text.
	 */
	@Override
	public void user(String _network_user_id, String db_user_id, Timestamp activated_on, Integer node_id, String db_user_id1, String text) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).user(db_user_id, this.datastore.operating_user_id(), activated_on, node_id, db_user_id1, text));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.user(_network_user_id, db_user_id, activated_on, node_id, db_user_id1, text);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * node_id, db_user_id1 and priority.
	 */
	@Override
	public void user(String _network_user_id, String db_user_id, Timestamp activated_on, Integer node_id, String db_user_id1, Integer priority) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).user(db_user_id, this.datastore.operating_user_id(), activated_on, node_id, db_user_id1, priority));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.user(_network_user_id, db_user_id, activated_on, node_id, db_user_id1, priority);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Like the OS methods, this takes _user. It returns nothing, and operating_user_id leads the
	 * direct command.
	 */
	@Override
	public void verify_and_log(String _user, Integer _id) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_user);
			this.connection.execute(logger(), ((DB_Node) this.db_command).verify_and_log(this.datastore.operating_user_id(), _id));
		} else {

			this.remote_object = open_remote_connection(_user);

			try {
				this.remote_object.verify_and_log(_user, _id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_user);
			}
		}
	}

	/**
	 * Returns the Integer from extract_integer_return on the direct path, or the remote result. It
	 * returns null if execute returns null. The direct command gets user_id and name but no
	 * operating_user_id.
	 */
	@Override
	public Integer verify_or_die(String _network_user_id, Integer user_id, String name) throws Exception, No_Datastore_Defined {
		Result_Hash results = null;
		Integer return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection.execute(logger(), ((DB_Node) this.db_command).verify_or_die(user_id, name));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.verify_or_die(_network_user_id, user_id, name);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}

		// Only the direct path leaves results non-null.
		if (results != null)
			return_value = extract_integer_return(results);

		return return_value;
	}

	/**
	 * The name-only form. A call such as verify_or_die(id, null) does not compile, because it
	 * matches both this form and the Integer form.
	 */
	@Override
	public Integer verify_or_die(String _network_user_id, String name) throws Exception, No_Datastore_Defined {
		Result_Hash results = null;
		Integer return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection.execute(logger(), ((DB_Node) this.db_command).verify_or_die(name));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.verify_or_die(_network_user_id, name);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}

		if (results != null)
			return_value = extract_integer_return(results);

		return return_value;
	}

	/**
	 * The Integer-id form, with the same null handling as the other two.
	 */
	@Override
	public Integer verify_or_die(String _network_user_id, Integer _id) throws Exception, No_Datastore_Defined {
		Result_Hash results = null;
		Integer return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection.execute(logger(), ((DB_Node) this.db_command).verify_or_die(_id));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.verify_or_die(_network_user_id, _id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}

		if (results != null)
			return_value = extract_integer_return(results);

		return return_value;
	}

}
