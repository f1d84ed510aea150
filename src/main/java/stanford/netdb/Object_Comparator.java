/*
 * Orders NetDB records by building one sort string per record from the columns registered under
 * integer indices, then comparing those strings without regard to case. Callers fill the
 * index-to-Field table with put, may prune it with remove or clean_up, and then hand the
 * comparator to a sort. Each sort-string builder walks the indices in ascending order, so the
 * lowest index is the most significant key. compare picks a builder from the record's runtime
 * type, and each builder reads that record's getters for the registered columns, swallowing any
 * exception so a missing value leaves its column empty. The same table also serves as an ordered
 * column list through ordered_column_keys and ordered_columns.
 */
package stanford.netdb;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

import stanford.netdb.util.Date_Formatter;

/** This object implements the java.util.Comparator interface to
 * allow NetDB objects to be sorted. Fields are sorted in the numeric
 * order of the index integers they are put under; a later field put
 * under an index already in use replaces the earlier one.
 * For values that are null, or undefined, they will be equal for
 * comparison purposes.
 */

public class Object_Comparator implements Comparator<NetDB> {

    /**
     * Index-to-column table read by every method here. Hashtable rejects null keys and values,
     * which is why put drops nulls instead of storing them. One Field may sit under several
     * indices at once, since only an index collision replaces an entry.
     */
    private Hashtable<Integer, Field>order;

    /**
     * With nothing registered, every non-null record gets an empty sort string, so compare returns
     * 0 for any pair of them.
     */
    public Object_Comparator() {
        super();
        order = new Hashtable<Integer, Field>();
    }

    /**
     * Returns null when field_name is null and this otherwise; if Field.find yields null, the
     * delegated put leaves the table unchanged but still returns this.
     */
    public Object_Comparator put(Integer idx, String field_name) {
        Object_Comparator ret = null;
        if (field_name == null)
            return ret;
        ret = this.put(idx, Field.find(field_name));

        return ret;
    }

    /**
     * A null index or field is ignored without error, and this is returned either way, which lets
     * calls be chained as put(0, a).put(1, b).
     */
    public Object_Comparator put(Integer idx, Field field) {
        if (idx != null && field != null) {
            this.order.put(idx, field);
        }
        return this;
    }

    /**
     * Hashtable.get throws NullPointerException for a null index; an unused index returns null.
     */
    public Field get(Integer idx) {
        return order.get(idx);
    }

    /**
     * Scans indices in ascending order and compares by identity, so when the same field is stored
     * under indices 2 and 5 this returns 2; null means the field is not registered.
     */
    public Integer get(Field field) {
        Vector<Integer> vec = new Vector<Integer> (order.keySet());
        Collections.sort(vec);
        for (Integer idx : vec) {
            if (order.get(idx) == field)
                return idx;
        }
        return null;
    }

    /**
     * Same ascending scan as get(Field), but the name is turned into a Field by Field.valueOf on
     * every iteration.
     */
    public Integer get(String field_name) {
        Vector<Integer> vec = new Vector<Integer> (order.keySet());
        Collections.sort(vec);
        for (Integer idx : vec) {
            if (order.get(idx) == Field.valueOf(field_name))
                return idx;
        }
        return null;
    }

    /**
     * Removing an unused index changes nothing; this is still returned for chaining.
     */
    public Object_Comparator remove(Integer idx) {
        order.remove(idx);
        return this;
    }

    /**
     * A new sorted copy of the keys, so callers may change it without touching the table; keys 3,
     * -1 and 7 come back as -1, 3, 7.
     */
    public Vector<Integer> ordered_column_keys() {
        Vector<Integer> sorted = new Vector<Integer>(order.keySet());
        Collections.sort(sorted);
        return sorted;
    }

    /**
     * Fields in the same ascending index order the sort strings use, that is, from most to least
     * significant sort key.
     */
    public Vector<Field> ordered_columns() {
        Vector<Field> ret = new Vector<Field>();
        Vector<Integer> ordering =  ordered_column_keys();
        for(Integer idx : ordering) {
            ret.add(order.get(idx));
        }
        return ret;
    }

    public Object_Comparator clean_up() {
        // Iterates over a copy of the keys, because removing entries while walking the live keySet
        // would make its fail-fast iterator throw ConcurrentModificationException.
        Vector<Integer> vec = new Vector<Integer> (order.keySet());
        for (Integer idx : vec) {
            // With -1, 0 holding ACTION, and 1 holding NAME, only index 1 survives; if 0 holds
            // NAME instead, both 0 and 1 remain.
            if ( (idx == -1) || ((idx == 0) && (order.get(idx) == Field.ACTION)))
            order.remove(idx);
        }
        return this;
    }

    /**
     * Types are tested in the order listed and the first match picks the builder. A null or
     * unlisted record keeps the empty string, so it sorts before any record whose string is
     * non-empty, and two such records compare as 0.
     */
    public int compare(NetDB a, NetDB b) {
        String sa = "", sb = "";
        if (a instanceof Admin_Team)
            sa = this.admin_team_sort_string((Admin_Team)a);
        else if (a instanceof Domain)
            sa = this.domain_sort_string((Domain)a);
        else if (a instanceof Group)
            sa = this.group_sort_string((Group)a);
        else if (a instanceof Network)
            sa = this.network_sort_string((Network)a);
        else if (a instanceof Node)
            sa = this.node_team_sort_string((Node)a);
        else if (a instanceof User)
            sa = this.user_sort_string((User)a);
        else if (a instanceof Log_Entry)
            sa = this.log_entry_sort_string((Log_Entry)a);
        if (b instanceof Admin_Team)
            sb = this.admin_team_sort_string((Admin_Team)b);
        else if (b instanceof Domain)
            sb = this.domain_sort_string((Domain)b);
        else if (b instanceof Group)
            sb = this.group_sort_string((Group)b);
        else if (b instanceof Network)
            sb = this.network_sort_string((Network)b);
        else if (b instanceof Node)
            sb = this.node_team_sort_string((Node)b);
        else if (b instanceof User)
            sb = this.user_sort_string((User)b);
        else if (b instanceof Log_Entry)
            sb = this.log_entry_sort_string((Log_Entry)b);
        // Lowercasing both sides makes values differing only in letter case compare as 0.
        // compareTo goes character by character: "ab zzzzz " against "abc zzzzz " first differs at
        // position 2, where the space (32) is below 'c' (99), so a value that is a prefix of
        // another sorts first.
        return sa.toLowerCase().compareTo(sb.toLowerCase());
    }
    /**
     * Public and static, so reassigning it changes date formatting for every comparator. Its
     * fixed-width, zero-padded, year-first fields make text order match time order: month 09 sorts
     * before 10 because '0' is below '1'.
     */
    public static String date_format = "yyyy-MM-dd HH:mm:ss";
    /**
     * Appends each registered column's value in ascending index order. A column this type does not
     * handle, or whose getter throws, contributes only the separator, so later columns stay
     * aligned between records. A getter that returns null appends the text "null" through string
     * concatenation.
     */
    public String admin_team_sort_string(Admin_Team a) {
        if (a == null)
            return "";
        Vector<Integer> vec = new Vector<Integer> (order.keySet());
        Collections.sort(vec);
        String str = "";
        for (Integer idx : vec) {
            Field column = order.get(idx);
            // For collection columns, first_handle uses one element only, so two teams whose first
            // department is the same compare equal on that column even if their other departments
            // differ.
            if (column == Field.COMMENT)
                try {str += a.comment();}
                catch (Exception no_comment) {;}
            else if (column == Field.CREATED_BY)
                try {str += a.created_by();}
                catch (Exception no_created_by) {;}
            else if (column == Field.DEPARTMENT)
                try {str += first_handle(a.departments());}
                catch (Exception no_department) {;}
            else if (column == Field.EMAIL)
                try {str += a.email();}
                catch (Exception no_email) {;}
            else if (column == Field.MEMBER)
                try {str += first_handle(a.members());}
                catch (Exception no_member) {;}
            else if (column == Field.MODIFIED_BY)
                try {str += a.modified_by();}
                catch (Exception no_modified_by) {;}
            else if (column == Field.NAME)
                try {str += a.name();}
                catch (Exception no_name) {;}
            else if (column == Field.OWNER)
                try {str += first_handle(a.owners());}
                catch (Exception no_owner) {;}
            else if (column == Field.PHONE)
                try {str += a.phone();}
                catch (Exception no_phone) {;}
            else if (column == Field.CREATED_AT)
                try {str += Date_Formatter.format(date_format, a.created_at());}
                catch (Exception no_created_at) {;}
            else if (column == Field.MODIFIED_AT)
                try {str += Date_Formatter.format(date_format, a.modified_at());}
                catch (Exception no_modified_at) {;}
            // separator between the values of consecutive columns
            str += " zzzzz ";
        }
        return str;
    }

    /**
     * Follows the same scheme as admin_team_sort_string. The two ACL columns sort by the first
     * entry of the access list for creating names in the domain or for using the domain as a name.
     */
    public String domain_sort_string(Domain a) {
        if (a == null)
            return "";
        Vector<Integer> vec = new Vector<Integer> (order.keySet());
        Collections.sort(vec);
        String str = "";
        for (Integer idx : vec) {
            Field column = order.get(idx);
            if (column == Field.COMMENT)
                try {str += a.comment();}
                catch (Exception no_comment) {;}
            else if (column == Field.CREATED_BY)
                try {str += a.created_by();}
                catch (Exception no_created_by) {;}
            else if (column == Field.CREATE_NAMES)
                try {str += first_handle(a.get_acl(Domain.ACCESS_TYPE.CREATE_NAMES_IN_DOMAIN));}
                catch (Exception no_create_names_acl) {;}
            else if (column == Field.DELEGATED)
                try {str += a.delegated();}
                catch (Exception no_is_delegated) {;}
            else if (column == Field.LIMITED)
                try {str += a.limited();}
                catch (Exception no_is_limited) {;}
            else if (column == Field.MODIFIED_BY)
                try {str += a.modified_by();}
                catch (Exception no_modified_by) {;}
            else if (column == Field.NAME)
                try {str += a.name();}
                catch (Exception no_name) {;}
            else if (column == Field.OWNER)
                try {str += first_handle(a.owners());}
                catch (Exception no_owner) {;}
            else if (column == Field.USE_AS_NAME)
                try {str += first_handle(a.get_acl(Domain.ACCESS_TYPE.USE_DOMAIN_AS_NAME));}
                catch (Exception no_use_as_name_acl) {;}
            else if (column == Field.CREATED_AT)
               try {str += Date_Formatter.format(date_format, a.created_at());}
               catch (Exception no_created_at) {;}
            else if (column == Field.MODIFIED_AT)
               try {str += Date_Formatter.format(date_format, a.modified_at());}
               catch (Exception no_modified_at) {;}
            str += " zzzzz ";
        }
        return str;
    }

    /**
     * For groups, only name, comment, creator, modifier and the two timestamps are handled; any
     * other registered column yields just the separator.
     */
    public String group_sort_string(Group a) {
        if (a == null)
            return "";
        Vector<Integer> vec = new Vector<Integer> (order.keySet());
        Collections.sort(vec);
        String str = "";
        for (Integer idx : vec) {
            Field column = order.get(idx);
            if(column == Field.COMMENT)
                try {str += a.comment();}
                catch (Exception no_comment) {;}
            else if (column == Field.CREATED_BY)
                try {str += a.created_by();}
                catch (Exception no_created_by) {;}
            else if (column == Field.MODIFIED_BY)
                try {str += a.modified_by();}
                catch (Exception no_modified_by) {;}
            else if (column == Field.NAME)
                try {str += a.name();}
                catch (Exception no_name) {;}
            else if (column == Field.CREATED_AT)
                try {str += Date_Formatter.format(date_format, a.created_at());}
                catch (Exception no_created_at) {;}
            else if (column == Field.MODIFIED_AT)
                try {str += Date_Formatter.format(date_format, a.modified_at());}
                catch (Exception no_modified_at) {;}
            str += " zzzzz ";
        }
        return str;
    }

    public String network_sort_string(Network a) {
        if (a == null)
            return "";
        Vector<Integer> vec = new Vector<Integer> (order.keySet());
        Collections.sort(vec);
        String str = "";
        for (Integer idx : vec) {
            Field column = order.get(idx);
            str += " zzzzz ";
        }
        return str;
    }

    /**
     * Node columns draw on several related records, so one representative of each is resolved once
     * before the column loop rather than per column.
     */
    public String node_team_sort_string(Node a) {
        if (a == null)
            return "";
        Interface intf = null;
        Interface_IP_Address iip_a = null;
        A_Name aname= null;
        IP_Address ipa= null;
        // toArray()[0] on an empty or null collection throws, which is caught and leaves the
        // variable null; any column that reads it then throws NullPointerException inside its own
        // try and stays empty.
        try {aname = (A_Name)a.names().toArray()[0];} catch (Exception ex) {;}
        try {intf = (Interface)a.interfaces().toArray()[0];} catch (Exception ex) {;}
        // Must run after the interface lookup because it reads the first address of that first
        // interface; if intf is null, iip_a stays null.
        try {iip_a = (Interface_IP_Address)intf.addresses().toArray()[0];} catch (Exception ex){;}
        try {ipa = (IP_Address)a.addresses().toArray()[0];} catch (Exception ex) {;}
        Vector<Integer> vec = new Vector<Integer> (order.keySet());
        Collections.sort(vec);
        String str = "";
        for (Integer idx : vec) {
            Field column = order.get(idx);
            // ACTIVE, ADDRESS, ADDRESS_NAME and PREF come from the interface's address, not from
            // the node-level ipa, which only feeds IPC_NAME.
            if(column == Field.ACTIVE)
                try {str += iip_a.active();}
                catch (Exception no_active) {;}
            else if (column == Field.ADDRESS)
                try {str += iip_a.handle();}
                catch (Exception no_address) {;}
            else if (column == Field.ADDRESS_NAME)
                try {str += first_handle(iip_a.names());}
                catch (Exception no_address_name) {;}
            else if (column == Field.ADMIN)
                try {str += first_handle(a.admins());}
                catch (Exception no_admin) {;}
            else if (column == Field.ALIAS)
                try {str += first_handle(aname.aliases());}
                catch (Exception no_aname_alias) {;}
            else if (column == Field.CODE)
                try {str += a.location().code();}
                catch (Exception no_location_code) {;}
            else if (column == Field.COMMENT)
                try {str += a.comment();}
                catch (Exception no_comment) {;}
            else if (column == Field.CREATED_BY)
                try {str += a.created_by();}
                catch (Exception no_created_by) {;}
            else if (column == Field.CUSTOM_TAG)
                try {str += first_handle(a.custom_fields());}
                catch (Exception no_custom_field) {;}
            else if (column == Field.DEPARTMENT)
                try {str += a.department().name();}
                catch (Exception no_department) {;}
            else if (column == Field.DHCP)
                try {str += intf.dhcp();}
                catch (Exception no_dhcp) {;}
            else if (column == Field.DHCP_SETTING)
                try {str += first_handle(intf.dhcp_settings());}
                catch (Exception no_dhcp_setting) {;}
            else if (column == Field.HW_ADDRESS)
                try {str += intf.hardware_address();}
                catch (Exception no_hardware_address) {;}
            else if (column == Field.INTERFACE_NAME)
                try {str += first_handle(intf.names());}
                catch (Exception no_interface_name) {;}
            else if (column == Field.IPC_NAME)
                try {str += first_handle(ipa.names());}
                catch (Exception no_ipa_name) {;}
            else if (column == Field.LOCATION)
                try {str += a.location().name();}
                catch (Exception no_location) {;}
            else if (column == Field.MAKE)
                try {str += a.model().handle();}
                catch (Exception no_make) {;}
            else if (column == Field.MODIFIED_BY)
                try {str += a.modified_by();}
                catch (Exception no_modified_by) {;}
            else if (column == Field.MX)
                try {str += first_handle(aname.mxes());}
                catch (Exception no_aname_mx) {;}
            else if (column == Field.NAME)
                try {str += first_handle(a.names());}
                catch (Exception no_name) {;}
            else if (column == Field.OS)
                try {str += first_handle(a.oses());}
                catch (Exception no_os) {;}
            else if (column == Field.OWNER)
                try {str += first_handle(a.owners());}
                catch (Exception no_owner) {;}
            else if (column == Field.PREF)
                try {str += iip_a.ptr_pref();}
                catch (Exception no_pref) {;}
            else if (column == Field.ROAM)
                try {str += intf.roam();}
                catch (Exception no_roam) {;}
            else if (column == Field.ROOM)
                try {str += a.room();}
                catch (Exception no_room) {;}
            else if (column == Field.SITE)
                try {str += a.location().site();}
                catch (Exception no_site) {;}
            else if (column == Field.STATE)
                try {str += a.state().name();}
                catch (Exception no_state) {;}
            else if (column == Field.TYPE)
                try {str += first_handle(a.types());}
                catch (Exception no_type) {;}
            else if (column == Field.USER)
                try {str += first_handle(a.users());}
                catch (Exception no_user) {;}
            else if (column == Field.EXPIRATION)
               try {str += Date_Formatter.format(date_format, a.expiration_date());}
               catch (Exception no_expiration) {;}
            else if (column == Field.CREATED_AT)
               try {str += Date_Formatter.format(date_format, a.created_at());}
               catch (Exception no_created_at) {;}
            else if (column == Field.MODIFIED_AT)
               try {str += Date_Formatter.format(date_format, a.modified_at());}
            catch (Exception no_modified_at) {;}
            str += " zzzzz ";
        }
        return str;
    }

    /**
     * DEFAULT_DOMAIN and DEFAULT_GROUP stay empty whenever their getter returns null, because
     * calling name() on it throws and the exception is caught.
     */
    public String user_sort_string(User a) {
        if (a == null)
            return "";
        Vector<Integer> vec = new Vector<Integer> (order.keySet());
        Collections.sort(vec);
        String str = "";
        for (Integer idx : vec) {
            Field column = order.get(idx);
            if (column == Field.ACTIVE)
                try {str += a.active();}
                catch (Exception no_active) {;}
            else if (column == Field.ALL_GROUPS)
                try {str += a.all_groups();}
                catch (Exception no_all_group) {;}
            else if (column == Field.ALL_RECORDS)
                try {str += a.all_records();}
                catch (Exception no_all_record) {;}
            else if (column == Field.COMMENT)
                try {str += a.comment();}
                catch (Exception no_comment) {;}
            else if (column == Field.CREATED_BY)
                try {str += a.created_by();}
                catch (Exception no_created_by) {;}
            else if (column == Field.DEFAULT_DOMAIN)
                try {str += a.default_domain().name();}
                catch (Exception no_default_domain) {;}
            else if (column == Field.DEFAULT_GROUP)
                try {str += a.default_group().name();}
                catch (Exception no_default_group) {;}
            else if (column == Field.DEPARTMENT)
                try {str += first_handle(a.departments());}
                catch (Exception no_department) {;}
            else if (column == Field.IDENTITY)
                try {str += a.identity();}
                catch (Exception no_identity) {;}
            else if (column == Field.MODIFIED_BY)
                try {str += a.modified_by();}
                catch (Exception no_modified_by) {;}
            else if (column == Field.NAME)
                try {str += a.name();}
                catch (Exception no_name) {;}
            else if (column == Field.NETID)
                try {str += a.netid();}
                catch (Exception no_netid) {;}
            else if (column == Field.PRIVILEGE)
                try {str += first_handle(a.privileges());}
                catch (Exception no_privilege) {;}
            else if (column == Field.STARTING_ADDRESS)
                try {str += a.starting_address();}
                catch (Exception no_starting_address) {;}
            else if (column == Field.CREATED_AT)
                try {str += Date_Formatter.format(date_format, a.created_at());}
                catch (Exception no_created_at) {;}
            else if (column == Field.LAST_LOGIN)
                try {str += Date_Formatter.format(date_format, a.last_login());}
                catch (Exception no_last_login_at) {;}
            else if (column == Field.MODIFIED_AT)
                try {str += Date_Formatter.format(date_format, a.modified_at());}
                catch (Exception no_modified_at) {;}
            str += " zzzzz ";
        }
        return str;
    }

    public String log_entry_sort_string(Log_Entry a) {
        if (a == null)
            return "";
        Vector<Integer> vec = new Vector<Integer> (order.keySet());
        Collections.sort(vec);
        String str = "";
        for (Integer idx : vec) {
            Field column = order.get(idx);
            str += " zzzzz ";
        }
        return str;
    }

    // Handle of the first element; an empty collection throws, which callers ignore.
    private String first_handle(Collection vec) throws Exception {
        // A null collection gives an empty handle, while an empty one makes toArray()[0] throw
        // ArrayIndexOutOfBoundsException for the caller to swallow.
        if (vec == null)
            return "";
        // Which element counts as first follows the collection's own iteration order, which
        // toArray preserves.
        Object obj = vec.toArray()[0];
        // A first element that is not a NetDB contributes nothing rather than its toString form.
        if (obj instanceof NetDB)
            return ((NetDB) obj).handle();
        return "";
    }

}
