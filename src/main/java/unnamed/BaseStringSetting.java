/*
 * Holds one mutable string value, starting at the constructor's argument.
 */
package unnamed;

/** A setting holding a string. */
public class BaseStringSetting
{
   private String value;

   public BaseStringSetting(final String init)
   {
      value = init;
   }

   public String getValue()
   {
      return value;
   }

   /** The value must be a String. */
   public void setValue(final Object value)
   {
      // A non-String value throws ClassCastException before the field changes; null is stored as
      // is.
      this.value = (String) value;
   }
}
