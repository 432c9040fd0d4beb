/*
 * Extends ChannelRef with access to a selection model, whether it is active, its owner, and
 * registration of value listeners.
 */
package unnamed;

import com.drarovan.ramona.core.BoolParameterRef;
import com.drarovan.ramona.core.ChannelRef;

public interface SelectionHandler extends ChannelRef {

    SelectionModel getSelectionModel();

    boolean isSelectionActive();

    BoolParameterRef getSelectionOwner();

    void addSelectionListener(ValueListener listener);

    void removeSelectionListener(ValueListener listener);
}
