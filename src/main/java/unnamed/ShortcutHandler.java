/*
 * Lets a widget claim shortcut scopes and perform their actions.
 */
package unnamed;

/** A widget that runs the shortcut actions of a scope when they are invoked at it or below it. */
public interface ShortcutHandler {
   boolean handles(ShortcutScope scope);

   /** Whether the widget has a part for this action of a scope it handles. */
   default boolean runs(ShortcutAction action) {
      // By default every action of a handled scope is accepted.
      return true;
   }

   void perform(ShortcutAction action);
}
