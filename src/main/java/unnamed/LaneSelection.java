package unnamed;

import com.drarovan.ramona.core.Selectable;

import java.util.Collection;

/** A selection that edits of lanes put what they made in. */
public interface LaneSelection
{
    /** Makes the item the only one selected. */
    void select(Selectable item);

    /** Adds the items, in order. */
    void selectAll(Collection<?> items);
}
