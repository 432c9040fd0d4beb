/*
 * Maps the 0..1 value to an entry index by rounding the value times count minus one.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Parameter;

/** A device parameter that chooses one of its count entries (a waveform, a timebase); the first at first. */
public class IndexedParameter extends ButtonRef implements Parameter {
    private final int count;

    public IndexedParameter(int count) {
        super(0.0);
        this.count = count;
        initialize();
    }

    public int getIndex() {
        // With count 4, value 0.5 gives round(1.5) = 2. setIndex(2) stores 2/3, which reads back
        // as 2.
        return (int) Math.round(getValue() * (count - 1));
    }

    public void setIndex(int index) {
        setValue(index / (double) (count - 1));
    }
}
