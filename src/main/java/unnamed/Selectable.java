/*
 * Contract for objects that can report whether they are currently selected.
 */
package unnamed;

public interface Selectable {

    boolean isSelected();
}
