/*
 * Makes one SelectionStyle from two fixed RGB colours; the getter always returns that instance.
 */
package unnamed;

/** How a view draws what it marks. */
public class ViewStyle {
    private final SelectionStyle selectionStyle = new SelectionStyle(Payload.fromRGB(255, 170, 40),
            Payload.fromRGB(150, 150, 150));

    public SelectionStyle getSelectionStyle() {
        return selectionStyle;
    }
}
