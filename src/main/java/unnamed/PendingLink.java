/*
 * Groups the lane, target and event fixed at construction with link, the only mutable field, which
 * stays null until assigned.
 */
package unnamed;

/** A lane's clip linked to an edited event: placed as a copy (link) while the edit moves the event. */
final class PendingLink {
    final ClipLane lane;
    final EventTarget target;
    final ParameterEvent event;
    EventTarget link;

    PendingLink(final ClipLane lane, final EventTarget target, final ParameterEvent event) {
        this.lane = lane;
        this.target = target;
        this.event = event;
    }
}
