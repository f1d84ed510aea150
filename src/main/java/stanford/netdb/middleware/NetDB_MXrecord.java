/*
 * Routes MX-record delete, insert and update requests either straight to a database or through a
 * remote RMI object, depending on the datastore's connection type. Each public method first
 * rejects a missing datastore. On a DATABASE connection it opens a direct connection, builds a
 * command from the parent's DB_MXrecord with the operating user's id, and executes it. Otherwise
 * it obtains the remote MX-record object through open_remote_connection, makes the same call with
 * the caller's id, wraps any failure via Exception_Formatter, and closes the remote connection in
 * a finally block. The overloads differ only in how the record and its mail server are identified,
 * and the fields connection and remote_object are overwritten by every call.
 */
package stanford.netdb.middleware;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.Timestamp;

import stanford.netdb.exceptions.Exception_Formatter;
import stanford.netdb.exceptions.No_Datastore_Defined;

/**
 * Implements MXrecord_i, which is also the type mcp.mx_record() returns, so the remote branch of
 * each method calls the identical signature on the server's object. The datastore's connection
 * type is checked on every call rather than once per instance, so each call picks its branch from
 * the state at that moment.
 */
public class NetDB_MXrecord extends NetDB_Record implements MXrecord_i
{
    /**
     * Fixed serialization version for this class; changing it makes instances serialized under the
     * old value unreadable.
     */
    private static final long   serialVersionUID = 1L;
    /**
     * Stub from the most recent remote call, assigned before every remote delegation and never
     * reset to null, so after a call it still refers to the object whose caller's connection
     * close_remote_connection has already been asked to close.
     */
    private MXrecord_i          remote_object    = null;
    /**
     * Handle from the most recent DATABASE-branch call; each such call replaces it with whatever
     * open_direct_connection returns for the caller id.
     */
    private NetDB_Connection    connection       = null;
    /**
     * Hands the datastore and a new DB_MXrecord to the parent. Every method later casts the
     * inherited db_command to DB_MXrecord, so that cast depends on the command object supplied
     * here.
     */
    public NetDB_MXrecord (Datastore i_datastore)
    {
        super(i_datastore, new DB_MXrecord());
    }

    /**
     * Returns the remote MX-record stub taken from the MCP object the datastore yields. Only one
     * retry is made: if the second open or mx_record call also throws, that exception leaves this
     * method unchanged. Callers invoke this before their try block, so in that case they neither
     * clean the message nor run their finally close.
     */
    protected MXrecord_i open_remote_connection (String i_caller_id)
    throws
        Exception,
        NotBoundException,
        MalformedURLException,
        RemoteException
    {   
        MCP_i mcp = null;
        
        /*  This method protects against a failed open remote connection.
         *  In particular, the remote server can be up, then be unplugged
         *  from the network or somehow go down.  In this case, we will
         *  have cached a remote connection that is invalid.  If obtaining
         *  the remote object fails, the cached connection is terminated
         *  and a new one is opened.
         */
        try
        {
            // The cast expects the datastore to return an MCP_i; a ClassCastException is also an
            // Exception, so it triggers the retry below as well.
            mcp = (MCP_i) datastore.open_remote_connection();
            return mcp.mx_record();
        }
        catch (Exception E) 
        {
            // i_caller_id is used only here, to drop the cached connection for this caller; both
            // opens take no caller argument.
            datastore.terminate_remote_connection(i_caller_id);
            mcp = (MCP_i) datastore.open_remote_connection();
            return mcp.mx_record();
        }
    }
    /**
     * Deletes the MX record for a node given by both node id and name, pointing at a mail server
     * given by both node id and name. There are three outcomes: No_Datastore_Defined when
     * datastore is null, before any connection is touched; the direct command on a DATABASE
     * datastore; or, for any other connection type, the remote call, with failures rethrown as a
     * plain Exception whose cause is the original.
     */
    @Override
    public void delete
    (
        String     i_caller_id,
        Timestamp  i_lock,
        Integer    i_node_id,
        String     i_name,
        Integer    i_mail_server_node_id,
        String     i_mail_server_name
    )
    throws
        Exception,
        No_Datastore_Defined
    {
        // This test must come first, since both later branches dereference datastore.
        if (datastore == null)
            throw new No_Datastore_Defined("No datastore has been defined.");        
        else if (datastore.connection_type() == Datastore.TYPE.DATABASE)
        {
            // i_caller_id only selects the direct connection here. The command itself is built with
            // datastore.operating_user_id(), whereas the remote branch forwards i_caller_id as
            // given. Keep that split when adding a method.
            connection = datastore.open_direct_connection(i_caller_id);
            connection.execute(logger(),
                    ((DB_MXrecord) db_command).delete(
                    datastore.operating_user_id(),
                    i_lock,
                    i_node_id,
                    i_name,
                    i_mail_server_node_id,
                    i_mail_server_name));
        }
        else
        {
            // This call sits outside the try, so if obtaining the stub throws, the exception
            // propagates uncleaned and the finally close below does not run for this call.
            remote_object = open_remote_connection(i_caller_id);
        
            try
            { 
                // The argument order matches the direct branch, with the caller id placed where
                // the direct branch puts operating_user_id().
                remote_object.delete(i_caller_id, i_lock, i_node_id, i_name, i_mail_server_node_id, i_mail_server_name);
            }
            catch (Exception E)
            {
                // Callers get the message produced by clean_remote_exception, which also receives
                // the logger and the label "database"; the original stays reachable through
                // getCause().
                throw new Exception(
                        Exception_Formatter.clean_remote_exception(E, logger(), "database"),
                        E);
            }
            finally
            {
                // This runs after success and after the wrapped throw alike, so each delegated
                // call asks the datastore to close this caller's remote connection exactly once.
                datastore.close_remote_connection(i_caller_id);
            }
        }
    }
    /**
     * Deletes by record name alone, with the mail server given by node id and name. On a remote
     * datastore, open_remote_connection returns the stub, the stub's delete receives the five
     * arguments in the same order, and close_remote_connection runs for the same caller id whether
     * or not that call threw.
     */
    @Override
    public void delete
    (
        String     i_caller_id,
        Timestamp  i_lock,
        String     i_name,
        Integer    i_mail_server_node_id,
        String     i_mail_server_name
    )
    throws
        Exception,
        No_Datastore_Defined
    {
        if (datastore == null)
            throw new No_Datastore_Defined("No datastore has been defined.");        
        else if (datastore.connection_type() == Datastore.TYPE.DATABASE)
        {
            // The caller id selects the direct connection, and the returned handle replaces
            // whatever the connection field held from an earlier call on this instance.
            connection = datastore.open_direct_connection(i_caller_id);
            connection.execute(logger(),
                    ((DB_MXrecord) db_command).delete(
                    datastore.operating_user_id(),
                    i_lock,
                    i_name,
                    i_mail_server_node_id,
                    i_mail_server_name));
        }
        else
        {
            remote_object = open_remote_connection(i_caller_id);
        
            try
            { 
                remote_object.delete(i_caller_id, i_lock, i_name, i_mail_server_node_id, i_mail_server_name);
            }
            catch (Exception E)
            {
                throw new Exception(
                        Exception_Formatter.clean_remote_exception(E, logger(), "database"),
                        E);
            }
            finally
            {
                datastore.close_remote_connection(i_caller_id);
            }
        }
    }
    /**
     * Deletes by record name and mail server name. Java picks the overload at compile time from
     * static argument types, so delete(c, lock, "x", null) does not compile: null fits both this
     * String slot and the Integer slot of the (name, mail server id) overload. Pass a typed
     * variable instead.
     */
    @Override
    public void delete
    (
        String     i_caller_id,
        Timestamp  i_lock,
        String     i_name,
        String     i_mail_server_name
    )
    throws
        Exception,
        No_Datastore_Defined
    {
        if (datastore == null)
            throw new No_Datastore_Defined("No datastore has been defined.");        
        else if (datastore.connection_type() == Datastore.TYPE.DATABASE)
        {
            // Only the DATABASE branch calls open_direct_connection; the remote branch never
            // touches the connection field.
            connection = datastore.open_direct_connection(i_caller_id);
            connection.execute(logger(),
                    ((DB_MXrecord) db_command).delete(
                    datastore.operating_user_id(),
                    i_lock,
                    i_name,
                    i_mail_server_name));
        }
        else
        {
            remote_object = open_remote_connection(i_caller_id);
        
            try
            { 
                remote_object.delete(i_caller_id, i_lock, i_name, i_mail_server_name);
            }
            catch (Exception E)
            {
                throw new Exception(
                        Exception_Formatter.clean_remote_exception(E, logger(), "database"),
                        E);
            }
            finally
            {
                datastore.close_remote_connection(i_caller_id);
            }
        }
    }
    /**
     * Deletes by record name, with the mail server given by its id alone. A call such as delete(c,
     * lock, "x", 5) selects this overload through boxing, because among the four-argument deletes
     * only this one accepts a String followed by a number.
     */
    @Override
    public void delete
    (
        String     i_caller_id,
        Timestamp  i_lock,
        String     i_name,
        Integer    i_mail_server_id
    )
    throws
        Exception,
        No_Datastore_Defined
    {
        if (datastore == null)
            throw new No_Datastore_Defined("No datastore has been defined.");        
        else if (datastore.connection_type() == Datastore.TYPE.DATABASE)
        {
            connection = datastore.open_direct_connection(i_caller_id);
            connection.execute(logger(),
                    ((DB_MXrecord) db_command).delete(
                    datastore.operating_user_id(),
                    i_lock,
                    i_name,
                    i_mail_server_id));
        }
        else
        {
            remote_object = open_remote_connection(i_caller_id);
        
            try
            { 
                // A RemoteException raised by the stub, for example when the server goes away
                // mid-call, is an Exception and is therefore caught and wrapped below, so callers
                // see a plain Exception instead.
                remote_object.delete(i_caller_id, i_lock, i_name, i_mail_server_id);
            }
            catch (Exception E)
            {
                throw new Exception(
                        Exception_Formatter.clean_remote_exception(E, logger(), "database"),
                        E);
            }
            finally
            {
                datastore.close_remote_connection(i_caller_id);
            }
        }
    }
    /**
     * Deletes by node id, with the mail server given by node id and name. No record name is
     * passed, so in both branches the node is identified by its id alone.
     */
    @Override
    public void delete
    (
        String     i_caller_id,
        Timestamp  i_lock,
        Integer    i_node_id,
        Integer    i_mail_server_node_id,
        String     i_mail_server_name
    )
    throws
        Exception,
        No_Datastore_Defined
    {
        if (datastore == null)
            throw new No_Datastore_Defined("No datastore has been defined.");        
        else if (datastore.connection_type() == Datastore.TYPE.DATABASE)
        {
            // Because this branch builds the command with operating_user_id(), the caller id
            // affects only which connection runs it.
            connection = datastore.open_direct_connection(i_caller_id);
            connection.execute(logger(),
                    ((DB_MXrecord) db_command).delete(
                    datastore.operating_user_id(),
                    i_lock,
                    i_node_id,
                    i_mail_server_node_id,
                    i_mail_server_name));
        }
        else
        {
            remote_object = open_remote_connection(i_caller_id);
        
            try
            { 
                remote_object.delete(i_caller_id, i_lock, i_node_id, i_mail_server_node_id, i_mail_server_name);
            }
            catch (Exception E)
            {
                throw new Exception(
                        Exception_Formatter.clean_remote_exception(E, logger(), "database"),
                        E);
            }
            finally
            {
                datastore.close_remote_connection(i_caller_id);
            }
        }
    }
    /**
     * Deletes by node id and mail server id, the only delete overload whose identifying arguments
     * are all Integer. For example, delete(c, lock, 12, 40) binds 12 to i_node_id and 40 to
     * i_mail_server_id. Since both share a type, swapping them still compiles, so the positions
     * must be checked by hand.
     */
    @Override
    public void delete
    (
        String     i_caller_id,
        Timestamp  i_lock,
        Integer    i_node_id,
        Integer    i_mail_server_id
    )
    throws
        Exception,
        No_Datastore_Defined
    {
        if (datastore == null)
            throw new No_Datastore_Defined("No datastore has been defined.");        
        else if (datastore.connection_type() == Datastore.TYPE.DATABASE)
        {
            connection = datastore.open_direct_connection(i_caller_id);
            // With the example values above, the command is built from (operating_user_id(), lock,
            // 12, 40); remotely the stub receives (c, lock, 12, 40).
            connection.execute(logger(),
                    ((DB_MXrecord) db_command).delete(
                    datastore.operating_user_id(),
                    i_lock,
                    i_node_id,
                    i_mail_server_id));
        }
        else
        {
            remote_object = open_remote_connection(i_caller_id);
        
            try
            { 
                remote_object.delete(i_caller_id, i_lock, i_node_id, i_mail_server_id);
            }
            catch (Exception E)
            {
                throw new Exception(
                        Exception_Formatter.clean_remote_exception(E, logger(), "database"),
                        E);
            }
            finally
            {
                datastore.close_remote_connection(i_caller_id);
            }
        }
    }
    /**
     * Deletes by node id and name, with the mail server given by name. This overload and the next
     * both take five arguments starting with Integer and String; only the type of the last one,
     * String here and Integer there, separates them.
     */
    @Override
    public void delete
    (
        String     i_caller_id,
        Timestamp  i_lock,
        Integer    i_node_id,
        String     i_name,
        String     i_mail_server_name
    )
    throws
        Exception,
        No_Datastore_Defined
    {
        if (datastore == null)
            throw new No_Datastore_Defined("No datastore has been defined.");        
        else if (datastore.connection_type() == Datastore.TYPE.DATABASE)
        {
            connection = datastore.open_direct_connection(i_caller_id);
            connection.execute(logger(),
                    ((DB_MXrecord) db_command).delete(
                    datastore.operating_user_id(),
                    i_lock,
                    i_node_id,
                    i_name,
                    i_mail_server_name));
        }
        else
        {
            remote_object = open_remote_connection(i_caller_id);
        
            try
            { 
                remote_object.delete(i_caller_id, i_lock, i_node_id, i_name, i_mail_server_name);
            }
            catch (Exception E)
            {
                throw new Exception(
                        Exception_Formatter.clean_remote_exception(E, logger(), "database"),
                        E);
            }
            finally
            {
                datastore.close_remote_connection(i_caller_id);
            }
        }
    }
    /**
     * Deletes by node id and name, with the mail server given by its id. Like every method here it
     * returns nothing, so a missing record or a failed command can surface only as an exception
     * from execute, from the stub or from opening a connection.
     */
    @Override
    public void delete
    (
        String     i_caller_id,
        Timestamp  i_lock,
        Integer    i_node_id,
        String     i_name,
        Integer    i_mail_server_id
    )
    throws
        Exception,
        No_Datastore_Defined
    {
        if (datastore == null)
            throw new No_Datastore_Defined("No datastore has been defined.");        
        else if (datastore.connection_type() == Datastore.TYPE.DATABASE)
        {
            connection = datastore.open_direct_connection(i_caller_id);
            connection.execute(logger(),
                    ((DB_MXrecord) db_command).delete(
                    datastore.operating_user_id(),
                    i_lock,
                    i_node_id,
                    i_name,
                    i_mail_server_id));
        }
        else
        {
            remote_object = open_remote_connection(i_caller_id);
        
            try
            { 
                remote_object.delete(i_caller_id, i_lock, i_node_id, i_name, i_mail_server_id);
            }
            catch (Exception E)
            {
                throw new Exception(
                        Exception_Formatter.clean_remote_exception(E, logger(), "database"),
                        E);
            }
            finally
            {
                datastore.close_remote_connection(i_caller_id);
            }
        }
    }
    /**
     * Creates an MX record for a node given by node id and name, pointing at a mail server given
     * by node id and name, with i_preference passed through unchanged in last position. The eight
     * insert overloads use the same eight identifications as delete, each followed by
     * i_preference, and follow the same branch order.
     */
    @Override
    public void insert
    (
        String     i_caller_id,
        Timestamp  i_lock,
        Integer    i_node_id,
        String     i_name,
        Integer    i_mail_server_node_id,
        String     i_mail_server_name,
        Integer    i_preference
    )
    throws
        Exception,
        No_Datastore_Defined
    {
        if (datastore == null)
            throw new No_Datastore_Defined("No datastore has been defined.");        
        else if (datastore.connection_type() == Datastore.TYPE.DATABASE)
        {
            connection = datastore.open_direct_connection(i_caller_id);
            // The command object comes from DB_MXrecord.insert. The logger is passed alongside it,
            // so execute receives the same logger that the remote branch hands to
            // Exception_Formatter.
            connection.execute(logger(),
                    ((DB_MXrecord) db_command).insert(
                    datastore.operating_user_id(),
                    i_lock,
                    i_node_id,
                    i_name,
                    i_mail_server_node_id,
                    i_mail_server_name,
                    i_preference));
        }
        else
        {
            remote_object = open_remote_connection(i_caller_id);
        
            try
            { 
                remote_object.insert(i_caller_id, i_lock, i_node_id, i_name, i_mail_server_node_id, i_mail_server_name, i_preference);
            }
            catch (Exception E)
            {
                throw new Exception(
                        Exception_Formatter.clean_remote_exception(E, logger(), "database"),
                        E);
            }
            finally
            {
                datastore.close_remote_connection(i_caller_id);
            }
        }
    }
    /**
     * Creates a record given by name alone, with the mail server given by node id and name.
     * insert(c, lock, null, 3, "mail", 10) fails to compile, because the null fits both this
     * String name and the Integer node id of the (node id, mail server node id, mail server name)
     * overload.
     */
    @Override
    public void insert
    (
        String     i_caller_id,
        Timestamp  i_lock,
        String     i_name,
        Integer    i_mail_server_node_id,
        String     i_mail_server_name,
        Integer    i_preference
    )
    throws
        Exception,
        No_Datastore_Defined
    {
        if (datastore == null)
            throw new No_Datastore_Defined("No datastore has been defined.");        
        else if (datastore.connection_type() == Datastore.TYPE.DATABASE)
        {
            connection = datastore.open_direct_connection(i_caller_id);
            connection.execute(logger(),
                    ((DB_MXrecord) db_command).insert(
                    datastore.operating_user_id(),
                    i_lock,
                    i_name,
                    i_mail_server_node_id,
                    i_mail_server_name,
                    i_preference));
        }
        else
        {
            // The stub is fetched freshly for this call; the value remote_object held before is
            // not reused.
            remote_object = open_remote_connection(i_caller_id);
        
            try
            { 
                remote_object.insert(i_caller_id, i_lock, i_name, i_mail_server_node_id, i_mail_server_name, i_preference);
            }
            catch (Exception E)
            {
                throw new Exception(
                        Exception_Formatter.clean_remote_exception(E, logger(), "database"),
                        E);
            }
            finally
            {
                datastore.close_remote_connection(i_caller_id);
            }
        }
    }
    /**
     * Creates a record given by name, with the mail server given by name. On a remote datastore,
     * the stub's insert gets (c, lock, name, mail server name, preference) in that order, and a
     * wrapped exception keeps the stub's exception as its cause.
     */
    @Override
    public void insert
    (
        String     i_caller_id,
        Timestamp  i_lock,
        String     i_name,
        String     i_mail_server_name,
        Integer    i_preference
    )
    throws
        Exception,
        No_Datastore_Defined
    {
        if (datastore == null)
            throw new No_Datastore_Defined("No datastore has been defined.");        
        else if (datastore.connection_type() == Datastore.TYPE.DATABASE)
        {
            connection = datastore.open_direct_connection(i_caller_id);
            connection.execute(logger(),
                    ((DB_MXrecord) db_command).insert(
                    datastore.operating_user_id(),
                    i_lock,
                    i_name,
                    i_mail_server_name,
                    i_preference));
        }
        else
        {
            remote_object = open_remote_connection(i_caller_id);
        
            try
            { 
                remote_object.insert(i_caller_id, i_lock, i_name, i_mail_server_name, i_preference);
            }
            catch (Exception E)
            {
                throw new Exception(
                        Exception_Formatter.clean_remote_exception(E, logger(), "database"),
                        E);
            }
            finally
            {
                datastore.close_remote_connection(i_caller_id);
            }
        }
    }
    /**
     * Creates a record given by name, with the mail server given by its id. insert(c, lock, "mx",
     * 7, 10) lands here: the only other five-argument insert starting with a String expects a
     * String in the fourth position, and 7 boxes to Integer.
     */
    @Override
    public void insert
    (
        String     i_caller_id,
        Timestamp  i_lock,
        String     i_name,
        Integer    i_mail_server_id,
        Integer    i_preference
    )
    throws
        Exception,
        No_Datastore_Defined
    {
        if (datastore == null)
            throw new No_Datastore_Defined("No datastore has been defined.");        
        else if (datastore.connection_type() == Datastore.TYPE.DATABASE)
        {
            connection = datastore.open_direct_connection(i_caller_id);
            connection.execute(logger(),
                    ((DB_MXrecord) db_command).insert(
                    datastore.operating_user_id(),
                    i_lock,
                    i_name,
                    i_mail_server_id,
                    i_preference));
        }
        else
        {
            remote_object = open_remote_connection(i_caller_id);
        
            try
            { 
                remote_object.insert(i_caller_id, i_lock, i_name, i_mail_server_id, i_preference);
            }
            catch (Exception E)
            {
                throw new Exception(
                        Exception_Formatter.clean_remote_exception(E, logger(), "database"),
                        E);
            }
            finally
            {
                datastore.close_remote_connection(i_caller_id);
            }
        }
    }
    /**
     * Creates a record for a node given by node id alone, with the mail server given by node id
     * and name. No record name exists in this signature, so neither the command nor the remote
     * call receives one.
     */
    @Override
    public void insert
    (
        String     i_caller_id,
        Timestamp  i_lock,
        Integer    i_node_id,
        Integer    i_mail_server_node_id,
        String     i_mail_server_name,
        Integer    i_preference
    )
    throws
        Exception,
        No_Datastore_Defined
    {
        if (datastore == null)
            throw new No_Datastore_Defined("No datastore has been defined.");        
        else if (datastore.connection_type() == Datastore.TYPE.DATABASE)
        {
            connection = datastore.open_direct_connection(i_caller_id);
            connection.execute(logger(),
                    ((DB_MXrecord) db_command).insert(
                    datastore.operating_user_id(),
                    i_lock,
                    i_node_id,
                    i_mail_server_node_id,
                    i_mail_server_name,
                    i_preference));
        }
        else
        {
            // If the retry inside open_remote_connection also fails, the exception reaches the
            // caller directly, without the "database" cleaning applied below.
            remote_object = open_remote_connection(i_caller_id);
        
            try
            { 
                remote_object.insert(i_caller_id, i_lock, i_node_id, i_mail_server_node_id, i_mail_server_name, i_preference);
            }
            catch (Exception E)
            {
                throw new Exception(
                        Exception_Formatter.clean_remote_exception(E, logger(), "database"),
                        E);
            }
            finally
            {
                datastore.close_remote_connection(i_caller_id);
            }
        }
    }
    /**
     * Creates a record from node id, mail server id and preference, all Integer. insert(c, lock,
     * 12, 40, 10) gives i_node_id 12, i_mail_server_id 40 and i_preference 10. Any reordering of
     * the three numbers still compiles, so the call site alone decides their meaning.
     */
    @Override
    public void insert
    (
        String     i_caller_id,
        Timestamp  i_lock,
        Integer    i_node_id,
        Integer    i_mail_server_id,
        Integer    i_preference
    )
    throws
        Exception,
        No_Datastore_Defined
    {
        if (datastore == null)
            throw new No_Datastore_Defined("No datastore has been defined.");        
        else if (datastore.connection_type() == Datastore.TYPE.DATABASE)
        {
            connection = datastore.open_direct_connection(i_caller_id);
            connection.execute(logger(),
                    ((DB_MXrecord) db_command).insert(
                    datastore.operating_user_id(),
                    i_lock,
                    i_node_id,
                    i_mail_server_id,
                    i_preference));
        }
        else
        {
            remote_object = open_remote_connection(i_caller_id);
        
            try
            { 
                remote_object.insert(i_caller_id, i_lock, i_node_id, i_mail_server_id, i_preference);
            }
            catch (Exception E)
            {
                throw new Exception(
                        Exception_Formatter.clean_remote_exception(E, logger(), "database"),
                        E);
            }
            finally
            {
                datastore.close_remote_connection(i_caller_id);
            }
        }
    }
    /**
     * Creates a record for a node given by node id and name, with the mail server given by name.
     * Argument order from the call site is kept unchanged through both branches, so no mapping
     * between positions happens here.
     */
    @Override
    public void insert
    (
        String     i_caller_id,
        Timestamp  i_lock,
        Integer    i_node_id,
        String     i_name,
        String     i_mail_server_name,
        Integer    i_preference
    )
    throws
        Exception,
        No_Datastore_Defined
    {
        if (datastore == null)
            throw new No_Datastore_Defined("No datastore has been defined.");        
        else if (datastore.connection_type() == Datastore.TYPE.DATABASE)
        {
            connection = datastore.open_direct_connection(i_caller_id);
            connection.execute(logger(),
                    ((DB_MXrecord) db_command).insert(
                    datastore.operating_user_id(),
                    i_lock,
                    i_node_id,
                    i_name,
                    i_mail_server_name,
                    i_preference));
        }
        else
        {
            remote_object = open_remote_connection(i_caller_id);
        
            try
            { 
                remote_object.insert(i_caller_id, i_lock, i_node_id, i_name, i_mail_server_name, i_preference);
            }
            catch (Exception E)
            {
                throw new Exception(
                        Exception_Formatter.clean_remote_exception(E, logger(), "database"),
                        E);
            }
            finally
            {
                datastore.close_remote_connection(i_caller_id);
            }
        }
    }
    /**
     * Creates a record for a node given by node id and name, with the mail server given by its id.
     * This is the last insert form and mirrors the final delete overload, with i_preference
     * appended.
     */
    @Override
    public void insert
    (
        String     i_caller_id,
        Timestamp  i_lock,
        Integer    i_node_id,
        String     i_name,
        Integer    i_mail_server_id,
        Integer    i_preference
    )
    throws
        Exception,
        No_Datastore_Defined
    {
        if (datastore == null)
            throw new No_Datastore_Defined("No datastore has been defined.");        
        else if (datastore.connection_type() == Datastore.TYPE.DATABASE)
        {
            connection = datastore.open_direct_connection(i_caller_id);
            // The Integer arguments are passed on as objects, unboxed nowhere in this class, so a
            // null i_preference reaches the command builder or the stub as null.
            connection.execute(logger(),
                    ((DB_MXrecord) db_command).insert(
                    datastore.operating_user_id(),
                    i_lock,
                    i_node_id,
                    i_name,
                    i_mail_server_id,
                    i_preference));
        }
        else
        {
            remote_object = open_remote_connection(i_caller_id);
        
            try
            { 
                remote_object.insert(i_caller_id, i_lock, i_node_id, i_name, i_mail_server_id, i_preference);
            }
            catch (Exception E)
            {
                throw new Exception(
                        Exception_Formatter.clean_remote_exception(E, logger(), "database"),
                        E);
            }
            finally
            {
                datastore.close_remote_connection(i_caller_id);
            }
        }
    }
    /**
     * Changes the MX record identified by node id and name, with the mail server given by node id
     * and name, passing i_preference along. The update overloads use the same eight argument
     * shapes as insert, and in this class they differ from the matching insert only in calling
     * update on DB_MXrecord and on the stub.
     */
    @Override
    public void update
    (
        String     i_caller_id,
        Timestamp  i_lock,
        Integer    i_node_id,
        String     i_name,
        Integer    i_mail_server_node_id,
        String     i_mail_server_name,
        Integer    i_preference
    )
    throws
        Exception,
        No_Datastore_Defined
    {
        if (datastore == null)
            throw new No_Datastore_Defined("No datastore has been defined.");        
        else if (datastore.connection_type() == Datastore.TYPE.DATABASE)
        {
            connection = datastore.open_direct_connection(i_caller_id);
            // The command is built with DB_MXrecord.update, not insert; the argument list is
            // otherwise identical to the matching insert.
            connection.execute(logger(),
                    ((DB_MXrecord) db_command).update(
                    datastore.operating_user_id(),
                    i_lock,
                    i_node_id,
                    i_name,
                    i_mail_server_node_id,
                    i_mail_server_name,
                    i_preference));
        }
        else
        {
            remote_object = open_remote_connection(i_caller_id);
        
            try
            { 
                remote_object.update(i_caller_id, i_lock, i_node_id, i_name, i_mail_server_node_id, i_mail_server_name, i_preference);
            }
            catch (Exception E)
            {
                throw new Exception(
                        Exception_Formatter.clean_remote_exception(E, logger(), "database"),
                        E);
            }
            finally
            {
                datastore.close_remote_connection(i_caller_id);
            }
        }
    }
    /**
     * Updates a record given by name alone, with the mail server given by node id and name. As
     * with the matching insert, a bare null for the name makes the call ambiguous with the
     * overload that starts with an Integer node id followed by an Integer mail server node id.
     */
    @Override
    public void update
    (
        String     i_caller_id,
        Timestamp  i_lock,
        String     i_name,
        Integer    i_mail_server_node_id,
        String     i_mail_server_name,
        Integer    i_preference
    )
    throws
        Exception,
        No_Datastore_Defined
    {
        if (datastore == null)
            throw new No_Datastore_Defined("No datastore has been defined.");        
        else if (datastore.connection_type() == Datastore.TYPE.DATABASE)
        {
            connection = datastore.open_direct_connection(i_caller_id);
            connection.execute(logger(),
                    ((DB_MXrecord) db_command).update(
                    datastore.operating_user_id(),
                    i_lock,
                    i_name,
                    i_mail_server_node_id,
                    i_mail_server_name,
                    i_preference));
        }
        else
        {
            remote_object = open_remote_connection(i_caller_id);
        
            try
            { 
                remote_object.update(i_caller_id, i_lock, i_name, i_mail_server_node_id, i_mail_server_name, i_preference);
            }
            catch (Exception E)
            {
                throw new Exception(
                        Exception_Formatter.clean_remote_exception(E, logger(), "database"),
                        E);
            }
            finally
            {
                datastore.close_remote_connection(i_caller_id);
            }
        }
    }
    /**
     * Updates a record given by name, with the mail server given by name. This method hands no
     * result back; a caller that needs the stored state must read it through some other call.
     */
    @Override
    public void update
    (
        String     i_caller_id,
        Timestamp  i_lock,
        String     i_name,
        String     i_mail_server_name,
        Integer    i_preference
    )
    throws
        Exception,
        No_Datastore_Defined
    {
        if (datastore == null)
            throw new No_Datastore_Defined("No datastore has been defined.");        
        else if (datastore.connection_type() == Datastore.TYPE.DATABASE)
        {
            connection = datastore.open_direct_connection(i_caller_id);
            connection.execute(logger(),
                    ((DB_MXrecord) db_command).update(
                    datastore.operating_user_id(),
                    i_lock,
                    i_name,
                    i_mail_server_name,
                    i_preference));
        }
        else
        {
            remote_object = open_remote_connection(i_caller_id);
        
            try
            { 
                remote_object.update(i_caller_id, i_lock, i_name, i_mail_server_name, i_preference);
            }
            catch (Exception E)
            {
                // Wrapping here turns any checked or unchecked failure from the stub into the
                // single Exception type that the signature declares.
                throw new Exception(
                        Exception_Formatter.clean_remote_exception(E, logger(), "database"),
                        E);
            }
            finally
            {
                datastore.close_remote_connection(i_caller_id);
            }
        }
    }
    /**
     * Updates a record given by name, with the mail server given by its id. update(c, lock, "mx",
     * 7, 20) selects this overload for the same boxing reason as the matching insert.
     */
    @Override
    public void update
    (
        String     i_caller_id,
        Timestamp  i_lock,
        String     i_name,
        Integer    i_mail_server_id,
        Integer    i_preference
    )
    throws
        Exception,
        No_Datastore_Defined
    {
        if (datastore == null)
            throw new No_Datastore_Defined("No datastore has been defined.");        
        else if (datastore.connection_type() == Datastore.TYPE.DATABASE)
        {
            connection = datastore.open_direct_connection(i_caller_id);
            connection.execute(logger(),
                    ((DB_MXrecord) db_command).update(
                    datastore.operating_user_id(),
                    i_lock,
                    i_name,
                    i_mail_server_id,
                    i_preference));
        }
        else
        {
            remote_object = open_remote_connection(i_caller_id);
        
            try
            { 
                remote_object.update(i_caller_id, i_lock, i_name, i_mail_server_id, i_preference);
            }
            catch (Exception E)
            {
                throw new Exception(
                        Exception_Formatter.clean_remote_exception(E, logger(), "database"),
                        E);
            }
            finally
            {
                datastore.close_remote_connection(i_caller_id);
            }
        }
    }
    /**
     * Updates a record for a node given by node id alone, with the mail server given by node id
     * and name. The node id is the only record identifier passed to either branch.
     */
    @Override
    public void update
    (
        String     i_caller_id,
        Timestamp  i_lock,
        Integer    i_node_id,
        Integer    i_mail_server_node_id,
        String     i_mail_server_name,
        Integer    i_preference
    )
    throws
        Exception,
        No_Datastore_Defined
    {
        if (datastore == null)
            throw new No_Datastore_Defined("No datastore has been defined.");        
        else if (datastore.connection_type() == Datastore.TYPE.DATABASE)
        {
            connection = datastore.open_direct_connection(i_caller_id);
            connection.execute(logger(),
                    ((DB_MXrecord) db_command).update(
                    datastore.operating_user_id(),
                    i_lock,
                    i_node_id,
                    i_mail_server_node_id,
                    i_mail_server_name,
                    i_preference));
        }
        else
        {
            remote_object = open_remote_connection(i_caller_id);
        
            try
            { 
                remote_object.update(i_caller_id, i_lock, i_node_id, i_mail_server_node_id, i_mail_server_name, i_preference);
            }
            catch (Exception E)
            {
                throw new Exception(
                        Exception_Formatter.clean_remote_exception(E, logger(), "database"),
                        E);
            }
            finally
            {
                datastore.close_remote_connection(i_caller_id);
            }
        }
    }
    /**
     * Updates a record from node id, mail server id and preference, all Integer. update(c, lock,
     * 12, 40, 20) sets i_node_id 12, i_mail_server_id 40 and i_preference 20, and swapped values
     * compile silently.
     */
    @Override
    public void update
    (
        String     i_caller_id,
        Timestamp  i_lock,
        Integer    i_node_id,
        Integer    i_mail_server_id,
        Integer    i_preference
    )
    throws
        Exception,
        No_Datastore_Defined
    {
        if (datastore == null)
            throw new No_Datastore_Defined("No datastore has been defined.");        
        else if (datastore.connection_type() == Datastore.TYPE.DATABASE)
        {
            connection = datastore.open_direct_connection(i_caller_id);
            // On a DATABASE datastore, operating_user_id() is read when the command is built, once
            // per call.
            connection.execute(logger(),
                    ((DB_MXrecord) db_command).update(
                    datastore.operating_user_id(),
                    i_lock,
                    i_node_id,
                    i_mail_server_id,
                    i_preference));
        }
        else
        {
            remote_object = open_remote_connection(i_caller_id);
        
            try
            { 
                remote_object.update(i_caller_id, i_lock, i_node_id, i_mail_server_id, i_preference);
            }
            catch (Exception E)
            {
                throw new Exception(
                        Exception_Formatter.clean_remote_exception(E, logger(), "database"),
                        E);
            }
            finally
            {
                datastore.close_remote_connection(i_caller_id);
            }
        }
    }
    /**
     * Updates a record for a node given by node id and name, with the mail server given by name.
     * It shares its five-argument Integer, String opening with the next overload; the final type,
     * String here versus Integer there, decides which is chosen.
     */
    @Override
    public void update
    (
        String     i_caller_id,
        Timestamp  i_lock,
        Integer    i_node_id,
        String     i_name,
        String     i_mail_server_name,
        Integer    i_preference
    )
    throws
        Exception,
        No_Datastore_Defined
    {
        if (datastore == null)
            throw new No_Datastore_Defined("No datastore has been defined.");        
        else if (datastore.connection_type() == Datastore.TYPE.DATABASE)
        {
            connection = datastore.open_direct_connection(i_caller_id);
            connection.execute(logger(),
                    ((DB_MXrecord) db_command).update(
                    datastore.operating_user_id(),
                    i_lock,
                    i_node_id,
                    i_name,
                    i_mail_server_name,
                    i_preference));
        }
        else
        {
            remote_object = open_remote_connection(i_caller_id);
        
            try
            { 
                remote_object.update(i_caller_id, i_lock, i_node_id, i_name, i_mail_server_name, i_preference);
            }
            catch (Exception E)
            {
                throw new Exception(
                        Exception_Formatter.clean_remote_exception(E, logger(), "database"),
                        E);
            }
            finally
            {
                datastore.close_remote_connection(i_caller_id);
            }
        }
    }
    /**
     * Updates a record for a node given by node id and name, with the mail server given by its id.
     * Like every other method here, it checks for a null datastore, picks the branch from
     * connection_type(), and on the remote path closes the caller's connection in finally.
     */
    @Override
    public void update
    (
        String     i_caller_id,
        Timestamp  i_lock,
        Integer    i_node_id,
        String     i_name,
        Integer    i_mail_server_id,
        Integer    i_preference
    )
    throws
        Exception,
        No_Datastore_Defined
    {
        if (datastore == null)
            throw new No_Datastore_Defined("No datastore has been defined.");        
        else if (datastore.connection_type() == Datastore.TYPE.DATABASE)
        {
            connection = datastore.open_direct_connection(i_caller_id);
            connection.execute(logger(),
                    ((DB_MXrecord) db_command).update(
                    datastore.operating_user_id(),
                    i_lock,
                    i_node_id,
                    i_name,
                    i_mail_server_id,
                    i_preference));
        }
        else
        {
            remote_object = open_remote_connection(i_caller_id);
        
            try
            { 
                remote_object.update(i_caller_id, i_lock, i_node_id, i_name, i_mail_server_id, i_preference);
            }
            catch (Exception E)
            {
                throw new Exception(
                        Exception_Formatter.clean_remote_exception(E, logger(), "database"),
                        E);
            }
            finally
            {
                // This is reached after the wrapped throw too, so a failed remote update still
                // releases the caller's connection before the exception leaves the method.
                datastore.close_remote_connection(i_caller_id);
            }
        }
    }
}
