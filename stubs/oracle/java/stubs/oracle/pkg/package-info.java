// Stand-in for the Oracle database schema (not the real thing): test code only.
/**
 * The stored packages of the stand-in: one class per Oracle package, named exactly like it
 * (NetDB_Make, NetDB_User, ...), with a public static method fn(Call) per function or procedure
 * that a call text names (see stubs.oracle.Call). A package reads and writes the tables of the
 * schema files (stubs/oracle/resources/stubs/oracle/schema, run in name order), with the Call's
 * SQL helpers and bind parameters only; ins, upd and del write an audit row (stubs.oracle.Audit);
 * a lockable record's calls take and check locks with stubs.oracle.Lock; errors are
 * stubs.oracle.Ora errors. To add a package: a class here, and its tables in a schema file of its
 * own (20_people.sql, 30_network.sql, ...). Hashes that several packages send live in Shapes.
 */
package stubs.oracle.pkg;
