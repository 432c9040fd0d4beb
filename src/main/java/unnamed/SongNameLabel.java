/*
 * Label holding fixed text and one colour setting.
 */
package unnamed;

/** A label showing a name, such as a song's or a filter option's. */
public class SongNameLabel extends BaseObject {
    private final String text;
    /**
     * Holds either a ColorValue or a ValueProvider2, whichever setter ran last.
     */
    private Object color;

    protected SongNameLabel(final String text) {
        this.text = text;
    }

    public static SongNameLabel create(final String text) {
        return new SongNameLabel(text);
    }

    public void setColor(final ColorValue color) {
        this.color = color;
    }

    public void setTextColor(final ValueProvider2 color) {
        this.color = color;
    }

    @Override
    public String toString() {
        // The label's text is its string form.
        return text;
    }
}
