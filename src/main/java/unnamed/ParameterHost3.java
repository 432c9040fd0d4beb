/*
 * Declares read-only access to a parameter, with no setters. The name comes as a StringValueView,
 * while value, minimum, maximum, gain and scale come as DoubleParameterRefs that can be observed.
 * Enabled, interpolation and rounding are plain values. The remaining getters expose the same
 * parameter as other types: model node, value spec, document object, channel, model, curve spec
 * and two modulation sources.
 */
package unnamed;

import com.drarovan.ramona.core.DoubleParameterRef;
import com.drarovan.ramona.core.ModelNode;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.StringValueView;

/**
 * A parameter built on AbstractParameter8: its properties, and the parameter seen through its
 * descriptor, the object the registry resolves it to and its modulation sources.
 */
public interface ParameterHost3
{
    StringValueView nameRef();

    DoubleParameterRef valueRef();

    DoubleParameterRef minimumRef();

    boolean isEnabled();

    Interpolation getInterpolation();

    DoubleParameterRef maximumRef();

    DoubleParameterRef gainRef();

    DoubleParameterRef scaleRef();

    Rounding getRounding();

    ModelNode getModelNode();

    ValueSpec getValueSpec();

    DocumentObject getDocumentObject();

    ParamSpaceInfo getParamSpaceInfo();

    DataAccess getDataAccess();

    ModulationSpec getModulationSpec();

    ChannelRef getChannelRef();

    ModelRef getModelRef();

    CurveSpec getCurveSpec();

    SourceRef getSecondarySourceRef();

    SourceRef getPrimarySourceRef();
}
