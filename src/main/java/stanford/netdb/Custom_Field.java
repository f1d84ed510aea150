/*
 * A name and value pair used as an attribute. compareTo orders fields by case-insensitive name,
 * then by value. compare on an Attribute compares either the name alone or the joined "name value"
 * text, case-sensitively. toString fills the custom_field template.
 */
package stanford.netdb;

import stanford.netdb.exceptions.Exception_Formatter;

public class Custom_Field extends stanford.netdb.Attribute <Custom_Field> {

    public static String template_name = "templates/toString/custom_field.tmpl";
    private static final long serialVersionUID = 1L;
    /**
     * The one-argument constructor passes null, so value can be null even though it starts as "".
     */
    private String name = "";
    private String value = "";

    public Custom_Field() {}
    public Custom_Field(String name) { init(name, null); }
    public Custom_Field(String name, String value) { init(name, value); }
    private void init(String name, String value) { name(name); value(value); }

    public String name() { return name; }
    public String value() { return value; }
    public String unique_identifier() { return name(); }

    public Custom_Field name(String name) {
        this.name = name;
        return this;
    }

    public Custom_Field value(String value) {
        this.value = value;
        return this;
    }

    /**
     * A null field sorts before any non-null one, and two nulls are equal.
     */
    public int compare(Custom_Field c1, Custom_Field c2) {
        if ( c1 == null && c2 == null ) return 0;
        
        else if ( c1 == null ) return -1;

        else if ( c2 == null ) return 1;

        else return c1.compare(c2);
    }

    public Boolean equals(Custom_Field field) {
        // Delegates to compare(Attribute), so equality means identical "name value" text, case
        // included; a null field gives 1 and so false.
        if ( compare(field) == 0 ) return true;
        else return false;
    }

    public int compareTo(Custom_Field field) {
        // Example: "Color"/"red" and "color"/"Red" compare as 0, since both parts are lowercased
        // first.
        int ret = name.toLowerCase().compareTo(field.name.toLowerCase());

        //If the field names are not the same we will be free to assume that the contents are different as well.
        if ( ret != 0 ) return ret;
        else if ( value == null || field.value == null )
            //A missing value sorts before any value.
            return ( value == null ? 0 : 1 ) - ( field.value == null ? 0 : 1 );
        else
            //We will have to compare the field contents.
            return value.toLowerCase().compareTo(field.value.toLowerCase());
    }
    
    public String single_value_attributes() { return name + " " + value; }

    public String toString() {
        String ret = "";
        try {
            // Any exception from the template is logged, and "" is returned instead.
            ret = toString(NetDB.FORMAT.FULL, true);
        } catch (Exception e) { logger().severe("An exception was encountered while attempting to convert a Custom_Field into a string:\n" + Exception_Formatter.stack_trace(e)); }
        return ret;
    }

    public String toString(NetDB.FORMAT format) throws Exception { return toString(format, false); }

    public String toString(NetDB.FORMAT format, Boolean header) throws Exception {
        return NetDB.toString(format, template_name, "custom_field", this, header);
    }

    /**
     * The one-argument form compares the joined name and value text.
     */
    public int compare(stanford.netdb.Attribute<Custom_Field> attribute) { return compare(attribute, COMPARISON_TYPE.SINGLE_VALUES); }
    public int compare(stanford.netdb.Attribute<Custom_Field> attribute, COMPARISON_TYPE comparison_type) {
        String self = null;
        String that = null;
        if ( comparison_type == COMPARISON_TYPE.UNIQUE_IDENTIFER ) {
            self = unique_identifier();
            if ( attribute != null ) that = attribute.unique_identifier();
        } else {
            self = single_value_attributes();
            if ( attribute != null ) that = attribute.single_value_attributes();
        }
        //A missing attribute sorts before this one.
        if ( that == null ) return 1;
        // Example: self "a 1" against that "a 2" returns a negative number.
        return self.compareTo(that);
    }
}
