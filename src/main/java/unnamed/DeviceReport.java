/*
 * Holds, as one immutable value, what a report says about an audio device: the program's version
 * and branch, driver, project, driver major and minor version, vendor with its numeric id, device
 * and model names, configuration and extra text. It implements Report, so it goes wherever a
 * report is taken.
 */
package unnamed;

/**
 * A report of an audio device: the program's version and branch, the device's driver, the
 * preferences' project, the driver version, the vendor and its id, the device and its model, the
 * configuration it runs with and what else its entry knows.
 */
public record DeviceReport(String appVersion, String appBranch, String soundCardName, String projectId, int major,
    int minor, String vendor, String deviceName, int deviceVendorId, String modelName, String config,
    String extraInfo) implements Report {

    /**
     * Passes its twelve arguments, in the same order, to the record's canonical constructor;
     * nothing is checked, so nulls are kept as given.
     */
    public static DeviceReport create(final String appVersion, final String appBranch, final String soundCardName,
        final String projectId, final int major, final int minor, final String vendor, final String deviceName,
        final int deviceVendorId, final String modelName, final String config, final String extraInfo) {
        return new DeviceReport(appVersion, appBranch, soundCardName, projectId, major, minor, vendor, deviceName,
            deviceVendorId, modelName, config, extraInfo);
    }
}
