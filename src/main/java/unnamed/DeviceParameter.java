package unnamed;

/** A parameter of a device, as a control surface shows it. */
public interface DeviceParameter {
    /** The value as the device shows it, with its unit ("-6.0 dB"). */
    String displayValue();
}
