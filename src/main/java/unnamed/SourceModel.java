/*
 * Gives callers one accessor per role of a source; implementations decide which object each role
 * returns.
 */
package unnamed;

/**
 * A source of events seen under its several roles: the source itself, its timeline (as model and
 * as reference) and its owner (as context and as root).
 */
public interface SourceModel {

    Source asSource();

    TimelineModel asTimeline();

    OwnerContext asContext();

    TimelineRef asTimelineRef();

    RootNode asRoot();
}
