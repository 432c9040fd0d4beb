/*
 * Declares the parameter references of the five note properties and the short per-level accessors
 * through which the settings' other views are reached.
 */
package unnamed;

import com.drarovan.ramona.core.BoolParameterRef;
import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ChoiceParameter;
import com.drarovan.ramona.core.IntParameterRef;
import com.drarovan.ramona.core.ModelRef;

/**
 * Note settings built on AbstractNoteSettings: their properties, and the settings seen through their
 * descriptor and the object the registry resolves them to.
 */
public interface NoteSettingsModel
{
    /**
     * Enabled and muted are bool parameters, count and velocity are int parameters, and the chord
     * type is a choice parameter.
     */
    BoolParameterRef enabledRef();

    ChoiceParameter chordTypeRef();

    IntParameterRef countRef();

    IntParameterRef velocityRef();

    BoolParameterRef mutedRef();

    BaseDescriptor baseDescriptor();

    ChannelRef channelRef();

    ModeRef modeRef();

    ModulationSource modulationSource();

    TrackRef trackRef();

    LayerRef layerRef();

    ModelRef modelRef();

    CurveSpec curveSpec();
}
