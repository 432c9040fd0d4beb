/*
 * Checks RelativeHardwareBinding from binding to events. The binding attaches to an entry list
 * bracketed by START and END hubs, registers a value matcher with a relative hardware control, and
 * then turns encoder deltas into a bound value that stays within 0 to 1. Each change reaches
 * listeners as a ValueEvent.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.extension.controller.api.RelativeHardwareControl;
import com.drarovan.extension.controller.api.RelativeHardwareValueMatcher;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class RelativeHardwareBindingTest {
    @Test
    void encoderDeltasMoveTheBoundValueWithinItsRange() {
        final RelativeHardwareBinding binding = RelativeHardwareBinding.create(2, 100);
        final List<Object> heard = new ArrayList<>();
        binding.addListener(event -> heard.add(((ValueEvent) event).value()));
        final Hub start = new Hub(0, null, Hub.Marker.START), end = new Hub(0, null, Hub.Marker.END);
        // bindTo returns true once it has bound to the entries between the START and END markers.
        assertTrue(binding.bindTo("encoders", List.of(start, new Hub(3, "cutoff", null), new Hub(4, null, null), end)));

        final RelativeHardwareValueMatcher[] matcher = new RelativeHardwareValueMatcher[1];
        // The control is a lambda that keeps the matcher it is given, so the test can check that
        // attach registered one.
        binding.attach((RelativeHardwareControl) m -> matcher[0] = m, () -> 1 << 2);
        assertNotNull(matcher[0]);

        binding.onEvent(binding.adjustProperty, new DeltaValue(0.25));
        // 0.25 plus 0.9 would pass 1, so the value stops at 1.0.
        binding.onEvent(binding.adjustProperty, new DeltaValue(0.9));
        // Only events on adjustProperty move the value; this delta on a touch property adds
        // nothing to the list.
        binding.onEvent(new ControlProperty("touch"), new DeltaValue(-0.5));
        binding.onEvent(binding.adjustProperty, new DeltaValue(-0.5));
        // The test expects -10 here to take the value from 0.5 to 0.4.
        binding.handleValue(-10);
        assertEquals(List.of(0.25, 1.0, 0.5, 0.4), heard);
    }
}
