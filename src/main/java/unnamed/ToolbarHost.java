/*
 * Declares a ChannelRef that exposes its Toolbar and can be told to refresh.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;

public interface ToolbarHost extends ChannelRef {

    Toolbar getToolbar();

    void refresh();

}
