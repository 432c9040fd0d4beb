/*
 * Gives automation a document's transport: the automation lane for a parameter id, and the
 * transport's pitch.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.ParameterId;
import com.drarovan.flt.document.core.master.Document;

/** A document's transport as automation sees it: its lanes and its pitch. */
public interface TransportModel
{
    AutomationLane findLane(ParameterId parameter);

    Document.Pitch getPitch();
}
