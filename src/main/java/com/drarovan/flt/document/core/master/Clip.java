/*
 * Wraps the model object that an automation lane automates and answers the lane's questions about
 * it by type tests: a ParameterImpl gives a name and key, a ButtonRef gives a control, and
 * anything else counts as internal. Identity, tree position and validity are read from the wrapped
 * object each time.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.flt.document.core.iface.Parameter;
import com.drarovan.ramona.core.ModelRef;

import unnamed.ButtonRef;
import unnamed.LaneTrack;
import unnamed.MidiAutomationPoint;
import unnamed.ParameterImpl;
import unnamed.TimeContext;

/**
 * What an automation lane automates, as a track's lanes address it: a parameter, or a MIDI message
 * of the track's input. Two clips match when they stand for the same model object.
 */
public final class Clip implements Parameter
{
    private final ModelRef target;

    public Clip(final ModelRef target)
    {
        this.target = target;
    }

    /** The clip of a MIDI message of a track's input. */
    public static Clip forMidi(final MidiAutomationPoint event)
    {
        // The event must also be a ModelRef, else the cast throws ClassCastException.
        return new Clip((ModelRef) event);
    }

    @Override
    public int getId()
    {
        return target.getId();
    }

    /** The parameter automated, or null for a MIDI message. */
    public ParameterImpl getKey()
    {
        return target instanceof final ParameterImpl parameter ? parameter : null;
    }

    /** The parameter's control, when the parameter is one. */
    public ButtonRef getButton()
    {
        return target instanceof final ButtonRef button ? button : null;
    }

    public String getName()
    {
        return target instanceof final ParameterImpl parameter ? parameter.getName() : target.getDescriptor().getName();
    }

    /** True for what is no parameter of a device or track (a MIDI message). */
    public boolean isInternal()
    {
        // MIDI messages wrapped by forMidi land here, as does any other non-parameter object.
        return !(target instanceof ParameterImpl);
    }

    /** The track holding what is automated, or null. */
    public Track getTrack()
    {
        return target.ancestor(Track.class);
    }

    /** The time the lane's values run along: the track holding what is automated. */
    public TimeContext getCurveShape()
    {
        // Searches for a LaneTrack ancestor, a separate lookup from the one getTrack makes.
        return target.ancestor(LaneTrack.class);
    }

    public boolean matches(final Parameter p)
    {
        // Compares ids only, so two Clip instances over the same object match; null never matches.
        return p != null && p.getId() == getId();
    }

    /** False once what is automated has been released from its tree. */
    public boolean isValid()
    {
        return !target.isReleased();
    }
}
