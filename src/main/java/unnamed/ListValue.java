/*
 * A list value with int and long variants of size and index access, flags telling which
 * capabilities an implementation has, and separate registration for value listeners and list
 * observers.
 */
package unnamed;

/**
 * A list-valued property: read by index, watched by {@link ListObserver}s.
 */
public interface ListValue {
   void addListener( ValueListener listener );

   void removeListener( ValueListener listener );

   Object getValue();

   void setValue( Object value );

   int getSize();

   long getSizeLong();

   Object getValueAt( int index );

   Object getValueAt( long index );

   int indexOfValue( Object item );

   boolean isIndexable();

   boolean isSettable();

   boolean isObservable();

   void addObserver( ListObserver observer );

   void removeObserver( ListObserver observer );
}
