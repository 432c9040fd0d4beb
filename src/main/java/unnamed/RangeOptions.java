package unnamed;

/** Options of a selection action applied to a range (see BaseEditor.applyToSelection). */
public interface RangeOptions {
}
