package stanford.netdb;

/**
 * Exposed to templates under the name "cmp" by Velocity_Parser, for comparisons inside
 * templates. The templates shipped with the library need none of its own yet.
 */
public class Velocity_Comparator {
}
