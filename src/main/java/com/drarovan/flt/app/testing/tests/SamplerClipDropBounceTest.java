/*
 * Opens a project holding one audio track with one clip, adds an instrument track with a Sampler,
 * and lets each test change mute or solo through a callback. It then drops the clip onto the
 * Sampler and measures the peak of the sample file that ends up in it. dropClipOntoSampler runs
 * the steps in order: preparation as an undo step, engine start, the drop through the Sampler's
 * insertion point, an optional wait for a bounce task, reading the resulting SampleResource,
 * engine stop and peakOf. Each test requires a peak above AUDIBLE and is disabled by default.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.async.WaitingAsyncTaskCompletedListener;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestClipEvent;
import com.drarovan.flt.app.testing.TestNativeDevice;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.document.core.iface.clipboard.sample.SamplerResourceComponentSampleInsertionPoint;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;
import com.drarovan.flt.packaging.core.DeviceIds;
import com.drarovan.ramona.core.ModelNode;
import com.drarovan.ramona.core.NodeFinder;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.BounceTask;
import unnamed.ClipContent;
import unnamed.DeviceType;
import unnamed.DragPayload;
import unnamed.DragPayloads;
import unnamed.DropAction;
import unnamed.InsertPosition;
import unnamed.SampleResource;
import unnamed.SampleSource;
import unnamed.SamplerDeviceComponent;
import unnamed.SamplerResourceComponent;
import unnamed.SelectionItem;
import unnamed.WavException;
import unnamed.WavFile;

/**
 * Drops an audio clip onto a Sampler and checks that the dropped sample holds
 * audio: with the clip's track muted, with another track soloed, and with
 * neither as the control.
 */
@TestCategory(name = "Issues")
public class SamplerClipDropBounceTest extends DrarovanStudioIntegrationTest
{
    /**
     * Name of the test project to open; its first track must be an audio track holding at least
     * one clip.
     */
    private static final String PROJECT = "one-track-with-one-audio-clip";
    /**
     * The absolute sample value a peak must exceed; a silent or empty sample gives 0 and fails.
     */
    private static final double AUDIBLE = 0.01;

    @TestMethod(enabledByDefault = false)
    public void clipFromAMutedTrackDropsWithItsAudio() throws DeviceNotFoundException, IOException, WavException
    {
        // The first argument is the clip's track, so this mutes the track the clip comes from.
        double dropPeak = dropClipOntoSampler((editing, _) -> editing.getMixerChannel()
            .getMute()
            .set(true));

        check("peak of the sample dropped from a muted track ("
                + dropPeak + ")", dropPeak > AUDIBLE);
    }

    @TestMethod(enabledByDefault = false)
    public void clipDroppedWhileAnotherTrackIsSoloedDropsWithItsAudio() throws DeviceNotFoundException, IOException, WavException
    {
        // The second argument is the new instrument track holding the Sampler, so soloing it
        // leaves the clip's track as the one that is not soloed.
        double dropPeak = dropClipOntoSampler((_, grouped) -> grouped.getMixerChannel()
            .setSolo(true));

        check("peak of the sample dropped while another track is soloed ("
                + dropPeak + ")", dropPeak > AUDIBLE);
    }

    @TestMethod(enabledByDefault = false)
    public void controlClipFromAPlayingTrackDropsWithItsAudio() throws DeviceNotFoundException, IOException, WavException
    {
        // The callback changes nothing, giving the baseline for the other two tests.
        double dropPeak = dropClipOntoSampler((_, _) -> {/* no mute, no solo */});

        check("peak of the sample dropped from a playing track ("
                + dropPeak + ")", dropPeak > AUDIBLE);
    }

    /**
     * Prepares the tracks as a single undo step, then drops the clip onto a
     * sampler and returns the peak of the resulting sample.
     */
    private double dropClipOntoSampler(TrackPairConsumer cc) throws DeviceNotFoundException, IOException, WavException
    {
        TestProject testProject = openTestProject(PROJECT);

        // The first track of the opened project is taken as the clip's audio track.
        TestTrack audioTrack = (TestTrack) cast(testProject.getTrackGroup().get(0), TestTrack.class);
        TestClipEvent clip = audioTrack.getClipEvents().get(0);

        TestTrack instrumentTrack = testProject.addTrack(DeviceType.INSTRUMENT);
        TestNativeDevice sampler = instrumentTrack.getDeviceChain().insertDevice(0, DeviceIds.SAMPLER);

        // apply the preparation as one undo step
        exec(() -> {
            Document editing = (Document) testProject.getModel();
            // Everything cc changes falls between beginUndoStep and endUndoStep, so it forms a
            // single undo step.
            editing.beginUndoStep("Test undo: prepare tracks", false);
            cc.accept((SelectionItem) audioTrack.getModel(), (SelectionItem) instrumentTrack.getModel());
            editing.endUndoStep(false);
        });

        testProject.activateEngine();
        testProject.waitForEngineReady();

        WaitingAsyncTaskCompletedListener dropTask = new WaitingAsyncTaskCompletedListener();
        AtomicReference<BounceTask> bounceRef = new AtomicReference<>();

        exec(() -> {
            Document readViewDocument = (Document) testProject.getModel();

            List<SamplerDeviceComponent> samplerComponents = NodeFinder.findAll((ModelNode) sampler.getModel(), SamplerDeviceComponent.class, null);
            // Exactly one SamplerDeviceComponent must sit under the new Sampler; the drop targets
            // that one.
            check("sampler resource components", samplerComponents.size()).isEqualTo(1);

            ClipContent clipContent = (ClipContent) clip.getModel();
            // The payload carries only this clip, with the clip's own length and the document's
            // drag context.
            DragPayload payload = DragPayloads.instance().create(List.of(clipContent), clipContent, clipContent.getLength(), readViewDocument.getContext().getDragContext());

            SamplerResourceComponentSampleInsertionPoint toSampler = new SamplerResourceComponentSampleInsertionPoint((SamplerResourceComponent) samplerComponents.get(0), null);
            DropAction gesture = toSampler.getDropAction(payload, InsertPosition.FRONT);
            check("a clip can be dropped onto the Sampler", gesture).isNotNull();

            // inNewEvent ties the drop to dropTask, which the test thread then waits on for up to
            // 30 seconds.
            gesture.execute(inNewEvent(dropTask));
        });
        waitForAsyncTask("drop onto the Sampler", dropTask, 30, TimeUnit.SECONDS);

        exec(() -> bounceRef.set((BounceTask) ((Document) testProject.getModel()).getBounceTask()));
        // A drop may leave no bounce task; only when one exists does the test wait, up to 30
        // seconds, on its completion latch.
        if (bounceRef.get() != null)
        {
            waitForLatch("bounce to finish", bounceRef.get().getCompletionLatch(), 30, TimeUnit.SECONDS);
        }

        AtomicReference<File> dropSampleFileRef = new AtomicReference<>();
        exec(() -> {
            List<SamplerDeviceComponent> afterDrop = NodeFinder.findAll((ModelNode) sampler.getModel(), SamplerDeviceComponent.class, null);
            SampleSource sampleSource = afterDrop.get(0).getSampleSource();
            check("the Sampler holds a single sample after the drop", sampleSource instanceof SampleResource);
            // The file is recorded only for a SampleResource; otherwise the reference stays null
            // for the isFile check below.
            if (sampleSource instanceof SampleResource dropResource)
            {
                dropSampleFileRef.set(dropResource.getFileRef().getFile());
            }
        });

        // The engine is stopped before the sample file is read from disk.
        testProject.deactivateEngine();

        File dropSampleFile = dropSampleFileRef.get();
        check("the dropped sample's file", dropSampleFile).isFile();
        return peakOf(dropSampleFile);
    }

    private static double peakOf(File file) throws IOException, WavException
    {
        try (WavFile wavFile = WavFile.open(file))
        {
            int channels = wavFile.getNumChannels();
            // The buffer holds 4096 frames of interleaved samples, so a stereo file uses 8192
            // floats.
            float[] buffer = new float[4096 * channels];
            double peak = 0;

            int read;
            while ((read = wavFile.readFrames(buffer, 4096)) > 0)
            {
                // read counts frames, so read times channels floats are scanned; for example, two
                // stereo frames holding 0.2, -0.5, 0.1 and 0.3 give a peak of 0.5.
                for (int i = 0; i < read * channels; i++)
                {
                    peak = Math.max(peak, Math.abs(buffer[i]));
                }
            }

            // A file with no frames returns 0.
            return peak;
        }
    }

}
