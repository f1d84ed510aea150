package stanford.netdb;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * A lazily filled map. get creates a missing entry from the prototype's runtime class, binds it,
 * optionally calls the named method with the key, and then stores it.
 */
public class FS_Hashtable<T1,T2 extends NetDB> extends Hashtable<T1,T2>
{ private static final long serialVersionUID = 1L;

  // The method specified by this field will be invoked on instances created by this hash
  // prior to placing them in the hash.
  private String method_name=null;
  private Method method=null;


  protected FS_Hashtable() { super(); }


  public FS_Hashtable(String method_name) throws Exception
  { super();

    this.method_name=method_name; }


  /**
   * When the key is null and method_name is set, nothing is looked up or created, and null is
   * returned.
   */
  public T2 get(T1 key, NetDB prototype, NetDB_Datastore datastore) throws Exception
  { T2 result=null;

    // If a key has not been passed in and a method_name has been specified then there isn't
    // anything that can be found.  Otherwise, a null key gets a new instance that is not stored
    if(key!=null || method_name==null)
    { result=key==null ? null : get(key);
  
      if(result==null)
      { result=new_instance(prototype);
        result.bind(datastore);
        result.flag_as_system_created();
  
        if(method_name!=null) invoke_method(result,key);
  
        if(key!=null) put(key,result); } }

    return result; }


  private T2 new_instance(NetDB prototype) throws Exception
  { T2 result=null;

    // The prototype's runtime class must have an accessible no-argument constructor.
    if(prototype!=null) result=(T2)prototype.getClass().newInstance();

    return result; }


  private Object invoke_method(T2 target, T1 key) throws Exception
  { Class[] args=new Class[1];
    args[0]=key.getClass();

    // Due to the fact that Methods are not inherited the following logic goes hunting for
    // a method which declares the desired name_method
    Class classy=target.getClass();
    // The method found is cached in the field, so every later call reuses the first match.
    // getDeclaredMethod needs the parameter type to equal the key's exact runtime class, so a
    // method declared with a supertype parameter is not found.
    while(classy!=null && method==null)
    { try
      { method=classy.getDeclaredMethod(method_name,args); }
      catch(Exception x)
      { classy=classy.getSuperclass(); } }

    if(method==null) throw new Exception("Unable to find method '"+target.getClass().getName()+"."+method_name+" ("+key.getClass().getName()+")'.");

    return method.invoke(target,key); }
}
