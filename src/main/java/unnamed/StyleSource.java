package unnamed;

/**
 * Supplies a style. Extension keys create their instances for a selection of items and take a
 * style source as one, so it is an {@link ItemSelection}.
 */
public abstract class StyleSource extends ItemSelection {
    /** The style, or null when there is none. */
    public abstract Style getStyle();
}
