package stanford.netdb;

/**
 * Simple search container used to return relevant information for User objects.
 */

public class User_SS_Result extends Simple_Search_Result<User_SS_Result> {
 
  //
  // Member Data
  //
  private static final long serialVersionUID = 1L;
  /**
   * Both fields default to the empty string, so the getters return null only if a setter was given
   * null.
   */
  private String name   = "";
  private String reg_id = "";
 

  ////////////////////////////////////////////////////////////////////////////////////////////////
  ///
  /// Constructor Methods
  ///
  ////////////////////////////////////////////////////////////////////////////////////////////////
  protected User_SS_Result() { }

  /**
   * The netid is kept as the base-class handle, and netid() reads it back from there. The
   * constructors and setters are protected, so only package code or subclasses fill these results.
   */
  protected User_SS_Result(String netid) {
    super(netid);
  }


  //////////////////////////////////////////////////////////////////////////////////////////////
  ///
  /// Retrieval Methods
  ///
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Returns the netid associated with the object.
   *
   * @return A String representation of the netid.
   */
  public String netID() { return this.netid(); }

  public String netid() { return super.handle(); }


  /**
   * Returns the User's name.
   *
   * @return A String representation of the name.
   */
  public String name() { return this.name; }


  /**
   * Returns the associated regid
   *
   * @return A String representation of the regid.
   */
  public String regID() { return this.reg_id(); }

  public String reg_id() { return this.reg_id; }


  ////////////////////////////////////////////////////////////////////////////////////////////////
  ///
  /// Data Attribute Manipulation
  ///
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Sets the name.
   *
   * @param name the name associated with the object.
   */
  protected void name(String name) { this.name = name; }


  /**
   * Sets the reg_id
   *
   * @param reg_id the regid associated with the object.
   */
  protected void reg_id(String reg_id) { this.reg_id = reg_id; }


}
