/*
 * Adapts a generic continuous-control binder to absolute controls. Binding requests arriving
 * through bind are narrowed to absolute types, and an AbsoluteControlBinding is added to the given
 * target.
 */
package unnamed;

import com.drarovan.extension.controller.api.AbsoluteHardwareControlBindable;
import com.drarovan.extension.controller.api.AbsoluteHardwareControl;
import com.drarovan.extension.controller.api.ContinuousHardwareControl;
import com.drarovan.extension.controller.api.HardwareBindable;

public class AbsoluteHardwareBinder extends ContinuousControlBinder {
	
	public AbsoluteHardwareBinder(final BindingContext parent, final AbsoluteControlElement element) {
		super(parent, element);
	}
	
	/**
	 * Casts the superclass element back to AbsoluteControlElement. The constructor only accepts
	 * that type, so the cast matches what was passed in.
	 */
	public AbsoluteControlElement getHardwareElement() {
		return (AbsoluteControlElement) super.getElement();
	}
	
	public void bindAbsolute(final BindingTarget target, final AbsoluteHardwareControl control,
			final HardwareBindable bindable) {
		// A bindable that is not an AbsoluteHardwareControlBindable fails here with
		// ClassCastException, and nothing is added to the target.
		target.addBinding(new AbsoluteControlBinding(control, (AbsoluteHardwareControlBindable) bindable));
	}

	@Override
	public void bind(final BindingTarget target, final ContinuousHardwareControl control, final HardwareBindable bindable) {
		// A control that is not an AbsoluteHardwareControl throws ClassCastException before
		// bindAbsolute runs.
		bindAbsolute(target, (AbsoluteHardwareControl) control, bindable);
	}

	@Override
	public ControlElement getElement() {
		return getHardwareElement();
	}
	
}
