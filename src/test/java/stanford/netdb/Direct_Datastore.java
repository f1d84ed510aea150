package stanford.netdb;

/**
 * A direct-mode datastore on the stand-in database (stubs/oracle), operated by "admin". Each test
 * class gets a database instance of its own, named after it, with the site data of the schema.
 */
public final class Direct_Datastore {

    private Direct_Datastore() { }

    public static NetDB_Datastore open(Class<?> test) throws Exception {
        System.setProperty("database.instance", test.getSimpleName());
        NetDB_Datastore ds = new NetDB_Datastore("localhost", 1521, "netdb", "pw", "netdb_search", "pw", null);
        ds.operating_user("admin");
        return ds;
    }
}
