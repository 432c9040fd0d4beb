/*
 * A settings item that stores a binder at init, binds itself through it at finishInit, and keeps
 * what configure gives it.
 */
package unnamed;

import java.util.List;

/**
 * An item of a controller's settings: it is bound to its device through the binder, then takes the
 * kind, name, label, colour, flags and options of its configuration (see ConfiguredItem). It is
 * valid until invalidated, as the preferences' items are.
 */
public abstract class ItemBase extends com.drarovan.flt.prefs.ItemBase implements Configurable {
    private DeviceBinder binder;
    private String kind;
    private String name;
    private String label;
    private Color color;
    private int flags;
    private List<String> options;

    protected void init(final ItemConfig config, final DeviceBinder binder) {
        this.binder = binder;
    }

    /** Ends the set-up: the item takes its place at its device. */
    protected void finishInit() {
        // Needs init to have run first; before that the binder is null and this throws.
        binder.bind(this);
    }

    @Override
    public void configure(final String kind, final String name, final String label, final Color color, final int flags,
        final List<String> options) {
        this.kind = kind;
        this.name = name;
        this.label = label;
        this.color = color;
        this.flags = flags;
        // List.copyOf keeps a fixed copy, so later changes to the caller's list do not reach the
        // item. A null list or a null entry throws.
        this.options = List.copyOf(options);
    }
}
