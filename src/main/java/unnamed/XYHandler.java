/*
 * Event handler interface with one callback that takes an x, y pair and the event source.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.EventSource;

public interface XYHandler
   extends EventHandler
{
   void handleXY(double x, double y, EventSource source);
}
