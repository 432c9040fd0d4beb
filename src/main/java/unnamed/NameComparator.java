/*
 * Orders ViewType objects by name alphabetically, ignoring case; any other argument type fails the
 * cast.
 */
package unnamed;

import java.util.Comparator;

class NameComparator implements Comparator {

    public int compareNames(final ViewType d1, final ViewType d2) {
        return d1.getName().compareToIgnoreCase(d2.getName());
    }

    @Override
    public int compare(final Object d1, final Object d2) {
        return compareNames((ViewType) d1, (ViewType) d2);
    }
}
