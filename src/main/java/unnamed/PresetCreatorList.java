/*
 * A preset option list whose default choice is an option named "Any Creator".
 */
package unnamed;

/** The creators a preset search can be narrowed to; its default choice is any creator. */
public final class PresetCreatorList extends PresetOptionList {
    public PresetCreatorList() {
        super(new PresetOption("Any Creator"));
    }
}
