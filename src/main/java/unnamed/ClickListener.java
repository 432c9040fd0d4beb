package unnamed;

/** A mouse handler that acts on a click, not on a drag. */
public interface ClickListener {
}
