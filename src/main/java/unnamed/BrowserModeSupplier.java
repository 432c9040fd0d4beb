/*
 * Derives a view index from a SideBrowserPanel's flags and recomputes it from the given sources: 1
 * for the file browser, 2 for Rekordbox, otherwise 0.
 */
package unnamed;

import java.util.Objects;

class BrowserModeSupplier extends ComputedValue {
   final SideBrowserPanel panel;

   BrowserModeSupplier(SideBrowserPanel panel, ValueBinding... sources) {
      this.panel = Objects.requireNonNull(panel);
      super(sources);
   }

   public Integer getDisplayMode() {
      // This flag is checked first, so the file browser wins when both flags are true.
      if (this.panel.isFileBrowserShown()) {
         return 1;
      } else {
         return this.panel.isRekordboxShown() ? 2 : 0;
      }
   }

   @Override
   public Object computeValue() {
      return this.getDisplayMode();
   }
}
