/*
 * Builds a MaxVoltageRouting on a loaded device that targets an audio output with the id "out",
 * and checks the value it reports. A fixed level is exported under the routing's id plus
 * "_maxVoltage", a level with no fixed value reads as 0, and once a second component shares the id
 * the routing no longer follows the first output.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.drarovan.flt.app.RunningStudioApp;
import com.drarovan.flt.document.core.master.device.Device;

class MaxVoltageRoutingTest extends RunningStudioApp {
    @Test
    void theRoutingExportsTheFixedLevelOfTheOneAudioOutItTargetsOnItsDevice() throws Exception {
        final Device device = Device.load("test-tone");
        final AudioOutRoutingComponent out = new AudioOutRoutingComponent();
        // Model changes and reads go through onEventThread, each returning its result to the test
        // thread.
        final MaxVoltageRouting routing = onEventThread(() -> {
            out.setId("out");
            out.getOutputSetting().setValue(() -> new FixedOutputLevel(0.75f));
            device.addComponent(out);
            final MaxVoltageRouting made = MaxVoltageRouting.create();
            made.setId("a");
            device.addComponent(made);
            // The target id is set after both components are on the device, so "out" can be found
            // when it is looked up.
            made.setTargetId("out");
            return made;
        });
        final Map<String, Object> exported = new HashMap<>();
        final ValueExporter exporter = routing;
        exporter.exportValues(false, exported::put);
        // The key is built from the routing id "a"; 0.75 is the fixed level set above.
        assertEquals(Map.of("a_maxVoltage", 0.75f), exported);

        assertEquals(0f, onEventThread(() -> {
            // An OutputLevel that overrides nothing carries no fixed level, so the routing reports
            // 0.
            out.getOutputSetting().setValue(() -> new OutputLevel() {
            });
            return routing.getScalarValue();
        }));

        onEventThread(() -> {
            out.getOutputSetting().setValue(() -> new FixedOutputLevel(0.5f));
            final AudioOutRoutingComponent second = new AudioOutRoutingComponent();
            second.setId("out");
            // A second component with the id "out" leaves the target no longer unique.
            device.addComponent(second);
            return null;
        });
        assertEquals(0.5f, onEventThread(() -> {
            out.getOutputSetting().setValue(() -> new FixedOutputLevel(0.25f));
            // The first output now says 0.25, but the routing still reports the 0.5 it had before
            // the id was duplicated.
            return routing.getScalarValue();
        }));
    }
}
