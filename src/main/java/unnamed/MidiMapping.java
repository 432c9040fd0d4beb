/*
 * Creates automation targets on demand and keeps them as children. getTarget checks the channel
 * and value range and returns an existing target found by a linear scan. Otherwise it creates a
 * new target, appends it, parents it and registers it. getOrCreate and find are the
 * MidiAutomationSource views of the same list.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.ramona.core.ModelRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The MIDI messages of a track's input that automation can drive: a target for each controller
 * number (or key) of each kind of message on each of the 16 channels, made the first time it is
 * asked for and then kept.
 */
public class MidiMapping extends ModelRef implements MidiAutomationSource
{
    /**
     * Declares the class to the model under its name and id, and exposes targets as its child
     * list.
     */
    static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("MidiMapping", 35) {
        {
            addContext(new ChildListContext(node -> ((MidiMapping) node).targets));
        }
    };

    private final List<AutomationTarget> targets = new ArrayList<>();

    @Override
    public BaseDescriptor getDescriptor()
    {
        return DESCRIPTOR;
    }

    /** The targets made so far, in the order they were asked for. */
    public List<AutomationTarget> getTargets()
    {
        return Collections.unmodifiableList(targets);
    }

    /** The target of value (a controller number or key) of parameter on channel; null where there is no such message. */
    public AutomationTarget getTarget(final int channel, final MidiParameter parameter, final int value)
    {
        // Valid values run from 0 to one below the kind's count: CC takes 0 to 127 and pitch bend
        // only 0. Anything outside gives null and creates nothing.
        if (channel < 0 || channel >= 16 || value < 0 || value >= parameter.getValueCount())
            return null;
        final AutomationTarget found = find(channel, parameter, value);
        if (found != null)
            return found;
        final AutomationTarget target = new AutomationTarget(channel, parameter, value);
        targets.add(target);
        target.setParent("targets", this);
        // A target is registered only under a Document; a mapping that is not yet in one keeps an
        // unregistered target.
        final Document document = ancestor(Document.class);
        if (document != null)
            document.register(target);
        return target;
    }

    @Override
    public MidiAutomationPoint getOrCreate(final int channel, final ControlType type, final int key)
    {
        // type must be a MidiParameter; the cast throws for any other ControlType.
        return getTarget(channel, (MidiParameter) type, key);
    }

    @Override
    public AutomationTarget find(final int channel, final ControlType type, final int key)
    {
        for (final AutomationTarget target : targets)
            if (target.matches(channel, (MidiParameter) type, key))
                return target;
        return null;
    }
}
