/*
 * Edits a model string through a read and write pair. bind loads the current value into a buffer,
 * a press opens a text input session on the display, and typed text is appended to the buffer.
 * Ending the session writes the buffer back or restores the model's value. The session field keeps
 * a second session from opening while one is open.
 */
package unnamed;

import com.drarovan.ramona.core.ModelBinding;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.TextInputSession;
import com.drarovan.windowing_system.TextInputTarget;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * A one-line text field bound to a model value: a press on it starts a text input session, typed
 * text is inserted, and when the session ends the text is written to the value.
 */
public class TextField extends BaseObject implements Editor, ModelBinding, TextInputTarget {
    /**
     * No-op defaults, so an unbound field shows empty text and drops writes instead of failing.
     */
    private Supplier<String> read = () -> "";
    private Consumer<String> write = text -> { };
    private final StringBuilder text = new StringBuilder();
    private boolean editable;
    private Theme style;
    private TextInputSession session;

    @Override
    public void bind(final Supplier<String> read, final Consumer<String> write) {
        this.read = read;
        this.write = write;
        // Cleared before appending, so rebinding replaces the shown text rather than extending it.
        text.setLength(0);
        text.append(read.get());
    }

    @Override
    public ModelBinding getResult() {
        return this;
    }

    @Override
    public void setEditable(final boolean editable) {
        this.editable = editable;
    }

    @Override
    public void setStyle(final Theme style) {
        this.style = style;
    }

    /** Takes the focus and, when editable, starts entering text with the text selected. */
    public void pointerPressed() {
        requestFocus();
        if (editable && session == null) {
            // Clears the buffer so that typed text replaces the value rather than adding to it.
            text.setLength(0);
            session = display().beginTextInput(this);
        }
    }

    /** Inserts the text at the end, while a session is open. */
    @Override
    public void insertText(final String typed) {
        text.append(typed);
        repaint();
    }

    /** Writes the text to the value, unless it is unchanged or empty. */
    @Override
    public void onTextInputEnd() {
        // Cleared first so that the next press can open a new session.
        session = null;
        final String entered = text.toString();
        // An empty entry acts as a cancel and the buffer is refilled from the model, so an empty
        // string is never written. With value "a", typing nothing restores "a" and typing "b"
        // writes "b".
        if (entered.isEmpty() || entered.equals(read.get())) {
            text.setLength(0);
            text.append(read.get());
        } else {
            write.accept(entered);
        }
    }

    private Display display() {
        return window().getWindowSystem().getDisplay();
    }

    @Override
    public String toString() {
        return text.toString();
    }

    private final Insets insets = new Insets();

    /** An editable field bound to the value: what is entered is written to it. */
    public static TextField create(final StringValue value) {
        final TextField field = new TextField();
        field.bind(value::getValue, value::setValue);
        field.setEditable(true);
        return field;
    }

    /** The space around the field's text. */
    public Insets getTextStyle() {
        return insets;
    }

    public Insets getInsets() {
        return insets;
    }

    public void setStyle(final TextFieldStyle style) {
    }
}
