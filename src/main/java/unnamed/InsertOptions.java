/*
 * Wraps a set of clip insert options that is never changed after construction; with builds a new
 * instance around a modified copy.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.clipboard.clip.ClipInsertOption;

import java.util.EnumSet;
import java.util.Set;

/** The options an insert is made with; a set that does not change. */
public final class InsertOptions {

    public static final InsertOptions NONE = new InsertOptions(EnumSet.noneOf(ClipInsertOption.class));

    private final Set<ClipInsertOption> options;

    private InsertOptions(final Set<ClipInsertOption> options) {
        this.options = options;
    }

    public boolean has(final ClipInsertOption option) {
        return options.contains(option);
    }

    /** These options with the option set or cleared. */
    public InsertOptions with(final ClipInsertOption option, final boolean set) {
        // EnumSet.copyOf throws on an empty collection that is not an EnumSet, so the empty case
        // starts from noneOf instead.
        final EnumSet<ClipInsertOption> changed = options.isEmpty() ? EnumSet.noneOf(ClipInsertOption.class) : EnumSet.copyOf(options);
        if (set) {
            changed.add(option);
        } else {
            changed.remove(option);
        }
        // NONE.with(x, true) gives {x}, and with(x, false) on that gives {} again; NONE itself
        // stays empty.
        return new InsertOptions(changed);
    }
}
