/*
 * A three-state search flag, where null means either. to_int and sql_string render it as 1, 0 or
 * -1, and toString as "true", "false" or "either".
 */
package stanford.netdb;

import java.io.Serializable;

public class FS_Boolean implements Serializable
{ private static final long serialVersionUID = 1L;

  public static final FS_Boolean TRUE   = new FS_Boolean(1);
  public static final FS_Boolean FALSE  = new FS_Boolean(0);
  public static final FS_Boolean EITHER = new FS_Boolean(-1);

  private Boolean value=null;

  /**
   * Any code other than 1 or 0 gives null, the either state.
   */
  private FS_Boolean(int code)
  { if(      code==1 ) value=true;
    else if( code==0 ) value=false;
    else               value=null; }

  /**
   * Accepts null, which behaves like EITHER but is a separate instance from it.
   */
  public FS_Boolean(Boolean value)
  { this.value=value; }

  public Boolean value()
  { return value; }

  public int to_int()
  { int result=0;

    if(value==null) result=-1;
    else if(value) result=1;
    else if(!value) result=0;

    return result; }

  public String toString()
  { String result="";

    if(value==null) result="either";
    else if(value) result="true";
    else if(!value) result="false";

    return result; }

  public String sql_string()
  { String sql = "";

    if(value==null) sql = "-1";
    else if(value) sql = "1";
    else if(!value) sql = "0";

    return sql; }
}
