/*
 * A channel reference that can also hand out an editor for its item.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Editor;
import com.drarovan.ramona.core.ChannelRef;

public interface ChainItemEditable  extends ChannelRef {
	
	public Editor getEditor();

}
