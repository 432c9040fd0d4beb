/*
 * A lane item that carries a value and a position in beats and finds its context by walking up the
 * document tree. The lane group is the direct parent when the parent is one, otherwise the nearest
 * such ancestor. Navigation, chain settings, context and the preview source all come from that
 * group and fall back to -1, false or null when there is none. Values are asserted to be in range
 * while bounded, which is the default, clamped on read, and a change marks the lane group dirty
 * before the base change runs. A position change is recorded for undo unless the caller opts out.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.flt.document.core.iface.TrackInfoView;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.TrackInfo;
import com.drarovan.flt.document.core.master.file_preview.FilePreview;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.base.serial.DocumentReader;

public abstract class PointItem extends BaseItem implements LaneItem, PositionedItem {
	
	/**
	 * The editability check runs first; the range assertion applies only when the item is bounded,
	 * and then the value is stored.
	 */
	protected final void setCheckedValue(double v) {
		checkEditable();
		assert DocumentMasterChecks.checkCritical3(!isBounded() || RangeCheck.isInRange(v));
		
		storeValue(v);
	}

	@Override
	public void readFrom(DocumentReader in) throws InvalidDocumentException {
		super.readFrom(in);
		if (isBounded()) {
			// Out-of-range values coming from a file are clamped here, so checkInvariants does not
			// fail on a loaded item.
			value = RangeCheck.clamp(value);
		}
	}
	
	protected boolean isBounded() {
		return true;
	}

	@Override
	public boolean isInClipContainer() {
		return findAncestor(ClipContainer.class) != null;
	}
	
	@Override
	public void changeValue(double value) {
		assert DocumentMasterChecks.checkMajor3(!isBounded() || RangeCheck.isInRange(value));
		LaneGroup laneGroup;
		laneGroup = getLaneGroup();
		if (laneGroup != null) {
			// The group's cache is invalidated and the group marked dirty before super.changeValue
			// stores the value.
			laneGroup.invalidateCache();
			laneGroup.markDirty();
		}
		
		super.changeValue(value);
	}
	
	/**
	 * @return current track info parent of the item. 
	 */
	public TrackInfo getTrackInfo() {
		return (TrackInfo)findAncestor(TrackInfo.class);
	}
	
	public Document getTrackCore() {
		TrackInfo trackInfo = getTrackInfo();
		return  trackInfo != null ? trackInfo.getDocument() : null;
	}

	@Override
	public int getIndexInGroup() {
		LaneGroup laneGroup = getLaneGroup();
		if (laneGroup != null) {
			// Returns -1 when the item is not in the group's item list.
			return laneGroup.getItems().indexOf(this);
		}
		return -1;
	}
	
	@Override
	public double getPointValue() {
		return getValue();
	}

	@Override
	public void setPointValue(double value) {
		writeValue(value);
	}

	@Override
	public boolean isEditable() {
		return true;
	}

	@Override
	public boolean isLast() {
		PlaybackSource pw = getLaneGroup();
		if (pw != null) {
			return pw.indexOfItem(this) == pw.getItemCount() - 1;
		}
		return false;
	}

	@Override
	public boolean isFirst() {
		PlaybackSource pw = getLaneGroup();
		return pw != null && pw.indexOfItem(this) == 0;
	}

	@Override
	public LaneItem getPrevious() {
		LaneGroup laneGroup = getLaneGroup();
		if (laneGroup != null) {
			int idx = laneGroup.indexOfItem((LaneItem) this);
			// idx > 0 excludes both the first item and an item that was not found (-1).
			if (idx > 0) {
				return laneGroup.getItem(idx - 1);
			}
		}
		return null;
	}

	@Override
	public LaneItem getNext() {
		LaneGroup laneGroup = getLaneGroup();
		if (laneGroup != null) {
			int idx = laneGroup.indexOfItem((LaneItem) this);
			// For three items, index 1 returns the item at index 2, index 2 returns null, and -1
			// (not found) also returns null.
			if (idx >= 0 && idx < laneGroup.getItemCount() - 1) {
				return laneGroup.getItem(idx + 1);
			}
		}
		return null;
	}
	
	@Override
	public LaneGroup getLaneGroup() {
		// Checking the direct parent first saves a walk up the tree in the common case.
		if (getParent() instanceof LaneGroup laneGroup) {
			return laneGroup;
		}
		return (LaneGroup) findAncestor(LaneGroup.class);
	}

	public ChainSettings getChainSettings() {
		LaneGroup laneGroup = getLaneGroup();
		return laneGroup != null ? laneGroup.getSettings() : null;
	}
	
	public HitTarget getChainContext() {
		LaneGroup laneGroup = getLaneGroup();
		return laneGroup != null ? laneGroup.getContext() : null;
	}
	
	public ItemHost getEffectiveHost() {
		HitTarget context = getChainContext();
		if (context != null) {
			return context.getHost();
		}
		// Without a chain context, the nearest HitContext ancestor is cast to ItemHost.
		return (ItemHost) findAncestor(HitContext.class);
	}

	@Override
	public DoublePoint getLocation() {
		return new DoublePoint(getPosition(), getPointValue());
	}

	public ValueConverter getPreviewSource() {
		LaneGroup laneGroup = getLaneGroup();
		if (laneGroup != null) {
			// The clip-container flag chooses which converter the group supplies.
			return laneGroup.getValueConverter(isInClipContainer());
		}
		// Without a lane group: inside a file preview under a document, the preview data is used;
		// under a document alone, the document is adapted; otherwise the result is null.
		Document document = (Document) findAncestor(Document.class);
		if (document != null) {
			FilePreview preview = (FilePreview) findAncestor(FilePreview.class);
			return (preview != null) ? new PreviewValueConverter(preview.getPreviewData())
					: new DocumentValueAdapter(document);
		}
		return null;
	}

	public ViewHost getDeviceChannel() {
		return (ViewHost) findAncestor(ViewHost.class);
	}
	
	@Override
	public void checkInvariants() throws InvariantFailedException {
		super.checkInvariants();
		
		// NaN is rejected even when the item is unbounded.
		assert DocumentMasterChecks.checkMajor3(!Double.isNaN(value));
		assert DocumentMasterChecks.checkMajor3(!isBounded() || RangeCheck.isInRange(value));
	}
	
	
	@Override
	public PlaybackSource getPlaybackSource() {
		return getLaneGroup();
	}
	
	@Override
	public TrackInfoView getTrackInfoView() {
		return getTrackInfo();
	}
	
	@Override
	public CurveProvider getCurveProvider() {
		return getDeviceChannel();
	}

	@Override
	public SettingsSource getSettingsSource() {
		return getChainSettings();
	}

	/**
	 * The setter lambda goes through setPosition, so writes made through this definition are also
	 * recorded for undo.
	 */
	static final DoubleAttributeDefinition POSITION = new DoubleAttributeDefinition("position",
			o -> ((PointItem) o).position, (o, v) -> ((PointItem) o).setPosition((Double) v));

	/** Where the item sits on its lane, in beats. */
	protected double position;

	public double getPosition() {
		return position;
	}

	/** Moves the item on its lane; the move is recorded for undo. */
	protected void setPosition(double position) {
		// The change is recorded before the field is updated, the same order updateValue uses for
		// values.
		recordChange(POSITION, this, position);
		this.position = position;
	}

	/**
	 * Moves the item, as an edit made in editor; the move is recorded for undo when record (an
	 * item in no document records nothing).
	 */
	public void setPosition(double position, boolean record, Element editor) {
		// When record is false the field is written directly and no undo entry is made.
		if (record)
			setPosition(position);
		else
			this.position = position;
	}

	/** Where the item starts on its lane: where it sits. */
	public double getStart() {
		return getPosition();
	}

	/** Where the item ends on its lane: a point item has no length, so where it sits. */
	public double getEnd() {
		// Start and end are equal, so the item's span has a length of zero.
		return getPosition();
	}

	/**
	 * @return the groove document the item lies under, or null.
	 */
	public GrooveDocument getDocument() {
		return ancestor(GrooveDocument.class);
	}
}
