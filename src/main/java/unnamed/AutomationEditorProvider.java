package unnamed;

/** Finds the editor of the automation lane that a context is in. */
public interface AutomationEditorProvider
{
    /** The lane's editor (the previewing one with preview), or null when the context has none. */
    AutomationLaneEditor getEditor(ClipAutomationContext context, boolean preview);

    /** The key of the lane that the editors' point indexes find segments of. */
    Object getLaneKey();
}
