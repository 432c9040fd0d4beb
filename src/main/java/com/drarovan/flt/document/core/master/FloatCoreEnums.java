/*
 * Registers a model module named "float_core_enums" that carries the device, core, master and
 * device-parameter enum types. install adds such a module to a registry only when the registry has
 * no module by that name, then has it register the enum types found in its definitions. check
 * sends boolean conditions to one shared reporter at major severity and is meant for use inside
 * assert statements.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.flt.document.core.master.device.DeviceEnumType;
import com.drarovan.flt.document.core.master.device.DeviceParameterEnumType;

import java.util.Arrays;

import unnamed.AssertionReporter;
import unnamed.CheckModule;
import unnamed.CoreEnumType;
import unnamed.ModelModule;
import unnamed.ModuleRegistry;
import unnamed.Severity;

public class FloatCoreEnums extends ModelModule {

    private static final CheckModule FLOAT_ENUMS_REGISTRY = new CoreEnumsCheckModule(
            "float_core_enums");
    private static final AssertionReporter FLOAT_ENUMS_LIBRARY = FLOAT_ENUMS_REGISTRY.createReporter();

    private static FloatCoreEnums instance;

    /**
     * Returns the reporter's result so callers can write assert check(...); the condition goes out
     * with an empty message.
     */
    public static boolean check(final boolean condition) {
        return FLOAT_ENUMS_LIBRARY.report("ramona-code-gen", Severity.MAJOR, condition, "");
    }

    public static void install(final ModuleRegistry dModel) {
        assert check(dModel != null);
        // A registry that already holds a module of this name is left unchanged, so calling
        // install again on the same registry adds nothing.
        if (dModel.findModule("float_core_enums") == null) {
            final FloatCoreEnums registry = new FloatCoreEnums();
            dModel.addModule(registry);
            // Runs after addModule, so the enum types are registered on a module the registry
            // already holds.
            registry.registerEnums();
        }
    }

    private FloatCoreEnums() {
        super("float_core_enums");
        // Only the first module constructed is kept in the static field; later constructions leave
        // it as it was.
        if (instance == null) {
            instance = this;
        }

        final Runnable[] actions = {
                this::initCoreEnums,
                this::initDocumentEnums,
                this::initDeviceEnums,
                this::initPackagingEnums,
                this::initMasterEnums,
                this::initSerialEnums,
                this::initModelEnums,
                this::initMiscEnums
        };

        // The parallel forEach returns only after every action has run, so the register calls
        // below always follow all of them.
        Arrays.stream(actions).parallel().forEach(Runnable::run);

        register(DeviceEnumType.TYPE);
        register(CoreEnumType.TYPE);
        register(MasterEnumType.TYPE);
        register(DeviceParameterEnumType.TYPE);
    }

    private void initCoreEnums() {

    }

    private void initDocumentEnums() {

    }

    private void initDeviceEnums() {

    }

    private void initPackagingEnums() {

    }

    private void initMasterEnums() {

    }

    private void initSerialEnums() {

    }

    private void initModelEnums() {

    }

    private void initMiscEnums() {

    }


    private void registerEnums() {
        registerEnumTypes(getDefinitions().getEnumTypes());
    }
}
