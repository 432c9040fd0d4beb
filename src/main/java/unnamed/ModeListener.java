/*
 * Callback with reset for no change, and apply for a change together with its ItemResult.
 */
package unnamed;

import com.drarovan.flt.document.core.master.ItemResult;

/** Told the mode a task chose: a change to apply, or none (back to its starting mode). */
public interface ModeListener
{
   void reset();

   void apply(ModeChange change, ItemResult result);
}
