/*
 * Abstract point on an automation lane whose track, lane and view are all found by looking up its
 * ancestors rather than read from fields. Moving the point through advance calls notifyChanged,
 * which tells the enclosing AutomationLane2 about the change unless the point is locked. A point
 * counts as locked when it has no such track. Neighbour access, group, playback source and curve
 * provider all resolve through those same lookups, and subclasses supply copying, linking,
 * detaching and the equalsAt test that isBetween relies on.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.clipboard.automation.AutomationContent;

public abstract class AutomationPoint extends AutomationPointBase implements AutomationPointView
{
	protected AutomationPoint() {
	}
	
	/**
	 * Final so every position write made by a subclass is followed by refresh().
	 */
	protected final void setPosition(final double n) {
		super.setPosition(n);
		this.refresh();
	}
	
	@Override
	protected HitRecord createHit(final HitContext hitContext, final HitTarget hitTarget, final HitSource hitSource, final int n, final Element element) {
		return HitRecord.create(this, n, hitTarget, hitContext, hitSource, element);
	}
	
	@Override
	protected EventRecord createEvent(final ParameterEvent parameterEvent, final int n, final Element element) {
		return EventRecord.create(this, n, (EventTarget)parameterEvent, element);
	}
	
	@Override
	public double getDefaultValue() {
		return 0.0;
	}
	
	public AutomationLane2 getPlaybackTrack() {
		return this.ancestor(AutomationLane2.class);
	}
	
	/**
	 * Returns early for locked points, which includes points without a playback track and points
	 * whose track sits under an AutomationContent ancestor, so those raise no change notification.
	 */
	protected void notifyChanged() {
		assert AssertionChecks.checkMajor4(this.getParent() == null || !this.getParent().isDetached());
		if (this.isLocked()) {
			return;
		}
		final AutomationLane2 playbackTrack = this.getPlaybackTrack();
		if (playbackTrack == null) {
			return;
		}
		playbackTrack.notifyChanged();
	}
	
	/** The point's value on the track. */
	public double getValue(final LaneTrack track) {
		return track.valueForPoint(this);
	}

	/** Where the point is, in beats (its position). */
	public double getTime() {
		return this.getPosition();
	}

	/**
	 * Nearest LaneHolder ancestor's track context, or null when there is none; getLaneValue passes
	 * that result straight to valueAt.
	 */
	public TrackContext getLane() {
		final LaneHolder laneHolder = this.ancestor(LaneHolder.class);
		if (laneHolder != null) {
			return (TrackContext)laneHolder.getTrackContext();
		}
		return null;
	}
	
	@Override
	public double getLaneValue() {
		return this.valueAt(this.getLane());
	}
	
	@Override
	protected void setLaneValue(final double n) {
		final TrackContext lane = this.getLane();
		// When assertions are disabled, a missing lane makes the write a silent no-op.
		assert AssertionChecks.checkMajor4(lane != null);
		if (lane == null) {
			return;
		}
		this.writeLaneValue(n, lane);
	}
	
	@Override
	public void advance(final double n) {
		// Moves through the base class first, so the playback track is notified about the new
		// position rather than the old one.
		super.advance(n);
		this.notifyChanged();
	}
	
	// Without a playback track, or while the clipboard marker is attached to it, the point counts as locked.
	@Override
	public boolean isLocked() {
		final AutomationLane2 playbackTrack = this.getPlaybackTrack();
		if (playbackTrack != null) {
			return playbackTrack.ancestor(AutomationContent.class) != null;
		}
		return true;
	}
	
	@Override
	public AutomationPointView getPrevious() {
		return (AutomationPointView)super.getPreviousItem();
	}
	
	@Override
	public AutomationPointView getNext() {
		return (AutomationPointView)super.getNextItem();
	}
	
	public abstract AutomationPoint createCopy(final AutomationPointView p0, final double p1, final CurveShape p2);
	
	/**
	 * Expects this point at or after the second point, and the first point at or before the
	 * second. If both endpoints hold the same value, only that exact value passes: with endpoints
	 * 0.5 and 0.5 this point passes at 0.5 and fails at 0.4. Otherwise the second point's equalsAt
	 * decides, given the first point and this one.
	 */
	public boolean isBetween(final AutomationPoint automationPoint, final AutomationPoint automationPoint2, final TrackContext trackContext) {
		assert AssertionChecks.checkMajor3(this.getPosition() >= automationPoint2.getPosition());
		assert AssertionChecks.checkMajor3(automationPoint.getPosition() <= automationPoint2.getPosition());
		final double n = automationPoint.valueAt(trackContext);
		if (n == automationPoint2.valueAt(trackContext)) {
			return this.valueAt(trackContext) == n;
		}
		return automationPoint2.equalsAt(automationPoint, this, trackContext);
	}
	
	public abstract boolean equalsAt(final AutomationPoint p0, final AutomationPoint p1, final TrackContext p2);
	
	public abstract void linkTo(final AutomationPoint p0);
	
	public void onLinked(final AutomationPoint automationPoint) {
	}
	
	public abstract void detach();
	
	public double getMinimum() {
		return 0.0;
	}
	
	public void onUnlinked(final AutomationPoint automationPoint) {
	}
	
	public CurveView getCurveView() {
		return (CurveView)super.getViewHost();
	}
	
	@Override
	public CurveProvider getCurveProvider() {
		return this.getCurveView();
	}
	
	/**
	 * Goes through getNext, which reads super.getNextItem, so there is no recursion; the cast
	 * there requires the neighbour to be an AutomationPointView.
	 */
	@Override
	public LaneItem getNextItem() {
		return this.getNext();
	}
	
	@Override
	public LaneItem getPreviousItem() {
		return this.getPrevious();
	}
	
	@Override
	public PlaybackSource getPlaybackSource() {
		return this.getPlaybackTrack();
	}
	
	@Override
	public ViewHost getViewHost() {
		return this.getCurveView();
	}
	
	/**
	 * Resolves to the same AutomationLane2 ancestor as getPlaybackTrack and getPlaybackSource.
	 */
	@Override
	public LaneGroup getGroup() {
		return this.getPlaybackTrack();
	}
	
	@Override
	public AutomationPointView copyWith(final AutomationPointView automationPointView, final double n, final CurveShape curveShape) {
		return this.createCopy(automationPointView, n, curveShape);
	}
	
	public double getCurve(final CurveShape curveShape) {
		return 0.0;
	}
}
