/*
 * A preset option list whose default choice is an option named "Any Category".
 */
package unnamed;

/** The categories a preset search can be narrowed to; its default choice is any category. */
public final class PresetCategoryList extends PresetOptionList {
    public PresetCategoryList() {
        super(new PresetOption("Any Category"));
    }
}
