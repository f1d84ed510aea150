/*
 * Holds the criteria for a full search over domains, turns them into SQL, and turns the query rows
 * back into Domain objects. The setters store text filters and yes/no/either flags, and mark which
 * columns to return in include_fields. legacy_search_params flattens all of this into a string
 * table, with each include flag written as "1" or "-1". get_SQL reads that table to choose the
 * SELECT columns and passes it to the inherited assmCommonSQL for the inner WHERE text.
 * process_results finds each returned column by its label and builds one Domain per handle, so the
 * alias constants must match on both sides.
 */
package stanford.netdb;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import stanford.netdb.middleware.Result_Hash;

public class Domain_FS_Parameters extends Full_Search_Parameters<Domain_FS_Parameters,Domain> {
   private static final long serialVersionUID = 1L;

   /**
    * These keys are stored in include_fields, and legacy_search_params copies them unchanged into
    * its table, where get_SQL looks them up by the same strings.
    */
   private static final String INCLUDE_NAME                = "displayOrder.txt.1.Domain Name";
   private static final String INCLUDE_LIMITED             = "displayOrder.b.2.Limited Domain";
   private static final String INCLUDE_DELEGATED           = "displayOrder.b.2.Delegated Domain";
   private static final String INCLUDE_USE_AS_NAME         = "displayOrder.txt.4.Use as Name";
   private static final String INCLUDE_CREATE_NAMES_IN     = "displayOrder.txt.4.Assign Names";

   /**
    * Aliases for the two columns get_SQL always selects; process_results uses them to find the id
    * and the handle in every row.
    */
   private static final String ID_COLUMN             = "ID";
   private static final String HANDLE_COLUMN         = "handle";

   /**
    * Aliases for the optional columns; process_results matches these exact labels, so renaming one
    * changes both the SQL alias and the lookup.
    */
   private static final String NAME_COLUMN           = "Domain Name";
   private static final String LIMITED_COLUMN        = "Limited Domain";
   private static final String DELEGATED_COLUMN      = "Delegated Domain";
   private static final String USE_AS_NAME_COLUMN    = "Use as Name";
   private static final String CREATE_NAMES_IN_COLUMN= "Assign Names";
   private static final String GROUP_COLUMN          = "Groups";
   private static final String COMMENT_COLUMN        = "Comment";

   /**
    * Never null, because the setter turns null into "", so legacy_search_params can lowercase it
    * without a check.
    */
   private String name="";

   /**
    * EITHER has a null value, which sql_string turns into "-1".
    */
   private FS_Boolean limited=FS_Boolean.EITHER;
   private FS_Boolean delegated=FS_Boolean.EITHER;

   private String use_as_name="";
   private String create_names_in="";


   /**
    * The inherited include keys are reassigned before the puts below so that the entries are
    * stored under these domain-specific keys. Every flag starts FALSE, so a new instance selects
    * only the ID and handle columns.
    */
   public Domain_FS_Parameters()
   { super();

     INCLUDE_MODIFIED_BY          = "displayOrder.txt.7.Modified By";
     INCLUDE_MODIFIED             = "displayOrder.tst.8.Date Modified";
     INCLUDE_CREATED_BY           = "displayOrder.txt.9.Created By";
     INCLUDE_CREATED              = "displayOrder.tst.10.Date Created";

     INCLUDE_OWNER   = "displayOrder.txt.4.Group";
     INCLUDE_COMMENT = "displayOrder.txt.5.Comment";

     include_fields.put(INCLUDE_NAME,            Boolean.FALSE);
     include_fields.put(INCLUDE_LIMITED,         Boolean.FALSE);
     include_fields.put(INCLUDE_DELEGATED,       Boolean.FALSE);
     include_fields.put(INCLUDE_USE_AS_NAME,     Boolean.FALSE);
     include_fields.put(INCLUDE_CREATE_NAMES_IN, Boolean.FALSE);

     include_fields.put(INCLUDE_MODIFIED_BY,  Boolean.FALSE);
     include_fields.put(INCLUDE_MODIFIED,     Boolean.FALSE);
     include_fields.put(INCLUDE_CREATED_BY,   Boolean.FALSE);
     include_fields.put(INCLUDE_CREATED,      Boolean.FALSE);
     include_fields.put(INCLUDE_OWNER,        Boolean.FALSE);
     include_fields.put(INCLUDE_COMMENT,      Boolean.FALSE); }

   public String  name()                { return name; }
   public Boolean include_name()        { return include_fields.get(INCLUDE_NAME); }

   /**
    * Returns null while the flag is left at EITHER.
    */
   public Boolean limited()             { return limited.value(); }
   public Boolean include_limited()     { return include_fields.get(INCLUDE_LIMITED); }

   public Boolean delegated()           { return delegated.value(); }
   public Boolean include_delegated()   { return include_fields.get(INCLUDE_DELEGATED); }

   public String  use_as_name()         { return use_as_name; }
   public Boolean include_use_as_name() { return include_fields.get(INCLUDE_USE_AS_NAME); }
 
   public String  create_names_in()         { return create_names_in; }
   public Boolean include_create_names_in() { return include_fields.get(INCLUDE_CREATE_NAMES_IN); }
 
   /**
    * A null name is stored as "", keeping the field non-null.
    */
   public Domain_FS_Parameters name(String name_value)           { if(name_value==null) name_value="";  name=name_value;              return this; }
   public Domain_FS_Parameters name(String name_val,Boolean inc) { name(name_val); include_name(inc);                                 return this; }
   /**
    * A null include flag is stored as FALSE, so legacy_search_params can unbox every value written
    * here without a null check.
    */
   public Domain_FS_Parameters include_name(Boolean inc)         { if(inc==null) inc=Boolean.FALSE; include_fields.put(INCLUDE_NAME, inc); return this; }

   /**
    * Passing null gives a flag whose value is null, which behaves like EITHER: its sql_string is
    * "-1".
    */
   public Domain_FS_Parameters limited(Boolean val)                 { limited=new FS_Boolean(val);                             return this; }
   public Domain_FS_Parameters limited(Boolean val,Boolean inc)     { limited(val); include_limited(inc);                      return this; }
   public Domain_FS_Parameters include_limited(Boolean inc)         { if(inc==null) inc=Boolean.FALSE; include_fields.put(INCLUDE_LIMITED, inc); return this; }

   public Domain_FS_Parameters delegated(Boolean val)               { delegated=new FS_Boolean(val);                           return this; }
   public Domain_FS_Parameters delegated(Boolean val,Boolean inc)   { delegated(val); include_delegated(inc);                  return this; }
   public Domain_FS_Parameters include_delegated(Boolean inc)       { if(inc==null) inc=Boolean.FALSE; include_fields.put(INCLUDE_DELEGATED, inc); return this; }

   public Domain_FS_Parameters use_as_name(String use_as_name_value)           { if(use_as_name_value==null) use_as_name_value="";  use_as_name=use_as_name_value;              return this; }
   public Domain_FS_Parameters use_as_name(String use_as_name_val,Boolean inc) { use_as_name(use_as_name_val); include_use_as_name(inc);                                 return this; }
   public Domain_FS_Parameters include_use_as_name(Boolean inc)         { if(inc==null) inc=Boolean.FALSE; include_fields.put(INCLUDE_USE_AS_NAME, inc); return this; }

   public Domain_FS_Parameters create_names_in(String create_names_in_value)           { if(create_names_in_value==null) create_names_in_value="";  create_names_in=create_names_in_value;              return this; }
   public Domain_FS_Parameters create_names_in(String create_names_in_val,Boolean inc) { create_names_in(create_names_in_val); include_create_names_in(inc);                                 return this; }
   public Domain_FS_Parameters include_create_names_in(Boolean inc)         { if(inc==null) inc=Boolean.FALSE; include_fields.put(INCLUDE_CREATE_NAMES_IN, inc); return this; }


   /**
    * Builds "SELECT DISTINCT <columns> FROM <fs.table> WHERE ID IN ( SELECT unique(id) FROM
    * <common text> )". An optional column is added only when its include value in params is not
    * "-1"; for example include_limited(true) stores "1", so the decode column aliased "Limited
    * Domain" is appended.
    */
   protected String get_SQL(String sort_by) throws Exception
   { Hashtable<String,String> params=legacy_search_params();

     // The domain column is selected twice when names are included, once as handle and once as
     // "Domain Name". Each params.get(...).equals call needs its key present in params, and the
     // constructor puts every one of these keys.
     String SQL="SELECT DISTINCT id \""
       +ID_COLUMN+"\", domain \""
       +HANDLE_COLUMN+"\""
       +(params.get(INCLUDE_NAME)           .equals("-1") ?"":", domain \""+NAME_COLUMN+"\"")
   +(params.get(INCLUDE_LIMITED)        .equals("-1") ?"":", decode(limited, 1, 'Y', 'N') \""+LIMITED_COLUMN+"\"")
   +(params.get(INCLUDE_DELEGATED)      .equals("-1") ?"":", decode(delegated, 1, 'Y', 'N') \""+DELEGATED_COLUMN+"\"")
   +(params.get(INCLUDE_USE_AS_NAME)    .equals("-1") ?"":", useAsName \""+USE_AS_NAME_COLUMN+"\"")
   +(params.get(INCLUDE_CREATE_NAMES_IN).equals("-1") ?"":", assignNamesIn \""+CREATE_NAMES_IN_COLUMN+"\"")
   +(params.get(INCLUDE_OWNER)          .equals("-1") ?"":", owner \""+GROUP_COLUMN+"\"")
   +(params.get(INCLUDE_COMMENT)        .equals("-1") ?"":", nvl(comments, ' ') \""+COMMENT_COLUMN+"\"")
   +modBlock(params)
       +" FROM "+params.get("fs.table")+" WHERE ID IN ( SELECT unique(id) FROM ";

     // called only for its side effects; the display order it builds is discarded
     assmDisplayOrder(new Vector<String>(),params);

     Vector errors=new Vector();
     // The returned text completes the inner FROM clause that the SELECT string leaves open.
     String where_query = assmCommonSQL(params,errors);

     // This closes the parenthesis opened by "( SELECT unique(id) FROM".
     SQL+=where_query+" ) ";
     return SQL; }


   /**
    * Works in two passes: it first maps column labels to positions, then walks the rows. Rows that
    * share a handle are merged into one Domain, and the list is sorted before it is returned.
    */
   protected Vector<Domain> process_results(NetDB_Datastore datastore, Result_Hash results) throws Exception
   { int id_col        = -1;
     int name_col      = -1;
     int handle_col    = -1;
     int limited_col   = -1;
     int delegated_col = -1;
     int use_as_name_col = -1;
     int create_names_col = -1;
     int owner_col     = -1;
     int comment_col   = -1;
     int modified_by_col = -1;
     int modified_col  = -1;
     int created_by_col  = -1;
     int created_col   = -1;

     // count is the position of the current label. It still advances for an unexpected label,
     // which is only logged, so the columns after it keep their correct indices.
     int count=0;
     for(String colname:results.get_vector("column_names"))
     { if(colname.equals(ID_COLUMN))               id_col=count;
       else if(colname.equals(HANDLE_COLUMN))        handle_col=count;
       else if(colname.equals(NAME_COLUMN))          name_col=count;
       else if(colname.equals(LIMITED_COLUMN))       limited_col=count;
       else if(colname.equals(DELEGATED_COLUMN))     delegated_col=count;
       else if(colname.equals(USE_AS_NAME_COLUMN))   use_as_name_col=count;
       else if(colname.equals(CREATE_NAMES_IN_COLUMN)) create_names_col=count;
       else if(colname.equals(GROUP_COLUMN))         owner_col=count;
       else if(colname.equals(COMMENT_COLUMN))       comment_col=count;
       else if(colname.equals("Modified By"))        modified_by_col=count;
       else if(colname.equals("Date Modified"))      modified_col=count;
            else if(colname.equals("Created By"))         created_by_col=count;
            else if(colname.equals("Date Created"))       created_col=count;
       else datastore.logger().severe("'"+colname+"' was encountered and not expected.  The data will not be processed.  The '"+getClass().getName()+"' class will need to be updated before it will be processed.");
       count++; }

     // Looking up by handle makes rows for the same domain, such as rows that differ only in
     // owner, fill one Domain. The Vector keeps the order in which handles were first seen until
     // the sort.
     Hashtable<String,Domain> domains_hash=new Hashtable<String,Domain>();
     Vector<Domain> domains=new Vector<Domain>();

     for(Vector row:(Vector<Vector<Object>>)results.get("resultSet"))
     { Object         domainID      = null;

       String handle=(String)row.get(handle_col);
       Domain domain=domains_hash.get(handle);
       if(domain==null)
       { Domain_Name domain_name=new Domain_Name(datastore,handle);
         domain_name.flag_as_system_created();
   
         domain=new Domain(datastore);
         domain.name(domain_name);
         domain.flag_as_system_created();
   
         domains.add(domain);
         domains_hash.put(handle,domain); }

       // The id arrives as a BigDecimal and is narrowed with intValue. A null id leaves the
       // domain's id unset.
       BigDecimal id=(BigDecimal)row.get(id_col);
       if(id!=null) domain.id(new Integer(id.intValue()));

       // The SQL decode yields 'Y' or 'N'; any value other than "Y", including null, gives false.
       if(limited_col!=-1)
       { String  limitedFlag = (String)row.get(limited_col);
         Boolean limited_value = false;
         if("Y".equals(limitedFlag)) limited_value = true;
         domain.limited(limited_value); }

       if(delegated_col!=-1)
       { String  delegatedFlag = (String)row.get(delegated_col);
         Boolean delegated_value = false;
         if("Y".equals(delegatedFlag)) delegated_value = true;
         domain.delegated(delegated_value); }

       // A null or blank group grants nothing, but the field is still flagged as defined whenever
       // the column was selected.
       if(use_as_name_col!=-1)
       { String use_as_name = (String)row.get(use_as_name_col);
         if(use_as_name!=null)
         { use_as_name=use_as_name.trim();
           if(use_as_name.length()>0)
           { Group  domain_name_grp = new Group(datastore,use_as_name);
             domain_name_grp.flag_as_system_created();
             domain.grant_access(domain_name_grp,Domain.ACCESS_TYPE.USE_DOMAIN_AS_NAME); } }

         domain.flag_field_as_defined(Field.USE_AS_NAME); }
   
       // Works like the use-as-name block, but grants CREATE_NAMES_IN_DOMAIN access.
       if(create_names_col!=-1)
       { String  create_names = (String)row.get(create_names_col);
         if(create_names!=null)
         { create_names=create_names.trim();
           if(create_names.length()>0)
           { Group  create_names_grp = new Group(datastore,create_names);
             create_names_grp.flag_as_system_created();
             domain.grant_access(create_names_grp,Domain.ACCESS_TYPE.CREATE_NAMES_IN_DOMAIN); } }
   
         domain.flag_field_as_defined(Field.CREATE_NAMES); }


       // Each row can add another owner group, so merged rows build up owners on the same Domain.
       if(owner_col!=-1)
       { String owner = (String)row.get(owner_col);
         if(owner!=null)
         { owner=owner.trim();
           if(owner.length()>0)
           { Group  owner_grp = new Group(datastore,owner);
             owner_grp.flag_as_system_created();
             domain.add_owner(owner_grp); } }

         domain.flag_field_as_defined(Field.OWNER); }
  
       // The SQL nvl turns a null comment into a single space, which trim reduces to empty, so no
       // comment is set and only the defined flag is recorded.
       if(comment_col!=-1)
       { String Comment = (String)row.get(comment_col);
         if(Comment!=null)
         { Comment=Comment.trim();
           if(Comment.length()>0) domain.comment(Comment); }
   
         domain.flag_field_as_defined(Field.COMMENT); }
   
       // Receives the positions of the audit columns, with -1 for any that were not selected.
       process_common_results(domain, row, modified_col, modified_by_col, created_col, created_by_col); }

     // The Domains are ordered by their natural ordering, not by row order.
     Collections.sort(domains);

     return domains; }


   protected String child_params()
   { return ""; }


   /**
    * Flattens the criteria into string pairs. Include flags become "1" or "-1", and text filters
    * are lowercased; for example, name("Example.EDU") stores "example.edu" under
    * "txt.lower(fqdn)".
    */
   public Hashtable<String,String> legacy_search_params()
   { Hashtable<String,String> params=new Hashtable<String,String>();

     params.put("fs.table","FS_Domain");

     for(String incl_fd:include_fields.keySet())
     { String incl_sqlval = "-1";

       // Unboxing a null here would throw, so every include_fields entry must be non-null.
       if(include_fields.get(incl_fd)) incl_sqlval = "1";

       params.put(incl_fd,incl_sqlval); }

     params.put("txt.lower(fqdn)",name.toLowerCase());
     params.put("txt.lower(useAsName)",use_as_name.toLowerCase());
     params.put("txt.lower(assignNamesIn)",create_names_in.toLowerCase());
  
     // Gives "1" or "0" for a set flag and "-1" for either.
     params.put("rb.b.limited",limited.sql_string());
     params.put("rb.b.delegated",delegated.sql_string());
     // The puts after this call replace any value the superclass wrote under the same key. owner
     // and comment are inherited fields and must be non-null for toLowerCase.
     super.legacy_search_params(params);
     params.put("txt.lower(owner)",owner.toLowerCase());
     params.put("txt.lower(comments)",comment.toLowerCase());
  
     return params; }
}
