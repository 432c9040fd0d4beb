/*
 * Presents a transport's single time signature as a list of zero or one entries. getCount reads
 * the signature on the engine thread, and getEvent checks the index against that count. Each Event
 * reads or writes the value through the transport every time rather than caching it.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;

/**
 * Test wrapper for the time signatures of a document's timeline. A document holds one, in force
 * from its start: its transport's.
 */
public class TestTimeSignatureTimeline extends TestTimeline
{
    public TestTimeSignatureTimeline(DrarovanStudioTest test, Document.Transport model)
    {
        super(test, model);
    }

    /** How many time signatures the timeline holds. */
    public int getCount()
    {
        // A null time signature counts as none, so getEvent(0) then throws
        // IndexOutOfBoundsException.
        return callOnEngine(() -> ((Document.Transport)model).timeSignature() == null ? 0 : 1);
    }

    /** The time signature at index. */
    public Event getEvent(int index)
    {
        if (index < 0 || index >= getCount())
            throw new IndexOutOfBoundsException(index);
        // The Event stores no index; every Event from this timeline reads and writes the same
        // transport value.
        return new Event();
    }

    /** A time signature, such as "4/4". */
    public final class Event
    {
        public String getValue()
        {
            return callOnEngine(((Document.Transport)model)::timeSignature);
        }

        /** Sets the time signature in one undo step. */
        public void setValue(String value)
        {
            runOnEngine(() -> Document.performAction((Document.Transport)model, "Set Time Signature",
                () -> ((Document.Transport)model).setTimeSignature(value)));
        }
    }
}
