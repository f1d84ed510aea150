package stanford.netdb;

import java.util.Collection;
import java.util.Hashtable;
import java.util.regex.Pattern;

import org.apache.velocity.app.event.implement.EscapeHtmlReference;

public class Velocity_Escape_Event extends EscapeHtmlReference {

    /**
     * Used as a set; only the keys matter.
     */
    private Hashtable<String, String> safe_references = new Hashtable<String, String>();
    /**
     * Off by default: until active(true) is called, every value passes through unescaped.
     */
    private Boolean enabled = false;

    public void add_safe_reference(String ref) {
        this.safe_references.put(ref, "");
    }


    public void remove_safe_reference(String ref) {
        this.safe_references.remove(ref);
    }


    public Collection<String> safe_references() {
        // Returns the table's live key view, so removing an entry from it also removes that safe
        // reference.
        return safe_references.keySet();
    }


    public void active(Boolean active) {
        this.enabled = active;
    }

    public Boolean is_active() {
        return this.enabled;
    }

    public Object referenceInsert(String reference, Object val) {
        if (!this.enabled) return val;

        // Check if this is a safe reference, and if so skip it.
        if (this.safe_references != null) {
            for (String ref : this.safe_references.keySet()) {
                // ref is quoted literally and must be followed by a non-identifier character or
                // the end. For example, ref "user" exempts "$user.name" and "${user}" but not
                // "$username".
                if (reference.matches("\\$\\{?" + Pattern.quote(ref) + "([^\\w-].*)?")) return val;
            }
        }
        return super.referenceInsert(reference, val);
    }

}
