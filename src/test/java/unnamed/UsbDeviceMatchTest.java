package unnamed;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.extension.controller.UsbConfigurationMatcher;
import com.drarovan.extension.controller.UsbDeviceMatcher;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import org.junit.jupiter.api.Test;

class UsbDeviceMatchTest {
    private final UsbConfigurationDescriptor plain = new UsbConfigurationDescriptor();
    private final UsbConfigurationDescriptor vendor = new UsbConfigurationDescriptor();
    private final UsbDeviceDescriptor keyboard = new UsbDeviceDescriptor(List.of(plain, vendor));
    private final UsbDeviceDescriptor pads = new UsbDeviceDescriptor(List.of(plain));
    /** Compiles the expressions the test knows; any other does not compile. */
    private final ExpressionEvaluator evaluator = expression -> {
        final Predicate<Object> predicate = Map.<String, Predicate<Object>>of(
                "controller", d -> d == keyboard || d == pads,
                "vendor interface", c -> c == vendor).get(expression);
        if (predicate == null)
            throw new ExpressionException("cannot compile " + expression);
        return predicate;
    };
    private final List<UsbDeviceAdapter> registered = new ArrayList<>();

    private UsbContext context(UsbDeviceAdapter... adapters) {
        return new UsbContext() {
            public List getDeviceAdapters() {
                return List.of(adapters);
            }

            public void registerDevice(UsbDeviceAdapter adapter) {
                registered.add(adapter);
            }
        };
    }

    @Test
    void firstDeviceWithAMatchingConfigurationIsFoundAndRegistered() {
        final UsbDeviceAdapter padsAdapter = () -> pads, keyboardAdapter = () -> keyboard;
        final UsbDeviceMatcher matcher = new UsbDeviceMatcher("controller", new UsbConfigurationMatcher("vendor interface"));
        final UsbContext context = context(padsAdapter, keyboardAdapter);

        // The pads pass the device expression but have no vendor configuration.
        final UsbDeviceMatch match = UsbDeviceMatch.findMatch(context, matcher, evaluator);
        assertNotNull(match.getConfiguration());
        match.register(context);
        assertSame(keyboardAdapter, registered.get(0));

        assertNull(UsbDeviceMatch.findMatch(context(padsAdapter), matcher, evaluator));
    }

    @Test
    void anExpressionThatDoesNotCompileStopsTheSearch() {
        final UsbDeviceMatcher matcher = new UsbDeviceMatcher("idVendor ==", new UsbConfigurationMatcher("vendor interface"));
        assertThrows(IllegalStateException.class, () -> UsbDeviceMatch.findMatch(context(() -> keyboard), matcher, evaluator));
    }
}
