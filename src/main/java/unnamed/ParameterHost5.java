/*
 * Declares a device's state in three styles: ...Param methods return observable parameter refs,
 * plain getters and setters read and write values directly, and add/remove pairs attach a
 * ValueListener to the target, name and selected values. Some values can only be written here
 * (frozen, slot), and some only read: the bypassed, visible, offset and locked refs have no
 * setter. The last group returns the device as descriptor, channel, context, modulation bank and
 * modulator set views.
 */
package unnamed;

import com.drarovan.ramona.core.BoolParameterRef;
import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ChoiceParameter;
import com.drarovan.ramona.core.IntParameterRef;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ReferenceParameter;
import com.drarovan.ramona.core.StringValueView;

/**
 * A device built on ParameterizedDevice: its properties, its target chain, its modulators, and the
 * device seen through its descriptor and the object the registry resolves it to.
 */
public interface ParameterHost5
{
    BoolParameterRef getActiveParam();

    boolean getActive();

    void setActive(boolean value);

    BoolParameterRef getBypassedParam();

    BoolParameterRef getVisibleParam();

    ReferenceParameter getTargetParam();

    /**
     * Takes a ChainNode, the same type getTargetHandle returns, while getTargetParam exposes the
     * target as a ReferenceParameter.
     */
    void setTarget(ChainNode value);

    void addTargetListener(ValueListener listener);

    void removeTargetListener(ValueListener listener);

    StringValueView getNameParam();

    String getName();

    void addNameListener(ValueListener listener);

    void removeNameListener(ValueListener listener);

    BoolParameterRef getSelectedParam();

    boolean getSelected();

    void addSelectedListener(ValueListener listener);

    void removeSelectedListener(ValueListener listener);

    ChoiceParameter getModeParam();

    DisplayMode getMode();

    IntParameterRef getOffsetParam();

    BoolParameterRef getLockedParam();

    boolean getRecording();

    void setRecording(boolean value);

    int getPriority();

    void setPriority(int value);

    int getStep();

    void setStep(int value);

    boolean getMuted();

    void setMuted(boolean value);

    int getLatency();

    void setLatency(int value);

    int getSize();

    void setSize(int value);

    void setFrozen(boolean value);

    void setSlot(int value);

    Descriptor getParamSpec();

    ChannelRef getDeviceRef();

    ParamMeta getMetaSpec();

    ModuleBase getEntityRef();

    ModelRef getContextRef();

    CurveSpec getSettingsSpec();

    ModulationBankRef getModulationBankRef();

    ModulatorSetRef getModulatorsRef();

    ChainNode getTargetHandle();
}
