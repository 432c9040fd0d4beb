package unnamed;

/** A widget that runs the shortcut actions of a scope when they are invoked at it or below it. */
public interface ShortcutHandler {
   boolean handles(ShortcutScope scope);

   void perform(ShortcutAction action);
}
