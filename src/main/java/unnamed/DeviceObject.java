package unnamed;

import com.drarovan.flt.document.core.iface.DocumentView;
import com.drarovan.flt.document.core.master.MasterNode;

/** A device as a document object that can be the root node of a document and what its view shows. */
public interface DeviceObject extends com.drarovan.flt.document.core.master.device.DeviceObject, MasterNode, DocumentView
{
}
