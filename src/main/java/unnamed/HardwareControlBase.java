/*
 * Keeps a control's value in 0..1 and tells listeners each change. setup stores the channel and
 * range, finishSetup asks the subclass for its matcher, and isConsistent holds only after both.
 * processValue turns relative steps into a new value; the base attach and onEvent do nothing.
 */
package unnamed;

import com.drarovan.extension.controller.api.HardwareElement;

/**
 * A binding of a controller's hardware control to a value in 0..1: set up with its MIDI channel
 * (its binding index) and the steps of its full range, attached to the element whose events move
 * it. Listeners hear each new value as a {@link ValueChange}.
 */
public abstract class HardwareControlBase {
    /** The property an event of the element changes to move the value. */
    protected final ControlProperty adjustProperty = new ControlProperty("adjust");
    private final ListenerList listeners = new ListenerList();
    private final BitsetResolver bitsetResolver = new BitsetResolver();
    private int channelIndex;
    private int range;
    private double normalizedValue;
    private ValueMatcherProvider matcherBuilder;

    protected void setup(int bindingIndex, int range) {
        this.channelIndex = bindingIndex;
        this.range = range;
    }

    /** Called once the range is set up, before the binding is finished. */
    protected void configure() {
    }

    protected void finishSetup() {
        matcherBuilder = provideMatcher();
    }

    /** The matcher of the places the binding was bound to. */
    protected abstract ValueMatcherProvider provideMatcher();

    public boolean isConsistent() {
        // This is false until finishSetup has run; the channel must be one of the 16 MIDI
        // channels, 0 to 15, and range must be positive, as processValue divides by it.
        return matcherBuilder != null && range > 0 && channelIndex >= 0 && channelIndex < 16;
    }

    protected RelativeMatcherBuilder getMatcherBuilder() {
        // The cast fails with ClassCastException unless provideMatcher returned a
        // RelativeMatcherBuilder, and gives null before finishSetup.
        return (RelativeMatcherBuilder) matcherBuilder;
    }

    protected int getChannelIndex() {
        return channelIndex;
    }

    protected BitsetResolver getBitsetResolver() {
        return bitsetResolver;
    }

    protected boolean isStart(Hub hub) {
        return hub.getMarker() == Hub.Marker.START;
    }

    protected boolean isEnd(Hub hub) {
        return hub.getMarker() == Hub.Marker.END;
    }

    /**
     * Attaches the binding to the element whose events the handler passes on; the base binding
     * keeps nothing of it, its subclasses set the element's matchers.
     */
    public void attach(HardwareElement targetElement, BindingEventHandler bitsetEventHandler) {
    }

    /** An event of the element: the base binding follows no property of its own. */
    public void onEvent(ControlProperty property, PropertyValue value) {
    }

    /** Moves the value by steps of the control's range. */
    protected void processValue(double steps) {
        // The value is clamped after the move: with range 128 at 0.5, 16 steps give 0.625 and -100
        // steps give 0.
        final double newValue = MathUtils.clamp(normalizedValue + steps / range, 0, 1);
        setNormalizedValue(newValue);
        // Listeners hear the clamped value, so they are told even when the value was already at a
        // limit and didn't change.
        notifyValueChanged(newValue);
    }

    public double getNormalizedValue() {
        return normalizedValue;
    }

    protected void setNormalizedValue(double value) {
        // Sets the value without telling listeners; processValue pairs it with notifyValueChanged.
        normalizedValue = value;
    }

    protected void notifyValueChanged(double value) {
        listeners.fireValueChanged(this, value, null);
    }

    public void addListener(ValueListener listener) {
        listeners.addListener(listener);
    }
}
