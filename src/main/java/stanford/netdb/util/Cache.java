package stanford.netdb.util;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.Hashtable;

/**
 * Save data and keep track of its age.
 */
public class Cache<T>
{
   /** The cache. */
   private T cache = null;
   
   /** When the cache was last updated. */
   private Date last_update = null;
   
   /** The cache time in miliseconds */
   private long age = 10 * 60 * 1000;
   
   /**
    * Default constructor.
    */
   public Cache ( ) { }

   /**
    * Create a cache with a specfic age (in seconds).
    *
    * @param seconds The number of seconds to age the cache.
    */
   public Cache (long seconds)
   {
      if (seconds > 0)
         age = seconds * 1000;
   }

   /** @return The time of the last update. */
   public synchronized Date  last_update ( )
   {
      return last_update;
   }
   
   /** @return The age in miliseconds. */
   public synchronized long age ( )
   {
      return age;
   }
   
   /** Set the age in miliseconds. */
   public synchronized Cache<T> age (long miliseconds)
   {
      age = miliseconds;
      return this;
   }

   /** @return The cache. */
   public synchronized T data ( )
   {
      return cache;
   }
   
   /** 
    * Set the cache.   The data age will be set to now.
    * @param data The data to cache.
    */
   public synchronized Cache<T> data (T data)
   {
      cache = data;
      last_update = new Date( );
      return this;
   }

   /** @return TRUE if the data is not up-to-date according to the current time. */
   public synchronized Boolean is_old ( )
   {
      // NOTE: It is important to update last_update when new data is loaded.
      if (last_update == null || (new Date( )).getTime( ) - last_update.getTime( ) > age)
         return true;
      return false;
   }

   /**
    * Invalidate/clear the cache.
    */
   public synchronized void invalidate ( )
   {
      last_update = null;
   }
   

   /** @return The objects "size" attribute (if it has one). */
   public synchronized Long size ( )
   {
      if (cache == null)
         return null;

      try
      {
         Class<?> cls = cache.getClass( );
         while (cls != null)
         {
            for (Method method : cls.getDeclaredMethods( ))
            {
               if ("size".equals(method.getName( )))
               {
                  Object result = method.invoke(cache);
                  return new Long(result.toString( ));
               }
            }
            cls = cls.getSuperclass( );
         }
      }
      catch (Exception e) { }

      // this class has no size method.
      return null;
   }


   //
   // static methods to cache a shared resource.
   //
   
   /** The hashtable that stores archived caches. */
   private static Hashtable<String,Cache> shared_cache = 
      new Hashtable<String,Cache>( );
   
   /**
    * Archive the cache.
    */
   @SuppressWarnings("unchecked")
   public static synchronized void shared (String name, Cache cache)
   {
      shared_cache.put(name, cache);
   }

   /**
    * Return the archived object.
    */
   public static synchronized Cache shared (String name)
   {
      return shared_cache.get(name);
   }

   /**
    * Delete the archived object.
    */
   public static synchronized Cache delete (String name)
   {
      return shared_cache.remove(name);
   }
   
   /**
    * Return TRUE if the archived object is old.
    */
   @SuppressWarnings("unchecked")
   public static synchronized Boolean is_old (String name)
   {
      Cache cache = shared_cache.get(name);
      if (cache != null)
         return cache.is_old( );
      return true;
   }

   /**
    * Fetch a Cache stored with the given name as the key.
    * 
    * @param name           The name of the hashtable to fetch.
    * @return  The cached hashtable, or a new cache if it could not be found.
    */
   public static synchronized Cache<Hashtable<String,String>> fetch_hashtable_cache (String name)
   {
      return fetch_hashtable_cache(name, -1);
   }

   /**
    * Fetch a Cache stored with the given name as the key.
    * 
    * @param name           The name of the hashtable to fetch.
    * @param delay_in_seconds  The amount of time to cache any data.
    * @return  The cached hashtable, or a new cache if it could not be found.
    */
   public static synchronized Cache<Hashtable<String,String>> fetch_hashtable_cache (String name, long delay_in_seconds)
   {
      // check if we already have a cache with this name.
      Cache<Hashtable<String,String>> cache = Cache.shared(name);
      if (cache == null)
      {
         cache = new Cache<Hashtable<String,String>>(delay_in_seconds);
         Cache.shared(name, cache);
      }
      
      return cache;
   }
}
