/*
 * A container whose content is a text field that starts empty; only create puts the field in, so a
 * bar built otherwise has no content.
 */
package unnamed;

/** The bar above a browser's results where the search text is entered. */
public class FilterBar extends Container {
    private final TextField inputField = TextField.create(new StringValue(""));

    public static FilterBar create() {
        final FilterBar bar = new FilterBar();
        bar.setContent(bar.inputField);
        return bar;
    }

    public TextField getInputField() {
        return inputField;
    }
}
