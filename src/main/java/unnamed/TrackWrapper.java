/*
 * Binds one track source to two handlers, a TrackDelegate and an EditorPresenter, and sends work
 * to whichever one the source marks as active. Metrics and events go only to the active handler,
 * while refresh and activation go to both. Action collection merges the two handlers' controls by
 * binding key. Time conversion, lookup, the document service and screen points are forwarded to
 * the source.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.drarovan.flt.document.core.iface.Document;

public class TrackWrapper implements Refreshable, Activatable, MetricsProvider, EventDispatcher, ActionCollector, LookupProvider {

	private final Document trackHandle;
	private final TrackSource trackSource;
	private final TrackDelegate delegate;
	private final EditorPresenter presenter;

	public TrackWrapper(final TrackSource trackSource) {
		// The source must provide a Document service, which is checked by an assertion.
		// trackSource is assigned before either handler is created, which EditorPresenter's
		// constructor needs because it calls getSource on this wrapper.
		this.trackHandle = trackSource.getService(Document.class);
		assert GuiWidgetsChecks.checkMajor3(this.trackHandle != null);
		this.trackSource = trackSource;
		this.delegate = createDelegate(trackSource);
		this.presenter = createPresenter(trackSource);
	}

	public final boolean isActive() {
		return this.trackSource.isActive();
	}

	@Override
	public void refreshAll() {
		// Both handlers are refreshed, and then the active one is refreshed a second time.
		this.delegate.refreshView();
		this.presenter.refreshView();
		if (this.trackSource.isPresenterActive()) {
			this.presenter.refreshView();
		} else {
			this.delegate.refreshView();
		}
	}

	@Override
	public void activateAll() {
		this.delegate.activateAll();
		this.presenter.activateAll();
	}

	public TrackSource getSource() {
		return this.trackSource;
	}

	@Override
	public boolean ownsObject(final Object object) {
		return object == presenter || object == delegate;
	}

	@Override
	public MetricsData getMetrics() {
		return getActiveHandler().getMetrics();
	}

	@Override
	public void dispatchEvent(final DocEvent event, final BaseObject owner) {
		final ActionDelegate activeHandler = getActiveHandler();
		// If getActiveHandler returns null, the event is emitted on the owner itself instead.
		if (activeHandler != null) {
			activeHandler.dispatchEvent(event, owner);
		} else {
			owner.emit(event);
		}
	}

	protected EditorPresenter createPresenter(final TrackSource trackSource) {
		return new EditorPresenter(this);
	}

	protected TrackDelegate createDelegate(final TrackSource trackSource) {
		return new TrackDelegate(this);
	}

	public TrackDelegate getDelegate() {
		return delegate;
	}

	public EditorPresenter getPresenter() {
		return presenter;
	}

	public ActionDelegate getActiveHandler() {
		return isPresenterActive() ? getPresenter() : getDelegate();
	}

	public boolean isPresenterActive() {
		return getSource().isPresenterActive();
	}

	public TimeSignature getTimeSignature() {
		return this.trackSource.getTrackData().getTimeSignature();
	}

	public void collectActions(final BaseObject baseObject, final ItemListView presenterRegistry,
			final ItemListView delegateRegistry, final ItemListView sharedRegistry, final SelectionContext friendView,
			final SelectionContext friendView2) {
		// Delegate and presenter controls are gathered into separate lists, then one merged
		// control is emitted per binding key. Each delegate control is merged with the presenter
		// control of the same key, and that presenter control is removed so it is not emitted
		// twice. The presenter-only controls left over are merged with a null delegate side.
		// Example: delegate keys A and B with presenter keys B and C give the merges (A, none),
		// (B, B) and (none, C).
		final List modelItems = new ArrayList();
		this.delegate.collectActions(baseObject, presenterRegistry, sharedRegistry, friendView, modelItems);
		final List probingItems = new ArrayList();
		this.presenter.collectActions(baseObject, delegateRegistry, sharedRegistry, friendView2, probingItems);
		for (final BoundControl boundControl : (List<BoundControl>) modelItems) {
			final BindingKey getControllerKey1 = boundControl.getSource();
			final BoundControl remove = findByKey(probingItems, getControllerKey1);
			if (remove != null) {
				probingItems.remove(remove);
			}
			emitAction(baseObject, ChangeMerger.merge(getControllerKey1, boundControl, remove, this));
		}
		for (final BoundControl boundControl2 : (List<BoundControl>) probingItems) {
			final BindingKey getControllerKey2 = boundControl2.getSource();
			emitAction(baseObject,
					ChangeMerger.merge(getControllerKey2, findByKey(modelItems, getControllerKey2), boundControl2, this));
		}
		final TrackSource source = getSource();
		// The device chain and lane list controls are always emitted last, after every merged
		// control.
		emitAction(baseObject, BoundControl.create(SourceActionKey.DEVICE_CHAIN, source::getDeviceChain));
		emitAction(baseObject, BoundControl.create(SourceActionKey.LANE_LIST, source::getLaneList));
	}

	private void emitAction(final BaseObject ownerView, final BoundControl boundControl) {
		ownerView.emit(boundControl);
	}

	private static BoundControl findByKey(final Collection<BoundControl> modelItems,
			final BindingKey getControllerKey1) {
		// Compares keys by reference and returns the first match, or null when none matches; a
		// non-null key is asserted.
		assert GuiWidgetsChecks.checkMajor3(getControllerKey1 != null);
		for (final BoundControl boundControl : modelItems) {
			if (boundControl.getSource() == getControllerKey1) {
				return boundControl;
			}
		}
		return null;
	}

	@Override
	public Lookup getLookup() {
		return this.getSource().getLookup();
	}

	public com.drarovan.flt.document.core.iface.Document getFltDocument() {
		return this.getSource().getService(Document.class);
	}

	@Override
	public double toSeconds(final double doubleBeats) {
		return getSource().toSeconds(doubleBeats);
	}

	@Override
	public double toBeats(final double doubleSeconds) {
		return getSource().toBeats(doubleSeconds);
	}

	public ScreenPoint getPoint(final int x, final int y) {
		return getSource().getPoint(x, y);
	}

	public WrapperView asHost() {
		return (WrapperView) this;
	}
}
