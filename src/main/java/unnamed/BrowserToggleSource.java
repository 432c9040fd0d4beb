/*
 * Presents one toggle as each of several model types through as-methods, so callers pick the level
 * they need without casting. Whether a given method returns the toggle itself or its descriptor is
 * left to implementations.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

/** A browser toggle seen as each level of the generated widget model: itself, or its descriptor. */
public interface BrowserToggleSource {
    BaseDescriptor asDescriptor();

    ChannelRef asChannelRef();

    WidgetDescriptor asWidgetDescriptor();

    BaseWidget asBaseWidget();

    ValueDescriptor asValueDescriptor();

    ValueContainer asValueContainer();

    ModelDescriptor asModelDescriptor();

    BaseObject asBaseObject();

    ParameterDisplay asParameterDisplay();

    ContextProvider asContextProvider();

    ModelRef asModelRef();

    CurveSpec asCurveSpec();
}
