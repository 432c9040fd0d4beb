/*
 * Observable by default; an implementation that cannot notify overrides isObservable, but it must
 * still implement addListener.
 */
package unnamed;

/**
 * A source whose value is a list, such as the list a {@link SyncedValueList} follows; an
 * observable one tells its listeners when the value changes.
 */
public interface ValueSource3
{
   Object getValue();

   default boolean isObservable()
   {
      return true;
   }

   void addListener(ValueListener listener);
}
