/*
 * Holds one flag, computed once, that is true when assertions are disabled for AssertingType.
 */
package unnamed;

class AssertionFlags
{
    static final boolean $assertionsOff;

    static {
        $assertionsOff = !AssertingType.class.desiredAssertionStatus();
    }
}
