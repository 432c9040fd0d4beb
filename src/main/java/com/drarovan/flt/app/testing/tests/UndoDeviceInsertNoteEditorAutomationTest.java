/*
 * Integration test that opens an instrument note clip in the active editor's layer source, inserts
 * a device at chain position 0 and shows one of its parameters. It then undoes and checks that the
 * device node has no parent. It also checks that the layer source's selected lane is either null
 * or has an owner. layerSource resolves the active editor from the document on each call, document
 * reads go through get, and changes go through exec.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestInstrumentNoteClipEvent;
import com.drarovan.flt.app.testing.TestNativeDevice;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.DeviceNode;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;
import com.drarovan.flt.packaging.core.DeviceIds;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.NodeFinder;

import java.util.List;

import unnamed.ButtonRef;
import unnamed.ClipLane;
import unnamed.ClipLoopSettings;
import unnamed.DeviceType;
import unnamed.LaneRef;
import unnamed.LayerSource;

/**
 * Undoing a device insertion must not leave the note editor's selected automation lane without an owner.
 */
@TestCategory(
        name = "Issues"
)
public class UndoDeviceInsertNoteEditorAutomationTest extends DrarovanStudioIntegrationTest {

    private static final double CLIP_DURATION = 8.0;

    @TestMethod
    public void undoingTheDeviceInsertDropsItsNoteEditorAutomationLane() throws DeviceNotFoundException {
        final TestProject project = createTestProject(8, 0);
        final TestTrack track = project.createTrack(DeviceType.INSTRUMENT);
        openANoteClipInTheDetailEditor(project, track);

        // The device is inserted after the clip is opened; the check after undo expects this
        // insert to be what undo reverts.
        final TestNativeDevice device = track.getDeviceChain().insertDevice(0, DeviceIds.DEVICE_ID);
        final ButtonRef parameter = parameter(device);

        // The shown parameter has no lane, so the note editor records an about-to-be-created lane.
        exec(() -> layerSource(project).show(parameter.getParameter()));
        // Empty exec calls follow show, undo and selectClip, each placed before the next read of
        // editor state.
        exec(() -> {
        });
        check("an unautomated parameter is shown through an about-to-be-created lane",
                get(() -> layerSource(project).getSelectedLane() instanceof ClipLane).booleanValue());

        project.undo();
        exec(() -> {
        });

        check("the undo removed the device",
                get(() -> ((DeviceNode) device.unwrap()).getParent() == null).booleanValue());
        check("the selected note editor automation lane is cleared or still belongs to a track",
                get(() -> {
                    final LaneRef selectedLane = layerSource(project).getSelectedLane();
                    // Passes when nothing is selected or the selected lane has an owner; it fails
                    // only when a lane stays selected with a null owner.
                    return selectedLane == null || selectedLane.getOwner() != null;
                }).booleanValue());
    }

    private void openANoteClipInTheDetailEditor(final TestProject project, final TestTrack track) {
        final TestInstrumentNoteClipEvent clipEvent = createInstrumentNoteClipEvent(0.0, CLIP_DURATION, true);
        // Inserted through the arranger editor selection. The clip is then selected in the layer
        // source with a list holding only itself and null as the third argument.
        track.getClipLane().insertClip(clipEvent, project.getArrangerEditorSelection());

        final ClipLoopSettings clip = (ClipLoopSettings) clipEvent.unwrap();
        exec(() -> layerSource(project).selectClip(clip, List.of(clip), null));
        exec(() -> {
        });
    }

    private ButtonRef parameter(final TestNativeDevice device) {
        // NodeFinder searches the device's model for ButtonRef nodes; the first one found is used,
        // or null if there is none.
        final ButtonRef parameter = get(
                () -> (ButtonRef) NodeFinder.find((ModelRef) device.unwrap(), ButtonRef.class, "parameter lookup")
                        .findFirst()
                        .orElse(null));
        // The value is returned even when null, after the check has reported it.
        check("the device has a parameter", parameter).isNotNull();
        return parameter;
    }

    private static LayerSource layerSource(final TestProject project) {
        // Resolved anew on each call, so it follows whichever editor is active at that moment.
        return ((Document) project.unwrap()).getEditors().getActive().getLayerSource();
    }

}
