/*
 * Groups a registry's views by location, sorts each group, and answers which of them are shown for
 * a set of held modifiers. The grouping is built lazily: gatherItems calls refresh when nothing is
 * cached, and invalidate drops the cache so the next call rebuilds it. addShown filters one
 * location's sorted list by visibility, modifiers and the replacing option.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.drarovan.windowing_system.LayoutDirection;

/**
 * The views a registry puts in the locations of the windows of one layout direction, ordered for
 * each location: the views placed at the start, then the others by name, then those placed at the
 * end. Built on demand and kept until the registry changes (invalidate).
 */
public class WindowViewState
{
    private final ViewRegistry registry;
    private final LayoutDirection direction;
    /**
     * Null means stale: it starts null and invalidate resets it to null.
     */
    private Map<ViewLocation, List<ViewEntry>> byLocation;

    public WindowViewState(final ViewRegistry registry, final LayoutDirection direction)
    {
        this.registry = registry;
        this.direction = direction;
    }

    public void invalidate()
    {
        byLocation = null;
    }

    public void refresh()
    {
        final Map<ViewLocation, List<ViewEntry>> result = new HashMap<>();
        for (final RegistryEntry entry : registry.getEntries())
        {
            // Every registry entry is cast to ViewEntry, so any other entry type makes refresh
            // throw ClassCastException.
            final ViewEntry view = (ViewEntry) entry;
            result.computeIfAbsent(view.getLocation(), location -> new ArrayList<>()).add(view);
        }
        for (final List<ViewEntry> views : result.values())
        {
            views.sort((a, b) -> {
                // Example: views named B (at end), A (no placement) and C (at start) sort to C, A,
                // B; views of equal rank fall back to ViewRegistry.nameOrder on their types.
                final int byPlace = Integer.compare(rank(a), rank(b));
                return byPlace != 0 ? byPlace : ViewRegistry.nameOrder.compare(a.getType(), b.getType());
            });
        }
        byLocation = result;
    }

    private static int rank(final ViewEntry view)
    {
        // A view carrying both AT_START and AT_END ranks as a start view.
        if (view.hasOption(ViewOptions.AT_START))
            return 0;
        return view.hasOption(ViewOptions.AT_END) ? 2 : 1;
    }

    /**
     * Adds to the list the views shown at the location, then, when wrap is set, those shown at the
     * wrap location, and returns the list. A view is shown when it is visible and either sticky or
     * set for the held modifiers; the direction's primary modifiers, which no view is set for, are
     * left out of the held ones. A shown view placed as replacing stands alone at its location.
     */
    public List gatherItems(final ViewLocation location, final Modifiers held, final boolean wrap,
                            final ViewLocation wrapLocation, final List result)
    {
        if (byLocation == null)
            refresh();
        final Modifiers own = held.without(direction.getPrimaryModifiers());
        addShown(location, own, result);
        if (wrap)
            addShown(wrapLocation, own, result);
        return result;
    }

    private void addShown(final ViewLocation location, final Modifiers held, final List result)
    {
        final List<ViewEntry> shown = new ArrayList<>();
        // A location with no views yields an empty list, so it adds nothing.
        for (final ViewEntry view : byLocation.getOrDefault(location, List.of()))
        {
            // Modifiers are compared with ==, so a non-sticky view is shown only when its
            // Modifiers is the same object as the held set after the primary modifiers are
            // removed.
            if (!view.isVisible() || !(view.isSticky() || view.getModifiers() == held))
                continue;
            // Earlier shown views are dropped and the scan stops, so later ones are left out too:
            // shown A, B, then replacing R, then C gives only R.
            if (view.hasOption(ViewOptions.REPLACING))
            {
                shown.clear();
                shown.add(view);
                break;
            }
            shown.add(view);
        }
        result.addAll(shown);
    }
}
