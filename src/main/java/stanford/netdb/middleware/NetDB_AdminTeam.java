/*
 * Carries out admin-team operations (delete, lookup, insert, lock and unlock, member and
 * organization links, update, verification) by sending each call either to a direct database
 * connection or to a remote object, chosen by the datastore's connection type. Each public method
 * first requires a non-null datastore. On the DATABASE path it opens a direct connection with the
 * session token and executes a command built by the DB_AdminTeam held in db_command. On the other
 * path it gets the remote AdminTeam_i from open_remote_connection, forwards the same arguments
 * with the session token, rewraps any failure through Exception_Formatter and closes the remote
 * connection in a finally block. Database results come back as a Result_Hash and are unpacked
 * either from its "return_value" hash or by the extract_* helpers, while remote results are
 * returned as received; the shared fields remote_object and connection are overwritten on every
 * call.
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
 * Each method casts the inherited db_command to DB_AdminTeam, which holds because the only
 * constructor hands a new DB_AdminTeam to the superclass.
 */
public class NetDB_AdminTeam extends NetDB_Record implements AdminTeam_i {
    private static final long serialVersionUID = 1L;

    /**
     * Holds the handle from the most recent remote-path call. It is replaced on each such call and
     * is not reset after the remote connection is closed, so it should not be reused outside the
     * call that set it.
     */
    private AdminTeam_i remote_object = null;
    /**
     * Holds the direct connection opened by the most recent database-path call; each call
     * overwrites it with the result of open_direct_connection for its own session token.
     */
    private NetDB_Connection connection = null;

    /**
     * Pairs the given datastore with a fresh DB_AdminTeam command builder. Every database-path
     * method depends on that pairing for its cast.
     */
    public NetDB_AdminTeam(Datastore datastore) {
        super(datastore, new DB_AdminTeam());
    }

    /**
     * Makes at most two attempts. The first asks the datastore for its remote endpoint, casts it
     * to MCP_i and requests admin_team(). If either step throws, the session is terminated and
     * both steps are repeated once, and a second failure propagates to the caller. Callers invoke
     * this outside their own try block, so a failure here is not rewritten by Exception_Formatter
     * and their finally-block close does not run.
     */
    protected AdminTeam_i open_remote_connection(String datastore_session_token) throws Exception, NotBoundException, MalformedURLException, RemoteException {
        Object remote_data_store = null;

        try {
            // check to see if the connection is open
            remote_data_store = datastore.open_remote_connection();
            return ((MCP_i) remote_data_store).admin_team();
        } catch (Exception e) {
            // connection is not open, close it and try to reopen it
            datastore.terminate_remote_connection(datastore_session_token);
            // No catch guards this retry, so its exception reaches the caller unchanged.
            remote_data_store = datastore.open_remote_connection();
            return ((MCP_i) remote_data_store).admin_team();
        }
    }

    /**
     * Builds the delete command from the operating user id, the record's original timestamp and
     * the team id. It returns nothing, so a failure shows up only as an exception on either path.
     */
    @Override
    public void delete(String datastore_session_token, Timestamp original_timestamp, Integer team_id) throws Exception, No_Datastore_Defined {
        Object logged_value = null;

        // Checked before any connection is opened, so a missing datastore never leaves a
        // connection or session open.
        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        }
        // Any connection type other than DATABASE takes the remote branch, so a newly added type
        // would be handled remotely.
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            connection = datastore.open_direct_connection(datastore_session_token);
            // The acting user comes from the datastore itself rather than from the session token,
            // and the token is used only to open the connection.
            logged_value = connection.execute(logger(), ((DB_AdminTeam) this.db_command).delete(datastore.operating_user_id(), original_timestamp, team_id));
        } else {
            remote_object = open_remote_connection(datastore_session_token);
            try {
                // The remote side gets the session token in place of the operating user id that
                // the database path supplies locally.
                remote_object.delete(datastore_session_token, original_timestamp, team_id);
            } catch (Exception e) {
                // The cleaned message becomes the new exception's text and the original is kept as
                // its cause, so the remote stack trace stays available.
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                // Runs on success and on failure, which releases the remote session even when the
                // remote call throws.
                datastore.close_remote_connection(datastore_session_token);
            }
        }
    }

    /**
     * Looks up a value for the given id. The database path converts the Result_Hash with
     * extract_string_return, while the remote path returns the remote string unchanged.
     */
    @Override
    public String handle(String datastore_session_token, Integer id) throws Exception, No_Datastore_Defined {
        String return_value = null;
        Result_Hash result = null;

        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        }
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            connection = datastore.open_direct_connection(datastore_session_token);
            result = connection.execute(logger(), ((DB_AdminTeam) this.db_command).handle(id));
        } else {
            remote_object = open_remote_connection(datastore_session_token);
            try {
                return_value = remote_object.handle(datastore_session_token, id);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(datastore_session_token);
            }
        }
        // result is set only on the database path, so on the remote path this block is skipped and
        // the remote return value is kept.
        if (result != null) {
            return_value = extract_string_return(result);
        }
        return return_value;
    }

    /**
     * Returns the table stored under "return_value" in the database result, or on the remote path
     * the table the remote object returned.
     */
    @Override
    public Hashtable info(String datastore_session_token, Integer id) throws Exception, No_Datastore_Defined {
        Hashtable return_value = null;
        Result_Hash result = null;

        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        }
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            connection = datastore.open_direct_connection(datastore_session_token);
            result = connection.execute(logger(), ((DB_AdminTeam) this.db_command).info(id));
        } else {
            remote_object = open_remote_connection(datastore_session_token);
            try {
                return_value = remote_object.info(datastore_session_token, id);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(datastore_session_token);
            }
        }
        if (result != null) {
            // When the result has no "return_value" entry, the method returns null rather than an
            // empty table, so callers must check for null.
            if (result.get_hash("return_value") != null) {
                return_value = result.get_hash("return_value");
            }
        }
        return return_value;
    }

    /**
     * Same as the four-argument insert, but also passes comments through on both paths.
     */
    @Override
    public Hashtable insert(String datastore_session_token, String name, String email, String phone, String comments) throws Exception, No_Datastore_Defined {
        // Works the same way as the four-argument form except that comments reaches
        // DB_AdminTeam.insert and the remote insert. The created record's data is read from
        // "return_value", and the method returns null if that entry is missing.
        Hashtable logged_value = null;
        Result_Hash result = null;

        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        }
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            connection = datastore.open_direct_connection(datastore_session_token);
            result = connection.execute(logger(), ((DB_AdminTeam) this.db_command).insert(datastore.operating_user_id(), name, email, phone, comments));
        } else {
            remote_object = open_remote_connection(datastore_session_token);
            try {
                logged_value = remote_object.insert(datastore_session_token, name, email, phone, comments);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(datastore_session_token);
            }
        }
        if (result != null) {
            if (result.get_hash("return_value") != null) {
                logged_value = result.get_hash("return_value");
            }
        }
        return logged_value;
    }

    /**
     * Omits comments, so the four-argument DB_AdminTeam.insert builds the command and any defaults
     * for comments are decided there.
     */
    @Override
    public Hashtable insert(String datastore_session_token, String name, String email, String phone) throws Exception, No_Datastore_Defined {
        // On the database path this stays null unless the result carries a "return_value" hash.
        Hashtable logged_value = null;
        Result_Hash result = null;

        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        }
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            connection = datastore.open_direct_connection(datastore_session_token);
            result = connection.execute(logger(), ((DB_AdminTeam) this.db_command).insert(datastore.operating_user_id(), name, email, phone));
        } else {
            remote_object = open_remote_connection(datastore_session_token);
            try {
                logged_value = remote_object.insert(datastore_session_token, name, email, phone);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(datastore_session_token);
            }
        }
        if (result != null) {
            if (result.get_hash("return_value") != null) {
                logged_value = result.get_hash("return_value");
            }
        }
        return logged_value;
    }

    /**
     * Takes only the team id, unlike unlock_record, which also needs the original timestamp. The
     * returned table, read from "return_value", gives the caller the data it holds while the lock
     * is in place.
     */
    @Override
    public Hashtable lock_record(String datastore_session_token, Integer id) throws Exception, No_Datastore_Defined {
        Hashtable logged_value = null;
        Result_Hash result = null;

        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        }
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            connection = datastore.open_direct_connection(datastore_session_token);
            // The operating user id is passed so the command can record which user holds the lock.
            result = connection.execute(logger(), ((DB_AdminTeam) this.db_command).lock_record(datastore.operating_user_id(), id));
        } else {
            remote_object = open_remote_connection(datastore_session_token);
            try {
                logged_value = remote_object.lock_record(datastore_session_token, id);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(datastore_session_token);
            }
        }
        if (result != null) {
            if (result.get_hash("return_value") != null) {
                logged_value = result.get_hash("return_value");
            }
        }
        return logged_value;
    }

    /**
     * Returns nothing, so on both paths the outcome can be learned only from whether an exception
     * is thrown.
     */
    @Override
    public void locked_or_die(String datastore_session_token, Timestamp original_timestamp, Integer team_id) throws Exception, No_Datastore_Defined {
        Object logged_value = null;

        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        }
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            connection = datastore.open_direct_connection(datastore_session_token);
            // The original timestamp is forwarded unchanged with the team id and the operating
            // user id.
            logged_value = connection.execute(logger(), ((DB_AdminTeam) this.db_command).locked_or_die(datastore.operating_user_id(), original_timestamp, team_id));
        } else {
            remote_object = open_remote_connection(datastore_session_token);
            try {
                remote_object.locked_or_die(datastore_session_token, original_timestamp, team_id);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(datastore_session_token);
            }
        }
    }

    /**
     * action is passed through as given and is not checked here, so whether a value is valid is
     * decided by DB_AdminTeam or the remote implementation.
     */
    @Override
    public void member(String datastore_session_token, String action, Timestamp original_timestamp, Integer team_id, Integer person_id) throws Exception, No_Datastore_Defined {
        Object logged_value = null;

        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        }
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            connection = datastore.open_direct_connection(datastore_session_token);
            // Unlike the other commands, member takes action before the operating user id. Keep
            // that order when changing this DB_AdminTeam call.
            logged_value = connection.execute(logger(), ((DB_AdminTeam) this.db_command).member(action, datastore.operating_user_id(), original_timestamp, team_id, person_id));
        } else {
            remote_object = open_remote_connection(datastore_session_token);
            try {
                // The remote signature has no operating user id, so the remote side has to work
                // out the user from the session token.
                remote_object.member(datastore_session_token, action, original_timestamp, team_id, person_id);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(datastore_session_token);
            }
        }
    }

    /**
     * Follows the same route as member, but links the team to an organization id instead of a
     * person id.
     */
    @Override
    public void org(String datastore_session_token, String action, Timestamp original_timestamp, Integer team_id, Integer organization_id) throws Exception, No_Datastore_Defined {
        Object logged_value = null;

        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        }
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            connection = datastore.open_direct_connection(datastore_session_token);
            // Same argument order as member, with organization_id in the last position where member
            // has person_id.
            logged_value = connection.execute(logger(), ((DB_AdminTeam) this.db_command).org(action, datastore.operating_user_id(), original_timestamp, team_id, organization_id));
        } else {
            remote_object = open_remote_connection(datastore_session_token);
            try {
                // As with member, the action string goes to the remote side without any local
                // check.
                remote_object.org(datastore_session_token, action, original_timestamp, team_id, organization_id);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(datastore_session_token);
            }
        }
    }

    /**
     * Needs the original timestamp as well as the team id, whereas lock_record takes only an id,
     * so callers must keep the timestamp they got when the record was read.
     */
    @Override
    public void unlock_record(String datastore_session_token, Timestamp original_timestamp, Integer team_id) throws Exception, No_Datastore_Defined {
        Object logged_value = null;

        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        }
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            connection = datastore.open_direct_connection(datastore_session_token);
            logged_value = connection.execute(logger(), ((DB_AdminTeam) this.db_command).unlock_record(datastore.operating_user_id(), original_timestamp, team_id));
        } else {
            remote_object = open_remote_connection(datastore_session_token);
            try {
                remote_object.unlock_record(datastore_session_token, original_timestamp, team_id);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(datastore_session_token);
            }
        }
    }

    /**
     * The seven-argument form passes comments on both paths. The six-argument overload below
     * leaves it out and relies on the matching DB_AdminTeam overload.
     */
    @Override
    public void update(String datastore_session_token, Timestamp original_timestamp, Integer team_id, String new_name, String email, String phone, String comments) throws Exception, No_Datastore_Defined {
        Object logged_value = null;

        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        }
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            connection = datastore.open_direct_connection(datastore_session_token);
            // Argument order is user id, timestamp, team id, then the new field values. Swapping
            // the String fields would still compile, so their order has to be checked by eye.
            logged_value = connection.execute(logger(), ((DB_AdminTeam) this.db_command).update(datastore.operating_user_id(), original_timestamp, team_id, new_name, email, phone, comments));
        } else {
            remote_object = open_remote_connection(datastore_session_token);
            try {
                remote_object.update(datastore_session_token, original_timestamp, team_id, new_name, email, phone, comments);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(datastore_session_token);
            }
        }
    }

    /**
     * Identical to the seven-argument update except that comments is neither sent nor changed
     * here.
     */
    @Override
    public void update(String datastore_session_token, Timestamp original_timestamp, Integer team_id, String new_name, String email, String phone) throws Exception, No_Datastore_Defined {
        Object logged_value = null;

        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        }
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            connection = datastore.open_direct_connection(datastore_session_token);
            logged_value = connection.execute(logger(), ((DB_AdminTeam) this.db_command).update(datastore.operating_user_id(), original_timestamp, team_id, new_name, email, phone));
        } else {
            remote_object = open_remote_connection(datastore_session_token);
            try {
                remote_object.update(datastore_session_token, original_timestamp, team_id, new_name, email, phone);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(datastore_session_token);
            }
        }
    }

    /**
     * Takes an id and the operating user id, but returns nothing, so any result of the check
     * reaches the caller only as an exception.
     */
    @Override
    public void verify_and_log(String datastore_session_token, Integer id) throws Exception, No_Datastore_Defined {
        Object logged_value = null;

        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        }
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            connection = datastore.open_direct_connection(datastore_session_token);
            logged_value = connection.execute(logger(), ((DB_AdminTeam) this.db_command).verify_and_log(datastore.operating_user_id(), id));
        } else {
            remote_object = open_remote_connection(datastore_session_token);
            try {
                remote_object.verify_and_log(datastore_session_token, id);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(datastore_session_token);
            }
        }
    }

    /**
     * Verifies a team by id and name together. Unlike the write commands, the database command
     * gets no operating user id, and the Integer result is read with extract_integer_return.
     */
    @Override
    public Integer verify_or_die(String datastore_session_token, Integer team_id, String team_name) throws Exception, No_Datastore_Defined {
        Integer return_value = null;
        Result_Hash result = null;

        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        }
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            connection = datastore.open_direct_connection(datastore_session_token);
            // The session token is used only to open the connection and is not part of the
            // command.
            result = connection.execute(logger(), ((DB_AdminTeam) this.db_command).verify_or_die(team_id, team_name));
        } else {
            remote_object = open_remote_connection(datastore_session_token);
            try {
                return_value = remote_object.verify_or_die(datastore_session_token, team_id, team_name);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(datastore_session_token);
            }
        }
        if (result != null) {
            return_value = extract_integer_return(result);
        }
        return return_value;
    }

    /**
     * Looks a team up by name alone. A call whose second argument is the bare literal null will
     * not compile, because Java cannot choose between this String overload and the Integer
     * overload below.
     */
    @Override
    public Integer verify_or_die(String datastore_session_token, String team_name) throws Exception, No_Datastore_Defined {
        Integer return_value = null;
        Result_Hash result = null;

        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        }
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            connection = datastore.open_direct_connection(datastore_session_token);
            // Only the name goes into the command, and the integer result is taken from the
            // Result_Hash by extract_integer_return.
            result = connection.execute(logger(), ((DB_AdminTeam) this.db_command).verify_or_die(team_name));
        } else {
            remote_object = open_remote_connection(datastore_session_token);
            try {
                return_value = remote_object.verify_or_die(datastore_session_token, team_name);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(datastore_session_token);
            }
        }
        if (result != null) {
            return_value = extract_integer_return(result);
        }
        return return_value;
    }

    /**
     * Verifies by id alone and returns the Integer from extract_integer_return on the database
     * path or from the remote call otherwise.
     */
    @Override
    public Integer verify_or_die(String datastore_session_token, Integer id) throws Exception, No_Datastore_Defined {
        Integer return_value = null;
        Result_Hash result = null;

        if (datastore == null) {
            throw new No_Datastore_Defined("No datastore has been defined.");
        }
        if (datastore.connection_type() == Datastore.TYPE.DATABASE) {
            connection = datastore.open_direct_connection(datastore_session_token);
            result = connection.execute(logger(), ((DB_AdminTeam) this.db_command).verify_or_die(id));
        } else {
            remote_object = open_remote_connection(datastore_session_token);
            try {
                return_value = remote_object.verify_or_die(datastore_session_token, id);
            } catch (Exception e) {
                throw new Exception(Exception_Formatter.clean_remote_exception(e, logger(), "database"), e);
            } finally {
                datastore.close_remote_connection(datastore_session_token);
            }
        }
        // As in the other lookups, this runs only when the database path produced a result, so the
        // remote value is not overwritten.
        if (result != null) {
            return_value = extract_integer_return(result);
        }
        return return_value;
    }
}
