/*
 * Builds a document object only through create. create runs the base document setup, then the
 * member setup, then finishConstruction, and asserts that the result reports itself constructed.
 * The device, view and root-node accessors all return the inherited root node cast to
 * DeviceObject.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.DocumentView;
import com.drarovan.flt.document.core.master.MasterNode;
import com.drarovan.flt.document.core.master.MasterRegistry;

public class DetachedDocumentObject extends DocumentObjectBase implements DocumentHandle
{

    public static DetachedDocumentObject create() {
        DetachedDocumentObject d = new DetachedDocumentObject();
    d.initializeBase();
    d.finishConstruction();
        assert MasterRegistry.supportsRamonaCodeGen(d.isConstructed());
        return d;
    }

    protected DetachedDocumentObject() {
    }

    protected final void initializeBase() {
       super.initializeDocument();
        initializeMembers();
    }
    
    public DeviceObject getDevice()
    {
      // Throws ClassCastException if the inherited root node is not a DeviceObject.
      return (DeviceObject) super.getRootNode();
    }
    
      
    @Override
    public DocumentView getView()
    {
      return getDevice();
    }

    @Override
    public MasterNode getRootNode()
    {
      return getDevice();
    }

}
