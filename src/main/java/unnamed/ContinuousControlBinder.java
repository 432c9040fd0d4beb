/*
 * Holds the binding context and the controller element a subclass binds for. bind is left to
 * subclasses, which receive the target, the hardware control and the bindable for each binding
 * they add; getElement returns the element fixed at construction.
 */
package unnamed;

import com.drarovan.extension.controller.api.ContinuousHardwareControl;
import com.drarovan.extension.controller.api.HardwareBindable;

/**
 * Binds the continuous control of one controller element: each bind adds the binding of the
 * control to a bindable to the target.
 */
public abstract class ContinuousControlBinder
{
    private final BindingContext parent;
    private final ControlElement element;

    protected ContinuousControlBinder(final BindingContext parent, final ControlElement element)
    {
        this.parent = parent;
        this.element = element;
    }

    public ControlElement getElement()
    {
        return element;
    }

    public abstract void bind(BindingTarget target, ContinuousHardwareControl control, HardwareBindable bindable);
}
