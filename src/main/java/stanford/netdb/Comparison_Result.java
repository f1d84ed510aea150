package stanford.netdb;

import java.util.Vector;

/**
 * What Multi_Value_Attribute.compare_for_commit finds: the values only in set 1 (the local
 * ones), only in set 2 (the stored ones), and the pairs in both. both_sets() holds the set-1
 * member of each pair and both_sets_alternate(i) its set-2 partner.
 */
public class Comparison_Result {

    private Vector only_in_set1 = new Vector();
    private Vector only_in_set2 = new Vector();
    private Vector both_sets = new Vector();
    private Vector both_sets_alternate = new Vector();

    public Comparison_Result() { }

    public void in_set1(Attribute value) { only_in_set1.add(value); }

    public void in_set2(Attribute value) { only_in_set2.add(value); }

    public void in_both(Attribute from_set1, Attribute from_set2) {
        both_sets.add(from_set1);
        both_sets_alternate.add(from_set2);
    }

    public Vector only_in_set1() { return only_in_set1; }
    public Vector only_in_set2() { return only_in_set2; }
    public Vector both_sets() { return both_sets; }

    public Attribute both_sets_alternate(int i) { return (Attribute) both_sets_alternate.get(i); }
}
