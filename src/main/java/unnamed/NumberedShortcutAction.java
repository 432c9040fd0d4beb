/*
 * Adds to a shortcut action a positive count of the numbers it accepts and a flag that makes the
 * number an option. The shorter constructor makes the action repeatable.
 */
package unnamed;

/**
 * A shortcut action that takes a number from 1 to count, such as "select quick source 3".
 */
public class NumberedShortcutAction extends ShortcutAction {
   public NumberedShortcutAction( String id, ShortcutScope scope, int count ) {
      this(id, scope, true, count);
   }

   public NumberedShortcutAction( String id, ShortcutScope scope, boolean repeatable, int count ) {
      super(id, scope, repeatable);
      // The count must be positive, but this check runs only when assertions are enabled.
      assert Checks.checkMajor3(count > 0);
      this.count = count;
   }

   /** Marks the number as an option of the action and returns it. */
   public NumberedShortcutAction withOption() {
      // Returns this object so the call can be chained onto the constructor.
      numberIsOption = true;
      return this;
   }

   public int getCount() {
      return count;
   }

   private final int count;
   private boolean numberIsOption;
}
