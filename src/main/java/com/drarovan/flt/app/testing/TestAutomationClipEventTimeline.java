/*
 * Lets a test add, count and read the automation clips on one lane, and reach the document's
 * time-signature and tempo timelines from it. Changes run as single undo steps on the engine
 * thread; reads fetch the engine objects there and wrap them.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;

import unnamed.AutomationLane;

/**
 * Test wrapper for the automation clips of a track's lane in the arranger.
 */
public class TestAutomationClipEventTimeline extends TestTimeline
{
    public TestAutomationClipEventTimeline(DrarovanStudioTest test, AutomationLane model)
    {
        super(test, model);
    }

    /** Puts an automation clip from start lasting duration beats on the lane, as one undo step. */
    public void createClip(double start, double duration)
    {
        runOnEngine(() -> Document.performAction((AutomationLane)model, "Insert Automation Clip",
            () -> ((AutomationLane)model).createClip(start, duration, null)));
    }

    /** Puts an automation clip from start to end on the lane, as one undo step. */
    public void setRange(double start, double end)
    {
        // Turns an end into a duration: start 4 and end 10 give a six-beat clip, and an end before
        // the start gives a negative duration, passed on as it is.
        createClip(start, end - start);
    }

    /** Same as getAt. */
    public TestAutomationClipEvent getEvent(int index)
    {
        return getAt(index);
    }

    /** The lane's clip at index, in time order. */
    public TestAutomationClipEvent getAt(int index)
    {
        // Indexes the lane's clip collection on the engine thread.
        return new TestAutomationClipEvent(test, callOnEngine(() -> ((AutomationLane)model).getClips().getClip(index)));
    }

    /** How many automation clips the lane has. */
    public int size()
    {
        // Counts through getClips().getClips(), the list inside the lane's clip container.
        return callOnEngine(() -> ((AutomationLane)model).getClips().getClips().size());
    }

    /** Same as size. */
    public int getCount()
    {
        return size();
    }

    /** The time signatures of the lane's document. */
    public TestTimeline getTimeSignatureTimeline()
    {
        // Wraps the document's transport, found as the lane's ancestor, so it reflects the whole
        // document rather than this lane.
        return new TestTimeSignatureTimeline(test, callOnEngine(() -> ((AutomationLane)model).ancestor(Document.class).getTransport()));
    }

    /** The tempo's automation points, when the lane automates the tempo (see TestTransport.getAutomation). */
    public TestTempoAutomationEventTimeline getTempoTimeline()
    {
        // Uses the tempo track of the document's timeline, whichever lane this wrapper holds.
        return new TestTempoAutomationEventTimeline(test, callOnEngine(() -> ((AutomationLane)model).ancestor(Document.class).timeline().tempoTrack()));
    }
}
