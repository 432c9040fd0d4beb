/*
 * getColor ignores its argument: every splitter gets the same grip colour.
 */
package unnamed;

/** How splitters look: the colour of a collapsed splitter's grip. */
public record SplitterStyles(Payload gripColor) {
    public Payload getColor(final BaseObject splitter) {
        return gripColor;
    }
}
