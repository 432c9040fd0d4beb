/*
 * SCALAR is the only kind of value a parameter can have here.
 */
package unnamed;

/**
 * The kind of value a parameter holds.
 */
public enum ValueKind {
    SCALAR
}
