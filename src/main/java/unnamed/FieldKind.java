/*
 * The kinds of value a component field can hold; scalar is the only one.
 */
package unnamed;

/** The kind of value a component's field holds. */
public enum FieldKind {
    SCALAR
}
