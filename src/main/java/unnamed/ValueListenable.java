/*
 * Single accessor: implementors return the reference that carries the value and its change
 * notifications.
 */
package unnamed;

import com.drarovan.ramona.core.DoubleParameterRef;

/**
 * Something whose double value can be listened to; the listeners are told of changes through the
 * reference to that value.
 */
public interface ValueListenable
{
    DoubleParameterRef getParameterRef();
}
