/*
 * A device component that owns one output setting, created along with it. The constructor
 * initialises the component and then registers it.
 */
package unnamed;

/** The component of a device that sends its audio to an output target. */
public class AudioOutRoutingComponent extends DeviceComponent {
    private final OutputSetting outputSetting = new OutputSetting();

    public AudioOutRoutingComponent() {
        initComponent();
        registerComponent();
    }

    public OutputSetting getOutputSetting() {
        return outputSetting;
    }
}
