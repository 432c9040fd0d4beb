/*
 * Builds a filter device component with one input port and a filter-mode choice. It also has Freq,
 * Gain and Q note-expression parameters, an exposed Enable toggle, an exposed Reset button and one
 * output port. Both ports use the device's signal type and context. Instances come from create,
 * which runs initialize, then configure (which sets the short name "SVF"), then checks validity
 * when assertions are enabled.
 */
package unnamed;

public class FilterDevice extends DeviceComponent implements FilterNode
{
    static final boolean $assertionsDisabled;

    /**
     * The constructor is protected and empty, so this factory is what runs initialize before
     * configure and checks the result.
     */
    public static FilterDevice create() {
        final FilterDevice device = new FilterDevice();
        device.initialize();
        device.configure();
        if (!FilterDevice.$assertionsDisabled && !DocumentMasterChecks.checkMajor2(device.isValid())) {
            throw new AssertionError();
        }
        return device;
    }

    protected FilterDevice() {
    }

    /**
     * Runs the base device setup before initDevice. The method is final, so subclasses cannot
     * change this order.
     */
    protected final void initialize() {
        super.initDeviceBase();
        initDevice();
    }

    @Override
    public void configure() {
        super.configure();
        setShortName("SVF");
    }

    @Override
    protected void build() {
        add(Ports.input(getSignalType(), getContext()));
        // The choice offers every FilterMode value.
        add(ChoiceParameter.create(ChoiceList.of(FilterMode.values(), 8), getContext()));
        // Freq spans 20 Hz to 20 kHz with a default of 1000 on a pitch curve. Its mapping's scale
        // is then switched to linear.
        final NoteExpressionParameter freq = NoteExpressionParameter.create("Freq", ValueRange.withMapping(20.0, 20000.0, 1000.0, CurveType.PITCH, UnitType.HERTZ), getContext());
        freq.getMapping().setScale(CurveType.LINEAR);
        // Gain spans -24 to +24 dB with a default of 0.
        final NoteExpressionParameter gain = NoteExpressionParameter.create("Gain", ValueRange.withDisplay(-24.0, 24.0, 0.0, CurveType.DECIBEL, UnitType.DECIBEL), getContext());
        gain.getMapping().setScale(CurveType.LINEAR);
        // Q spans 0.2 to 100 with a default of √2/2, about 0.7071, on a log10 curve.
        final NoteExpressionParameter q = NoteExpressionParameter.create("Q", ValueRange.withMapping(0.2, 100.0, Math.sqrt(2.0) / 2.0, CurveType.LOG10, UnitType.NONE), getContext());
        q.getMapping().setScale(CurveType.LINEAR);
        final ButtonParameter reset = ButtonParameter.create("Reset");
        reset.setExposed(true);
        final ToggleParameter enable = ToggleParameter.create(getContext());
        enable.setName("Enable");
        enable.setExposed(true);
        // Parameters are added in the order Freq, Gain, Q, Enable, Reset, which differs from the
        // order in which Reset and Enable were created.
        add(freq);
        add(gain);
        add(q);
        add(enable);
        add(reset);
        addOutput(Ports.output(getSignalType(), getContext()));
    }

    static {
        $assertionsDisabled = !FilterDevice.class.desiredAssertionStatus();
    }
}
