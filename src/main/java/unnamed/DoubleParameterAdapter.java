/*
 * Exposes a ParameterEvent's parameter through the untyped ValueAccessor get and set by boxing and
 * unboxing doubles; every ref passed in must be a ParameterEvent.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;
import java.util.Objects;

class DoubleParameterAdapter implements ValueAccessor
{
	DoubleParameterAdapter(final ClipPropertiesSource clipPropertiesSource) {
		Objects.requireNonNull(clipPropertiesSource);
	}
	
	public Double getDouble(final ModelRef modelRef) {
		return ((ParameterEvent)modelRef).getParameter().getDoubleValue();
	}
	
	public void setDouble(final ModelRef modelRef, final Double n) {
		((ParameterEvent)modelRef).getParameter().setDoubleValue((double)n);
	}
	
	@Override
	public void set(final ModelRef modelRef, final Object o) {
		// The object must be a Double; null throws NullPointerException when setDouble unboxes it.
		this.setDouble(modelRef, (Double)o);
	}
	
	@Override
	public Object get(final ModelRef modelRef) {
		return this.getDouble(modelRef);
	}
}
