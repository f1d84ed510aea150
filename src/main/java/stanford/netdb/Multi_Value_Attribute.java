package stanford.netdb;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 *  Encapsulates a multi-value attribute type.  For example, a device multiple images
 *  associated with it.
 *
 *  <p> If the default compare routine looks insufficient (particularly in regards to the sorting
 *  order) take a look at the {@link Attribute} class and see if you can override the
 *  {@link Attribute#sort_comparator()} method.  You'd probably want to check the larger
 *  structure and only allow for sorting based on a second level sort since the {@link
 *  Multi_Value_Attribute} subclass acts such that the displayed list will match that
 *  what is sorted.  That is, a call to {@link Multi_Value_Attribute#all_values()} will return a
 *  list that matches the sorted version of the internal list.
 */

public class Multi_Value_Attribute<T extends Attribute>
    implements Comparator<T>, Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * Kept in insertion order until all_values() sorts it in place; add() never stores two equal
   * values of the same class.
   */
  private Vector<T> values = new Vector<T>();
  /**
   * Cleared only when add() appends; replacing an equal value in place or removing values leaves
   * the flag as it was.
   */
  private Boolean sorted = false;
  
  /**
   *  Adds each value of the passed collection to the set.  A value will be added to the list of
   *  associated values only if this value does not exist within the set.
   *
   *  @param collection The values to be added to this set.
   */
  protected void add (Collection<T> collection)
  {
    // Each element goes through add(T), so nulls and duplicates are filtered one by one and later
    // elements replace earlier equal ones.
    for (Attribute value : collection) add((T)value);
  }
  
  /**
   *  Adds a new value to the set.  The new value will be added to the list of associated values
   *  only if this value does not exist within the set.
   *
   *  @param value The value to be added to this set.
   */
  public void add (T value)
  {
    // Null values are ignored rather than stored.
    if (value == null) return;
    
    Boolean found = false;
    // Values of different concrete classes never count as duplicates, even if compareTo would call
    // them equal.
    String value_class_name = value.getClass().getName();
    
    for (int i = 0; i < values.size(); i++)
    {
      /* Only values of the same class are compared. */
      if ((!value_class_name.equals(values.get(i).getClass().getName()))) continue;
  
      // Only the first equal element is replaced, in place, so the newest copy wins while position
      // and size stay unchanged.
      if (value.compareTo(values.get(i)) == 0)
      {
        values.set(i, value);
        found = true;
        break;
      }
    }

    if (!found)
    {
      values.add(value);
      sorted = false;
    }
  }


  /**
   *  Used to remove a value from the set.  This method allows you to specify a specific value to
   *  remove from the list of values in this set.
   *
   *  @param value The value to be removed from the set.
   *  @return The number of values that were deleted in this operation.
   */
  public int remove(T value) { return remove(value, false);}
  
  /**
   *  Used to remove a value from the set.  This method allows you to specify a specific value to
   *  remove from the list of values in this set.
   *
   *  @param value The value to be removed from the set.
   *  @param ignore_case Set to "yes" to ignore differences in case between the passed value to
   *                     remove and the values that exist within the set.
   *  @return The number of values that were deleted in this operation.
   */
  public int remove(T value, Boolean ignore_case)
  {
    // If the identifier cannot be read, the value itself is still passed on, so removal can still
    // match by reference.
    String key = "";
    try { key = value.unique_identifier();} catch (Exception e) { }
    return remove(key, value, ignore_case);
  }
  
  /**
   *  Used to remove a value from the set.  This method allows you to specify a specific value to
   *  remove from the list of values in this set.
   *
   *  @param remove_key The key to be removed from the set.
   *  @param ignore_case Set to "yes" to ignore differences in case between the passed key to
   *                     remove and the keys within the set.
   *  @return The number of values that were deleted in this operation.
   */
  public int remove(String remove_key, Boolean ignore_case) { return remove(remove_key, null, ignore_case);}
  
  /**
   *  Used to remove a value from the set.  This method allows you to specify a specific value to
   *  remove from the list of values in this set.
   *
   *  @param remove_key The key to be removed from the set.
   *  @param ignore_case Set to "yes" to ignore differences in case between the passed key to
   *                     remove and the keys within the set.
   *  @return The number of values that were deleted in this operation.
   */
  public int remove(String remove_key, T value, Boolean ignore_case)
  {
    // A null flag means a case-sensitive match.
    if (ignore_case == null) ignore_case = false;
    String key = null;
    int number_removed = 0;
    for (int i = 0; i < values.size(); i++)
    {
      key = values.get(i).unique_identifier();
      // A null identifier is compared as an empty string instead of failing.
      if (key == null) key = "";

      // An element goes if its key matches or it is the very object passed in. A null remove_key
      // matches no key.
      if (((!ignore_case) && key.equals(remove_key)) ||
          (ignore_case && remove_key != null && key.toLowerCase().equals(remove_key.toLowerCase())) ||
          value == values.get(i))
      {
        values.remove(i);
        // Step back so the element shifted into slot i is checked too; every match is removed, not
        // just the first.
        i--;
        number_removed++;
      }
    }
    return number_removed;
  }

  /**
   *  The total number of attributes in this set.
   *
   *  @return An integer value detailing the number of values in this set.
   */
  public int size()
  {
    // Reports -1 rather than failing if the list is absent.
    if (values == null) return -1;
    return values.size();
  }

  /**
   *  Searches the list of values until it finds a value that matches the passed value.
   *
   *  @param value The value to find.
   *  @return The first element that matches the passed value, or "null" if no match was found.
   */
  public T find(String value)
  {
    for (int i = 0; i < values.size(); i++)
    {
      // Exact, case-sensitive match on unique_identifier; the first hit in the current order is
      // returned.
      if (value != null && value.equals(values.get(i).unique_identifier())) return values.get(i);
    }

    return null;
  }
  
  /**
   *  Determines if any of the values within the set match the passed regex.
   *
   *  @param regex The regular expression to be matched against the values currently in the set.
   *  @return "Yes" if any of the values in the set match the specified regular expression;
   *           "no" otherwise.
   */
  public Boolean contains_match(String regex)
  {
    // Compiled case-insensitively, and matches() needs the whole identifier to match: "rtr" does
    // not match "rtr-1", "rtr.*" does.
    return contains_match(Pattern.compile(regex, Pattern.CASE_INSENSITIVE));
  }
  
    
  /**
   *  Determines if any of the values within the set match the passed regex.
   *
   *  @param pattern The regular expression to be matched against the values currently in the set.
   *  @return "Yes" if any of the values in the set match the specified regular expression;
   *           "no" otherwise.
   */
  public Boolean contains_match(Pattern pattern)
  {
    for (int i = 0; i < values.size(); i++)
    {
      if (pattern.matcher(values.get(i).unique_identifier()).matches())
        return true;
    }
    
    return false;
  }

  /**
   *  This method allows you to access the full list of values currently associated with this
   *  object.  A sorted copy of the values is returned.
   *
   *  @return A sorted collection containing all the values currently being managed by this class.
   */
  public Collection<T> all_values() { return all_values(false);}


  /**
   *  This method allows you to access the full list of values currently associated with this
   *  object.
   *
   *  <p> Depending on your needs, the values may be returned by reference thus allowing
   *  modifications to the returned array to taint the <em>real</em> values.  <em>You should only
   *  use this method if you know what you are doing.</em>
   *
   *  <p> The values are only resorted if the list has been modified by an add since the last sort.
   *
   *  @param live_view If set to yes, the internal list itself is returned; otherwise a copy of
   *                   the list is returned.
   *  @return A sorted collection containing all the values currently being managed by this class.
   */
  public Collection<T> all_values(Boolean live_view)
  {
    if (!sorted)
    {
      Comparator comparator = null;
      // The first element's comparator is used for the whole list, so mixed classes all sort by
      // that element's rule.
      if (values.size() > 0) comparator = values.firstElement().sort_comparator();
      
      /* Try to perform a custom sort */
      if (comparator != null)
      {
        // If the custom comparator throws, sorted stays false and the class-then-compareTo order
        // below is used instead.
        try { Collections.sort(values, comparator); sorted = true;} catch (Exception e) { }
      }
      /* If the sort did not occur, try to perform an automatic sort */
      if (!sorted) { Collections.sort(values, this); sorted = true;} 
    }
    
    // The copy is shallow: changes to the list stay local, but the elements are shared with this
    // set.
    if (!live_view) return (Collection<T>)values.clone();
    return values;
  }


  /**
   *  Compares two multi-value attribuets, for the same class, to determine what the differences are.
   *
   *  @param source The source object to compare <em>from</em>.
   *  @param destination The destination object to compare <em>with</em>.
   *
   *  @return A list of object differences.  This will be a non <code>null</code> value.
   */
  public static Comparison_Result compare_for_commit(Multi_Value_Attribute source,
      Multi_Value_Attribute destination) { return compare_for_commit(source, destination, Attribute.COMPARISON_TYPE.SINGLE_VALUES);}
  
  /**
   *  Compares two multi-value attribuets, for the same class, to determine what the differences are.
   *
   *  @param source The source object to compare <em>from</em>.
   *  @param destination The destination object to compare <em>with</em>.
   *  @param comparison_type The type of comparisons you wish to make.
   *
   *  @return A list of object differences.  This will be a non <code>null</code> value.
   */
  public static Comparison_Result compare_for_commit(Multi_Value_Attribute source,
      Multi_Value_Attribute destination, Attribute.COMPARISON_TYPE comparison_type)
  {
    Comparison_Result returnable = new Comparison_Result();
    Vector<Attribute> v1 = null, v2 = null;
    
    // A null side counts as empty, and both sides are cloned so the matching below can remove
    // entries without touching the originals.
    if (source == null) v1 = new Vector<Attribute>();
    else v1 = (Vector<Attribute>)source.values.clone();
    if (destination == null) v2 = new Vector<Attribute>();
    else v2 = (Vector<Attribute>)destination.values.clone();
    
    for (int index1 = 0; index1 < v1.size(); index1++)
    {
      Attribute value1 = v1.get(index1);
      Boolean got_it = false;

      /* Look for a matching value in the destination set */
      for (int index2 = 0; index2 < v2.size(); index2++)
      {
        // Each destination value pairs with at most one source value and is removed once matched.
        // Example: source {a, a, b} and destination {a, c} give in_both(a, a), in_set1(a),
        // in_set1(b), then in_set2(c).
        if ((value1.compare(v2.get(index2), comparison_type) == 0))
        {
          got_it = true;
          returnable.in_both(value1, v2.get(index2));
          v2.remove(index2);
          break;
        }
      }
      
      if (!got_it) returnable.in_set1(value1);
    }

    // Whatever is left in the destination had no partner in the source.
    for (int index2 = 0; index2 < v2.size(); index2++) returnable.in_set2(v2.get(index2));

    return returnable;
  }


  /**
   *  Used when doing a comparison of two {@link Multi_Value_Attribute} objects.
   */
  public int compare(T value1, T value2)
  {
    // Nulls sort first; non-null values are grouped by class name before compareTo decides, which
    // keeps each class together.
    if ((value1 == null) && (value2 != null)) return -1;
    if ((value1 != null) && (value2 == null)) return 1;
    if ((value1 == null) && (value2 == null)) return 0;
    
    int ret_val = value1.getClass().getName().compareTo(value2.getClass().getName());
    if (ret_val != 0) return ret_val;
    
    return value1.compareTo(value2);
  }
}
