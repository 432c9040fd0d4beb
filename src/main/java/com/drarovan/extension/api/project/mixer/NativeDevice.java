/*
 * Device interface for the program's built-in devices, whose parameters are looked up by string id
 * through one getter per value type (double, boolean, enumerated), each throwing IOException for
 * an unknown id.
 */
package com.drarovan.extension.api.project.mixer;

import com.drarovan.extension.api.project.parameter.BooleanParameter;
import com.drarovan.extension.api.project.parameter.DoubleParameter;
import com.drarovan.extension.api.project.parameter.EnumParameter;

import java.io.IOException;

/**
 * One of the program's own devices; its parameters are found by their ids, and an unknown id fails.
 */
public interface NativeDevice extends Device {
    DoubleParameter getDoubleParameter(String id) throws IOException;

    BooleanParameter getBooleanParameter(String id) throws IOException;

    EnumParameter getEnumParameter(String id) throws IOException;
}
