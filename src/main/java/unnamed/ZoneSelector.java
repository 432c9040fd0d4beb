package unnamed;

import java.util.List;

/** Selects among the zones a multisample editor shows. */
public interface ZoneSelector
{
    /** Selects the zone alone. */
    void select(Zone zone);

    /** Selects every zone shown. */
    void selectAll();

    /** Selects the zones shown from one endpoint's zone to the other's. */
    void selectRange(RangeEndpoint from, RangeEndpoint to);

    /** The selected zones, in the multisample's order. */
    List<Zone> getSelectedZones();
}
