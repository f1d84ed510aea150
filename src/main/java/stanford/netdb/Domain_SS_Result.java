/*
 * A simple-search result for a domain, whose name() returns the inherited handle.
 */
package stanford.netdb;

public class Domain_SS_Result extends Simple_Search_Result<Domain_SS_Result>
{ private static final long serialVersionUID = 1L;


   protected Domain_SS_Result()
   { super(); }


   protected Domain_SS_Result(String name)  
   { super(name); }


   public String name()
   { return super.handle(); }
}
