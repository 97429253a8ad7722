// Stand-in for the host platform: the compare operators of QFilter.
package kd.bos.orm.query;

/**
 * Holds fewer operators than the platform's QCP, which also has ones such as not equals and not
 * in.
 */
public final class QCP {

    public static final String equals = "=";
    public static final String large_equals = ">=";
    public static final String less_equals = "<=";
    public static final String in = "in";
    public static final String like = "like";

    private QCP() {
    }
}
