/*
 * Holds where and as whom to reach the NetDB service, and runs transactions against it.
 * connection_type picks direct Oracle JDBC only when all four database credentials are non-empty,
 * and RMI otherwise. In RMI mode a DNS SRV record is resolved and cached, hosts are tried in
 * sorted order until one accepts the client version, and the MCP stub is authenticated with
 * Kerberos and reused; the stub then handles the transactions. In direct mode start_transaction
 * maps a key of the form "function-id" to a NetDB_Connection in active_transactions, and
 * end_transaction or rollback_transaction commits or rolls back, then releases it. Setters return
 * T so calls can be chained.
 */
package stanford.netdb.middleware;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.naming.directory.Attribute;
import javax.naming.directory.InitialDirContext;

import stanford.netdb.exceptions.Action_Not_Permitted;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.logging.NetDB_Logger;
import stanford.netdb.util.Kerberos;
import stanford.netdb.util.SRV_Record;

public class Datastore<T extends Datastore> extends NetDB_Logger {
	private static final long serialVersionUID = 1L;

    // if we're using rmi, we'll have a host and port.
    // if we're using db connection we'll have a user and password.
    public enum TYPE {DATABASE, RMI};

    /**
     * 60 * 30 * 90 = 162000 ms, about 2.7 minutes; srv_resolve looks up the SRV record again once
     * the cached list is older than this.
     */
    private long srv_age = 60 * 30 * 90; // in milliseconds
    /**
     * Time of the last SRV lookup; null forces a lookup.
     */
    private Timestamp srv_lookup = null;
    private String srv_record = null;
    /**
     * The SRV entry last chosen by srv_select. The next selection skips it, so a reconnect tries
     * other hosts.
     */
    private SRV_Record used_srv = null;
    /**
     * Replaced on each fresh lookup and sorted with SRV_Record's comparator; srv_hosts() hands out
     * a shallow clone.
     */
    private Vector<SRV_Record> srv_hosts = new Vector<SRV_Record>();
    private String host = null;
    private int port = 0;
    private String user_name = null;
    private String user_password = null;
    private String search_user_name = null;
    private String search_user_password = null;
    private String keytab = null;
    private String principal = null;
    private String krb5_conf = null;
    private String directory_connection = null;
    private Session_ID session_id = null;
    private Kerberos kerberos = null;
    private String operating_user_netid = null;
    private Integer operating_user_id = null;
    /**
     * Cached authenticated remote stub. When it is null, the next open_remote_connection resolves,
     * selects and authenticates again.
     */
    private MCP_i mcp = null;
    /**
     * Maps transaction keys to their open direct connections. Every access synchronizes on the
     * table itself.
     */
    private Hashtable<String, NetDB_Connection> active_transactions =
        new Hashtable<String, NetDB_Connection>();
    /**
     * Records whether the connection opened last used the search credentials;
     * open_direct_oracle_connection compares it before reusing a connection.
     */
    protected Boolean search_connection = false;

    // Transactions are assigned the same ID as the connection they belong
    // to.
    private static Integer transaction_counter = 0;
    /**
     * Id of the most recent direct transaction this instance started.
     */
    protected Integer transaction_id = 0;

    public Datastore(String srv_record) {
        srv_record(srv_record);
    }

    public Datastore(String srv_record, String krb5_conf) {
        srv_record(srv_record);
        // The path goes to a static Kerberos call; this instance's krb5_conf field is not set
        // here.
        Kerberos.krb5_conf(krb5_conf);
    }

    public Datastore(String srv_record, String keytab, String principal) {
        srv_record(srv_record);
        keytab(keytab);
        principal(principal);
    }

    public Datastore(String srv_record, String keytab, String principal, String krb5_conf) {
        srv_record(srv_record);
        keytab(keytab);
        principal(principal);
        Kerberos.krb5_conf(krb5_conf);
    }

    /**
     * With all four credentials non-empty, connection_type reports DATABASE.
     */
    public Datastore(String host, int port, String user_name, String user_password,
        String search_user_name, String search_user_password)
    {
        host(host, port);
        user(user_name, user_password);
        search_user(search_user_name, search_user_password);
    }

    /**
     * Passes empty keytab, principal and krb5_conf through to the five-argument constructor.
     */
    public Datastore(String host, int port) {
        this(host, port, "", "", "");
    }

    public Datastore(String host, int port, String krb5_conf) {
        this(host, port, "", "", krb5_conf);
    }

    public Datastore(String host, int port, String keytab, String principal) {
        this(host, port, keytab, principal, "");
    }

    public Datastore(String host, int port, String keytab, String principal, String krb5_conf) {
        host(host, port);
        keytab(keytab);
        principal(principal);
        Kerberos.krb5_conf(krb5_conf);
    }

    /**
     * Copies configuration and identity, and shares the same Kerberos object. It does not copy
     * mcp, the SRV cache, used_srv or active_transactions, so the copy starts with no remote stub
     * and no open transactions.
     */
    public Datastore(Datastore datastore) {
        logger(datastore.logger);
        srv_record = datastore.srv_record;
        host = datastore.host;
        port = datastore.port;
        user_name = datastore.user_name;
        user_password = datastore.user_password;
        search_user_name = datastore.search_user_name;
        search_user_password = datastore.search_user_password;
        keytab = datastore.keytab;
        principal = datastore.principal;
        krb5_conf = datastore.krb5_conf;
        directory_connection = datastore.directory_connection;
        kerberos = datastore.kerberos;
        operating_user_netid = datastore.operating_user_netid;
        operating_user_id = datastore.operating_user_id;
        session_id = datastore.session_id;
    }

    public String srv_record() { return srv_record; }
    public Vector<SRV_Record> srv_hosts() { return (Vector) srv_hosts.clone(); }
    public String host() { return host; }
    public int port() { return port; }
    public String user_name() { return user_name; }
    public String user_password() { return user_password; }
    public String search_user_name() { return search_user_name; }
    public String search_user_password() { return search_user_password; }
    public String keytab() { return keytab; }
    public String principal() { return principal; }
    public String directory_connection() { return directory_connection; }
    protected Integer operating_user_id() { return operating_user_id; }
    /**
     * The netid is read from Kerberos on first use and cached; it throws if certification fails.
     */
    public String operating_user_netid() throws Exception {
        if (operating_user_netid == null) {
            operating_user_netid = read_user_netid();
        }
        return operating_user_netid;
    }
    public Session_ID session_id() { return session_id; }

    /**
     * Example: if user and password are set but the search credentials are empty, the result is
     * RMI.
     */
    public TYPE connection_type() {
        if (user_name != null &&
            !user_name.equals("") &&
            user_password != null &&
            !user_password.equals("") &&
            search_user_name != null &&
            !search_user_name.equals("") &&
            search_user_password != null &&
            !search_user_password.equals("")
        ) return TYPE.DATABASE;

        // RMI is the default mode
        return TYPE.RMI;
    }

    @Override
    public String toString() {
        return toString (false);
    }

    /**
     * The short form is the SRV record, or host:port when there is none. The long form, when an
     * SRV record is set, shows the resolved host:port instead, then appends the database.instance
     * and database.schema system properties and the user name.
     */
    public String toString (Boolean long_form) {
        String datastore = "";
        if (srv_record == null || srv_record.equals("")) {
            datastore = host + ":" + port;
        } else {
            datastore = srv_record;
        }

        if (long_form) {
            if (srv_record != null && !srv_record.equals("")) {
                datastore = "    " + host + ":" + port;
            }

            datastore += "    instance: " + System.getProperty("database.instance") +
                "    schema: " + System.getProperty("database.schema") +
                "    user: " + user_name();
        }
        return datastore;
    }

    protected T srv_record(String srv_record) {
        // A null argument is ignored and the earlier value is kept; the same holds for host.
        if (srv_record != null) {
            this.srv_record = srv_record.trim();
        }
        return (T) this;
    }

    protected T host(String host) {
        if (host != null) {
            this.host = host.trim();
        }
        return (T) this;
    }

    protected T port(int port) {
        this.port = port;
        return (T) this;
    }

    protected T user_name(String user_name) {
        this.user_name = user_name;
        return (T) this;
    }

    protected T user_password(String user_password) {
        this.user_password = user_password;
        return (T) this;
    }

    protected T search_user_name(String search_user_name) {
        this.search_user_name = search_user_name;
        return (T) this;
    }

    protected T search_user_password(String search_user_password) {
        this.search_user_password = search_user_password;
        return (T) this;
    }

    protected T host(String host, int port) {
        host(host);
        port(port);
        return (T) this;
    }

    /**
     * If the new credentials leave the datastore in RMI mode, the cached operating user and stub
     * are dropped so the next remote call authenticates again. In DATABASE mode they are kept.
     */
    protected T user(String user_name, String user_password) {
        user_name(user_name);
        user_password(user_password);

        if (connection_type() == TYPE.RMI) {
            // invalidate the current user param
            operating_user_id = null;
            operating_user_netid = null;
            mcp = null;
        }

        return (T) this;
    }

    protected T search_user(String search_user_name, String search_user_password) {
        search_user_name(search_user_name);
        search_user_password(search_user_password);

        if (connection_type() == TYPE.RMI) {
            // invalidate the current user param
            operating_user_id = null;
            operating_user_netid = null;
            mcp = null;
        }

        return (T) this;
    }

    /**
     * Allowed only in DATABASE mode.
     */
    protected T directory_connection(String directory_connection) throws Exception, No_Datastore_Defined, Action_Not_Permitted {
        if (connection_type() == TYPE.RMI) {
            throw new Action_Not_Permitted("The directory cannot be set when using an RMI connection.");
        }
        this.directory_connection = directory_connection;
        return (T) this;
    }

    protected T operating_user(Integer operating_user_id, String operating_user_netid) throws Exception, No_Datastore_Defined, Action_Not_Permitted {
        return operating_user(operating_user_id, operating_user_netid, true);
    }

    /**
     * Opens a transaction only to look up or check the user, and the finally block always rolls it
     * back, so none of these lookups is committed. If only the netid is known, the id is looked
     * up. If only the id is known (netid null or empty), the netid is looked up. If both are
     * known, they are checked only when verify is true. The mode check comes after
     * start_transaction, so in RMI mode a remote transaction is opened and then rolled back.
     */
    protected T operating_user(Integer operating_user_id, String operating_user_netid, Boolean verify) throws Exception, No_Datastore_Defined, Action_Not_Permitted {
        String calling_function = "operating_user";
        String transaction_key = "";
        try {
            transaction_key = start_transaction(calling_function);

            if (connection_type() == TYPE.RMI) {
                throw new Action_Not_Permitted("The operating user cannot be set when using an RMI connection.");
            }

            // We may not know the user preforming the operation. This could
            // happen when an administrative tool runs as a service account.

            if (operating_user_id == null && operating_user_netid != null) {
                // We know a netid but not an id. Only verify the netid.
                operating_user_id = new NetDB_User(this).verify_or_die(
                    transaction_key,
                    operating_user_netid
                );
            } else if (operating_user_id != null && (operating_user_netid == null || operating_user_netid.equals(""))) {
                // get the netid for this user
                operating_user_netid = new NetDB_User(this).handle(
                    transaction_key,
                    new Integer (operating_user_id)
                );
            } else if (verify) {
                // need to check the operator before we set the connection
                new NetDB_User(this).verify_or_die(transaction_key, operating_user_id, operating_user_netid);
            }

            // invalidate the current authentication
            mcp = null;

            // The fields are assigned only after the lookups succeed, so an exception leaves the
            // previous operating user in place.
            this.operating_user_id = operating_user_id;
            this.operating_user_netid = operating_user_netid;
            return (T) this;
        } finally {
            rollback_transaction(transaction_key);
        }
    }

    /**
     * A null keytab throws NullPointerException from trim; the same holds for principal.
     */
    public T keytab(String keytab) {
        this.keytab = keytab.trim();
        return (T) this;
    }

    public T principal(String principal) {
        this.principal = principal.trim();
        return (T) this;
    }

    /**
     * Overloads equals for a Datastore argument rather than overriding Object.equals. It compares
     * the SRV record when one is set (case-sensitive), otherwise the lowercased host and port. Two
     * datastores with neither set, or a null argument against such a datastore, both give "" and
     * compare equal.
     */
    public Boolean equals(Datastore datastore) {
        String this_datastore = "";
        String that_datastore = "";

        if (srv_record != null && !srv_record.equals("")) {
            this_datastore = srv_record;
        } else if (host != null) {
            this_datastore = host.toLowerCase() + ":" + port;
        }

        if (datastore != null) {
            if (datastore.srv_record != null && !datastore.srv_record.equals("")) {
                that_datastore = datastore.srv_record;
            } else if (datastore.host != null) {
                that_datastore =
                    datastore.host.toLowerCase() + ":" + datastore.port;
            }
        }

        return this_datastore.equals(that_datastore);
    }

    protected void session_id(Session_ID session_id) {
        this.session_id = session_id;
    }

    /**
     * Synchronized on the class so ids are unique across threads. After Integer.MAX_VALUE the
     * increment wraps the stored counter negative, and the next call resets it to 0.
     */
    private static synchronized Integer next_transaction_id() {
        // The variable is Integer. When this goes out of bounds
        // reset the counter.
        if (transaction_counter < 0) {
            transaction_counter = 0;
        }
        return transaction_counter++;
    }

    private String logged_session_id(NetDB_Connection datastore_connection) {
        return datastore_connection.logged_session_id();
    }

    /**
     * In RMI mode the remote side issues the key. In direct mode the key is the calling function
     * plus a fresh id, such as "operating_user-7". A connection is opened and registered under
     * that key if none exists.
     */
    protected String start_transaction(String calling_function) throws Exception {
        String transaction_key = "";
        if (connection_type() == TYPE.RMI) {
            // Remote connections do not require this level of
            // housekeeping.
            open_remote_connection();
            transaction_key = mcp.start_transaction(calling_function);
        } else {
            Integer transaction_id = next_transaction_id();
            this.transaction_id = transaction_id;

            transaction_key = calling_function + "-" + transaction_id;
            NetDB_Connection datastore_connection = null;
            synchronized (active_transactions) {
                datastore_connection = active_transactions.get(transaction_key);
            }
            if (datastore_connection == null) {
                datastore_connection = open_direct_connection(transaction_key);
                synchronized (active_transactions) {
                    active_transactions.put(transaction_key, datastore_connection);
                }
            }

            // Tags the connection with the transaction id only if it carries none yet.
            if (datastore_connection.transaction_id() == null) {
                datastore_connection.transaction_id(transaction_id);
            }
        }

        return transaction_key;
    }

    /**
     * In RMI mode nothing happens without a stub. In direct mode, the finally block releases the
     * connection and removes it from the table even if commit throws; an unknown key commits
     * nothing and closing it does nothing.
     */
    protected void end_transaction(String transaction_key) throws Exception, SQLException {
        if (connection_type() == TYPE.RMI) {
            // Remote connections do not require this level of
            // housekeeping.
            if (mcp != null) {
                mcp.end_transaction(transaction_key);
                close_remote_connection(transaction_key);
            }
        } else {
            NetDB_Connection datastore_connection = null;
            synchronized (active_transactions) {
                datastore_connection = active_transactions.get(transaction_key);
            }
            try {
                if (datastore_connection != null) {
                    datastore_connection.commit(logger());
                    datastore_connection.transaction_id(null);
                }
            } finally {
                close_direct_connection(transaction_key);
            }
        }
    }

    /**
     * Mirrors end_transaction but rolls back; operating_user depends on this to discard its
     * lookups.
     */
    protected void rollback_transaction(String transaction_key) throws Exception, SQLException {
        if (connection_type() == TYPE.RMI) {
            // Remote connections do not require this level of
            // housekeeping.
            if (mcp != null) {
                mcp.rollback_transaction(transaction_key);
                close_remote_connection(transaction_key);
            }
        } else {
            NetDB_Connection datastore_connection = null;
            synchronized (active_transactions) {
                datastore_connection = active_transactions.get(transaction_key);
            }
            try {
                if (datastore_connection != null) {
                    datastore_connection.rollback(logger());
                    datastore_connection.transaction_id(null);
                }
            } finally {
                close_direct_connection(transaction_key);
            }
        }
    }

    protected NetDB_Connection open_direct_connection(String calling_function) throws Exception, ClassNotFoundException, InstantiationException, IllegalAccessException {
        return open_direct_connection(calling_function, false);
    }

    /**
     * The database.type system property defaults to "oracle", and any other value throws.
     */
    protected NetDB_Connection open_direct_connection(String calling_function, Boolean search_connection) throws Exception, ClassNotFoundException, InstantiationException, IllegalAccessException {
        String connection_type = System.getProperty("database.type", "oracle");
        if ("oracle".equals(connection_type)) {
            return open_direct_oracle_connection(calling_function, search_connection);
        }
        throw new Exception ("Unknown database type '" + connection_type + "'.");
    }

    private NetDB_Connection open_direct_oracle_connection(
            String calling_function, Boolean search_connection)
        throws ClassNotFoundException, InstantiationException, IllegalAccessException
    {
        NetDB_Connection datastore_connection = null;
        synchronized (active_transactions) {
            datastore_connection = active_transactions.get(calling_function);
       }

        // A connection already registered under this key is reused only if it was opened with the
        // same kind of credentials as the last connection this instance opened.
        if (datastore_connection != null && this.search_connection == search_connection) {
            return datastore_connection;
        }
        this.search_connection = search_connection;

        // Loads the Oracle JDBC driver class by name before the connection is made.
        Class.forName("oracle.jdbc.driver.OracleDriver").newInstance();
        String username = user_name();
        String password = user_password();
        // Search connections log in with the search credentials instead of the main user.
        if (search_connection) {
            username = search_user_name();
            password = search_user_password();
        }
        Properties properties = new Properties();
        properties.put("user", username);
        properties.put("password", password);
 
        // Example: host "db", port 1521 and instance "X" give "jdbc:oracle:thin:@db:1521:X".
        String db_url = String.format("jdbc:oracle:thin:@%s:%s:%s", host(), port(), System.getProperty("database.instance"));
        datastore_connection =  new NetDB_Connection(db_url, properties);
        // The schema is set through a static call, from the database.schema property with "netdb"
        // as the default.
        NetDB_Connection.db_schema(System.getProperty("database.schema", "netdb"));

        datastore_connection.session_id(session_id);

        return datastore_connection;
    }

    /**
     * Releases the connection, then removes its key; an unknown key does nothing.
     */
    protected void close_direct_connection(String calling_function) throws SQLException {
        NetDB_Connection datastore_connection = null;
        synchronized (active_transactions) {
            datastore_connection = active_transactions.get(calling_function);
        }
        if (datastore_connection != null) {
            datastore_connection.release();
            synchronized (active_transactions) {
                active_transactions.remove(calling_function);
            }
        }
    }

    /**
     * The Kerberos object is created and configured only once, so later keytab or principal
     * changes do not reach it.
     */
    private Kerberos kerberos(String keytab, String principal) throws Exception {
        if (kerberos == null) {
            kerberos = new Kerberos();
            if (keytab != null && principal != null) {
                kerberos
                    .keytab(keytab)
                    .principal(principal);
            }
        }

        return kerberos;
    }

    /**
     * Certifies first, then passes the certified principal through Kerberos.clean_principal with
     * "/root" and null.
     */
    protected String read_user_netid() throws Exception {
        Kerberos kerberos = kerberos(keytab, principal);
        kerberos.certify();

        return Kerberos.clean_principal(
            kerberos.certified_principal(),
            "/root",
            null
        );
    }

    protected MCP_i remote_authenticate(MCP_i mcp) throws Exception {
        // The handshake returns the stub to use afterwards, which replaces the one passed in.
        return Handshake.initiate(kerberos(keytab, principal), mcp);
    }

    /**
     * Skipped when there is no SRV record. Otherwise the cached host list is reused until srv_age
     * has passed, and then queried again through the JNDI "dns:" provider.
     */
    protected void srv_resolve() throws Exception {
        if (srv_record == null || srv_record.equals("")) {
            // no records to resolve
            return;
        }

        long time = new Date().getTime();
        if (srv_lookup == null || time - srv_lookup.getTime() > srv_age) {
            srv_hosts = new Vector<SRV_Record>();
            Attribute srv = new InitialDirContext().getAttributes(
                "dns:/" + srv_record,
                new String[] { "SRV" }
            ).get("SRV");
            for (int i = 0; i < srv.size(); i++) {
                srv_hosts.add(new SRV_Record((String) srv.get(i)));
            }
            Collections.sort(srv_hosts, new SRV_Record());
            srv_lookup = new Timestamp(time);
        }
    }

    /**
     * Tries the sorted hosts in turn, skipping the one used last. The first that answers the
     * lookup and accepts the client version becomes host, port and used_srv, and each failure adds
     * a line to the error report.
     */
    protected void srv_select() throws Exception {
        String used = "";
        if (used_srv != null) { 
            used = used_srv.toString();
        }
        
        String srv_errors = "";
        for (SRV_Record srv : srv_hosts) {
            if (srv.toString().equals(used)) {
                // We have already tried this host.
                continue;
            }
            try {
                MCP_i mcp = naming_lookup(srv.host(), srv.port());
                if (mcp == null) {
                    // something went wrong
                    continue;
                }
    
                mcp.check_client_version(Handshake.client_version());
                host(srv.host());
                port(srv.port());
                used_srv = srv;
                break;
            } catch (Exception ex) {
                String host = srv.host();
                // Drops the trailing dot of a fully qualified DNS name so the message reads
                // naturally.
                if (host.endsWith(".")) {
                    host = host.substring(0, host.length() - 1);
                }
                String error = "  " + host + ":" + srv.port() +
                    " reported error:\n    " + ex.getMessage() + "\n";
                srv_errors += error;
                logger.warning(error);
            }
        }

        // Throws only when no host has ever been set; a host chosen by an earlier selection stays
        // in place when every retry fails.
        if (host == null && port == 0) {
            throw new Exception(
                "Could not connect to NetDB service " + srv_record + ".\n  " +
                srv_errors.trim()
            );
        }
    }

    private MCP_i naming_lookup() throws NotBoundException, MalformedURLException, RemoteException {
        return naming_lookup(host(), port());
    }

    private MCP_i naming_lookup(String host, Integer port) throws NotBoundException, MalformedURLException, RemoteException {
        if (host == null) {
            host = "";
        }
        // Builds the RMI URL "//host:port/MCP". A null host becomes "", and java.rmi.Naming takes
        // an empty host as the local host.
        return (MCP_i) Naming.lookup("//" + host + ":" + port + "/MCP");
    }

    /**
     * On first use this resolves, selects, looks up and authenticates. Later a fresh lookup serves
     * as a liveness check: on failure the stub is dropped and the whole sequence runs again, and
     * srv_select then skips the host used last.
     */
    protected Remote open_remote_connection() throws Exception, NotBoundException, MalformedURLException, RemoteException {
        if (mcp == null) {
            srv_resolve();
            srv_select();

            mcp = naming_lookup();
            mcp = remote_authenticate(mcp);
        } else {
            try {
                naming_lookup();
            } catch (Exception e) {
                // we may have a stale connection,
                // connect to a different host.
                mcp = null;
                open_remote_connection();
            }
        }

        return mcp;
    }

    protected void close_remote_connection(String calling_function) {
        // do nothing. The mcp is kept alive for reuse.
    }

    // call this to terminate an mcp
    protected void terminate_remote_connection(String calling_function) {
        // Rollback errors are ignored so the stub is always cleared.
        try {
            rollback_transaction(calling_function);
        } catch (Exception ex) {}

        mcp = null;
    }
}
