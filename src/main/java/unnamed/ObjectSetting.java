/*
 * Holds one value in a volatile field, so a value set on one thread is seen by reads on other
 * threads.
 */
package unnamed;

/**
 * An object value that can be set.
 */
public class ObjectSetting<T> implements ObjectValue<T>
{
   private volatile T value;

   public ObjectSetting(final T value)
   {
      this.value = value;
   }

   @Override
   public T getValue()
   {
      return value;
   }

   public void setValue(final T value)
   {
      this.value = value;
   }
}
