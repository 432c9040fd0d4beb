/*
 * A single-method interface, so a lambda can implement it; owners call setOwner with their key and
 * model reference.
 */
package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.ModelRef;

/**
 * One of the ports a binding always owns (see AbstractParamBinding): setting a port puts it under
 * the binding with setOwner, replacing it takes it out with (null, null). Model objects
 * (com.drarovan.ramona.core.ModelObject) answer the call. unnamed.Port is a device's signal
 * input or output, another thing.
 */
public interface Port
{
    void setOwner(Object key, ModelRef owner);
}
