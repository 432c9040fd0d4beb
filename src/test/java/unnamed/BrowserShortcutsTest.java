/*
 * Checks the browser shortcut scope: its name, how many actions it holds, lookup of actions by id,
 * and how its context conditions nest.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BrowserShortcutsTest {
   @Test
   void everyBrowserActionIsFoundInTheBrowserScopeAndConditionsNest() {
      final ShortcutScope scope = BrowserShortcuts.BROWSER;
      assertEquals("browser", scope.getName());
      // This count includes every browser action, so adding or removing one changes it.
      assertEquals(37, scope.getActions().size());
      assertSame(BrowserShortcuts.FOCUS_BROWSER_SEARCH_FIELD, scope.getActions().get(0));
      assertSame(BrowserShortcuts.SELECT_QUICK_SUB_SOURCE, scope.find("select_quick_sub-source"));
      // The sub-source selection is a single numbered action covering 5 slots.
      assertEquals(5, ((NumberedShortcutAction) scope.find("select_quick_sub-source")).getCount());
      assertSame(BrowserShortcuts.TOGGLE_PREVIEW_PLAYBACK_OF_SELECTED_FILE, scope.find("toggle_preview_playback_of_selected_file"));

      // meets is directional: the compact-browser condition meets the in-browser one, but the
      // in-browser condition does not meet the search-browser one.
      assertTrue(BrowserShortcuts.IN_COMPACT_BROWSER.meets(BrowserShortcuts.IN_BROWSER));
      assertFalse(BrowserShortcuts.IN_BROWSER.meets(BrowserShortcuts.IN_SEARCH_BROWSER));
      assertFalse(BrowserShortcuts.IN_COMPACT_BROWSER.meets(BrowserShortcuts.IN_FILTER));
   }
}
