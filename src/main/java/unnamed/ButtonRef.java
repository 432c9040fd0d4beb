/*
 * Stores one double together with its default, and coordinates undo and listeners around each
 * change. setValue records the change through the descriptor's value key before applying it, then
 * notifies unless an update is open. beginUpdate and endUpdate count nesting and compare the final
 * value with the value before the outermost begin. create is the construction path that also calls
 * initialize.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.ParameterId;

import com.drarovan.flt.document.core.iface.PathElement;

/**
 * A parameter that automation can target: a value in 0..1 with a default, known by the name it is
 * registered under as a path child of its document. As a button it is on from the middle of the
 * range up. Each change records undo and tells the listeners (new, old); an equal value tells
 * nothing. Between beginUpdate and the matching endUpdate the listeners are told once, at the end,
 * of the whole change. It is the level of the generated document-object classes below ParameterImpl,
 * whose name it is registered under.
 */
public class ButtonRef extends ParameterImpl implements PathElement, PluginParameter, ClipSelector
{
    /**
     * Use create rather than the constructor, so that initialize runs after the fields are set.
     */
    public static ButtonRef create(final double defaultValue)
    {
        final ButtonRef button = new ButtonRef(defaultValue);
        button.initialize();
        return button;
    }

    /**
     * The value starts at the default, so reset on a fresh button changes nothing and fires
     * nothing.
     */
    protected ButtonRef(final double defaultValue)
    {
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }

    @Override
    public BaseDescriptor getDescriptor()
    {
        return ButtonRefDescriptor.INSTANCE;
    }

    public double getValue()
    {
        return value;
    }

    public final void setValue(final double value)
    {
        // Uses exact == comparison: an equal value records no undo and fires nothing. NaN never
        // equals itself, so setting NaN always records and fires.
        if (value == this.value)
            return;
        // Undo is recorded first, while the field still holds the old value.
        recordChange(ButtonRefDescriptor.INSTANCE.value, this, value);
        final double oldValue = this.value;
        this.value = value;
        // Inside an update, changes are not announced one at a time; endUpdate reports the net
        // change.
        if (updateDepth == 0)
            listeners.fireValueChanged(this, value, oldValue);
    }

    /** Whether the button is on. */
    public boolean getState()
    {
        // The 0.5 threshold is inclusive: 0.5 is on and 0.49 is off.
        return value >= 0.5;
    }

    /** Sets the default value back. */
    public void reset()
    {
        // Goes through setValue, so a reset records undo and notifies like any other change.
        setValue(defaultValue);
    }

    /** Starts an update: the listeners hear of its changes when the outermost update ends. */
    public void beginUpdate()
    {
        // Only the outermost begin saves the starting value; nested begins only raise the depth.
        // After two begins and two ends, the comparison uses the value at the first begin.
        if (updateDepth++ == 0)
            valueBeforeUpdate = value;
    }

    public void endUpdate()
    {
        // Asserts that a matching beginUpdate came first; the check runs only when assertions are
        // enabled.
        assert Checks.checkMinorValue(updateDepth > 0);
        // A net change of zero fires nothing: setting 0.2 to 0.8 and back to 0.2 in one update
        // tells listeners nothing. Otherwise they get the final value and the value from before
        // the update.
        if (--updateDepth == 0 && value != valueBeforeUpdate)
            listeners.fireValueChanged(this, value, valueBeforeUpdate);
    }

    /** The parameter as the target of automation curves. */
    public ParamTarget getTarget()
    {
        // Returns a new ParamTarget wrapping this parameter on every call.
        return new ParamTarget(this);
    }

    /** The id automation lanes target the parameter by. */
    public ParameterId getParameterId()
    {
        // Built from getId on every call.
        return new ParameterId(getId());
    }

    /** Gives the parameter the name under which its document's path resolves it. */
    public void register(final String name)
    {
        // Only assigns the name field; nothing else changes.
        this.name = name;
    }

    /** A parameter has no children. */
    @Override
    public PathElement findChild(final String name)
    {
        return null;
    }

    public void addListener(final ValueListener listener)
    {
        listeners.addListener(listener);
    }

    @Override
    public void removeListener(final ValueListener listener)
    {
        listeners.removeListener(listener);
    }

    /** The value as a control surface shows it. */
    @Override
    public String displayValue()
    {
        // Double.toString gives the raw number; for example, 0.5 shows as "0.5".
        return Double.toString(value);
    }

    /** The descriptor of ButtonRef: the key of its value, which undo reads and writes. */
    static final class ButtonRefDescriptor extends Descriptor
    {
        static final ButtonRefDescriptor INSTANCE = new ButtonRefDescriptor();

        /**
         * Writing through this key calls setValue, so a value restored this way fires listeners
         * like any other change.
         */
        final DoubleAttributeDefinition value = new DoubleAttributeDefinition("value",
            o -> ((ButtonRef) o).getValue(), (o, v) -> ((ButtonRef) o).setValue((Double) v));

        private ButtonRefDescriptor()
        {
            super("ButtonRef", 0);
            // The name attribute has a null setter, so it can be read but not written through the
            // descriptor.
            addAttribute(new StringParameter("name", o -> ((ButtonRef) o).getName(), null));
            addAttribute(value);
        }
    }

    private final double defaultValue;
    /**
     * The current value; within this class only setValue changes it.
     */
    private double value;
    /**
     * The value at the outermost beginUpdate, compared against in endUpdate.
     */
    private double valueBeforeUpdate;
    /**
     * Depth of nested open updates; zero means changes are announced at once.
     */
    private int updateDepth;
    private final ListenerList listeners = new ListenerList();
}
