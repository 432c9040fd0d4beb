/*
 * Defines a shortcut action whose id must be unique within its scope, and registers it there as
 * soon as it is built. The shorter constructors all pass to the four-argument one, which defaults
 * to no icon and to a repeatable action. The action installs itself on any widget that is a
 * ShortcutHandler for its scope and accepts it, and running it hands the action back to that
 * widget's perform.
 */
package unnamed;

/**
 * An action a shortcut can trigger, known by its id within its scope; icon names the image shown
 * for it (null for none).
 */
public class ShortcutAction implements UiAction {
   public ShortcutAction( String id, ShortcutScope scope ) {
      // Defaults: no icon, and a held key repeats the action.
      this(id, scope, null, true);
   }

   public ShortcutAction( String id, ShortcutScope scope, boolean repeatable ) {
      this(id, scope, null, repeatable);
   }

   public ShortcutAction( String id, ShortcutScope scope, String icon ) {
      this(id, scope, icon, true);
   }

   /**
    * repeatable: whether a held key triggers the action again.
    */
   public ShortcutAction( String id, ShortcutScope scope, String icon, boolean repeatable ) {
      this.id = id;
      this.scope = scope;
      this.icon = icon;
      this.repeatable = repeatable;
      // Registration is the constructor's last step, after every field is set, because the scope
      // may read the id to look for a duplicate.
      scope.register(this);
   }

   /** Marks the action as flagged and returns it. */
   public ShortcutAction withFlag() {
      flagged = true;
      return this;
   }

   public String getId() {
      return id;
   }

   @Override
   public String id() {
      return id;
   }

   @Override
   public String name() {
      // The display name is the id with underscores turned into spaces: "open_file" becomes "open
      // file".
      return id.replace('_', ' ');
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   /** A widget installs the action when it handles the action's scope and has a part for it. */
   @Override
   public boolean isInstalledOn(BaseObject widget) {
      return widget instanceof ShortcutHandler handler && handler.handles(scope) && handler.runs(this);
   }

   /**
    * The cast expects a widget that passed isInstalledOn; any other object throws
    * ClassCastException.
    */
   @Override
   public void run(BaseObject installedBy) {
      ((ShortcutHandler) installedBy).perform(this);
   }

   @Override
   public String toString() {
      // Reads as the scope name, a dot, then the id, such as "browser.open".
      return scope.getName() + "." + id;
   }

   private final String id;
   private final ShortcutScope scope;
   private final String icon;
   private final boolean repeatable;
   private boolean flagged;
}
