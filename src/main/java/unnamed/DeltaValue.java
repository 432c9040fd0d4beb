/*
 * Keeps the delta as the base property's value, with null as the first argument, and unboxes it in
 * getDelta.
 */
package unnamed;

/** The value of a relative control's event: how far it was turned, as a part of its full range. */
public class DeltaValue extends PropertyValue {
    public DeltaValue(double delta) {
        super(null, delta);
    }

    public double getDelta() {
        return (Double) getValue();
    }
}
