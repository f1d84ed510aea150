/*
 * Carries node record operations to the datastore through one template per method. First a missing
 * datastore is rejected. Then connection_type() picks the path: either a DB_Node command is built
 * and run through execute on a direct connection, or a Node_i comes from open_remote_connection
 * and the matching call runs inside a try that wraps any failure and closes the remote connection
 * in finally. Each call overwrites either connection or remote_object, and reads that field only
 * within the same call. Methods that return a value read it from the Result_Hash only on the
 * direct path; otherwise they return the remote result unchanged. No argument is validated or
 * converted before it is sent.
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
 * Node operations that run against either a database or a remote service, chosen per call by the
 * datastore's connection type. On the DATABASE path a DB_Node command runs on a direct connection
 * and carries the datastore's operating_user_id. On every other type the same call goes to a
 * remote Node_i with the caller's id, and any failure comes back as a plain Exception whose cause
 * is the original. The overloads differ only in parameter count and types, so the static types at
 * the call site pick the variant. A bare null where two overloads differ in that position does not
 * compile without a cast; for example, admin(u, id, ts, null, "x") matches both the Integer
 * person_id and the String ateam five-argument forms.
 */
public class NetDB_Node extends NetDB_Record implements Node_i {

	/**
	 * Java serialization compares this id when it reads an instance back, so changing it makes
	 * instances written under the old value unreadable.
	 */
	private static final long		serialVersionUID	= 1L;

	/**
	 * Each remote-path call sets this to the Node_i that open_remote_connection returned, and uses
	 * it once in that same call. After close_remote_connection runs, the stale handle stays here
	 * until the next remote call replaces it.
	 */
	private Node_i					remote_object			= null;
	/**
	 * Each DATABASE-path call sets this to the connection it executes on. The next direct call on
	 * the same instance replaces it, so the field holds only the latest connection.
	 */
	private NetDB_Connection		connection				= null;

	/**
	 * Hands a new DB_Node to the superclass; every method below casts db_command to DB_Node before
	 * building a command. A null _datastore is passed on unchecked here, and the methods test
	 * this.datastore for null on every call.
	 */
	public NetDB_Node(Datastore _datastore) {
		super(_datastore, new DB_Node());
	}

	/**
	 * Asks the datastore for its remote connection, casts it to MCP_i and takes its node()
	 * service. _network_user_id is used only to terminate the connection before the retry, never
	 * to open either attempt. Any Exception on the first attempt triggers the retry, including a
	 * ClassCastException from the cast. A failure on the retry propagates unwrapped, and callers
	 * invoke this before their try block, so their close_remote_connection does not run for it.
	 */
	protected Node_i open_remote_connection(String _network_user_id) throws Exception, NotBoundException, MalformedURLException, RemoteException {
		Node_i remote_node = null;

		// on failure, drop the cached connection and try once more
		try {
			remote_node = ((MCP_i) this.datastore.open_remote_connection()).node();
		} catch (Exception e) {
			// Reached only when the first attempt threw. That exception is dropped, so if the
			// retry also fails the caller sees the second failure alone, with no trace of the
			// first.
			this.datastore.terminate_remote_connection(_network_user_id);
			// This second attempt is outside any try, so there is no third attempt and its
			// exception goes straight to the caller.
			remote_node = ((MCP_i) this.datastore.open_remote_connection()).node();
		}
		// The result of node() is not checked for null. A null handle would fail as a
		// NullPointerException at the caller's remote call, which sits inside that caller's try
		// and is therefore wrapped like any remote failure.
		return remote_node;
	}

	/**
	 * Records the os and version for a node given by both node_id and node_name. The first
	 * parameter is named _user rather than _network_user_id, but it plays the same part: it
	 * selects the connection and, on the remote path, is sent as the first argument.
	 */
	@Override
	public void OS(String _user, String action, Timestamp timestamp, Integer node_id, String node_name, String os, String version) throws Exception, No_Datastore_Defined {
		// Tested before any connection is opened, so a missing datastore fails with
		// No_Datastore_Defined and no connection of either kind is touched.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		// Any connection type other than DATABASE takes the else branch, not only a remote one.
		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			// _user picks the direct connection but is not passed to the command. So on this path
			// two different callers put the same operating_user_id into DB_Node.OS.
			this.connection = this.datastore.open_direct_connection(_user);
			// Exceptions from execute pass through unwrapped, unlike on the remote branch, and the
			// result is discarded. In the DB_Node call the action comes first and operating_user_id
			// second.
			this.connection.execute(logger(), ((DB_Node) this.db_command)
					.OS(action, this.datastore.operating_user_id(), timestamp, node_id, node_name, os, version));
		} else {

			// Opened before the try. If open_remote_connection fails, its exception leaves
			// unwrapped and the finally below never runs, so there is no close_remote_connection
			// for that attempt.
			this.remote_object = open_remote_connection(_user);

			try {
				// Here _user rides along as the first argument, in the place where the direct
				// branch used operating_user_id.
				this.remote_object.OS(_user, action, timestamp, node_id, node_name, os, version);
			} catch (Exception e) {
				// The wrapper's message is whatever clean_remote_exception returns for e, given
				// logger() and the label "database". e itself stays reachable through getCause().
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				// Runs on success and on failure: after the wrapper is built but before it
				// propagates. It closes by the same id that open_remote_connection received.
				this.datastore.close_remote_connection(_user);
			}
		}
	}

	/**
	 * Like the first OS form, but the node is given by node_name alone, without node_id. It has the
	 * same arity as the node_id/os/version form. A String or an Integer fourth argument decides
	 * between the two, and a null there needs a cast.
	 */
	@Override
	public void OS(String _user, String action, Timestamp timestamp, String node_name, String os, String version) throws Exception, No_Datastore_Defined {
		// Example: OS(u, "set", ts, "host1", "linux", "6") resolves here and sends "host1" as
		// node_name, with os "linux" and version "6".
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			// As in every direct branch, failures from open_direct_connection or from execute
			// reach the caller as thrown, without the wrapping the remote branch applies.
			this.connection = this.datastore.open_direct_connection(_user);
			// DB_Node.OS gets six arguments here: action, operating_user_id, then timestamp,
			// node_name, os and version.
			this.connection.execute(logger(), ((DB_Node) this.db_command)
					.OS(action, this.datastore.operating_user_id(), timestamp, node_name, os, version));
		} else {

			// The handle stored here is used for exactly one call below, then left in the field.
			this.remote_object = open_remote_connection(_user);

			try {
				this.remote_object.OS(_user, action, timestamp, node_name, os, version);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_user);
			}
		}
	}

	/**
	 * The form with no node reference, carrying only os and version.
	 */
	@Override
	public void OS(String _user, String action, Timestamp timestamp, String os, String version) throws Exception, No_Datastore_Defined {
		// Five arguments match only this OS form, so OS(u, "set", ts, "linux", "6") needs no cast
		// even when os or version is null.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_user);
			// No node_id or node_name reaches the command, so nothing in these arguments names
			// which node the os and version belong to.
			this.connection.execute(logger(), ((DB_Node) this.db_command)
					.OS(action, this.datastore.operating_user_id(), timestamp, os, version));
		} else {

			this.remote_object = open_remote_connection(_user);

			try {
				this.remote_object.OS(_user, action, timestamp, os, version);
			} catch (Exception e) {
				// Whatever the remote call threw, the caller gets a plain Exception. Code that
				// catches RemoteException around this method sees the remote failure only through
				// getCause().
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_user);
			}
		}
	}

	/**
	 * Node given by node_id alone, with os and version. The other six-argument form takes the
	 * node name in the fourth position instead, so only the fourth argument's type tells the two
	 * apart.
	 */
	@Override
	public void OS(String _user, String action, Timestamp timestamp, Integer node_id, String os, String version) throws Exception, No_Datastore_Defined {
		// OS(u, "set", ts, 12, "linux", "6") resolves here because the int 12 boxes to Integer. A
		// long such as 12L boxes to Long, which matches no six-argument OS form, so that call does
		// not compile.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_user);
			// node_id is passed as given, null included; neither path checks it first.
			this.connection.execute(logger(), ((DB_Node) this.db_command)
					.OS(action, this.datastore.operating_user_id(), timestamp, node_id, os, version));
		} else {

			this.remote_object = open_remote_connection(_user);

			try {
				this.remote_object.OS(_user, action, timestamp, node_id, os, version);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				// Runs even when the wrapped exception is about to be thrown, so a failed remote
				// OS call still reaches close_remote_connection.
				this.datastore.close_remote_connection(_user);
			}
		}
	}

	/**
	 * The widest admin form: node_id, node_name, ateam_id, ateam, person_id and regid. All admin
	 * overloads share one shape. The direct command drops _network_user_id and puts action
	 * before operating_user_id. The remote call forwards every argument in the given order.
	 */
	@Override
	public void admin(String _network_user_id, String action, Timestamp timestamp, Integer node_id, String node_name, String ateam_id, String ateam, Integer person_id,
			String regid) throws Exception, No_Datastore_Defined {
		// Nine arguments match only this admin form, so positions four to nine must be Integer,
		// String, String, String, Integer, String. Any null among them compiles without a cast.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			// The Result_Hash that execute returns is discarded, because this method returns
			// nothing. A caller learns of failure only from an exception.
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			// Here operating_user_id comes second, after action. In delete, insert,
			// lock_record, locked_or_die, unlock_record, update and verify_and_log it comes first.
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(action, this.datastore.operating_user_id(), timestamp, node_id, node_name, ateam_id, ateam, person_id, regid));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, action, timestamp, node_id, node_name, ateam_id, ateam, person_id, regid);
			} catch (Exception e) {
				// A failure in the remote admin call becomes a plain Exception with the original
				// as its cause. This includes a NullPointerException from a null remote_object.
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				// If close_remote_connection itself throws here, Java lets that exception replace
				// the wrapped one, and the original remote failure is lost to the caller.
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * The admin form without node_id.
	 */
	@Override
	public void admin(String _network_user_id, String action, Timestamp timestamp, String node_name, String ateam_id, String ateam, Integer person_id, String regid) throws Exception, No_Datastore_Defined {
		// Eight-argument admin calls split four ways by type. This one takes String, String,
		// String, Integer, String after the timestamp, for example admin(u, "add", ts, "host1",
		// "t1", "team", 7, "r1").
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			// DB_Node.admin receives eight arguments: action, operating_user_id, timestamp and the
			// five fields, without node_id.
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(action, this.datastore.operating_user_id(), timestamp, node_name, ateam_id, ateam, person_id, regid));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, action, timestamp, node_name, ateam_id, ateam, person_id, regid);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * The admin form without node_id or node_name.
	 */
	@Override
	public void admin(String _network_user_id, String action, Timestamp timestamp, String ateam_id, String ateam, Integer person_id, String regid) throws Exception, No_Datastore_Defined {
		// admin(u, "add", ts, "t1", "team", 7, "r1") lands here. Among the six seven-argument
		// admin forms, only this one takes String, String, Integer, String after the timestamp.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(action, this.datastore.operating_user_id(), timestamp, ateam_id, ateam, person_id, regid));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, action, timestamp, ateam_id, ateam, person_id, regid);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				// close_remote_connection gets the caller's id. That is the same id
				// open_remote_connection used if it had to terminate and retry.
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * ateam, person_id and regid. There are six six-argument admin forms, and the String/Integer
	 * pattern of the fourth to sixth arguments selects among them.
	 */
	@Override
	public void admin(String _network_user_id, String action, Timestamp timestamp, String ateam, Integer person_id, String regid) throws Exception, No_Datastore_Defined {
		// admin(u, "add", ts, "team", 7, "r1") resolves here. Moving the Integer to the end, as
		// admin(u, "add", ts, "t1", "team", 7), resolves to the ateam_id/ateam/person_id form, and
		// "t1" is then sent as ateam_id.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			// Only ateam, person_id and regid follow timestamp; ateam_id and the node fields are
			// not sent.
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(action, this.datastore.operating_user_id(), timestamp, ateam, person_id, regid));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, action, timestamp, ateam, person_id, regid);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * person_id and regid only.
	 */
	@Override
	public void admin(String _network_user_id, String action, Timestamp timestamp, Integer person_id, String regid) throws Exception, No_Datastore_Defined {
		// admin(u, "add", ts, 7, "r1") resolves here. An Integer variable holding null also
		// selects this form, and that null is sent unchecked as person_id.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(action, this.datastore.operating_user_id(), timestamp, person_id, regid));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, action, timestamp, person_id, regid);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * regid only.
	 */
	@Override
	public void admin(String _network_user_id, String action, Timestamp timestamp, String regid) throws Exception, No_Datastore_Defined {
		// Four-argument admin calls choose by the fourth argument's type. admin(u, "add", ts,
		// "r1") lands here, and admin(u, "add", ts, 7) lands on the person_id form.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(action, this.datastore.operating_user_id(), timestamp, regid));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, action, timestamp, regid);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				// Closing runs even when the remote call succeeded, so every remote admin call
				// opens and closes its connection for _network_user_id within the one method call.
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * The shortest admin form, carrying only the action and timestamp.
	 */
	@Override
	public void admin(String _network_user_id, String action, Timestamp timestamp) throws Exception, No_Datastore_Defined {
		// Three arguments match only this admin form. The timestamp is neither filled in nor
		// checked here, so a null timestamp reaches the command or the remote call as null.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			// The Result_Hash from execute is not kept, so failure shows only as an exception.
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(action, this.datastore.operating_user_id(), timestamp));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, action, timestamp);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * person_id only.
	 */
	@Override
	public void admin(String _network_user_id, String action, Timestamp timestamp, Integer person_id) throws Exception, No_Datastore_Defined {
		// An int argument boxes to Integer and selects this form. So does an Integer variable that
		// holds null, because the static type decides the overload, not the value.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(action, this.datastore.operating_user_id(), timestamp, person_id));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, action, timestamp, person_id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * ateam and regid. This shares its arity with the person_id/regid, ateam/person_id and
	 * node_id/person_id forms, and the types of the fourth and fifth arguments choose among them.
	 */
	@Override
	public void admin(String _network_user_id, String action, Timestamp timestamp, String ateam, String regid) throws Exception, No_Datastore_Defined {
		// admin(u, "add", ts, "team", "r1") lands here. Two Strings are always read as ateam then
		// regid, so a call that carries only a regid must use the four-argument form.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(action, this.datastore.operating_user_id(), timestamp, ateam, regid));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, action, timestamp, ateam, regid);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * ateam and person_id.
	 */
	@Override
	public void admin(String _network_user_id, String action, Timestamp timestamp, String ateam, Integer person_id) throws Exception, No_Datastore_Defined {
		// admin(u, "add", ts, "team", 7) resolves here, while admin(u, "add", ts, 7, "r1")
		// resolves to the person_id/regid form. The order of the String and the Integer decides.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(action, this.datastore.operating_user_id(), timestamp, ateam, person_id));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, action, timestamp, ateam, person_id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * ateam_id, ateam and regid. All three are Strings, so an all-String six-argument call lands here.
	 */
	@Override
	public void admin(String _network_user_id, String action, Timestamp timestamp, String ateam_id, String ateam, String regid) throws Exception, No_Datastore_Defined {
		// A node_name passed here as the fourth argument compiles and is sent as ateam_id, because
		// no six-argument form takes node_name. Sending a node_name needs one of the
		// seven-argument or longer forms.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(action, this.datastore.operating_user_id(), timestamp, ateam_id, ateam, regid));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, action, timestamp, ateam_id, ateam, regid);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * ateam_id, ateam and person_id.
	 */
	@Override
	public void admin(String _network_user_id, String action, Timestamp timestamp, String ateam_id, String ateam, Integer person_id) throws Exception, No_Datastore_Defined {
		// Differs from the all-String six-argument form only in the last argument. An Integer 7
		// there is sent here as person_id, while the String "7" would go to the
		// ateam_id/ateam/regid form as regid.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(action, this.datastore.operating_user_id(), timestamp, ateam_id, ateam, person_id));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, action, timestamp, ateam_id, ateam, person_id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * node_name, ateam_id, ateam and regid.
	 */
	@Override
	public void admin(String _network_user_id, String action, Timestamp timestamp, String node_name, String ateam_id, String ateam, String regid) throws Exception,
			No_Datastore_Defined {
		// The only seven-argument admin form made entirely of Strings: admin(u, "add", ts,
		// "host1", "t1", "team", "r1") resolves here, with "host1" as node_name.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(action, this.datastore.operating_user_id(), timestamp, node_name, ateam_id, ateam, regid));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, action, timestamp, node_name, ateam_id, ateam, regid);
			} catch (Exception e) {
				// The original exception is kept as the cause, so logging the wrapper with its
				// stack trace still shows where the remote call failed.
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * node_name, ateam_id, ateam and person_id.
	 */
	@Override
	public void admin(String _network_user_id, String action, Timestamp timestamp, String node_name, String ateam_id, String ateam, Integer person_id) throws Exception,
			No_Datastore_Defined {
		// Shares its first three fields with the all-String form. An Integer seventh argument,
		// such as 7, selects this one and is sent as person_id.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(action, this.datastore.operating_user_id(), timestamp, node_name, ateam_id, ateam, person_id));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, action, timestamp, node_name, ateam_id, ateam, person_id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * node_id, ateam_id, ateam, person_id and regid, with no node_name.
	 */
	@Override
	public void admin(String _network_user_id, String action, Timestamp timestamp, Integer node_id, String ateam_id, String ateam, Integer person_id, String regid) throws Exception,
			No_Datastore_Defined {
		// Differs from the node_name form of the same length only at the fourth argument. admin(u,
		// "add", ts, 12, "t1", "team", 7, "r1") lands here; with "host1" in place of 12 it lands
		// there.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			// The cast to DB_Node succeeds only while db_command is a DB_Node; anything else
			// throws ClassCastException here, before any command runs.
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(action, this.datastore.operating_user_id(), timestamp, node_id, ateam_id, ateam, person_id, regid));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, action, timestamp, node_id, ateam_id, ateam, person_id, regid);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * node_id, ateam, person_id and regid.
	 */
	@Override
	public void admin(String _network_user_id, String action, Timestamp timestamp, Integer node_id, String ateam, Integer person_id, String regid) throws Exception,
			No_Datastore_Defined {
		// admin(u, "add", ts, 12, "team", 7, "r1") lands here. Integer, String, Integer, String
		// after the timestamp fits no other seven-argument admin form.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(action, this.datastore.operating_user_id(), timestamp, node_id, ateam, person_id, regid));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, action, timestamp, node_id, ateam, person_id, regid);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * node_id, person_id and regid.
	 */
	@Override
	public void admin(String _network_user_id, String action, Timestamp timestamp, Integer node_id, Integer person_id, String regid) throws Exception, No_Datastore_Defined {
		// With two Integers, the first is always node_id and the second person_id. Values passed
		// in swapped order compile and land in each other's fields.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(action, this.datastore.operating_user_id(), timestamp, node_id, person_id, regid));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, action, timestamp, node_id, person_id, regid);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * node_id and person_id. With two Integers this form cannot be confused with the ateam forms,
	 * but it can be confused with a call meant for the person_id/regid form if the last argument's
	 * type changes.
	 */
	@Override
	public void admin(String _network_user_id, String action, Timestamp timestamp, Integer node_id, Integer person_id) throws Exception, No_Datastore_Defined {
		// admin(u, "add", ts, 12, 7) sends node_id 12 and person_id 7. Neither is checked for null
		// on either path.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(action, this.datastore.operating_user_id(), timestamp, node_id, person_id));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, action, timestamp, node_id, person_id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * node_id, ateam and regid.
	 */
	@Override
	public void admin(String _network_user_id, String action, Timestamp timestamp, Integer node_id, String ateam, String regid) throws Exception, No_Datastore_Defined {
		// admin(u, "add", ts, 12, "team", "r1") lands here. No six-argument form pairs node_id
		// with ateam_id, so two Strings after node_id are always read as ateam and regid.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(action, this.datastore.operating_user_id(), timestamp, node_id, ateam, regid));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, action, timestamp, node_id, ateam, regid);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * node_id, ateam and person_id.
	 */
	@Override
	public void admin(String _network_user_id, String action, Timestamp timestamp, Integer node_id, String ateam, Integer person_id) throws Exception, No_Datastore_Defined {
		// admin(u, "add", ts, 12, "team", 7) lands here. A String in last place instead would make
		// it the node_id/ateam/regid form.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(action, this.datastore.operating_user_id(), timestamp, node_id, ateam, person_id));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, action, timestamp, node_id, ateam, person_id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * node_id, ateam_id, ateam and regid.
	 */
	@Override
	public void admin(String _network_user_id, String action, Timestamp timestamp, Integer node_id, String ateam_id, String ateam, String regid) throws Exception,
			No_Datastore_Defined {
		// Three Strings after node_id fill ateam_id, ateam and regid in that order. Sending a
		// node_name as well takes the eight-argument node_id/node_name/ateam_id/ateam/regid form.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(action, this.datastore.operating_user_id(), timestamp, node_id, ateam_id, ateam, regid));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, action, timestamp, node_id, ateam_id, ateam, regid);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * node_id, ateam_id, ateam and person_id.
	 */
	@Override
	public void admin(String _network_user_id, String action, Timestamp timestamp, Integer node_id, String ateam_id, String ateam, Integer person_id) throws Exception,
			No_Datastore_Defined {
		// admin(u, "add", ts, 12, "t1", "team", 7) resolves here; its final Integer separates it
		// from the node_id/ateam_id/ateam/regid form.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(action, this.datastore.operating_user_id(), timestamp, node_id, ateam_id, ateam, person_id));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, action, timestamp, node_id, ateam_id, ateam, person_id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * node_id, node_name, ateam_id, ateam and regid.
	 */
	@Override
	public void admin(String _network_user_id, String action, Timestamp timestamp, Integer node_id, String node_name, String ateam_id, String ateam, String regid)
			throws Exception, No_Datastore_Defined {
		// admin(u, "add", ts, 12, "host1", "t1", "team", "r1") lands here. With an Integer seventh
		// argument instead, as in admin(u, "add", ts, 12, "t1", "team", 7, "r1"), it becomes the
		// node_id/ateam_id/ateam/person_id/regid form, and the Strings shift to different fields.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(action, this.datastore.operating_user_id(), timestamp, node_id, node_name, ateam_id, ateam, regid));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, action, timestamp, node_id, node_name, ateam_id, ateam, regid);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Every admin field except regid.
	 */
	@Override
	public void admin(String _network_user_id, String action, Timestamp timestamp, Integer node_id, String node_name, String ateam_id, String ateam, Integer person_id)
			throws Exception, No_Datastore_Defined {
		// The Integer in last place marks person_id: admin(u, "add", ts, 12, "host1", "t1",
		// "team", 7) resolves here.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).admin(action, this.datastore.operating_user_id(), timestamp, node_id, node_name, ateam_id, ateam, person_id));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.admin(_network_user_id, action, timestamp, node_id, node_name, ateam_id, ateam, person_id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Deletes record node_id. On both paths timestamp is passed to the command unchanged. In the
	 * direct command, operating_user_id leads.
	 */
	@Override
	public void delete(String _network_user_id, Timestamp timestamp, Integer node_id) throws Exception, No_Datastore_Defined {
		// Nothing from the direct result reaches the caller, so success is silent and only an
		// exception signals failure.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).delete(this.datastore.operating_user_id(), timestamp, node_id));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				// The remote delete takes the same three arguments in the same order as this
				// method, the caller's id included.
				this.remote_object.delete(_network_user_id, timestamp, node_id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Returns a String for node_id. The direct command gets node_id alone, with neither user id,
	 * while the remote call also gets the caller's id. results stays null on the remote path, so
	 * the extraction below runs only after the direct branch, and the remote String is returned as
	 * is.
	 */
	@Override
	public String handle(String _network_user_id, Integer node_id) throws Exception, No_Datastore_Defined {
		Result_Hash results = null;
		String return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection.execute(logger(), ((DB_Node) this.db_command).handle(node_id));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.handle(_network_user_id, node_id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}

		// On the direct path a null from execute skips the extraction, and the method returns
		// null.
		if (results != null)
			return_value = extract_string_return(results);

		return return_value;
	}

	/**
	 * Info keyed by node_id and user_id. The direct command gets no operating_user_id.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Hashtable info(String _network_user_id, Integer node_id, Integer user_id) throws Exception, No_Datastore_Defined {
		Result_Hash results = null;
		Hashtable return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection.execute(logger(), ((DB_Node) this.db_command).info(node_id, user_id));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.info(_network_user_id, node_id, user_id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}

		// results is non-null only after the direct branch, so this block never overwrites the
		// remote Hashtable.
		if (results != null) {
			// A Result_Hash without a "return_value" entry leaves return_value null, so the caller
			// gets null rather than an empty table.
			if (results.get_hash("return_value") != null) {
				return_value = results.get_hash("return_value");
			}
		}

		return return_value;
	}

	/**
	 * Info keyed by node_id alone. DB_Node.info gets just node_id, and the remote call gets the
	 * caller's id and node_id. The direct result yields its "return_value" table when present and
	 * null otherwise; the remote result comes back unchanged.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Hashtable info(String _network_user_id, Integer node_id) throws Exception, No_Datastore_Defined {
		Result_Hash results = null;
		Hashtable return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection.execute(logger(), ((DB_Node) this.db_command).info(node_id));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.info(_network_user_id, node_id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}

		if (results != null) {
			// get_hash is called twice on the same key, once to test and once to assign; both
			// calls read the same results object.
			if (results.get_hash("return_value") != null) {
				return_value = results.get_hash("return_value");
			}
		}

		return return_value;
	}

	/**
	 * The widest insert: after org, location, room, state, make and model it carries comment,
	 * expire_date, dhcpservice and ipaddressspace. It returns the "return_value" table, or null
	 * when the direct result lacks that key.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Hashtable insert(String _network_user_id, String org, String location, String room, String state, String make, String model, String comment, Timestamp expire_date, String dhcpservice, String ipaddressspace) throws Exception, No_Datastore_Defined {
		Result_Hash results = null;
		Hashtable return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		// Unlike the admin family, the direct insert command has no action argument, and
		// operating_user_id comes first.
		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection.execute(logger(),
					((DB_Node) this.db_command).insert(this.datastore.operating_user_id(), org, location, room, state, make, model, comment, expire_date, dhcpservice, ipaddressspace));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.insert(_network_user_id, org, location, room, state, make, model, comment, expire_date, dhcpservice, ipaddressspace);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}

		// After the remote branch results is still null, so whatever the remote insert returned,
		// null included, is what the caller gets.
		if (results != null) {
			if (results.get_hash("return_value") != null) {
				return_value = results.get_hash("return_value");
			}
		}

		return return_value;
	}

	/**
	 * Insert without comment. Three ten-argument inserts exist: this one has its Timestamp
	 * eighth, the comment/expire_date/ipaddressspace form has it ninth, and the
	 * comment/dhcpservice/ipaddressspace form has none.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Hashtable insert(String _network_user_id, String org, String location, String room, String state, String make, String model, Timestamp expire_date, String dhcpservice, String ipaddressspace) throws Exception, No_Datastore_Defined {
		// insert(u, "org", "loc", "rm", "st", "mk", "md", ts, "dhcp", "space") puts the Timestamp
		// eighth and resolves here, with "dhcp" as dhcpservice.
		Result_Hash results = null;
		Hashtable return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection.execute(logger(),
					((DB_Node) this.db_command).insert(this.datastore.operating_user_id(), org, location, room, state, make, model, expire_date, dhcpservice, ipaddressspace));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.insert(_network_user_id, org, location, room, state, make, model, expire_date, dhcpservice, ipaddressspace);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}

		// Only the direct branch fills results; after the remote branch it is still null and this
		// block is skipped.
		if (results != null) {
			if (results.get_hash("return_value") != null) {
				return_value = results.get_hash("return_value");
			}
		}

		return return_value;
	}

	/**
	 * No comment and no expire_date, so all nine arguments are Strings. An all-String
	 * nine-argument call lands here, with dhcpservice and ipaddressspace last.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Hashtable insert(String _network_user_id, String org, String location, String room, String state, String make, String model, String dhcpservice, String ipaddressspace)
			throws Exception, No_Datastore_Defined {
		// A caller meaning comment and ipaddressspace without dhcpservice cannot use nine Strings:
		// insert(u, o, l, r, s, mk, md, "note", "space") lands here and sends "note" as
		// dhcpservice. The ten-argument comment/dhcpservice/ipaddressspace form, with (String)
		// null as dhcpservice, carries the comment instead.
		Result_Hash results = null;
		Hashtable return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection
					.execute(logger(), ((DB_Node) this.db_command).insert(this.datastore.operating_user_id(), org, location, room, state, make, model, dhcpservice, ipaddressspace));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.insert(_network_user_id, org, location, room, state, make, model, dhcpservice, ipaddressspace);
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
	 * ipaddressspace only, beyond model: eight Strings. An all-String eight-argument call lands
	 * here. The other eight-argument form needs a Timestamp, expire_date, last.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Hashtable insert(String _network_user_id, String org, String location, String room, String state, String make, String model, String ipaddressspace) throws Exception, No_Datastore_Defined {
		// Likewise, an eighth String meant as comment or dhcpservice lands here and is sent as
		// ipaddressspace.
		Result_Hash results = null;
		Hashtable return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection
					.execute(logger(), ((DB_Node) this.db_command).insert(this.datastore.operating_user_id(), org, location, room, state, make, model, ipaddressspace));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.insert(_network_user_id, org, location, room, state, make, model, ipaddressspace);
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
	 * The smallest insert: org, location, room, state, make and model.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Hashtable insert(String _network_user_id, String org, String location, String room, String state, String make, String model) throws Exception, No_Datastore_Defined {
		// Seven arguments match no other insert, so insert(u, null, null, null, null, null, null)
		// compiles and sends six nulls; this method requires no field.
		Result_Hash results = null;
		Hashtable return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection.execute(logger(), ((DB_Node) this.db_command).insert(this.datastore.operating_user_id(), org, location, room, state, make, model));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.insert(_network_user_id, org, location, room, state, make, model);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}

		// Returns null both when the direct result lacks "return_value" and when execute returned
		// null.
		if (results != null) {
			if (results.get_hash("return_value") != null) {
				return_value = results.get_hash("return_value");
			}
		}

		return return_value;
	}

	/**
	 * expire_date and ipaddressspace, without comment or dhcpservice.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Hashtable insert(String _network_user_id, String org, String location, String room, String state, String make, String model, Timestamp expire_date, String ipaddressspace)
			throws Exception, No_Datastore_Defined {
		// insert(..., md, ts, "space") resolves here. With the last two swapped, insert(..., md,
		// "space", ts) still compiles, but it resolves to the comment/expire_date form and sends
		// "space" as comment.
		Result_Hash results = null;
		Hashtable return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection
					.execute(logger(), ((DB_Node) this.db_command).insert(this.datastore.operating_user_id(), org, location, room, state, make, model, expire_date, ipaddressspace));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.insert(_network_user_id, org, location, room, state, make, model, expire_date, ipaddressspace);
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
	 * expire_date only, beyond model.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Hashtable insert(String _network_user_id, String org, String location, String room, String state, String make, String model, Timestamp expire_date) throws Exception,
			No_Datastore_Defined {
		// Timestamp extends java.util.Date, not the reverse, so a plain Date in eighth place
		// matches neither eight-argument insert and does not compile. Only a Timestamp there lands
		// here.
		Result_Hash results = null;
		Hashtable return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection
					.execute(logger(), ((DB_Node) this.db_command).insert(this.datastore.operating_user_id(), org, location, room, state, make, model, expire_date));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.insert(_network_user_id, org, location, room, state, make, model, expire_date);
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
	 * comment, dhcpservice and ipaddressspace with no expire_date. These are ten Strings, so an
	 * all-String ten-argument call lands here.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Hashtable insert(String _network_user_id, String org, String location, String room, String state, String make, String model, String comment, String dhcpservice, String ipaddressspace)
			throws Exception, No_Datastore_Defined {
		// A bare null ninth argument fits both this form and the
		// comment/expire_date/ipaddressspace form. It needs (String) null to land here, or
		// (Timestamp) null to land there.
		Result_Hash results = null;
		Hashtable return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection.execute(logger(), ((DB_Node) this.db_command).insert(this.datastore.operating_user_id(), org, location, room, state, make, model,
					comment, dhcpservice, ipaddressspace));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.insert(_network_user_id, org, location, room, state, make, model, comment, dhcpservice, ipaddressspace);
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
	 * comment, expire_date and ipaddressspace, but no dhcpservice.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Hashtable insert(String _network_user_id, String org, String location, String room, String state, String make, String model, String comment, Timestamp expire_date,
			String ipaddressspace) throws Exception, No_Datastore_Defined {
		// insert(u, o, l, r, s, mk, md, "note", ts, "space") lands here, carrying comment "note",
		// expire_date ts and ipaddressspace "space".
		Result_Hash results = null;
		Hashtable return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection
					.execute(logger(), ((DB_Node) this.db_command).insert(this.datastore.operating_user_id(), org, location, room, state, make, model, comment, expire_date, ipaddressspace));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.insert(_network_user_id, org, location, room, state, make, model, comment, expire_date, ipaddressspace);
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
	 * comment and expire_date, with no dhcpservice or ipaddressspace.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Hashtable insert(String _network_user_id, String org, String location, String room, String state, String make, String model, String comment, Timestamp expire_date)
			throws Exception, No_Datastore_Defined {
		// The only nine-argument insert whose last argument is a Timestamp, so insert(..., md,
		// "note", ts) resolves here and nowhere else.
		Result_Hash results = null;
		Hashtable return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection
					.execute(logger(), ((DB_Node) this.db_command).insert(this.datastore.operating_user_id(), org, location, room, state, make, model, comment, expire_date));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.insert(_network_user_id, org, location, room, state, make, model, comment, expire_date);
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
	 * Returns the "return_value" table from the direct result, or the remote result as is. It
	 * returns null when the direct result lacks that key or execute returned null. It takes no
	 * timestamp, and the direct command gets operating_user_id and node_id only.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Hashtable lock_record(String _network_user_id, Integer node_id) throws Exception, No_Datastore_Defined {
		Result_Hash results = null;
		Hashtable return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection.execute(logger(), ((DB_Node) this.db_command).lock_record(this.datastore.operating_user_id(), node_id));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				// The value is assigned inside the try, before finally closes the connection. If
				// the close then throws, that exception escapes and the locked table is not
				// returned.
				return_value = this.remote_object.lock_record(_network_user_id, node_id);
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
	 * Takes a timestamp and node_id and returns nothing. The direct result is discarded, so the
	 * outcome reaches the caller only as an exception: from execute directly, or wrapped on the
	 * remote path.
	 */
	@Override
	public void locked_or_die(String _network_user_id, Timestamp timestamp, Integer node_id) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).locked_or_die(this.datastore.operating_user_id(), timestamp, node_id));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.locked_or_die(_network_user_id, timestamp, node_id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Tag with node_id, node_name, label and value. The tag, type and user methods follow the admin
	 * shape: in the direct command, action comes before operating_user_id.
	 */
	@Override
	public void tag(String _network_user_id, String action, Timestamp timestamp, Integer node_id, String node_name, String label, String value) throws Exception, No_Datastore_Defined {
		// tag(u, "add", ts, 12, "host1", "owner", "ops") is the only seven-argument tag call
		// shape. label and value are both Strings, so swapping them compiles and sends them
		// reversed.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).tag(action, this.datastore.operating_user_id(), timestamp, node_id, node_name, label, value));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.tag(_network_user_id, action, timestamp, node_id, node_name, label, value);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Tag with node_name, label and value. A six-argument tag call with a String fourth argument
	 * lands here, and one with an Integer there lands on the node_id form. Both paths send the
	 * three fields after action and timestamp; only the user id differs, operating_user_id
	 * directly and the caller's id remotely.
	 */
	@Override
	public void tag(String _network_user_id, String action, Timestamp timestamp, String node_name, String label, String value) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).tag(action, this.datastore.operating_user_id(), timestamp, node_name, label, value));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.tag(_network_user_id, action, timestamp, node_name, label, value);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * label and value only.
	 */
	@Override
	public void tag(String _network_user_id, String action, Timestamp timestamp, String label, String value) throws Exception, No_Datastore_Defined {
		// Five arguments match only this tag form. With no node reference among them, the label
		// and value go out with just the action, timestamp and a user id.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).tag(action, this.datastore.operating_user_id(), timestamp, label, value));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.tag(_network_user_id, action, timestamp, label, value);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * node_id, label and value. This has the same arity as the node_name/label/value form, and the
	 * Integer fourth argument tells them apart.
	 */
	@Override
	public void tag(String _network_user_id, String action, Timestamp timestamp, Integer node_id, String label, String value) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).tag(action, this.datastore.operating_user_id(), timestamp, node_id, label, value));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				// A failure in the remote tag call still reaches close_remote_connection in
				// finally before the wrapped exception leaves the method.
				this.remote_object.tag(_network_user_id, action, timestamp, node_id, label, value);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Sets the type with node_id, node_name and type.
	 */
	@Override
	public void type(String _network_user_id, String action, Timestamp timestamp, Integer node_id, String node_name, String type) throws Exception, No_Datastore_Defined {
		// type(u, "set", ts, 12, "host1", "server") is the only six-argument type call shape. The
		// name type labels both the method and its last parameter; Java keeps methods and
		// variables apart, so the DB_Node call below is unaffected.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).type(action, this.datastore.operating_user_id(), timestamp, node_id, node_name, type));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.type(_network_user_id, action, timestamp, node_id, node_name, type);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * node_name and type.
	 */
	@Override
	public void type(String _network_user_id, String action, Timestamp timestamp, String node_name, String type) throws Exception, No_Datastore_Defined {
		// Two Strings after the timestamp are read as node_name then type. No five-argument form
		// takes type alone, so a call with only a type must use four arguments.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).type(action, this.datastore.operating_user_id(), timestamp, node_name, type));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.type(_network_user_id, action, timestamp, node_name, type);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * type only.
	 */
	@Override
	public void type(String _network_user_id, String action, Timestamp timestamp, String type) throws Exception, No_Datastore_Defined {
		// type(u, "set", ts, "server") matches only this four-argument form, so even a null type
		// needs no cast.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).type(action, this.datastore.operating_user_id(), timestamp, type));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.type(_network_user_id, action, timestamp, type);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * node_id and type. This has the same arity as the node_name/type form, and the Integer fourth
	 * argument tells them apart.
	 */
	@Override
	public void type(String _network_user_id, String action, Timestamp timestamp, Integer node_id, String type) throws Exception, No_Datastore_Defined {
		// type(u, "set", ts, 12, "server") lands here because 12 boxes to Integer.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).type(action, this.datastore.operating_user_id(), timestamp, node_id, type));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.type(_network_user_id, action, timestamp, node_id, type);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * The counterpart of lock_record, which returns nothing. timestamp passes through on both paths.
	 */
	@Override
	public void unlock_record(String _network_user_id, Timestamp timestamp, Integer node_id) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			// The timestamp is part of this command, unlike in lock_record, and nothing comes
			// back. Whether node_id was locked beforehand is not checked in this method.
			this.connection.execute(logger(), ((DB_Node) this.db_command).unlock_record(this.datastore.operating_user_id(), timestamp, node_id));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.unlock_record(_network_user_id, timestamp, node_id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * The widest update, carrying every field including comment, expire_date, dhcpservice and
	 * ipaddressspace. The direct command takes operating_user_id, then timestamp and node_id, then
	 * the fields in the order given.
	 */
	@Override
	public void update(String _network_user_id, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model,
			String comment, Timestamp expire_date, String dhcpservice, String ipaddressspace) throws Exception, No_Datastore_Defined {
		// Thirteen arguments match only this update form, so update(u, ts, 12, o, l, r, s, mk, md,
		// "note", exp, "dhcp", "space") compiles even with nulls in any field.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(
					logger(),
					((DB_Node) this.db_command).update(this.datastore.operating_user_id(), timestamp, node_id, org, location, room, state, make, model, comment,
							expire_date, dhcpservice, ipaddressspace));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.update(_network_user_id, timestamp, node_id, org, location, room, state, make, model, comment, expire_date, dhcpservice, ipaddressspace);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * No comment. A Timestamp in the tenth position selects this form over the other
	 * twelve-argument updates.
	 */
	@Override
	public void update(String _network_user_id, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model,
			Timestamp expire_date, String dhcpservice, String ipaddressspace) throws Exception, No_Datastore_Defined {
		// update(u, ts, 12, o, l, r, s, mk, md, exp, "dhcp", "space") lands here. The Timestamp in
		// second place is the record timestamp, and expire_date is the second Timestamp.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(),
					((DB_Node) this.db_command).update(this.datastore.operating_user_id(), timestamp, node_id, org, location, room, state, make, model,
							expire_date, dhcpservice, ipaddressspace));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.update(_network_user_id, timestamp, node_id, org, location, room, state, make, model, expire_date, dhcpservice, ipaddressspace);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * dhcpservice and ipaddressspace, beyond model. An all-String eleven-argument call lands here
	 * rather than on the forms with expire_date.
	 */
	@Override
	public void update(String _network_user_id, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model,
			String dhcpservice, String ipaddressspace) throws Exception, No_Datastore_Defined {
		// An eleven-argument call meant as comment plus ipaddressspace, with two Strings last,
		// resolves here and sends the comment as dhcpservice.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(),
					((DB_Node) this.db_command).update(this.datastore.operating_user_id(), timestamp, node_id, org, location, room, state, make, model,
							dhcpservice, ipaddressspace));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.update(_network_user_id, timestamp, node_id, org, location, room, state, make, model, dhcpservice, ipaddressspace);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * ipaddressspace only, beyond model. A String tenth argument selects this form over the
	 * expire_date one.
	 */
	@Override
	public void update(String _network_user_id, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model,
			String ipaddressspace) throws Exception, No_Datastore_Defined {
		// Ten arguments ending in a String treat that String as ipaddressspace, so no ten-argument
		// update can send a comment or dhcpservice alone.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(),
					((DB_Node) this.db_command).update(this.datastore.operating_user_id(), timestamp, node_id, org, location, room, state, make, model,
							ipaddressspace));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.update(_network_user_id, timestamp, node_id, org, location, room, state, make, model, ipaddressspace);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * The narrowest update, ending at model.
	 */
	@Override
	public void update(String _network_user_id, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model)
			throws Exception, No_Datastore_Defined {
		// Nine arguments match only this update form, so no field beyond model is ever sent from
		// here, and a null node_id compiles without a cast.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(),
					((DB_Node) this.db_command).update(this.datastore.operating_user_id(), timestamp, node_id, org, location, room, state, make, model));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.update(_network_user_id, timestamp, node_id, org, location, room, state, make, model);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * expire_date and ipaddressspace.
	 */
	@Override
	public void update(String _network_user_id, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model,
			Timestamp expire_date, String ipaddressspace) throws Exception, No_Datastore_Defined {
		// Eleven arguments with a Timestamp tenth and a String eleventh resolve here. Reversed, as
		// String then Timestamp, they resolve to the comment/expire_date form and the String
		// becomes the comment.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(),
					((DB_Node) this.db_command).update(this.datastore.operating_user_id(), timestamp, node_id, org, location, room, state, make, model,
							expire_date, ipaddressspace));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.update(_network_user_id, timestamp, node_id, org, location, room, state, make, model, expire_date, ipaddressspace);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * expire_date only.
	 */
	@Override
	public void update(String _network_user_id, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model,
			Timestamp expire_date) throws Exception, No_Datastore_Defined {
		// A Timestamp tenth argument lands here. A bare null there fits both this and the
		// ipaddressspace form, and needs a cast.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(),
					((DB_Node) this.db_command).update(this.datastore.operating_user_id(), timestamp, node_id, org, location, room, state, make, model,
							expire_date));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.update(_network_user_id, timestamp, node_id, org, location, room, state, make, model, expire_date);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * comment, dhcpservice and ipaddressspace, with no expire_date. A twelve-argument call made
	 * only of Strings lands here.
	 */
	@Override
	public void update(String _network_user_id, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model,
			String comment, String dhcpservice, String ipaddressspace) throws Exception, No_Datastore_Defined {
		// A bare null as dhcpservice fits both this form and the
		// comment/expire_date/ipaddressspace form; written as (String) null it lands here.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(),
					((DB_Node) this.db_command).update(this.datastore.operating_user_id(), timestamp, node_id, org, location, room, state, make, model,
							comment, dhcpservice, ipaddressspace));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.update(_network_user_id, timestamp, node_id, org, location, room, state, make, model, comment, dhcpservice, ipaddressspace);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * comment, expire_date and ipaddressspace, with no dhcpservice.
	 */
	@Override
	public void update(String _network_user_id, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model,
			String comment, Timestamp expire_date, String ipaddressspace) throws Exception, No_Datastore_Defined {
		// update(u, ts, 12, o, l, r, s, mk, md, "note", exp, "space") lands here, with no
		// dhcpservice sent.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(
					logger(),
					((DB_Node) this.db_command).update(this.datastore.operating_user_id(), timestamp, node_id, org, location, room, state, make, model, comment,
							expire_date, ipaddressspace));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.update(_network_user_id, timestamp, node_id, org, location, room, state, make, model, comment, expire_date, ipaddressspace);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * comment and expire_date.
	 */
	@Override
	public void update(String _network_user_id, Timestamp timestamp, Integer node_id, String org, String location, String room, String state, String make, String model,
			String comment, Timestamp expire_date) throws Exception, No_Datastore_Defined {
		// Ending with a Timestamp, an eleven-argument call resolves here only, with comment as its
		// tenth argument.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(),
					((DB_Node) this.db_command).update(this.datastore.operating_user_id(), timestamp, node_id, org, location, room, state, make, model,
							comment, expire_date));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.update(_network_user_id, timestamp, node_id, org, location, room, state, make, model, comment, expire_date);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * User with node_id, node_name, person_id and regid. action and node_name are both Strings, so
	 * swapping them at the call site compiles without complaint. Only action moves ahead of
	 * operating_user_id in the direct command.
	 */
	@Override
	public void user(String _network_user_id, String action, Timestamp timestamp, Integer node_id, String node_name, Integer person_id, String regid) throws Exception, No_Datastore_Defined {
		// user(u, "add", ts, 12, "host1", 7, "r1") is the only seven-argument user call shape, so
		// a null in any position compiles without a cast.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).user(action, this.datastore.operating_user_id(), timestamp, node_id, node_name, person_id, regid));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.user(_network_user_id, action, timestamp, node_id, node_name, person_id, regid);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * User with node_name, person_id and regid. Six-argument user calls split four ways by type,
	 * and String, Integer, String after the timestamp lands here, as in user(u, "add", ts,
	 * "host1", 7, "r1"). The direct command puts action before operating_user_id; the remote call
	 * gets the caller's id first.
	 */
	@Override
	public void user(String _network_user_id, String action, Timestamp timestamp, String node_name, Integer person_id, String regid) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).user(action, this.datastore.operating_user_id(), timestamp, node_name, person_id, regid));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.user(_network_user_id, action, timestamp, node_name, person_id, regid);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * person_id and regid. Four five-argument user forms exist, and the types of the fourth and fifth
	 * arguments choose among them.
	 */
	@Override
	public void user(String _network_user_id, String action, Timestamp timestamp, Integer person_id, String regid) throws Exception, No_Datastore_Defined {
		// user(u, "add", ts, 7, "r1") lands here, and user(u, "add", ts, "host1", "r1") lands on
		// the node_name/regid form.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).user(action, this.datastore.operating_user_id(), timestamp, person_id, regid));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.user(_network_user_id, action, timestamp, person_id, regid);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * regid only.
	 */
	@Override
	public void user(String _network_user_id, String action, Timestamp timestamp, String regid) throws Exception, No_Datastore_Defined {
		// A four-argument call with a String lands here and one with an Integer lands on the
		// person_id form. A bare null matches both and needs a cast.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).user(action, this.datastore.operating_user_id(), timestamp, regid));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.user(_network_user_id, action, timestamp, regid);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * The shortest user form, carrying only the action and timestamp.
	 */
	@Override
	public void user(String _network_user_id, String action, Timestamp timestamp) throws Exception, No_Datastore_Defined {
		// No record field is sent, only action and timestamp alongside a user id. A null action
		// passes through unchecked on both paths.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).user(action, this.datastore.operating_user_id(), timestamp));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.user(_network_user_id, action, timestamp);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * person_id only.
	 */
	@Override
	public void user(String _network_user_id, String action, Timestamp timestamp, Integer person_id) throws Exception, No_Datastore_Defined {
		// user(u, "add", ts, 7) lands here because 7 boxes to Integer.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).user(action, this.datastore.operating_user_id(), timestamp, person_id));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.user(_network_user_id, action, timestamp, person_id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * node_name and regid.
	 */
	@Override
	public void user(String _network_user_id, String action, Timestamp timestamp, String node_name, String regid) throws Exception, No_Datastore_Defined {
		// Both arguments are Strings, so a regid passed first and a node_name second compiles and
		// sends each into the other's field.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).user(action, this.datastore.operating_user_id(), timestamp, node_name, regid));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.user(_network_user_id, action, timestamp, node_name, regid);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * node_name and person_id.
	 */
	@Override
	public void user(String _network_user_id, String action, Timestamp timestamp, String node_name, Integer person_id) throws Exception, No_Datastore_Defined {
		// user(u, "add", ts, "host1", 7) lands here. Reversed, user(u, "add", ts, 7, "host1")
		// selects the person_id/regid form and sends "host1" as regid.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).user(action, this.datastore.operating_user_id(), timestamp, node_name, person_id));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.user(_network_user_id, action, timestamp, node_name, person_id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * node_id, person_id and regid.
	 */
	@Override
	public void user(String _network_user_id, String action, Timestamp timestamp, Integer node_id, Integer person_id, String regid) throws Exception, No_Datastore_Defined {
		// user(u, "add", ts, 12, 7, "r1") reads the two Integers as node_id then person_id.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).user(action, this.datastore.operating_user_id(), timestamp, node_id, person_id, regid));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.user(_network_user_id, action, timestamp, node_id, person_id, regid);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * node_id and person_id.
	 */
	@Override
	public void user(String _network_user_id, String action, Timestamp timestamp, Integer node_id, Integer person_id) throws Exception, No_Datastore_Defined {
		// user(u, "add", ts, 12, 7) lands here. One Integer followed by a String, as user(u,
		// "add", ts, 7, "r1"), goes to the person_id/regid form instead.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).user(action, this.datastore.operating_user_id(), timestamp, node_id, person_id));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.user(_network_user_id, action, timestamp, node_id, person_id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * node_id, node_name and regid.
	 */
	@Override
	public void user(String _network_user_id, String action, Timestamp timestamp, Integer node_id, String node_name, String regid) throws Exception, No_Datastore_Defined {
		// user(u, "add", ts, 12, "host1", "r1") lands here; with an Integer last it becomes the
		// node_id/node_name/person_id form.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).user(action, this.datastore.operating_user_id(), timestamp, node_id, node_name, regid));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.user(_network_user_id, action, timestamp, node_id, node_name, regid);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * node_id, node_name and person_id.
	 */
	@Override
	public void user(String _network_user_id, String action, Timestamp timestamp, Integer node_id, String node_name, Integer person_id) throws Exception, No_Datastore_Defined {
		// user(u, "add", ts, 12, "host1", 7) lands here, sending 12 as node_id and 7 as person_id.
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			this.connection.execute(logger(), ((DB_Node) this.db_command).user(action, this.datastore.operating_user_id(), timestamp, node_id, node_name, person_id));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				this.remote_object.user(_network_user_id, action, timestamp, node_id, node_name, person_id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}
	}

	/**
	 * Passes operating_user_id and node_id to the direct command and returns nothing, so failure
	 * shows only as an exception. _user selects the connection and leads the remote call, just as
	 * the other methods' _network_user_id does.
	 */
	@Override
	public void verify_and_log(String _user, Integer node_id) throws Exception, No_Datastore_Defined {
		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_user);
			this.connection.execute(logger(), ((DB_Node) this.db_command).verify_and_log(this.datastore.operating_user_id(), node_id));
		} else {

			this.remote_object = open_remote_connection(_user);

			try {
				this.remote_object.verify_and_log(_user, node_id);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_user);
			}
		}
	}

	/**
	 * Returns the Integer from extract_integer_return on the direct path, or the remote result. It
	 * returns null if execute returns null. The direct command gets node_id and fullname but no
	 * operating_user_id.
	 */
	@Override
	public Integer verify_or_die(String _network_user_id, Integer node_id, String fullname) throws Exception, No_Datastore_Defined {
		Result_Hash results = null;
		Integer return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection.execute(logger(), ((DB_Node) this.db_command).verify_or_die(node_id, fullname));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.verify_or_die(_network_user_id, node_id, fullname);
			} catch (Exception e) {
				throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
			} finally {
				this.datastore.close_remote_connection(_network_user_id);
			}
		}

		// The remote Integer survives because results is null on that path. On the direct path the
		// extracted value replaces the initial null.
		if (results != null)
			return_value = extract_integer_return(results);

		return return_value;
	}

	/**
	 * The fullname-only form. A call such as verify_or_die(id, null) does not compile, because it
	 * matches both this form and the Integer form.
	 */
	@Override
	public Integer verify_or_die(String _network_user_id, String fullname) throws Exception, No_Datastore_Defined {
		Result_Hash results = null;
		Integer return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			// The direct command gets fullname alone; node_id is not part of this form.
			results = this.connection.execute(logger(), ((DB_Node) this.db_command).verify_or_die(fullname));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.verify_or_die(_network_user_id, fullname);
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
	 * Integer form of the two-argument verify_or_die. DB_Node.verify_or_die receives node_id
	 * alone, and the remote call receives the caller's id and node_id. It returns
	 * extract_integer_return of the direct result, the remote Integer otherwise, and null when
	 * execute returned null.
	 */
	@Override
	public Integer verify_or_die(String _network_user_id, Integer node_id) throws Exception, No_Datastore_Defined {
		Result_Hash results = null;
		Integer return_value = null;

		if (this.datastore == null)
			throw new No_Datastore_Defined("No datastore has been defined.");

		if (this.datastore.connection_type() == Datastore.TYPE.DATABASE) {
			this.connection = this.datastore.open_direct_connection(_network_user_id);
			results = this.connection.execute(logger(), ((DB_Node) this.db_command).verify_or_die(node_id));
		} else {

			this.remote_object = open_remote_connection(_network_user_id);

			try {
				return_value = this.remote_object.verify_or_die(_network_user_id, node_id);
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
