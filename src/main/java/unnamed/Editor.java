/*
 * The default methods make every member optional: there is no binding, and setEditable and
 * setStyle ignore their arguments. create supplies a TextField.
 */
package unnamed;

import com.drarovan.ramona.core.ModelBinding;

/**
 * An ObservableItem seen as the object an editor changes; a text field is the widget that edits
 * text.
 */
public interface Editor
{
    /** A text field. */
    static Editor create() {
        // A new TextField is made on every call.
        return new TextField();
    }

    /** The binding of the edited text to a model value; an item not edited as text has none. */
    default ModelBinding getResult() {
        return null;
    }

    default void setEditable(boolean editable) {
    }

    default void setStyle(Theme style) {
    }
}
