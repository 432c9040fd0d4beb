/*
 * Collects the settings a panel's menu offers, in the order added, keeping duplicates.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The settings a panel's menu offers. */
public class SettingsMenu {
    private final List<Object> settings = new ArrayList<>();

    public void add(final Object setting) {
        settings.add(setting);
    }
}
