/*
 * Finds the first configuration of a USB device that a configuration matcher's expression accepts.
 * The expression is compiled once and then tested against each configuration in list order.
 */
package unnamed;

import java.util.List;
import java.util.function.Predicate;

import com.drarovan.extension.controller.UsbConfigurationMatcher;

/**
 * The configuration of a USB device that a configuration matcher accepted.
 */
public class UsbConfigurationMatch {
    private final UsbConfigurationDescriptor descriptor;

    private UsbConfigurationMatch(UsbConfigurationDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    /** The first configuration the matcher's expression accepts, or null when none does. */
    public static UsbConfigurationMatch find(List<UsbConfigurationDescriptor> configurations,
            UsbConfigurationMatcher matcher, ExpressionEvaluator evaluator) {
        final Predicate<UsbConfigurationDescriptor> predicate;
        try {
            // Compiles the expression once, before the loop, rather than once per configuration.
            predicate = evaluator.compile(matcher.getExpression());
        } catch (ExpressionException e) {
            // A bad expression fails the whole search, with the expression text in the message; it
            // does not count as a simple no-match.
            throw new IllegalStateException(
                    "Error checking USB configuration matcher expression " + matcher.getExpression(), e);
        }
        // The first configuration in list order wins. An empty list returns null without running
        // the predicate.
        for (UsbConfigurationDescriptor configuration : configurations) {
            if (predicate.test(configuration)) {
                return new UsbConfigurationMatch(configuration);
            }
        }
        return null;
    }
}
