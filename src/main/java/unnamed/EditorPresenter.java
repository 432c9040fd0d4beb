/*
 * Presents one track for editing. It wraps the TrackWrapper it is given, reads and changes range,
 * cursor and selection state through the EditorModel delegate, and publishes bound controls for
 * the host to offer. Action lists are built in two passes: addActions adds controls that depend on
 * the model's current capabilities and transport flags, and addGlobalActions adds navigation and
 * edit controls that are always present. Each navigation or edit method first changes the model
 * and then calls insertItem, which scrolls the list view to the new start or end value and
 * reapplies the selection context. Item targets that carry a channel are routed to channel
 * handling on the model; other targets set anchor and focus directly.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import com.drarovan.ramona.core.ChannelRef;

public class EditorPresenter extends AbstractTrackPresenter {

	/**
	 * Initialised only after the superclass constructor has returned, so getModel already sees the
	 * delegate built from the track data passed to super.
	 */
	private final EditorModel model = getModel();
	private final TrackWrapper wrapper;
	/**
	 * Optional handler for STEP_LEFT and STEP_RIGHT; when it is non-null it replaces the built-in
	 * stepLeft and stepRight.
	 */
	private CursorListener listener;
	/**
	 * Written by setArmed: pasteOnLeft sets it to false before revealing a left neighbour, and
	 * pasteOnRight sets it to true before focusing a right neighbour.
	 */
	public boolean armed;

	public EditorPresenter(final TrackWrapper trackWrapper) {
		// The track data from the wrapper's source becomes the superclass delegate, which every
		// model getter here reads.
		super(trackWrapper.getSource().getTrackData());
		this.wrapper = trackWrapper;
	}

	@Override
	public void refreshView() {
		super.refreshView();
		// Only clip-backed sources also force the host panel's root to be invalidated after the
		// normal refresh.
		if (this.wrapper.getSource() instanceof ClipTrackSource) {
			getHost().getPanel().getRoot().invalidate();
		}
	}

	@Override
	public TrackWrapper getTrack() {
		return this.wrapper;
	}

	public EditorModel getModel() {
		// The cast relies on the delegate created from the track data being an EditorModel.
		return (EditorModel) super.getDelegate();
	}

	public double getStart() {
		return this.model.getStartValue();
	}

	public Span getCursor() {
		return this.model.getCursorSpan();
	}

	public double getEnd() {
		return this.model.getEndValue();
	}

	public Span getSelection() {
		return this.model.getSelectionSpan();
	}

	public void setRange(final double from, final double to) {
		this.model.setRange(from, to);
	}

	public void setPosition(final double position) {
		this.model.setPosition(position);
	}

	public ItemPlacement insertItem(final ChannelRef channel, final double position) {
		return this.model.insertItem(channel, position);
	}

	@Override
	protected void addActions(final BaseObject marker, final ItemListView primaryView, final ItemListView listView,
			final SelectionContext context, final Collection actions) {
		// Controls are appended in a fixed order: the superclass's controls, the main command, the
		// four record and loop toggles when the model is editable, the alternate command, and then
		// one optional control for each capability or transport flag the model reports at the
		// moment the list is built.
		super.addActions(marker, primaryView, listView, context, actions);
		actions.add(BoundControl.create(ChainDeviceHolder.MAIN_COMMAND, this::triggerMainCommand));
		if (this.model.isEditable()) {
			// Record and loop each get an OFF and an ON control that share one model state object;
			// the marker is passed on to the setters, which only update the model flag.
			actions.add(BoundControl.create(RecordLoopKey.RECORD_OFF, () -> {
				setRecordFlag(false, marker);
			}, this.model.getRecordState()));

			actions.add(BoundControl.create(RecordLoopKey.LOOP_OFF, () -> {
				setLoopFlag(false, marker);
			}, this.model.getLoopState()));

			actions.add(BoundControl.create(RecordLoopKey.RECORD_ON, () -> {
				setRecordFlag(true, marker);
			}, this.model.getRecordState()));

			actions.add(BoundControl.create(RecordLoopKey.LOOP_ON, () -> {
				setLoopFlag(true, marker);
			}, this.model.getLoopState()));
		}
		actions.add(BoundControl.create(ChainDeviceHolder.ALTERNATE_COMMAND, this::triggerAlternateCommand));
		if (this.model.hasJump()) {
			actions.add(BoundControl.create(BindingKeys.JUMP, this::jump, this.model.getJumpState()));
		}
		if (this.model.hasTransportAction()) {
			actions.add(BoundControl.create(TransportKey.TRANSPORT_ACTION, this::runTransportAction));
		}
		// Redo is offered only while looping, copy only while recording, paste only while playing,
		// and undo only when snapping is enabled.
		if (this.isLooping()) {
			actions.add(BoundControl.create(TransportKey.REDO, this::redoEdit, this.model.getRedoState()));
		}
		if (this.isRecording()) {
			actions.add(BoundControl.create(TransportKey.COPY, this::copyEdit, this.model.getCopyState()));
		}
		if (this.isPlaying()) {
			actions.add(BoundControl.create(TransportKey.PASTE, this::pasteEdit, this.model.getPasteState()));
		}
		if (isSnapEnabled()) {
			actions.add(BoundControl.create(TransportKey.UNDO, this::undoEdit, this.model.getUndoState()));
		}
		if (this.model.canSelectAll()) {
			actions.add(BoundControl.create(TrackActionKey.EXPAND_SELECTION, () -> {
				this.getModel().expandSelection(true, true);
			}, this.model.getDeleteState()));
		}
		if (this.model.canExtend()) {
			// Edit range and both extend controls share the model's duplicate state, and expand
			// selection above uses the delete state.
			actions.add(BoundControl.create(TrackActionKey.EDIT_RANGE, () -> {
				this.getModel().editRange(true, true, false);
			}, this.model.getDuplicateState()));

			actions.add(BoundControl.create(BindingKeys.EXTEND_LEFT, () -> {
				this.getModel().extendLeft();
			}, this.model.getDuplicateState()));

			actions.add(BoundControl.create(BindingKeys.EXTEND_RIGHT, () -> {
				this.getModel().extendRight();
			}, this.model.getDuplicateState()));
		}
		if (this.model.canStep()) {
			actions.add(BoundControl.create(BindingKeys.STEP_BACK, () -> {
				this.getModel().stepBack();
			}, this.model.getStepState()));

			actions.add(BoundControl.create(BindingKeys.STEP_FORWARD, () -> {
				this.getModel().stepForward();
			}, this.model.getStepState()));
		}
		if (this.model.canFireEvent()) {
			actions.add(BoundControl.create(ParamActionKey.FIRE_EVENT, this::fireEvent, this.model.getEventState()));
		}
	}

	@Override
	protected void addGlobalActions(final BaseObject marker, final ItemListView primaryView, final ItemListView listView,
			final SelectionContext context, final Collection actions) {
		// Added after the superclass's controls and without conditions; each closure captures
		// listView and context, so a later trigger acts on the views that were current when the
		// list was built.
		super.addGlobalActions(marker, primaryView, listView, context, actions);
		actions.add(BoundControl.create(EditActionKey.MOVE_LEFT, () -> {
			this.moveLeft(listView, context);
		}));
		actions.add(BoundControl.create(EditActionKey.MOVE_RIGHT, () -> {
			this.moveRight(listView, context);
		}));
		actions.add(BoundControl.create(EditActionKey.TOGGLE_LEFT, () -> {
			this.toggleLeft(listView, context);
		}));
		actions.add(BoundControl.create(EditActionKey.TOGGLE_RIGHT, () -> {
			this.toggleRight(listView, context);
		}));
		actions.add(BoundControl.create(EditActionKey.STEP_LEFT, () -> {
			// Defers to the registered listener when there is one; otherwise stepLeft runs, and it
			// falls back to moveLeft while a range is open.
			if (this.listener != null) {
				this.listener.onStepLeft(this, listView, context);
			} else {
				stepLeft(listView, context);
			}
		}));
		actions.add(BoundControl.create(EditActionKey.STEP_RIGHT, () -> {
			if (this.listener != null) {
				this.listener.onStepRight(this, listView, context);
			} else {
				stepRight(listView, context);
			}
		}));
		// SELECT is bound to jumpToStart, not to selectItem.
		actions.add(BoundControl.create(EditActionKey.SELECT, () -> {
			this.jumpToStart(listView, context);
		}));
		actions.add(BoundControl.create(EditActionKey.DESELECT, () -> {
			this.deselectAll(listView, context);
		}));
		actions.add(BoundControl.create(EditActionKey.SPLIT, () -> {
			this.splitAtCursor(listView, context);
		}));
		actions.add(BoundControl.create(EditActionKey.MERGE, () -> {
			this.mergeAtCursor(listView, context);
		}));
		actions.add(BoundControl.create(EditActionKey.DUPLICATE, () -> {
			this.duplicateSelection(listView, context);
		}));
		actions.add(BoundControl.create(EditActionKey.DELETE, () -> {
			this.deleteSelection(listView, context);
		}));
		actions.add(BoundControl.create(EditActionKey.CUT, () -> {
			this.cutSelection(listView, context);
		}));
		actions.add(BoundControl.create(EditActionKey.QUANTIZE, () -> {
			this.quantizeSelection(listView, context);
		}));
	}

	@Override
	public void pasteOnLeft(final ItemListView listView, final SelectionContext context) {
		// When anchor and focus are two distinct range endpoints, the endpoint lying to the left
		// is selected, using the two indices the model returns for the focus target. For indices
		// [5, 2] the first exceeds the second, so the focus target is chosen; for [2, 5] the
		// anchor is chosen. In any other state, the nearest target on the left is revealed and the
		// presenter is disarmed.
		final EditorModel model = getModel();
		final ItemTarget anchorTarget = model.getAnchorTarget();
		final ItemTarget focusTarget = model.getFocusTarget();
		if (anchorTarget instanceof RangeEndpoint && focusTarget instanceof RangeEndpoint
				&& !anchorTarget.equals(focusTarget)) {
			final List findIndices = findIndices(focusTarget);
			// Nothing happens if the model returns no list, or a list that does not hold exactly
			// two indices.
			if (findIndices != null && findIndices.size() == 2) {
				if ((int) findIndices.get(0) > (int) findIndices.get(1)) {
					selectItem(focusTarget, listView, context);
				} else {
					selectItem(anchorTarget, listView, context);
				}
			}
		} else {
			final ItemTarget leftTarget = findLeftTarget(true, false);
			if (leftTarget != null) {
				setArmed(false);
				revealItem(leftTarget, listView, context);
			}
		}
	}

	@Override
	public void pasteOnRight(final ItemListView listView, final SelectionContext context) {
		// Mirrors pasteOnLeft: for indices [5, 2] the anchor is chosen instead of the focus. The
		// fallback arms the presenter and focuses the nearest target on the right.
		final EditorModel model = getModel();
		final ItemTarget anchorTarget = model.getAnchorTarget();
		final ItemTarget focusTarget = model.getFocusTarget();
		if (anchorTarget instanceof RangeEndpoint && focusTarget instanceof RangeEndpoint
				&& !anchorTarget.equals(focusTarget)) {
			final List findIndices = findIndices(focusTarget);
			if (findIndices != null && findIndices.size() == 2) {
				if ((int) findIndices.get(0) > (int) findIndices.get(1)) {
					selectItem(anchorTarget, listView, context);
				} else {
					selectItem(focusTarget, listView, context);
				}
			}
		} else {
			final ItemTarget rightTarget = findRightTarget(true, false);
			if (rightTarget != null) {
				setArmed(true);
				focusItem(rightTarget, listView, context);
			}
		}
	}

	public void moveLeft(final ItemListView listView, final SelectionContext context) {
		final EditorModel model = getModel();
		// Toggle and step methods reuse this shift whenever start and end differ; the view then
		// scrolls to the new start value.
		model.shiftLeft();
		insertItem(model.getStartValue(), listView, context);
	}

	public void moveRight(final ItemListView listView, final SelectionContext context) {
		final EditorModel model = getModel();
		model.shiftRight();
		insertItem(model.getStartValue(), listView, context);
	}

	public void toggleLeft(final ItemListView listView, final SelectionContext context) {
		final EditorModel model = getModel();
		// Uses an exact double comparison: a range such as 2.0 to 4.0 is moved as a whole, and
		// only a collapsed range such as 3.0 to 3.0 has its left edge toggled.
		if (model.getStartValue() != model.getEndValue()) {
			moveLeft(listView, context);
			return;
		}
		model.toggleLeftEdge();
		insertItem(model.getStartValue(), listView, context);
	}

	public void toggleRight(final ItemListView listView, final SelectionContext context) {
		final EditorModel model = getModel();
		if (model.getStartValue() != model.getEndValue()) {
			moveRight(listView, context);
			return;
		}
		model.toggleRightEdge();
		insertItem(model.getStartValue(), listView, context);
	}

	public void stepLeft(final ItemListView listView, final SelectionContext context) {
		final EditorModel model = getModel();
		// Follows the same pattern as toggleLeft but steps the edge instead; this is the STEP_LEFT
		// action when no listener is set.
		if (model.getStartValue() != model.getEndValue()) {
			moveLeft(listView, context);
			return;
		}
		model.stepLeftEdge();
		insertItem(model.getStartValue(), listView, context);
	}

	public void stepRight(final ItemListView listView, final SelectionContext context) {
		final EditorModel model = getModel();
		if (model.getStartValue() != model.getEndValue()) {
			moveRight(listView, context);
			return;
		}
		model.stepRightEdge();
		insertItem(model.getStartValue(), listView, context);
	}

	public void jumpToStart(final ItemListView listView, final SelectionContext context) {
		final EditorModel model = getModel();
		model.jumpToStart();
		insertItem(model.getStartValue(), listView, context);
	}

	public void deselectAll(final ItemListView listView, final SelectionContext context) {
		final EditorModel model = getModel();
		model.clearSelection();
		insertItem(model.getStartValue(), listView, context);
	}

	public void splitAtCursor(final ItemListView listView, final SelectionContext context) {
		final EditorModel model = getModel();
		model.split();
		// The view scrolls to the end value when the model's selection flag is set and to the
		// start value otherwise; merge, duplicate and delete make the same choice.
		insertItem(model.getSelectionFlag() ? model.getEndValue() : model.getStartValue(), listView, context);
	}

	public void mergeAtCursor(final ItemListView listView, final SelectionContext context) {
		final EditorModel model = getModel();
		model.merge();
		insertItem(model.getSelectionFlag() ? model.getEndValue() : model.getStartValue(), listView, context);
	}

	public void duplicateSelection(final ItemListView listView, final SelectionContext context) {
		final EditorModel model = getModel();
		model.duplicate();
		insertItem(model.getSelectionFlag() ? model.getEndValue() : model.getStartValue(), listView, context);
	}

	public void deleteSelection(final ItemListView listView, final SelectionContext context) {
		final EditorModel model = getModel();
		model.delete();
		insertItem(model.getSelectionFlag() ? model.getEndValue() : model.getStartValue(), listView, context);
	}

	public void cutSelection(final ItemListView listView, final SelectionContext context) {
		final EditorModel model = getModel();
		model.cut();
		final double startValue = model.getStartValue();
		if (listView != null) {
			// insertItem first reapplies the context with false; the following call then applies
			// it again with true, which sets cut apart from the other edits.
			insertItem(startValue, listView, context);
		}
		if (context != null) {
			applySelection(context, true);
		}
	}

	public void quantizeSelection(final ItemListView listView, final SelectionContext context) {
		final EditorModel model = getModel();
		model.quantize();
		// Quantizing always scrolls to the end value, whatever the selection flag says.
		insertItem(model.getEndValue(), listView, context);
	}

	@Override
	public void selectItem(final ItemTarget target, final ItemListView listView, final SelectionContext context) {
		// A null target does nothing. A ChannelItem, or a ClipTarget with a channel, selects that
		// channel on the model, scrolls it into view and reapplies the context. Any other target,
		// including a ClipTarget with no channel, becomes both anchor and focus, with
		// normalizeRange called between the two assignments.
		if (target != null) {
			final EditorModel model = getModel();
			ChannelRef channel = null;
			if (target instanceof ChannelItem) {
				channel = ((ChannelItem) target).getChannel();
			} else if (target instanceof ClipTarget) {
				channel = ((ClipTarget) target).getChannel();
			}
			if (channel != null) {
				model.selectChannel(channel);
				if (listView != null) {
					listView.makeItemVisible(channel);
				}
				if (context != null) {
					applySelection(context, false);
				}
			} else {
				model.setAnchorTarget(target);
				model.normalizeRange();
				model.setFocusTarget(target);
			}
		}
	}

	public void revealItem(final ItemTarget target, final ItemListView listView, final SelectionContext context) {
		// Routes targets the same way as selectItem, but a channel target is only set as the
		// model's channel rather than selected.
		if (target != null) {
			final EditorModel model = getModel();
			ChannelRef channel = null;
			if (target instanceof ChannelItem) {
				channel = ((ChannelItem) target).getChannel();
			} else if (target instanceof ClipTarget) {
				channel = ((ClipTarget) target).getChannel();
			}
			if (channel != null) {
				model.setChannel(channel);
				if (listView != null) {
					listView.makeItemVisible(channel);
				}
				if (context != null) {
					applySelection(context, false);
				}
				return;
			}
			model.setAnchorTarget(target);
			model.normalizeRange();
			model.setFocusTarget(target);
		}
	}

	public void focusItem(final ItemTarget target, final ItemListView listView, final SelectionContext context) {
		// Routes targets the same way again, using focusChannel for channel targets; pasteOnRight
		// calls this after arming.
		if (target != null) {
			final EditorModel model = getModel();
			ChannelRef channel = null;
			if (target instanceof ChannelItem) {
				channel = ((ChannelItem) target).getChannel();
			} else if (target instanceof ClipTarget) {
				channel = ((ClipTarget) target).getChannel();
			}
			if (channel != null) {
				model.focusChannel(channel);
				if (listView != null) {
					listView.makeItemVisible(channel);
				}
				if (context != null) {
					applySelection(context, false);
				}
				return;
			}
			model.setAnchorTarget(target);
			model.normalizeRange();
			model.setFocusTarget(target);
		}
	}

	@Override
	public void activateItem(final ItemTarget target, final ItemListView listView, final SelectionContext context) {
		// Unlike the three methods above, the target always becomes anchor and focus and the
		// selection is committed, even when it carries a channel. The channel only drives
		// scrolling, and the context is never reapplied.
		if (target != null) {
			final EditorModel model = getModel();
			ChannelRef channel = null;
			if (target instanceof ChannelItem) {
				channel = ((ChannelItem) target).getChannel();
			} else if (target instanceof ClipTarget) {
				channel = ((ClipTarget) target).getChannel();
			}
			if (channel != null && listView != null) {
				listView.makeItemVisible(channel);
			}
			model.setAnchorTarget(target);
			model.setFocusTarget(target);
			model.commitSelection();
		}
	}

	@Override
	public void selectRelative(final ItemTarget target, final ItemListView listView, final SelectionContext context) {
		// Only ClipTarget is handled. The anchor moves to the new target and a range is selected
		// only when the current focus is also a clip; this method itself leaves the focus target
		// unchanged. Scrolling and reapplying the context with true happen whenever the clip has a
		// channel.
		if (target instanceof ClipTarget) {
			final EditorModel model = getModel();
			final ItemTarget focusTarget = model.getFocusTarget();
			final ChannelRef channel = ((ClipTarget) target).getChannel();
			if (focusTarget instanceof ClipTarget) {
				model.setAnchorTarget(target);
				model.selectRange(focusTarget, target);
			}
			if (channel != null) {
				if (listView != null) {
					listView.makeItemVisible(channel);
				}
				if (context != null) {
					applySelection(context, true);
				}
			}
		}
	}

	/**
	 * Shared final step of every navigation and edit method: it scrolls the list view to a
	 * position and reapplies the context with false, skipping either step when its argument is
	 * null.
	 */
	public void insertItem(final double position, final ItemListView listView, final SelectionContext context) {
		if (listView != null) {
			listView.makeItemVisible(position);
		}
		if (context != null) {
			applySelection(context, false);
		}
	}

	public List findIndices(final ItemTarget target) {
		return getModel().findIndices(target);
	}

	public boolean isSnapEnabled() {
		return getModel().isSnapEnabled();
	}

	public boolean isLooping() {
		return getModel().isLooping();
	}

	public boolean isRecording() {
		return getModel().isRecording();
	}

	public boolean isPlaying() {
		return getModel().isPlaying();
	}

	protected void undoEdit() {
		getModel().undo();
	}

	protected void redoEdit() {
		getModel().redo();
	}

	protected void copyEdit() {
		getModel().copy();
	}

	protected void pasteEdit() {
		getModel().paste();
	}

	@Override
	public String getPasteReferenceName() {
		return AppServices.getString("action.paste_reference.name");
	}

	public void triggerMainCommand() {
		this.model.triggerMainCommand();
	}

	public void jump() {
		this.model.jump();
	}

	public void runTransportAction() {
		this.model.runTransportAction();
	}

	public void triggerAlternateCommand() {
		this.model.triggerAlternateCommand();
	}

	public void fireEvent() {
		getModel().fireEvent();
	}

	@Override
	public boolean canHandleFocus() {
		return true;
	}

	@Override
	public void onFocusChanged(final BaseObject ownerView) {
		super.onFocusChanged(ownerView);
	}

	public void setLoopFlag(final boolean loopFlag, final BaseObject marker) {
		getModel().setLooping(loopFlag);
	}

	public void setRecordFlag(final boolean recordFlag, final BaseObject marker) {
		getModel().setRecording(recordFlag);
	}

	public void setListener(final CursorListener cursorListener) {
		// a listener may only be set when none is present, and cleared when one is
		assert GuiWidgetsChecks.checkCondition(this.listener == null ^ cursorListener == null);
		this.listener = cursorListener;
	}

	public void performDefaultAction() {
		this.model.performDefaultAction();
	}

	protected ViewHandle createHandle(final Object item, final ViewBase metrics) {
		// Both arguments are cast, so callers must pass an ObjectRef item and ItemViewBase
		// metrics; wrapHandle routes here.
		return new ViewHandle((ItemViewBase) metrics, (ObjectRef) item);
	}

	protected ViewHolder createDefaultHandle() {
		return new ViewHolder(this, true, DefaultHandles.getInstance());
	}

	protected ViewHolder createMetricHandle(final boolean useGlobalRange) {
		// Builds a metric for the current start and end: the provider's metric when a provider
		// exists, otherwise a plain RangeMetric that ignores useGlobalRange. createViewHolder
		// builds the same holder publicly.
		final BindingKeys provider = (BindingKeys) getProvider();
		final MetricHandler createMetric = (provider != null)
				? provider.createMetric(this.getStart(), this.getEnd(), useGlobalRange)
				: new RangeMetric(getStart(), getEnd());
		return new ViewHolder(this, false, createMetric);
	}

	public ViewHolder createViewHolder(final boolean useGlobalRange) {
		final BindingKeys provider = (BindingKeys) getProvider();
		final MetricHandler createMetric = (provider != null)
				? provider.createMetric(this.getStart(), this.getEnd(), useGlobalRange)
				: new RangeMetric(getStart(), getEnd());
		return new ViewHolder(this, false, createMetric);
	}

	public void setArmed(final boolean armed) {
		this.armed = armed;
	}

	public TimeSignature getSnapshot() {
		return getModel().snapshot();
	}

	public List getStarts() {
		return getModel().getStartList();
	}

	@Override
	public DelegateModel getDelegate() {
		// Returns the EditorModel, so getDelegate, getPresenterModel and getModel all resolve to
		// the same object.
		return getModel();
	}

	@Override
	protected ViewBase createFallbackMetric(final boolean useGlobalRange) {
		// The three protected factories below connect the superclass hooks to the local handle
		// builders.
		return createMetricHandle(useGlobalRange);
	}

	@Override
	protected ViewBase createDefaultMetric() {
		return createDefaultHandle();
	}

	@Override
	protected ViewBase wrapHandle(final Object item, final ViewBase metrics) {
		return createHandle(item, metrics);
	}

	@Override
	public ModelSource getPresenterModel() {
		return getModel();
	}
}
