package unnamed;

/** A control whose uses are not reported, even when its action is tracked. */
public interface SilentItem {
}
