/*
 * Holds one boolean and gives it out both directly and boxed through ValueBinding.getValue.
 */
package unnamed;

/**
 * A boolean value that subclasses can watch by overriding {@link #setBoolValue}.
 */
public class BoolValue implements ValueBinding
{
   /**
    * Volatile, so a write on one thread is seen by reads on other threads without locking.
    */
   private volatile boolean value;

   public BoolValue(final boolean value)
   {
      this.value = value;
   }

   public boolean getBoolValue()
   {
      return value;
   }

   public void setBoolValue(final boolean value)
   {
      this.value = value;
   }

   @Override
   public Object getValue()
   {
      return value;
   }
}
