package stanford.netdb;

import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import stanford.netdb.exceptions.Insufficient_Information;
import stanford.netdb.exceptions.No_Datastore_Defined;
import stanford.netdb.exceptions.Not_Implemented;

/**
 *  Encapsulates a model type name to be used to distinguish the various classes of networking
 *  related equipment.
 */

public class Model_Type extends Record<Model_Type>
{
  /**
   * Public and static, so every Model_Type renders with the same template; toString reads the
   * field at call time.
   */
  public static String template_name = "templates/toString/model_type.tmpl";
  private final static long serialVersionUID = 1L;
  private String name = null, comment = null;

  /**
   *  Creates an empty Model Type, the fields can be set using the various field methods.
   */
  public Model_Type() { super(); init();}

  /**
   *  Creates a Model Type using the passed paramaters.
   *
   *  @param name The name of the Model Type to be created.
   */
  public Model_Type(String name) { super(); init(name);}

  /**
   *  Creates a Model Type using the passed paramaters.
   *
   *  @param name The name of the Model Type to be created.
   *  @param comment A brief description of this Model Type.
   */
  public Model_Type(String name, String comment) { super(); init(name, comment);}

  /**
   *  Creates an empty Model Type for a given datastore, the fields can be set using the various
   *  field methods.
   *
   *  @param datastore The datastore with which this class should be established.
   */
  public Model_Type(NetDB_Datastore datastore) { super(datastore); init();}

  /**
   *  Creates a Model Type using the passed paramaters for a given datastore.
   *
   *  @param datastore The datastore with which this class should be established.
   *  @param name The name of the Model Type to be created.
   */
  public Model_Type(NetDB_Datastore datastore, String name) { super(datastore); init(name);}

  /**
   *  Creates a Model Type using the passed paramaters for a given datastore.
   *
   *  @param datastore The datastore with which this class should be established.
   *  @param name The name of the Model Type to be created.
   *  @param comment A brief description of this Model Type.
   */
  public Model_Type(NetDB_Datastore datastore, String name, String comment) {super(datastore); init(name, comment);}

  /**
   * Null arguments are skipped, so those fields keep their declared null instead of going through
   * the setters.
   */
  private void init() { init(null, null);}
  private void init(String name) { init(name, null);}
  private void init(String name, String comment)
  {
    if (name != null) name(name);
    if (comment != null) comment(comment);
  }

  /**
   *  Returns the name of this Model Type.
   *
   *  @return The name of this Model Type.
   *
   *  @throws NetDB_Exception A generic NetDB Exception (@see {@link NetDB_Exception}).
   *  @throws No_Datastore_Defined No datastore has been defined for this connection.
   *  @throws Insufficient_Information There isn't enough data set for this Model_Type to be able to
   *                                   collect the missing information from the datastore.
   */
  public String name() throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    // Lets the base class fill a name still holding unset_string from the datastore before it is
    // returned; that lookup is why this accessor declares the datastore exceptions.
    internal_complete(name, unset_string, "name");
    return name;
  }

  /**
   *  Returns the comment for this Model Type.
   *
   *  @return The comment for this Model Type.
   *
   *  @throws NetDB_Exception A generic NetDB Exception (@see {@link NetDB_Exception}).
   *  @throws No_Datastore_Defined No datastore has been defined for this connection.
   *  @throws Insufficient_Information There isn't enough data set for this Model_Type to be able to
   *                                   collect the missing information from the datastore.
   */
  public String comment() throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    // Same completion step as name(), keyed on "comment".
    internal_complete(comment, unset_string, "comment"); return comment;
  }

  /**
   *  Returns the string name of this Model Type.
   *
   *  @return The string name of this Model Type.
   */
  public String handle() { return name;}

  /**
   *  Sets the name of this Model Type.
   *
   *  @param name The name for this Model Type.
   */
  public Model_Type name(String name) { this.name = name; return this;}

  /**
   *  Sets the comment for this Model Type.
   *
   *  @param comment The comment for this Model Type.
   */
  public Model_Type comment(String comment) { this.comment = comment; return this;}

  /**
   * Plain concatenation, so a missing field shows as the text "null", e.g. name "switch" with no
   * comment gives "switch null".
   */
  public String single_value_attributes() { return name + " " + comment;}
  /**
   * Only comment receives the unset marker here; name is left to the superclass.
   */
  protected void initialize_member_data()
  {
    super.initialize_member_data();
    if (comment == null) comment = unset_string;
  }
  protected void flag_field_as_defined(Field field)
  {
    super.flag_field_as_defined(field);
    // Flagging COMMENT as defined turns the marker back into null so the field reads as empty;
    // other fields are handled by the superclass call.
    if (field == Field.COMMENT && unset_string.equals(comment)) comment = null;
  }
  protected void clear_default_member_data()
  {
    super.clear_default_member_data();
    // Same marker-to-null reset, applied whichever field is involved.
    if (unset_string.equals(comment)) comment = null;
  }


  /**
   *  Generates a string constructed using the passed {@link Model_Type} and
   *  {@link NetDB_Display_Format} to describe the Model Type.
   *
   *  @param format The format you wish to use to represent the Model Type.
   *  @param show_inherited "Yes" to include inherited data in the generated toString.
   *
   *  @return A String describing this Model Type in the requested format.
   */
  public String toString(FORMAT format, Boolean show_inherited) throws Exception
  {
    // "model_type" is the key under which this object is handed to the template.
    return toString(format, Model_Type.template_name, "model_type", this, show_inherited);
  }


  /**
   *  {@inheritDoc}
   */
  public static Boolean has_access() throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    // Every has_access overload only adds Record_Type.MODEL_TYPE and leaves the decision to
    // Privilege.
    return Privilege.has_access(Record_Type.MODEL_TYPE);
  }

  /**
   *  {@inheritDoc}
   */
  public static Boolean has_access(User user) throws Exception, No_Datastore_Defined,
    Insufficient_Information
  {
    return Privilege.has_access(user, Record_Type.MODEL_TYPE);
  }

  /**
   *  {@inheritDoc}
   */
  public static Boolean has_access(NetDB_Datastore datastore)
    throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    return Privilege.has_access(datastore, Record_Type.MODEL_TYPE);
  }

  /**
   *  {@inheritDoc}
   */
  public static Boolean has_access(NetDB_Datastore datastore, User user)
    throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    return Privilege.has_access(datastore, user, Record_Type.MODEL_TYPE);
  }


  /**
   *  Generates a list of the available Model Types.
   *
   *  @return A list of Model_Types from the default datastore.
   *
   *  @throws NetDB_Exception A generic NetDB Exception (@see {@link NetDB_Exception}).
   *  @throws No_Datastore_Defined The specified datastore was not defined.  A valid datastore
   *                               must be declared.
   *  @throws Insufficient_Information There isn't enough data available to be able to identify the
   *                                   methods to be used to connect to the datastore.  You may
   *                                   also get this error if there aren't any defined default
   *                                   credentials for the selected datastore.
   */
  public static Collection<Model_Type> list() throws Exception, No_Datastore_Defined, Insufficient_Information
  {
    // The default datastore is resolved at call time; its failures surface as the declared
    // exceptions.
    return list(default_datastore());
  }

  /**
   *  Generates a list of the available Model Types from the specified datastore.
   *
   *  @param datastore The datastore from which you wish to list Model Types.
   *
   *  @return A list of Model_Types from the specified datastore.
   *
   *  @throws NetDB_Exception A generic NetDB Exception (@see {@link NetDB_Exception}).
   *  @throws No_Datastore_Defined The specified datastore was not defined.  A valid datastore
   *                               must be declared.
   *  @throws Insufficient_Information There isn't enough data available to be able to identify the
   *                                   methods to be used to connect to the datastore.  You may
   *                                   also get this error if there aren't any defined default
   *                                   credentials for the selected datastore.
   */
  public static Collection<Model_Type> list(NetDB_Datastore datastore) throws Exception,
    No_Datastore_Defined, Insufficient_Information
  {
    // The result is never null: a missing or empty datastore answer gives an empty collection.
    Vector<Model_Type> model_types = new Vector<Model_Type>();
    Hashtable list = null;
    String transaction_name = "";

    try
    {
      // The transaction is only read from and is rolled back in the finally block on success as
      // well as failure, so listing never writes.
      transaction_name = datastore.start_transaction(current_method_name());
      // The table maps each type name to its comment.
      list = datastore.model_type().list(transaction_name);
    }
    finally
    {
      datastore.rollback_transaction(transaction_name);
    }

    if (list != null)
    {
      // Hashtable key order is unspecified, so models are built in arbitrary order and the sort
      // below fixes the result order.
      Enumeration elements = list.keys();
      while (elements.hasMoreElements())
      {
        String type_name = (String)elements.nextElement();

        Model_Type model = new Model_Type(datastore, type_name, (String)list.get(type_name));
        // Flagged system-created and loaded because the values came straight from the datastore
        // rather than from a caller.
        model.flag_as_system_created().flag_as_loaded();
        model_types.add(model);
      }
    }
    // Uses the natural ordering Model_Type has through Record.
    Collections.sort(model_types);

    return model_types;
  }


  /**
   *  This method is implemented here only to satisy an abstract method from NetDB.  You <em>do
   *  not</em> want to call it.
   *
   *  @param handle <em>paramter ignored</em>
   *
   *  @throws NetDB_Exception Not_Implemented You <em>can not</em> load a Model Type.
   */
  protected void load_object(String handle) throws Not_Implemented
  {
    // Always throws; a single model type cannot be loaded by handle.
    throw new Not_Implemented("This class cannot currently be loaded."); 
  }

  /**
   *  This method is implemented here only to satisy an abstract method from NetDB.  You <em>do
   *  not</em> want to delete a Model Type.
   *
   *  @throws NetDB_Exception Not_Implemented You <em>do not</em> want to delete a Model Type.
   */
  public void delete(NetDB_Datastore datastore) throws Not_Implemented 
  {
    // Always throws, whatever datastore is passed.
    throw new Not_Implemented("This class cannot currently be deleted."); 
  }

  /**
   *  Deleting is not supported for Model Types.  You <em>do not</em> want to delete a Model Type.
   *
   *  @param str <em>parameter ignored</em>
   *
   *  @throws NetDB_Exception Not_Implemented You <em>do not</em> want to delete a Model Type.
   */
  public static void delete(String str) throws Not_Implemented { delete(default_datastore(), str);}

  /**
   *  Deleting is not supported for Model Types.  You <em>do not</em> want to delete a Model Type.
   *
   *  @param datastore <em>parameter ignored</em>
   *  @param str <em>parameter ignored</em>
   *
   *  @throws NetDB_Exception Not_Implemented You <em>do not</em> want to delete a Model Type.
   */
  public static void delete(NetDB_Datastore datastore, String str) throws Not_Implemented 
  {
    // Always throws; the arguments are not looked at.
    throw new Not_Implemented("This class cannot currently be deleted."); 
  }

  /**
   *  This method is implemented here only to satisy an abstract method from NetDB.  You <em>do
   *  not</em> want to commit a Model Type.
   *
   *  @param datastore <em>parameter ignored</em>
   *
   *  @throws NetDB_Exception Not_Implemented You may <em>not</em> commit a Model Type.
   */
  public Model_Type commit(NetDB_Datastore datastore) throws Not_Implemented 
  {
    // Always throws, so a Model_Type can be listed or built locally but never written back.
    throw new Not_Implemented("This class cannot currently be committed."); 
  }
}
