/*
 * Contract for a module that can be copied at three levels: a plain clone, a ChannelRef duplicate
 * and a ModelRef duplicate; it also supplies its CurveSpec.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

/**
 * A module that owns one bound part per field of its binding set (see AbstractBoundModule). Its
 * copies are model objects, and its descriptor is also the spec of its value curve.
 */
public interface BoundModule {
    Object clone();

    ChannelRef duplicateRef();

    CurveSpec getSpec();

    ModelRef duplicateModel();
}
