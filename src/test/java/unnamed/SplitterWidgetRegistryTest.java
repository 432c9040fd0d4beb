/*
 * Checks that registering the splitter adds a splitter_widget entry and the base_widgets entry,
 * and that a second registration keeps the first entry.
 */
package unnamed;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

class SplitterWidgetRegistryTest {
    @Test
    void registersTheSplitterOnceWithTheBaseWidgets() {
        WidgetRegistry registry = new WidgetRegistry();
        SplitterWidgetRegistry.register(registry);
        BaseRegistry splitter = registry.getWidget("splitter_widget");
        assertNotNull(splitter);
        assertNotNull(registry.getWidget("base_widgets"));

        SplitterWidgetRegistry.register(registry);
        assertSame(splitter, registry.getWidget("splitter_widget"));
    }
}
