/*
 * Base for sound-card device entries. A factory picks the input or output subtype by name, display
 * names are built from the device model and its manufacturer, and reports bundle application,
 * driver, project and manufacturer data. Both display naming and reporting dereference getModel(),
 * so an entry needs a model before either is used.
 */
package com.drarovan.flt.prefs;

import com.drarovan.flt.app.Application;

import unnamed.FloatMainApp;
import unnamed.DeviceReport;
import unnamed.Report;
import unnamed.ReportSource;

public abstract class AbstractDeviceEntry extends DeviceEntryBase implements ReportSource {

    public static AbstractDeviceEntry create(
        final String name, final boolean isInput) {
        // isInput true gives InputDeviceEntry.forName(name), and false gives
        // OutputDeviceEntry.forName(name).
        return isInput ? InputDeviceEntry.forName(name) : OutputDeviceEntry.forName(name);
    }

    protected AbstractDeviceEntry() {
    }

    /**
     * Stores the value through the base setter before calling refresh(), so the refresh always
     * sees the new value.
     */
    protected final void setValueAndRefresh(final String value) {
        super.setValue(value);
        refresh();
    }


    @Override
    public boolean isVirtual() {
        return false;
    }

    @Override
    protected void appendDisplayName(
        final StringBuilder sb, final boolean manufacturer) {

        final DeviceModel desc = getModel();
        assert FloatMainApp.checkMajor3(desc != null);
        final String modelName = desc.getName();

        final String name = desc.getManufacturer().getName();

        // The manufacturer prefix is written only when requested, non-blank and different from the
        // model name. Manufacturer "Maker" with model "Box 4" gives "Maker Box 4", while a model
        // also named "Maker" gives just "Maker".
        if (!name.isBlank() && !name.equals(modelName)) {
            if (manufacturer) {
                sb.append(name);
                sb.append(" ");
            }
        }
        sb.append(modelName);
    }

    /**
     * Gathers the fields in the order DeviceReport.create takes them. The major and minor numbers
     * come from the manufacturer's version info, not the application's.
     */
    public DeviceReport describe(final PreferencesRoot rootNode) {
        final String appVersion = Application.get().getVersion();
        final String appBranch = Application.get().getBranch();
        final SoundCard soundCard = getSoundCard();

        final String soundCardName = soundCard.getDriver().getName();
        final String projectId = rootNode.getProjectId();

        final Manufacturer descriptor = getModel().getManufacturer();
        final VersionInfo versionPos = descriptor.getVersionInfo();

        final int major = versionPos.getMajor();
        final int minor = versionPos.getMinor();

        final String vendor = descriptor.getName();
        final String deviceName = soundCard.getIdentifier();

        final int deviceVendorId = descriptor.getId();
        final String modelName = getModel().getName();
        return DeviceReport.create(appVersion, appBranch, soundCardName,
            projectId, major, minor,
            vendor, deviceName,
            deviceVendorId, modelName,
            config, getExtraInfo());
    }

    @Override
    public Report createReport(final PreferencesRoot rootNode) {
        return describe(rootNode);
    }
}
