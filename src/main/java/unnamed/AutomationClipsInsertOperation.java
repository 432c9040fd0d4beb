/*
 * A deferred insert. It keeps the owner, range and editor from construction, and when run it asks
 * the owner to insert automation clips over that range.
 */
package unnamed;

/** Automation clips to insert on every lane of an owner when the document flushes its pending edits. */
public class AutomationClipsInsertOperation extends ScheduledLaneInsert
{
    private final AutomationLaneOwner owner;
    private final double start;
    private final double length;
    private final LaneContainerBase.Element editor;

    public AutomationClipsInsertOperation(final AutomationLaneOwner owner, final double start, final double length,
        final boolean createMixerIfOpenButMissing, final LaneContainerBase.Element editor)
    {
        this.owner = owner;
        this.start = start;
        this.length = length;
        this.editor = editor;
    }

    @Override
    public void run()
    {
        owner.insertAutomationClips(start, length, editor);
    }
}
