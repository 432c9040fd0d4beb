/*
 * Acts on a selection as a whole: it can open the selection and list its items, and by default it
 * supplies a properties source built from those items.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

import java.util.List;

/** What can be done with the items of a selection as a whole. */
public interface SelectionHandle {
    /** Opens the selected items in the editor. */
    void open();

    /** The selected model objects, in the order they were selected. */
    List<ModelRef> getItems();

    /** Where the properties of the selected clips come from: the automation points of those clips. */
    default ClipPropertiesSource getSource() {
        // The lambda calls getItems each time the source is asked, so it reflects the selection at
        // that moment rather than when getSource ran.
        return () -> new AutomationProperties(getItems());
    }
}
