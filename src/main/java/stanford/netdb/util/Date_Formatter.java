package stanford.netdb.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Date_Formatter 
{
   /** Possible timestamp formats to try when parsing a string. */
   public static String[] FORMATS = 
   { 
      "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MMM-dd'T'HH:mm:ss",
      "MM/dd/yy", "MM-dd-yy", "MMM-dd-yy", "dd-MMM-yy", "yyyy-MM-dd", "yyyy-MMM-dd"
   };
   
   /** The date parser. */
   private static SimpleDateFormat[] FORMATTERS = null;
   
   /** 
    * The lock to synchronize on because the SimpleDateFormat.parse is not thread safe and 
    * so must be synchronized.
    */
   private static String sync_lock = "lock";
   
   
   /**
    * Initialize the parser.
    */
   static
   {
      // add the configured timestamp.
      FORMATTERS = new SimpleDateFormat[FORMATS.length];
      for (int i = 0; i < FORMATS.length; ++i)
      {
         FORMATTERS[i] = new SimpleDateFormat(FORMATS[i]);
         
         // disallow numbers that are out of bounds
         FORMATTERS[i].setLenient(false);
      }
   }
    

   /**
    * Parse a string into a Timestamp.
    * 
    * @param value    The date string.
    * @return         The date.
    * @throws ParseException if it cannot parse the string.
    */
   public static Timestamp to_timestamp (String value) throws ParseException
   {
      Date date = to_date(value);
      return new Timestamp(date.getTime( ));
   }
   

   /**
    * Parse a string into a date.
    * 
    * @param value    The date string.
    * @return         The date.
    * @throws ParseException if it cannot parse the string.
    */
   public static Date to_date (String value) throws ParseException
   {
      for (int i = 0; i < FORMATTERS.length; ++i)
      {
         try
         {
            synchronized (sync_lock)
            {
               return FORMATTERS[i].parse(value);
            }
         }
         catch (Exception e) { }
      }
      throw new ParseException("Unable to recognize date in string \""
            + value + "\".", 0);
   }
   

   /**
    * Parse a string into a date before formatting it into a string.
    * 
    * @param format   The desired format.
    * @param value    The date string.
    * @return         The new date string.
    * 
    * @throws ParseException if it cannot parse the string.
    */
   public static String format (String format, Object value) throws ParseException
   {
      // don't format nulls
      if (value == null)
         return null;
      
      // parse the date
      if (value instanceof String)
         value = Date_Formatter.to_date((String) value);
      
      // format the date
      return new SimpleDateFormat(format).format(value);
   }
}
