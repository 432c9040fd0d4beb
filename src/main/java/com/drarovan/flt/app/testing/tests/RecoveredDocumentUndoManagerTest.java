/*
 * Builds a project whose audio track carries a second device, a Peak Limiter, copies the project
 * folder and loads the copy as a new Document. It then asks UndoHelper which undo manager the
 * limiter and the document resolve to. Both tests share recoverAfterInsertingLimiter and differ
 * only in whether the limiter was first dropped to the front. The helper methods then find the
 * limiter again by walking the loaded document's tracks and device slots. Every check expects
 * "none", the string undoManagerOf yields when no undo helper is found.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.io.CouldNotCopyDirectoryException;
import com.drarovan.base.io.FileNames;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestDeviceChain;
import com.drarovan.flt.app.testing.TestNativeDevice;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.device.PeakLimiterDevice;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.DocumentLoader;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;
import com.drarovan.flt.document.core.master.device.DeviceSlot2;
import com.drarovan.flt.packaging.core.DeviceIds;
import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.core.ModelRef;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import unnamed.AudioSettings;
import unnamed.DeviceType;
import unnamed.InsertPosition;
import unnamed.LicenseScope;
import unnamed.RecoveryException;
import unnamed.SelectionItem;
import unnamed.UndoHelper;

/**
 * Reopens a project as a recovered document and checks which undo manager its
 * devices and the document itself resolve to.
 */
@TestCategory(name = "Issues")
public class RecoveredDocumentUndoManagerTest extends DrarovanStudioIntegrationTest {


    @TestMethod
    public void movedDeviceResolvesToNoUndoManagerAfterRecovery() throws CouldNotCopyDirectoryException, DeviceNotFoundException, IOException, RecoveryException {
        // Passing true moves the limiter ahead of the first device before the folder is copied, so
        // the loaded copy should list it at index 0.
        Document recovered = recoverAfterInsertingLimiter(true);

        // the move survived the recovery
        check("the move was replayed", get(() -> limiterIndex(recovered))).isEqualTo(0);

        // Read through get like the other model accesses; the name goes into the message so a
        // failure shows which helper class turned up.
        String limiterUndo = get(() -> undoManagerOf(limiter(recovered)));
        check("undo manager of the moved device [" + limiterUndo + "]", limiterUndo).isEqualTo("none");
    }

    @TestMethod
    public void controlDeviceThatWasNotMovedResolvesToNoUndoManagerAfterRecovery() throws CouldNotCopyDirectoryException, DeviceNotFoundException, IOException, RecoveryException {
        // With false nothing is dropped, so the limiter keeps the index 1 it was inserted at.
        Document recovered = recoverAfterInsertingLimiter(false);

        // CONTROL: nothing was moved, so the device stayed where it was inserted
        check("CONTROL the device stayed second", get(() -> limiterIndex(recovered))).isEqualTo(1);

        String limiterUndo = get(() -> undoManagerOf(limiter(recovered)));
        check("CONTROL undo manager of the device [" + limiterUndo + "]", limiterUndo).isEqualTo("none");

        // The document itself is checked as well, since undoManagerOf takes any ModelRef and casts
        // it to ModelObject.
        String documentUndo = get(() -> undoManagerOf(recovered));
        check("CONTROL undo manager of the document [" + documentUndo + "]", documentUndo).isEqualTo("none");
    }


    /**
     * Creates a project with an audio track holding two devices, the second one a
     * Peak Limiter, optionally moves the limiter to the front of the chain, copies
     * the project's folder and opens the copy through a {@link DocumentLoader}.
     */
    private Document recoverAfterInsertingLimiter(boolean moveLimiter) throws CouldNotCopyDirectoryException, DeviceNotFoundException, IOException, RecoveryException {
        TestProject project = createTestProject();
        TestTrack track = project.addTrack(DeviceType.AUDIO);
        TestDeviceChain chain = track.getDeviceChain();
        // Index 0 gets the audio device and index 1 the limiter, so the track has exactly two
        // devices; limiterTrack later relies on that count to find this track in the loaded copy.
        chain.insertDevice(0, DeviceIds.AUDIO_DEVICE);
        TestNativeDevice limiter = chain.insertDevice(1, DeviceIds.PEAK_LIMITER);
        if (moveLimiter) {
            // Dropping the limiter on the front of the first device's insertion point reorders the
            // chain from [audio device, limiter] to [limiter, audio device].
            chain.getDevice(0).getInsertionPoint().drop(limiter, InsertPosition.FRONT);
            check("the limiter moved to the front", chain.getDevice(0)).isEqualTo(limiter);
        }

        // Samples are released before the folder is copied.
        project.releaseSamples();

        File watchedFolder = get(() -> ((Document) project.getModel()).getLocation().getDirectory());
        // The copy goes into a new temporary directory, so the loader reads a separate folder from
        // the one the open project uses.
        File serialized = Files.createTempDirectory("recovered-document-undo-manager").toFile();
        FileNames.copyDirectory(watchedFolder, serialized);

        // The license predicate accepts every product, and the audio settings reuse the test's
        // sample rate and block size.
        LicenseScope scope = new LicenseScope(new AudioSettings(getSampleRate(), getBlockSize()), product -> true);
        return (Document) new DocumentLoader(serialized, scope).load();
    }

    private static int limiterIndex(Document document) {
        List<DeviceSlot2> slots = limiterTrack(document).getChain().getDevices();
        for (int i = 0; i < slots.size(); i++) {
            if (isLimiter(slots.get(i))) {
                return i;
            }
        }
        // -1 means no slot held the limiter; the tests expect 0 or 1, so that value fails their
        // check.
        return -1;
    }

    private static DeviceSlot2 limiter(Document document) {
        for (DeviceSlot2 slot : (List<DeviceSlot2>) limiterTrack(document).getChain().getDevices()) {
            if (isLimiter(slot)) {
                return slot;
            }
        }
        throw new IllegalStateException("No Peak Limiter in the recovered document");
    }

    private static SelectionItem limiterTrack(Document document) {
        for (SelectionItem track : (List<SelectionItem>) document.getTrackBank().getTracks()) {
            // The first track with exactly two devices is taken as the test's track.
            if (track.getChain().getDeviceCount() == 2) {
                return track;
            }
        }
        throw new IllegalStateException("No track with two devices in the recovered document");
    }

    private static boolean isLimiter(DeviceSlot2 slot) {
        UUID limiterId = DeviceIds.PEAK_LIMITER;
        // Both the device class and the PEAK_LIMITER id must match.
        return slot.getDevice() instanceof PeakLimiterDevice limiter && limiterId.equals(limiter.getId());
    }

    private static String undoManagerOf(ModelRef ref) {
        UndoHelper undoManager = UndoHelper.forModel((ModelObject) ref);
        // A null from UndoHelper.forModel maps to "none"; otherwise the helper's simple class name
        // is returned.
        return undoManager == null ? "none" : undoManager.getClass().getSimpleName();
    }
}
