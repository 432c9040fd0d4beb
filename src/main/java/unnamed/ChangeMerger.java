/*
 * Picks one control between a delegate's and a presenter's, using the wrapper's presenter-active
 * state. The key is passed in but is not used in the choice.
 */
package unnamed;

/**
 * Merges the entries that a track's delegate and its editor presenter each offer under one key
 * (TrackWrapper.collectActions): the active handler's entry, or the other's when it offers none.
 */
public final class ChangeMerger
{
    private ChangeMerger()
    {
    }

    public static BoundControl merge(final BindingKey key, final BoundControl delegateControl,
            final BoundControl presenterControl, final TrackWrapper wrapper)
    {
        final BoundControl active = wrapper.isPresenterActive() ? presenterControl : delegateControl;
        // Falls back to the inactive side only when the active side offers null. For example, with
        // the presenter active, presenterControl null and delegateControl D, the result is D. If
        // both are null, the result is null.
        return active != null ? active : wrapper.isPresenterActive() ? delegateControl : presenterControl;
    }
}
