/*
 * Keeps a multisample's zones and a selection among them, filtered by the current search text.
 * setText changes the filter and drops the selected zones it now hides. Every SessionResult from
 * getResult reads and writes this same selection list. The select-all and range choices keep only
 * zones that pass the filter, and getSelectedZones reports the selection in the order of the zones
 * list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The search field of a multisample editor: it shows the zones whose sample name contains its text,
 * and its result selects among them; a search deselects the zones it hides.
 */
public final class SearchField implements SessionHandle
{
    private final List<Zone> zones;
    private final List<Zone> selected = new ArrayList<>();
    private String text = "";

    public SearchField(final List<Zone> zones)
    {
        this.zones = zones;
    }

    public void setText(final String text)
    {
        this.text = text;
        // This only ever shrinks the selection: zones hidden by the new text are dropped, but
        // zones that show again are not selected again.
        selected.removeIf(zone -> !isShown(zone));
    }

    @Override
    public SessionResult getResult()
    {
        return new SessionResult()
        {
            @Override
            public void select(final Zone zone)
            {
                selected.clear();
                selected.add(zone);
            }

            @Override
            public void selectAll()
            {
                selected.clear();
                selected.addAll(zones.stream().filter(SearchField.this::isShown).toList());
            }

            @Override
            public void selectRange(final RangeEndpoint from, final RangeEndpoint to)
            {
                // The endpoints may come in either order: with a at 5 and b at 2, zones 2 through
                // 5 are taken and then filtered by the search.
                final int a = zones.indexOf(from.getZone());
                final int b = zones.indexOf(to.getZone());
                selected.clear();
                selected.addAll(zones.subList(Math.min(a, b), Math.max(a, b) + 1).stream().filter(SearchField.this::isShown).toList());
            }

            @Override
            public List<Zone> getSelectedZones()
            {
                // Walks zones rather than selected, so the result follows the zones' order, not
                // the order in which they were selected.
                return zones.stream().filter(selected::contains).toList();
            }
        };
    }

    private boolean isShown(final Zone zone)
    {
        // A case-sensitive substring test on the zone's sample name.
        return zone.getSample().getName().contains(text);
    }
}
