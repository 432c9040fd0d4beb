/*
 * Exposes a modulatable parameter's properties as core references: one for each modulatable
 * double, plus the string label and the colour. It also gives the parameter's current exponent and
 * enabled state, and views of the same parameter at each of its levels.
 */
package unnamed;

import com.drarovan.ramona.core.ColorParameterRef;
import com.drarovan.ramona.core.DoubleParameterRef;
import com.drarovan.ramona.core.StringValueView;

/**
 * A parameter whose properties can be modulated (see AbstractParameter10): references to them, and
 * the parameter seen through its descriptor and the object the registry resolves it to.
 */
public interface Modulatable
{
    StringValueView labelModulation();

    DoubleParameterRef valueModulation();

    DoubleParameterRef offsetModulation();

    DoubleParameterRef scaleModulation();

    DoubleParameterRef modulationSkew();

    DoubleParameterRef fineModulation();

    DoubleParameterRef rangeMinModulation();

    DoubleParameterRef rangeMaxModulation();

    DoubleParameterRef sensitivityModulation();

    DoubleParameterRef smoothingModulation();

    DoubleParameterRef stepModulation();

    DoubleParameterRef detuneModulation();

    DoubleParameterRef panModulation();

    DoubleParameterRef widthModulation();

    DoubleParameterRef gainModulation();

    DoubleParameterRef ratioModulation();

    DoubleParameterRef lowLimitModulation();

    DoubleParameterRef highLimitModulation();

    ColorParameterRef colorModulation();

    double getExponent();

    boolean isEnabled();

    /**
     * The fully qualified names keep the core ModelRef and ChannelRef apart from this package's
     * own ChannelRef, which asTrackContext returns.
     */
    com.drarovan.ramona.core.ModelRef asContextHandle();

    com.drarovan.ramona.core.ChannelRef asContextView();

    unnamed.ChannelRef asTrackContext();

    ParameterSchema asParameterContext();

    DataAccess asModelObject();

    ParamSpaceInfo asValueContext();

    CurveSpec asScaleContext();

    ModulationSpec asControlContext();
}
