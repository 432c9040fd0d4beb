/*
 * Note source view whose default methods answer the generic SourceModel accessors with its own
 * getters: asSource returns getSource, asTimeline and asTimelineRef both return getTimeline, and
 * asContext and asRoot both return getOwner. Implementers therefore only supply the specific
 * getters and the event and snapshot methods.
 */
package unnamed;

public interface NoteSourceView extends SourceModel {

    public NoteSource getSource();

    public double getPosition();

    public double getLength();

    public SourceOwner getOwner();

    public Timeline getTimeline();

    public void addEvent(EditContext context, NoteEvent event, InsertOptions options);

    public NoteSnapshot getSnapshot(boolean flag);

    public NoteSnapshot getPreview(boolean flag);

    public NoteEvent createEvent(String name, double position, double duration);

    @Override
    public default Source asSource() {
        return getSource();
    }

    @Override
    public default TimelineModel asTimeline() {
        return getTimeline();
    }

    @Override
    public default OwnerContext asContext() {
        return getOwner();
    }

    @Override
    public default TimelineRef asTimelineRef() {
        return getTimeline();
    }

    @Override
    public default RootNode asRoot() {
        return getOwner();
    }
}
