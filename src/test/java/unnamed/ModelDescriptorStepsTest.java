/*
 * Checks that several ModelDescriptor singletons report their model class, abstractness, category
 * and logic object, and build the expected kind of object. Each descriptor is read only through
 * the ModelDescriptor interface, so every value comes from what that class overrides or inherits.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ModelDescriptorStepsTest
{
    @Test
    void firstNameOfEachStepReachesTheNamesOfTheSharedObjectDescriptors()
    {
        final ModelDescriptor panelItem = ModuleGridEditorPanelItem.INSTANCE;
        assertSame(GridEditorPanel.class, panelItem.getModelClass());
        assertFalse(panelItem.isAbstract());
        assertEquals("device/panel/items", panelItem.getCategory());
        assertTrue(panelItem.isSingleton());
        // getLogic must hand back the shared instance from GridEditorPanel.instance() itself, not
        // an equal copy.
        assertSame(GridEditorPanel.instance(), panelItem.getLogic());
        // Even for a singleton descriptor, createNew builds a fresh object that is distinct from
        // the shared logic instance.
        assertNotSame(panelItem.getLogic(), panelItem.createNew());
        assertSame(GridEditorPanel.class, panelItem.createNew().getClass());

        final ModelDescriptor scale = MusicScaleValueType.INSTANCE;
        assertSame(MusicScaleValue.class, scale.getModelClass());
        assertFalse(scale.isAbstract());
        assertEquals("value", scale.getCategory());
        assertSame(MusicScaleValue.getDefault(), scale.getLogic());

        final ModelDescriptor trigger = NoteTriggerAtom.INSTANCE;
        assertEquals("voice_logic", trigger.getCategory());
        assertSame(VoiceLogic.getInstance(), trigger.getLogic());
        // The created atom must point back at this exact descriptor instance, so identity is
        // asserted, not equality.
        assertSame(trigger, trigger.createNew().getDescriptor());

        final ModelDescriptor lane = ClipNoteLane.INSTANCE;
        assertSame(LaneSettings.class, lane.getModelClass());
        assertFalse(lane.isAbstract());
        assertEquals("timeline", lane.getCategory());
        assertSame(LaneSettings.class, lane.createNew().getClass());
        // Only the text form of the container descriptor is checked.
        assertEquals("clip_note_lane.container_item", lane.getContainerDescriptor().toString());

        final ModelDescriptor toolbar = SideBrowserToolbarWidget.INSTANCE;
        assertSame(SideBrowserToolbar.class, toolbar.getModelClass());
        assertFalse(toolbar.isAbstract());
        assertEquals("library", toolbar.getCategory());
        final SideBrowserToolbar panel = (SideBrowserToolbar) toolbar.createNew();
        // The toolbar built by createNew must hold the very descriptor that made it as its panel
        // descriptor.
        assertSame(toolbar, panel.getPanelDescriptor());
    }
}
