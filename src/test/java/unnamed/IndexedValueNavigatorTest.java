/*
 * Steps an IndexedValueNavigator through a four-item list given by its source. next and previous
 * return neighbours of the selection without moving it and without wrapping, an unknown selection
 * has no neighbours, rangeBetween returns the items between two known values in list order, and a
 * source with no list leaves first empty.
 */
package unnamed;

import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class IndexedValueNavigatorTest {
    @Test
    void stepsThroughTheSourcesItemsWithoutWrapping() {
        ItemList items = () -> List.of("a", "b", "c", "d");
        IndexedValueNavigator navigator = new IndexedValueNavigator(items, new NavigatorOptions(true)) { };
        navigator.setSource(new ModelObject2() {
            @Override
            public ItemList getItemList() {
                return items;
            }
        });

        navigator.setSelected("b");
        // next does not move the selection, so previous still looks from "b" and returns "a".
        assertEquals("c", navigator.next());
        assertEquals("a", navigator.previous());
        navigator.setSelected("d");
        // "d" is last and next gives null instead of wrapping to "a".
        assertNull(navigator.next());
        navigator.setSelected("x");
        assertNull(navigator.previous());
        assertEquals("a", navigator.first());
        assertEquals("d", navigator.last());
        // The endpoints may come in either order; the result follows list order.
        assertEquals(List.of("b", "c", "d"), navigator.rangeBetween("d", "b"));
        // An endpoint missing from the list gives an empty range.
        assertEquals(List.of(), navigator.rangeBetween("a", "x"));

        navigator.setSource(null);
        // A source that overrides nothing supplies no items, so first returns null.
        navigator.setSource(new ModelObject2() { });
        assertNull(navigator.first());
    }
}
