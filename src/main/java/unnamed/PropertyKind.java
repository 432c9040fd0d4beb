/*
 * A single-value enum whose only constant is REFERENCE.
 */
package unnamed;

/**
 * What a reference field holds when it names no target class: REFERENCE, an object of any class.
 */
public enum PropertyKind
{
    REFERENCE
}
