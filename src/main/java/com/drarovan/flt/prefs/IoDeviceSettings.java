/*
 * Schema descriptor for the "io_device" type with two string parameters: name, code 3431, and
 * identifier, code 5473. The inherited generic string accessors are overridden to cast to IoDevice
 * and forward to typed switch methods, and codes this type does not own fall through to the
 * superclass versions. Only plain assignment and reading cover both codes. The store, persist and
 * listener paths handle only the identifier, so a name code sent there reaches the base class. The
 * protected constructor lets subclasses register their own name and ordinal while sharing the
 * static parameter objects.
 */
package com.drarovan.flt.prefs;

import java.util.List;

import com.drarovan.ramona.core.ObjectState;

import unnamed.BaseDescriptor;
import unnamed.LocalizationVisitor;
import unnamed.StringParameter;
import unnamed.ValueListener;

/**
 * flt project: com.drarovan.flt.prefs
 */
public class IoDeviceSettings extends BaseDescriptor {
    public static final IoDeviceSettings INSTANCE = new IoDeviceSettings();

    private IoDeviceSettings() {
        super("io_device", 716);
    }

    protected IoDeviceSettings(final String internalName, final int ordinal) {
        super(internalName, ordinal);
    }

    @Override
    public void define() {
        defineWithParent(getSchema().getCore().getRootType());
    }

    @Override
    protected void collectParameters(final List def) {
        super.collectParameters(def);
        // Added after the inherited parameters, name before identifier.
        addParameter(getNameSetting(), def);
        addParameter(getIdentifierSetting(), def);
    }

    @Override
    public void finishDefinition() {
        super.finishDefinition();
    }

    @Override
    public Class getInstanceClass() {
        return IoDevice.class;
    }

    /**
     * Created on first call with code 3431 and INSTANCE as owner, and kept in a static field, so
     * subclasses get this same object.
     */
    public StringParameter getNameSetting() {
        if (nameSetting == null) {
            nameSetting = new StringParameter("name", 3431,
                INSTANCE, null, null, 0, Integer.MAX_VALUE, 264);
        }

        assert LocalizationVisitor.check(nameSetting != null);
        return nameSetting;

    }

    public StringParameter getIdentifierSetting() {
        if (identifierSetting == null) {
            // Built like the name parameter but with code 5473, which the switches below use, and
            // "" where the name passes null as fourth argument.
            identifierSetting = new StringParameter("identifier", 5473,
                INSTANCE, "", null, 0, Integer.MAX_VALUE, 394);
        }

        assert LocalizationVisitor.check(identifierSetting != null);
        return identifierSetting;

    }

    /**
     * For both owned codes this writes the fields directly, skipping setters. Other codes reach
     * super.assignString, the base version, so the call does not loop back through this class's
     * override.
     */
    protected void setStringProperty(final IoDevice instance, final int code,
                                     final String value) {
        assert LocalizationVisitor.check(instance != null);
        assert LocalizationVisitor.check(code != 0);
        switch (code) {
            case 3431:
                instance.name = value;
                return;
            case 5473:
                instance.identifier = value;
                return;
            default:
                super.assignString(instance, code, value);
                return;

        }
    }

    /**
     * Reads through the getters; any other code is answered by the base readString.
     */
    public String getStringProperty(final IoDevice instance, final int code) {
        assert LocalizationVisitor.check(instance != null);
        assert LocalizationVisitor.check(code != 0);
        switch (code) {
            case 3431:
                return instance.getName();

            case 5473:
                return instance.getIdentifier();

            default:
                return super.readString(instance, code);

        }
    }

    /**
     * Only the identifier goes through setIdentifier here; name code 3431 falls to the base
     * storeString.
     */
    public void storeIdentifier(final IoDevice instance, final int code,
                                final String value) {
        assert LocalizationVisitor.check(instance != null);
        assert LocalizationVisitor.check(code != 0);
        switch (code) {
            case 5473:
                instance.setIdentifier(value);
                return;
            default:
                super.storeString(instance, code, value);
                return;
        }
    }

    /**
     * Same shape as storeIdentifier but calls writeIdentifier; how store and write differ lies in
     * IoDevice.
     */
    public void persistIdentifier(final IoDevice instance, final int code,
                                  final String value) {
        assert LocalizationVisitor.check(instance != null);
        assert LocalizationVisitor.check(code != 0);
        switch (code) {
            case 5473:
                instance.writeIdentifier(value);
                return;
            default:
                super.persistString(instance, code, value);
                return;
        }
    }

    /**
     * Adds a listener for identifier changes, and storeNvdValue below removes one. Name changes
     * have no listener path here.
     */
    public void applyNvdValue(final IoDevice instance, final int code,
                              final ValueListener value) {
        assert LocalizationVisitor.check(instance != null);
        assert LocalizationVisitor.check(code != 0);
        switch (code) {
            case 5473:
                instance.addIdentifierListener(value);
                return;
            default:
                super.addStringListener(instance, code, value);
                return;
        }
    }

    public void storeNvdValue(final IoDevice instance, final int code,
                              final ValueListener value) {
        assert LocalizationVisitor.check(instance != null);
        assert LocalizationVisitor.check(code != 0);
        switch (code) {
            case 5473:
                instance.removeIdentifierListener(value);
                return;
            default:
                super.removeStringListener(instance, code, value);
                return;
        }
    }

    /**
     * Each override casts unchecked, so state of another class throws ClassCastException before
     * the code is examined.
     */
    @Override
    public void removeStringListener(final ObjectState state, final int code, final ValueListener value) {
        storeNvdValue((IoDevice) state, code, value);
    }

    @Override
    public void addStringListener(final ObjectState state, final int code, final ValueListener value) {
        applyNvdValue((IoDevice) state, code, value);
    }

    @Override
    public void persistString(final ObjectState state, final int code, final String value) {
        persistIdentifier((IoDevice) state, code, value);
    }

    @Override
    public void storeString(final ObjectState state, final int code, final String value) {
        storeIdentifier((IoDevice) state, code, value);
    }

    @Override
    protected void assignString(final ObjectState state, final int code, final String value) {
        setStringProperty((IoDevice) state, code, value);
    }

    @Override
    public String readString(final ObjectState state, final int code) {
        return getStringProperty((IoDevice) state, code);
    }

    private static StringParameter nameSetting = null;
    private static StringParameter identifierSetting = null;

}
