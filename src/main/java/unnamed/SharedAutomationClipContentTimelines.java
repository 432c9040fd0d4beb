package unnamed;

/** The shared content timelines of an automation clip. */
public interface SharedAutomationClipContentTimelines extends SharedClipContentTimelines
{
}
