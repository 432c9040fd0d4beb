/*
 * A record naming a component field and its value kind; create is a plain factory.
 */
package unnamed;

/** A field a device component declares: its name and the kind of value it holds. */
public record FieldSpec(String name, FieldKind kind) {
    public static FieldSpec create(String name, FieldKind kind) {
        return new FieldSpec(name, kind);
    }
}
