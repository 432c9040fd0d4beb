/*
 * Keeps a scalar field, maxVoltage, in step with the output setting of one
 * AudioOutRoutingComponent on the Device that contains this component. When such a Device is
 * added, it is remembered and listened to. It is then searched for the routing component whose id
 * equals the target id, and that component's output setting is watched. Each value of that setting
 * is copied into the scalar. Device changes are merged into one deferred re-search, and
 * exportValues publishes the scalar under the key with _maxVoltage appended.
 */
package unnamed;

import com.drarovan.flt.document.core.master.MasterRegistry;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.ramona.core.ModelRef;

import java.util.function.BiConsumer;

public class MaxVoltageRouting extends DeviceComponent implements ValueExporter {

    private Device device;
    /**
     * Any device change only queues a re-search; it never searches directly.
     */
    private final RunnableListener deviceListener
            = new RunnableListener(this::scheduleUpdate);
    private AudioOutRoutingComponent routingComponent;
    /**
     * True while a runUpdate is queued through invokeLater, so a burst of device events causes one
     * re-search.
     */
    private boolean updatePending = false;

    private final ValueListener routingListener
            = change -> onRoutingChanged((ValueChange) change);

    /**
     * Builds in order: initialize, then postConstruct, then the MasterRegistry install check.
     */
    public static MaxVoltageRouting create() {
        MaxVoltageRouting routing = new MaxVoltageRouting();
        routing.initialize();
        routing.postConstruct();
        assert MasterRegistry.install(routing.getModelObject());
        return routing;
    }

    protected MaxVoltageRouting() {
    }

    protected final void initialize() {
        super.initComponent();
        registerComponent();
    }

    @Override
    public void dispose() {
        // Both listeners are removed before the base dispose, so neither the device nor the output
        // setting keeps a reference to this object.
        if (device != null) {
            device.removeListener(deviceListener);
        }
        if (routingComponent != null) {
            detachRoutingListener(routingComponent);
        }
        super.dispose();
    }

    @Override
    protected void declareFields() {
        super.declareFields();
        addField(FieldSpec.create("maxVoltage", FieldKind.SCALAR));
    }

    @Override
    public void exportValues(boolean flag, BiConsumer consumer) {
        // Example: with key out1, this exports the pair out1_maxVoltage and the current scalar.
        // The flag argument is ignored.
        consumer.accept(getKey() + "_maxVoltage", getScalarValue());
    }

    @Override
    protected void objectAdded(ModelRef ref) {
        super.objectAdded(ref);
        // Only devices matter here, and attachDevice further ignores devices that do not list this
        // component.
        if (ref instanceof Device deviceCandidate) {
            attachDevice(deviceCandidate);
        }
    }

    @Override
    protected void objectRemoved(ModelRef ref, boolean flag) {
        super.objectRemoved(ref, flag);
        if(ref instanceof Device deviceCandidate) {
            detachDevice(deviceCandidate);
        }
    }

    private void attachDevice(Device candidate) {
        // A device that does not list this component among its components is ignored.
        if(!candidate.getComponents().contains(this)) {
            return;
        }
        // Once bound, the component accepts no second device; checked runs assert that the device
        // offered is the one already held.
        if (device != null) {
            assert DocumentMasterChecks.checkMajor6(device == candidate);
            return;
        }
        device = candidate;
        // The routing component is resolved before listening starts, so setRoutingComponent
        // applies the first scalar value at once.
        setRoutingComponent(findRoutingComponent());
        candidate.addListener(deviceListener);
    }

    private void detachDevice(Device candidate) {
        if(!candidate.getComponents().contains(this)) {
            return;
        }
        assert DocumentMasterChecks.checkMajor6(device == candidate);
        if(device == null) {
            return;
        }
        // setRoutingComponent(null) only drops the output listener, so the scalar keeps its last
        // value after the device leaves.
        device.removeListener(deviceListener);
        setRoutingComponent(null);
        device = null;
    }


    private void scheduleUpdate() {
        // A re-search is already queued and will cover this event.
        if(updatePending) {
            return;
        }
        updatePending = true;
        invokeLater(this::runUpdate);
    }

    private void runUpdate() {
        // Cleared first, so events that arrive from here on queue a fresh update.
        updatePending = false;
        // The device may have been detached between scheduling and running.
        if (device == null) {
            return;
        }
        setRoutingComponent(findRoutingComponent());
    }


    private AudioOutRoutingComponent findRoutingComponent() {
        // Needs device to be non-null; both callers ensure that before calling.
        var matches = device.streamComponents()
                .filter(c -> c instanceof AudioOutRoutingComponent)
                .map(c -> (AudioOutRoutingComponent) c)
                .filter(this::matchesRouting)
                .toList();

        // Exactly one match is used. Zero or several matches give null, and only several log a
        // warning. Example: two components with the target id leave the routing unset.
        if(matches.size()==1) {
            return matches.get(0);
        }
        if(matches.size()>1) {
            DocumentMasterChecks.category.logWarning("Found multiple AudioOutRoutingComponent candidates");
        }
        return null;
    }

    private boolean matchesRouting(AudioOutRoutingComponent component) {
        return component.getId().equals(getTargetId());
    }

    @Override
    protected void setTargetId(String targetId) {
        super.setTargetId(targetId);
        // Re-resolves at once, so the new target takes effect before this returns. This also
        // clears updatePending, and a run already queued still executes and repeats the search.
        runUpdate();
    }

    private void setRoutingComponent(AudioOutRoutingComponent component) {
        // The same component, including null to null, is a no-op, so the listener is never added
        // twice.
        if(routingComponent==component) {
            return;
        }
        if(routingComponent !=null ){
            detachRoutingListener(routingComponent);
        }
        routingComponent = component;
        if(routingComponent !=null) {
            attachRoutingListener(routingComponent);
        }
    }

    private void attachRoutingListener(AudioOutRoutingComponent routing) {
        OutputSetting mixer = routing.getOutputSetting();
        mixer.addListener(routingListener);
        // Copies the current value now, so the scalar is right before any change is reported.
        applyParameter(mixer.getValue());
    }

    private void detachRoutingListener(AudioOutRoutingComponent routing) {
        routing.getOutputSetting().removeListener(routingListener);
    }

    private void applyParameter(OutputTarget parameter) {
        OutputLevel value = OutputLevels.of(parameter);
        applyAudioValue(value);
    }

    private void applyAudioValue(OutputLevel audioValue) {
        // Only a fixed level carries a number to store; any other OutputLevel sets the scalar to
        // 0.
        if(audioValue instanceof FixedOutputLevel constantValue) {
            setScalarValue(constantValue.getLevel());
        } else {
            setScalarValue(0f);
        }
    }

    @Override
    public void checkInvariants() {
        // While bound to a device, the stored routing component must equal a fresh search result;
        // with no device, nothing is checked.
        assert DocumentMasterChecks.checkMajor6(device != null ? routingComponent == findRoutingComponent() : true);
    }

    private void onRoutingChanged(ValueChange changeEvent) {
        applyParameter((OutputTarget) changeEvent.getNewValue());
    }
}
