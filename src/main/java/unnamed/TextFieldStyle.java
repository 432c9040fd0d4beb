/*
 * A named style value; SEARCH is the only predefined instance.
 */
package unnamed;

/** How a text field is drawn: the search field's style is one. */
public record TextFieldStyle(String name) {
    public static final TextFieldStyle SEARCH = new TextFieldStyle("search");
}
