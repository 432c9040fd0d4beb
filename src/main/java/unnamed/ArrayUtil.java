/*
 * hasNoNulls stops at the first null. An empty array passes, and a null array throws
 * NullPointerException.
 */
package unnamed;

/** Checks on arrays. */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    public static boolean hasNoNulls(Object[] array) {
        for (final Object item : array)
            if (item == null)
                return false;
        return true;
    }
}
