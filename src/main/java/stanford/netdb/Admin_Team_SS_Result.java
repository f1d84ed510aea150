/*
 * A simple-search result for an admin team, whose name() is the handle kept by the base result.
 */
package stanford.netdb;

public class Admin_Team_SS_Result extends Simple_Search_Result<Admin_Team_SS_Result> {

    private static final long serialVersionUID = 1L;

    protected Admin_Team_SS_Result() { super(); }

    protected Admin_Team_SS_Result(String name) { super(name); }

    public String name() { return super.handle(); }
}
