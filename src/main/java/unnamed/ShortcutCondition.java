/*
 * Models shortcut conditions as a chain of parents, so a condition satisfies itself and every
 * condition it sits inside.
 */
package unnamed;

/**
 * Where a shortcut applies, such as "in_browser"; a condition inside another ("in_search_browser"
 * inside "in_browser") meets that one too.
 */
public class ShortcutCondition {
   public ShortcutCondition( String name ) {
      this(name, null);
   }

   public ShortcutCondition( String name, ShortcutCondition parent ) {
      this.name = name;
      this.parent = parent;
   }

   /** Whether a shortcut for condition applies where this condition holds. */
   public boolean meets( ShortcutCondition condition ) {
      // Walks from this condition up the parent chain, comparing by identity rather than by name;
      // a null or unrelated condition ends the walk with false.
      for (ShortcutCondition c = this; c != null; c = c.parent) {
         if (c == condition) {
            return true;
         }
      }
      return false;
   }

   @Override
   public String toString() {
      return name;
   }

   private final String name;
   private final ShortcutCondition parent;
}
