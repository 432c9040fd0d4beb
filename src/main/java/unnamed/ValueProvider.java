/*
 * Pairs the read-only holder a value view shows with its primary selection; the nested
 * SelectionItem only re-types SelectionView and adds no methods.
 */
package unnamed;

/**
 * What a parameter's value view offers (see ParameterValueBase): the holder of the value it shows
 * and the selection it works on first. A colour a widget is painted with is another thing under
 * this name (RekordboxLibraryBrowser).
 */
public interface ValueProvider {
    ValueHolder2 getValueHolder();

    SelectionView getPrimary();

    /** The selection a value view works on (see ParameterValueBase.getCurrentSelection); a track is another thing under this name. */
    interface SelectionItem extends SelectionView {
    }
}
