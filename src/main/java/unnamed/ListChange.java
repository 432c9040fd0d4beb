package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One add, remove or replace on a list, keeping its own copy of the affected elements so it can be
 * replayed later.
 */
final class ListChange
{
    private final ChangeKind kind;
    /**
     * The offset into the list at which this change starts affecting the elements of the list.
     */
    private final int start;
    /**
     * The (copied) elements added or removed.
     */
    private final List elements;

    static ListChange added(List source, int offset, int length)
    {
        return new ListChange(ChangeKind.ADDED, offset, copyElements(source, offset, length));
    }

    static ListChange removed(List source, int offset, int length)
    {
        return new ListChange(ChangeKind.REMOVED, offset, copyElements(source, offset, length));
    }

    static ListChange replaced()
    {
        // A replacement keeps no elements and start 0, because it is never replayed.
        return new ListChange(ChangeKind.REPLACED, 0, List.of());
    }

    /**
     * Create copy of source elements from the middle of an list
     * @param source  The source {@link List}
     * @param offset  Absolute offset into source list at which the copy will start
     * @param length  Absolute length of elements to be copied from source list
     * @return        A copy of elements in the selected range of the source list
     */
    private static List copyElements(List source, int offset, int length) {
        // Builds a new list of length elements read from offset onward, so later structural edits
        // to the source do not alter this record; offset + length must stay within the source.
        List elements = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            elements.add(source.get(offset + i));
        }
        return elements;
    }

    private ListChange(ChangeKind kind, int offset, List elements)
    {
        this.kind = kind;
        start = offset;
        this.elements = elements;
    }

    boolean isAdded()
    {
        return kind == ChangeKind.ADDED;
    }

    boolean isRemoved() {
        return kind == ChangeKind.REMOVED;
    }

    boolean isNotReplaced() {
        return kind != ChangeKind.REPLACED;
    }

    /******************************************************************************** Accessors */

    List getElements()
    {
        return elements;
    }

    void replayOn(final List target, final boolean forward)
    {
        switch ( kind )  {
            case ADDED:
                // Forward replay reinserts at the original offset; otherwise the elements are
                // appended at the end.
                if ( forward ) {
                    target.addAll( start, elements);
                } else {
                    target.addAll( elements);
                }
                break;
            case REMOVED:
                if ( forward ) {
                    // Clears exactly as many elements as were recorded, starting at the original
                    // offset.
                    target.subList( start, start + elements.size()).clear();
                } else {
                    // Without forward order, elements are removed one by one by value rather than
                    // by position.
                    for (Object element : elements) {
                        target.remove(element);
                    }
                }
                break;
            case REPLACED:
            default:
                // replay not possible
                assert GuiToolkitCore.checkMajorMessage(false, "a replacement is never replayed");
                break;
        }
    }

}
