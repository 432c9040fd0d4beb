/*
 * Two constants, STRONG and SHARED, held as a PropertyDescriptor's strength.
 */
package unnamed;

/**
 * How a context holds its objects: STRONG owns them (they are part of the holder's subtree),
 * SHARED only refers to objects owned elsewhere.
 */
public enum ReferenceStrength
{
    STRONG, SHARED
}
