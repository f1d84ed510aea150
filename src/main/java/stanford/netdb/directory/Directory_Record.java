/*
 * Holds one person's directory data as nullable fields, with chained setters and plain getters,
 * and prints all of them in toString; the class implements Serializable.
 */
package stanford.netdb.directory;

import java.io.Serializable;

/**
 * One person as a directory gives it. Unset values are null.
 */
public class Directory_Record implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Every field starts null and the setters accept null, so a getter returns null for anything
	 * the directory did not supply.
	 */
	private String reg_id = null;
	private String directory_id = null;
	private String name = null;
	private String last_name = null;
	private String phone = null;
	private String email = null;
	private String net_id = null;
	private String department = null;
	/**
	 * active is a Boolean, not a boolean, so it has three states: true, false, and null for unset.
	 */
	private Boolean active = null;

	public Directory_Record() { }

	public String reg_id() { return reg_id; }
	public String directory_id() { return directory_id; }
	public String name() { return name; }
	public String last_name() { return last_name; }
	public String phone() { return phone; }
	public String email() { return email; }
	public String net_id() { return net_id; }
	public String department() { return department; }
	public Boolean active() { return active; }

	public Directory_Record reg_id(String reg_id) { this.reg_id = reg_id; return this; }
	public Directory_Record directory_id(String directory_id) { this.directory_id = directory_id; return this; }
	public Directory_Record name(String name) { this.name = name; return this; }
	public Directory_Record last_name(String last_name) { this.last_name = last_name; return this; }
	public Directory_Record phone(String phone) { this.phone = phone; return this; }
	public Directory_Record email(String email) { this.email = email; return this; }
	public Directory_Record net_id(String net_id) { this.net_id = net_id; return this; }
	public Directory_Record department(String department) { this.department = department; return this; }
	public Directory_Record active(Boolean active) { this.active = active; return this; }

	/**
	 * Unset fields print as null; a record with only name("x") and net_id("y") set gives "x (y)
	 * RegID=null DirID=null dept=null phone=null email=null active=null".
	 */
	public String toString() {
		return name + " (" + net_id + ") RegID=" + reg_id + " DirID=" + directory_id + " dept=" + department
			+ " phone=" + phone + " email=" + email + " active=" + active;
	}
}
