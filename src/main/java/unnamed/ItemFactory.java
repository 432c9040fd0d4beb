package unnamed;

/** Makes the row widget of a list item from the widgets that show it. */
public final class ItemFactory {
    private ItemFactory() {
    }

    /** The row: a container of the content, in the list's style. */
    public static BaseObject create(final BaseObject content, final ListStyle style) {
        return wrap(content, style);
    }

    public static BaseObject wrap(final BaseObject content, final Object context) {
        return new Item(content);
    }

    /** A row of a list; it reads as the text of its content. */
    static final class Item extends Container {
        Item(final BaseObject content) {
            setContent(content);
        }

        @Override
        public String toString() {
            final StringBuilder text = new StringBuilder();
            append(this, text);
            return text.toString().strip();
        }

        private static void append(final BaseObject widget, final StringBuilder text) {
            for (final BaseObject child : widget.children()) {
                if (child instanceof SongNameLabel || child instanceof CountLabel)
                    text.append(child).append(' ');
                append(child, text);
            }
        }
    }
}
