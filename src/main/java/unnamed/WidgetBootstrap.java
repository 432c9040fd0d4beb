/*
 * Registers the base entry under BASE_WIDGETS only if it is absent.
 */
package unnamed;

/** Registers the base widgets every other kind of widget builds on, once per registry. */
final class WidgetBootstrap {
    static final String BASE_WIDGETS = "base_widgets";

    private WidgetBootstrap() {
    }

    static void ensureLoaded(final WidgetRegistry registry) {
        // A second call finds the entry by name and registers nothing.
        if (registry.getWidget(BASE_WIDGETS) == null) {
            registry.register(new BaseRegistry(BASE_WIDGETS) {
            });
        }
    }
}
