/*
 * Keeps one shared panel instance; every instance, shared or not, reports
 * ModuleGridEditorPanelItem.INSTANCE as its descriptor.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * The grid editor panel of module devices; the shared one is the panel items' peer.
 */
public class GridEditorPanel extends ModelRef
{
    private static final GridEditorPanel shared = new GridEditorPanel();

    public static GridEditorPanel instance()
    {
        return shared;
    }

    @Override
    public BaseDescriptor getDescriptor()
    {
        return ModuleGridEditorPanelItem.INSTANCE;
    }
}
