/*
 * Tracks two construction steps with a flag and a root node. It reports the object as constructed
 * only when both steps ran before finishConstruction was called.
 */
package unnamed;

import com.drarovan.flt.document.core.master.MasterNode;

/**
 * Generated base of a document object made apart from any project: its member is its root node, a
 * device. It is made in steps: initializeDocument, initializeMembers, then finishConstruction.
 */
public abstract class DocumentObjectBase
{
    private MasterNode rootNode;
    private boolean initialized;
    private boolean constructed;

    /** Begins the making of the document. */
    protected void initializeDocument()
    {
        initialized = true;
    }

    /** Makes the document's member: its root node, a new plain device (see DefaultDeviceSlots). */
    protected void initializeMembers()
    {
        // Each call makes a fresh node and replaces any earlier one.
        rootNode = DefaultDeviceSlots.create();
    }

    /** Ends the making of the document: it is constructed when it was initialized and has its root node. */
    protected void finishConstruction()
    {
        // Evaluated once per call: if this runs before initializeDocument or initializeMembers,
        // the result is false and stays false until it is called again.
        constructed = initialized && rootNode != null;
    }

    public boolean isConstructed()
    {
        return constructed;
    }

    public MasterNode getRootNode()
    {
        return rootNode;
    }
}
