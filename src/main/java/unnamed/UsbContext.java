/*
 * Lists the USB devices on this machine and registers the ones a controller has claimed.
 */
package unnamed;

import java.util.List;

/**
 * The USB devices present on this machine, and the ones a controller has claimed.
 */
public interface UsbContext {
    /**
     * A raw List: the element type is not fixed here.
     */
    List getDeviceAdapters();

    void registerDevice(UsbDeviceAdapter adapter);
}
