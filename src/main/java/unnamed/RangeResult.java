package unnamed;

/** What an editor makes to act on a range of its items (see BaseEditor.createRangeAction). */
public interface RangeResult {
}
