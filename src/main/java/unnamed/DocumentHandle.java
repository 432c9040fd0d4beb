/*
 * Gives access to a document's master root node and to the view the user interface shows.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.DocumentView;
import com.drarovan.flt.document.core.master.MasterNode;

/** A document object as its users hold it: its root node, and what the user interface shows of it. */
public interface DocumentHandle
{
    MasterNode getRootNode();

    DocumentView getView();
}
