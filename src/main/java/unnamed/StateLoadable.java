/*
 * restore gets a raw Map and a flag telling whether it is loading.
 */
package unnamed;

import java.util.Map;

/**
 * An object whose state can be restored from saved values, on loading or otherwise.
 */
public interface StateLoadable
{
    void restore(boolean loading, Map values);
}
