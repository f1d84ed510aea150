package stanford.netdb.middleware;

/**
 * The name of one stored function or procedure, and its call type: 2 for a function, 3 for a
 * procedure.
 */
class SQL_Function {

    final String name;
    final int type;

    SQL_Function(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
