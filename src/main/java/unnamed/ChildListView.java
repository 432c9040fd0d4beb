package unnamed;

import java.util.List;

/**
 * A read view of a list of children.
 */
public interface ChildListView extends List<Object>
{
}
