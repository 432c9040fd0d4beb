/*
 * Singleton schema descriptor for the "deleted_control_surface_info" type, a root-parented record
 * holding one UUID: the control surface driver id, code 9938. The generic ObjectState accessors
 * are overridden to cast to DeletedControlSurface and forward to typed methods, which switch on
 * the parameter code. Code 9938 is handled on the instance, and any other code goes to the
 * superclass implementation. The driver-id parameter is created lazily and kept in a static field,
 * so every use of the descriptor shares it.
 */
package com.drarovan.flt.prefs;

import java.util.List;
import java.util.UUID;

import unnamed.DocumentObject;
import com.drarovan.ramona.core.ObjectState;

import unnamed.BaseDescriptor;
import unnamed.LocalizationVisitor;
import unnamed.UuidParameter;
import unnamed.ValueListener;

/**
 * flt project: com.drarovan.flt.prefs
 */
public class DeletedControlSurfaceInfo extends BaseDescriptor {
    public static final DeletedControlSurfaceInfo INSTANCE = new DeletedControlSurfaceInfo();

    private DeletedControlSurfaceInfo() {
        super("deleted_control_surface_info", 3363);
    }

    @Override
    public void define() {
        defineWithParent(getSchema().getCore().getRootType());
    }

    @Override
    protected void collectParameters(final List def) {
        super.collectParameters(def);
        // Goes through the lazy getter, so defining the type is what normally creates the shared
        // parameter.
        addParameter(getDriverIdSetting(), def);
        setAttribute("not_engine", Boolean.TRUE);
    }

    @Override
    public void finishDefinition() {
        super.finishDefinition();
    }

    @Override
    public Class getInstanceClass() {
        return DeletedControlSurface.class;
    }

    protected DeletedControlSurface createState() {
        return new DeletedControlSurface();
    }

    @Override
    public boolean isAbstract() {
        return false;
    }

    /**
     * Builds the parameter on first call with code 9938, the code every switch below matches, and
     * INSTANCE as owner. Later calls return the same object.
     */
    public UuidParameter getDriverIdSetting() {
        if (driverIdSetting == null) {
            driverIdSetting = new UuidParameter(
                "control_surface_driver_id", 9938,
                INSTANCE, null, 394);
        }

        assert LocalizationVisitor.check(driverIdSetting != null);
        return driverIdSetting;
    }

    /**
     * For code 9938 this assigns the field directly instead of going through setDriverId. Other
     * codes go to super.assignUuid, the base version rather than this class's override, so the
     * call never loops back here.
     */
    protected void applyUuidProperty(final DeletedControlSurface instance, final int code,
                                     final UUID value) {
        assert LocalizationVisitor.check(instance != null);
        assert LocalizationVisitor.check(code != 0);
        switch (code) {
            case 9938:
                instance.driverId = value;
                return;
            default:
                super.assignUuid(instance, code, value);
                return;
        }
    }

    /**
     * Reads through getDriverId for code 9938; unknown codes are answered by the base readUuid.
     */
    public UUID getUuidProperty(final DeletedControlSurface instance, final int code) {
        assert LocalizationVisitor.check(instance != null);
        assert LocalizationVisitor.check(code != 0);
        switch (code) {
            case 9938:
                return instance.getDriverId();

            default:
                return super.readUuid(instance, code);

        }
    }

    /**
     * Unlike applyUuidProperty, code 9938 goes through writeDriverId on the instance rather than
     * the raw field.
     */
    public void writeUuidProperty(final DeletedControlSurface instance, final int code,
                                  final UUID value) {
        assert LocalizationVisitor.check(instance != null);
        assert LocalizationVisitor.check(code != 0);
        switch (code) {
            case 9938:
                instance.writeDriverId(value);
                return;
            default:
                super.writeUuid(instance, code, value);
                return;
        }
    }

    /**
     * Code 9938 goes through setDriverId; how this differs from writeDriverId lies in
     * DeletedControlSurface.
     */
    public void setUuidProperty(final DeletedControlSurface instance, final int code,
                                final UUID value) {
        assert LocalizationVisitor.check(instance != null);
        assert LocalizationVisitor.check(code != 0);
        switch (code) {
            case 9938:
                instance.setDriverId(value);
                return;
            default:
                super.setUuid(instance, code, value);
                return;
        }
    }

    /**
     * Registers a listener for driver-id changes; writeNvdProperty below is the matching removal.
     */
    public void applyNvdProperty(final DeletedControlSurface instance, final int code,
                                 final ValueListener value) {
        assert LocalizationVisitor.check(instance != null);
        assert LocalizationVisitor.check(code != 0);

        switch (code) {
            case 9938:
                instance.addDriverIdListener(value);
                return;

            default:
                super.addUuidListener(instance, code, value);
                return;
        }
    }

    public void writeNvdProperty(final DeletedControlSurface instance, final int code,
                                 final ValueListener value) {
        assert LocalizationVisitor.check(instance != null);
        assert LocalizationVisitor.check(code != 0);

        switch (code) {
            case 9938:
                instance.removeDriverIdListener(value);
                return;

            default:
                super.removeUuidListener(instance, code, value);
                return;
        }
    }

    /**
     * Each generic override casts without checking, so state of another class throws
     * ClassCastException before any code dispatch.
     */
    @Override
    public void removeUuidListener(final ObjectState state, final int code, final ValueListener value) {
        writeNvdProperty((DeletedControlSurface) state, code, value);
    }

    @Override
    public void addUuidListener(final ObjectState state, final int code, final ValueListener value) {
        applyNvdProperty((DeletedControlSurface) state, code, value);
    }

    @Override
    public void setUuid(final ObjectState state, final int code, final UUID value) {
        setUuidProperty((DeletedControlSurface) state, code, value);
    }

    @Override
    public void writeUuid(final ObjectState state, final int code, final UUID value) {
        writeUuidProperty((DeletedControlSurface) state, code, value);
    }

    @Override
    protected void assignUuid(final ObjectState state, final int code, final UUID value) {
        applyUuidProperty((DeletedControlSurface) state, code, value);
    }

    @Override
    public UUID readUuid(final ObjectState state, final int code) {
        return getUuidProperty((DeletedControlSurface) state, code);
    }

    @Override
    protected DocumentObject createInstance() {
        return createState();
    }

    private static UuidParameter driverIdSetting = null;

}
