/*
 * Stores one absolute control and one bindable target, both final and set once in the constructor;
 * no accessor exposes either of them.
 */
package unnamed;

import com.drarovan.extension.controller.api.AbsoluteHardwareControl;
import com.drarovan.extension.controller.api.AbsoluteHardwareControlBindable;

/**
 * The binding of an absolute hardware control to what it controls.
 */
public class AbsoluteControlBinding implements HardwareBindingInterface
{
    private final AbsoluteHardwareControl control;
    private final AbsoluteHardwareControlBindable bindable;

    public AbsoluteControlBinding(final AbsoluteHardwareControl control, final AbsoluteHardwareControlBindable bindable)
    {
        this.control = control;
        this.bindable = bindable;
    }
}
