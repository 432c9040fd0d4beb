/*
 * Mutable settings entry. configure replaces all five settings at once and then calls changed.
 * read restores only visibility, from a stored Boolean. copy rebuilds an independent entry through
 * configure.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * The settings a ViewRegistry keeps for a view type: whether the view is shown, the modifiers it
 * is shown with, the location it is put in, whether it stays whatever modifiers are held (sticky)
 * and its options (placement and behaviour).
 */
public class ViewEntry extends RegistryEntry
{
    private boolean visible;
    private Modifiers modifiers = Modifiers.NONE;
    private ViewLocation location;
    private boolean sticky;
    /**
     * Always an immutable list and never null, because configure turns a null array into an empty
     * list.
     */
    private List<ViewOption> options = List.of();

    protected ViewEntry(final ViewType type)
    {
        super(type);
    }

    public static ViewEntry create(final ViewType type)
    {
        return new ViewEntry(type);
    }

    /** A new entry of the same type with the same settings. */
    public ViewEntry copy()
    {
        final ViewEntry result = create(getType());
        // The options go back in as an array, which configure copies again, so the copy shares no
        // list with this entry.
        result.configure(visible, modifiers, location, sticky, options.toArray(new ViewOption[0]));
        return result;
    }

    /** Sets every setting; a null options array means none. */
    public void configure(final boolean visible, final Modifiers modifiers, final ViewLocation location,
                          final boolean sticky, final ViewOption... options)
    {
        this.visible = visible;
        this.modifiers = modifiers;
        this.location = location;
        this.sticky = sticky;
        // List.copyOf rejects null elements, so a null option inside the array throws before
        // changed runs.
        this.options = options == null ? List.of() : List.copyOf(Arrays.asList(options));
        // Runs once, after every field is set, so whatever changed triggers sees all the new
        // settings together.
        changed();
    }

    public boolean isVisible()
    {
        return visible;
    }

    public Modifiers getModifiers()
    {
        return modifiers;
    }

    public ViewLocation getLocation()
    {
        return location;
    }

    public boolean isSticky()
    {
        return sticky;
    }

    public boolean hasOption(final ViewOption option)
    {
        return options.contains(option);
    }

    /** A document stores whether the view is shown. */
    @Override
    protected boolean read(final Object stored)
    {
        // Anything other than a Boolean leaves the entry untouched and returns false, which makes
        // the registry refuse the document.
        if (!(stored instanceof Boolean shown))
            return false;
        visible = shown;
        changed();
        return true;
    }
}
