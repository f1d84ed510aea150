package stanford.netdb;

/**
 * This class is an implementation of the Simple_Search_Result class for Group objects.
 * @see Group
 * @see NetDB_Datastore
 */
public class Group_SS_Result extends Simple_Search_Result<Group_SS_Result> {
	private static final long serialVersionUID = 1L;
	protected Group_SS_Result() { super(); }
	protected Group_SS_Result(String handle) { super(handle); }
	
	/**
	 * A group search result holds only the group name, kept as its handle.
	 */
	public String name() { return super.handle(); }
}
