/*
 * Each getter returns the same control viewed as a different type, from its channel reference and
 * lookup down to its control atom.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;

/**
 * What a control is seen as at the levels below BankRef, besides those that the document-object
 * classes declare (see ControlBase).
 */
public interface ControlSource
{
    ChannelRef getRamonaChannel();

    ControlLookup getControlLookup();

    BaseControl getBaseControl();

    ButtonRef getButtonRef();

    ParamRef getParamRef();

    ControlAtom getControlAtom();
}
