package unnamed;

import com.drarovan.flt.document.core.iface.Document;

/**
 * A device in a device chain, as a control surface sees it.
 */
public interface Device {
    /** The kind of track the device is made for. */
    DeviceType deviceType();

    /** The document the device is in. */
    Document document();

    /** The device's parameter with this id, or null. */
    DeviceParameter parameter(String id);

    /** What the device's editor shows selected. */
    EditorSelection editorSelection();
}
