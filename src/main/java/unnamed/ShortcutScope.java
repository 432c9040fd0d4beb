/*
 * Groups shortcut actions under a name, in creation order. Actions add themselves through
 * register, and find searches that list by id.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of shortcut actions, such as "browser"; each action registers itself in its scope
 * when it is made, so the scope finds it by id.
 */
public final class ShortcutScope {
   public ShortcutScope( String name ) {
      this.name = name;
   }

   public String getName() {
      return name;
   }

   void register( ShortcutAction action ) {
      // With assertions enabled, a second action whose id is already in the scope fails here;
      // otherwise duplicates are kept and find returns the first.
      assert Checks.checkMajor3(find(action.getId()) == null);
      actions.add(action);
   }

   /** The action with the id in this scope, or null. */
   public ShortcutAction find( String id ) {
      for (ShortcutAction action : actions) {
         if (action.getId().equals(id)) {
            return action;
         }
      }
      return null;
   }

   /** The actions in the order they were made. */
   public List<ShortcutAction> getActions() {
      // Returns an unmodifiable snapshot, so callers cannot add actions except through register.
      return List.copyOf(actions);
   }

   private final String name;
   private final List<ShortcutAction> actions = new ArrayList<>();
}
