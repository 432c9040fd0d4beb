/*
 * A single method asking the source to read its entries again.
 */
package unnamed;

/**
 * A source of a stream of entries (see master.device.StreamDeviceBase) that reads them again on
 * refresh.
 */
public interface EntryStreamSource
{
    void refresh();
}
