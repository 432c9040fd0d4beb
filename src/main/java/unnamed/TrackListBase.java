/*
 * Base list of tracks held by a model node: items is created on first insert and reset to null by
 * clearTracks, and readers such as getTracks, trackCount and indexOfTrack treat null as empty.
 * Inserts, removals and clears fire model events through the session's model and tell this list's
 * observers. Observer sets sit in a static map keyed by list instance, created on first
 * addObserver and pruned on removeObserver and onRelease, while value listeners are kept per
 * instance. getSession throws here, so every path that reaches the session fails unless a subclass
 * overrides it.
 */
package unnamed;

import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.ModelRecord;
import com.drarovan.ramona.core.ModelRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class TrackListBase extends ModelRef implements ListOwner {
    // Observer sets per list, shared by all instances
    private static HashMap observersByOwner;
    protected List items;
    protected ListenerSupport listeners;

    protected TrackListBase() {
    }

    protected final void initHook() {
    }

    @Override
    public void onRelease() {
        assert Preconditions.require(!isRemoved());
        if (observersByOwner != null) {
            observersByOwner.remove(this);
        }
        super.onRelease();
    }

    public abstract TrackContainer asTrackList();

    public Session getSession() {
        // Always throws IllegalStateException; getRecord, insertTrack, removeTrack, a non-empty
        // clearTracks, dispatchChange, getDescriptor and getCurveSpec all reach it.
        throw new IllegalStateException();
    }

    public List getTracks() {
        assert isValid();
        // Returns a read-only view, not a copy: it reflects later inserts and removals, and any
        // attempt to modify it throws UnsupportedOperationException.
        if (this.items == null) {
            return Collections.emptyList();
        } else {
            return Collections.unmodifiableList(this.items);
        }
    }

    public ModelRecord getRecord() {
        assert isValid();
        return getSession().getModel().getRecordFor(this);
    }

    public int trackCount() {
        assert isValid();
        return this.items == null ? 0 : this.items.size();
    }

    public Track trackAt(int index) {
        assert Preconditions.require(index >= 0);
        assert Preconditions.require(index < trackCount());
        assert isValid();
        return (Track) this.items.get(index);
    }

    public int indexOfTrack(Node item) {
        assert Preconditions.require(item != null);
        assert Preconditions.require(item instanceof Track);
        assert isValid();
        // No list yet gives -1, the same result as a track that is not present.
        if (this.items == null) {
            return -1;
        }
        return this.items.indexOf(item);
    }

    public void addTrackAt(Track newItem, int index) {
        assert isValid();
        // Routes through insertTrack so that a subclass override, such as TrackContainer's, also
        // covers addTrackAt and addTrack.
        insertTrack(newItem, index);
    }

    public final void addTrack(Track newItem) {
        assert isValid();
        addTrackAt(newItem, trackCount());
    }

    public void insertTrack(Track track, int index) {
        // This null check throws a real exception, so it holds even with assertions disabled,
        // unlike the asserts below.
        if (track == null) {
            throw new IllegalArgumentException();
        }
        assert Preconditions.require(this.items == null || !this.items.contains(track));
        assert Preconditions.require(track.getParent() == null);
        assert Preconditions.require(index >= 0 && index <= trackCount());
        assert isValid();
        if (this.items == null) {
            this.items = new ArrayList(2);
        }
        // Order: the inserting event fires before the list changes; then the track is stored,
        // attached with this list as parent, passed to onAttach, and last the observers learn of
        // one item at index. For example, appending to three tracks reports index 3, count 1.
        fireTrackInserting(getSession().getModel(), this, track, index);
        this.items.add(index, track);
        track.attach((ModelHost) getSession().getModel(), (ModelRef) this);
        onAttach(track);
        if (observersByOwner != null) {
            ObserverSet observerSet = (ObserverSet) observersByOwner.get(this);
            if (observerSet != null) {
                observerSet.notifyInserted(getSession().getModel().getRecordFor(this), index, 1);
            }
        }
    }

    protected void removeTrack(Track track, int index, boolean structuralReset) {
        assert Preconditions.require(track != null);
        assert Preconditions.require(this.items != null);
        assert Preconditions.require(this.items.contains(track));
        assert Preconditions.require(track.getParent() == this);
        assert Preconditions.require(index >= 0 && index < this.items.size());
        assert Preconditions.require(((Track) this.items.get(index)).equals(track));
        assert isValid();
        // Unlike insertion, the event and the observer notice both come before the list changes,
        // so they still see the track at index; it is detached only at the end.
        fireTrackRemoving(getSession().getModel(), this, track, index, structuralReset);
        if (observersByOwner != null) {
            ObserverSet observerSet = (ObserverSet) observersByOwner.get(this);
            if (observerSet != null) {
                observerSet.notifyRemoved(getSession().getModel().getRecordFor(this), index, 1);
            }
        }
        this.items.remove(index);
        track.attach((ModelHost) null, (ModelRef) null);
    }

    protected void clearTracks() {
        assert isValid();
        // A null or empty list fires nothing.
        if (this.items != null && !this.items.isEmpty()) {
            fireTracksClearing(getSession().getModel(), this);
            if (observersByOwner != null) {
                ObserverSet observerSet = (ObserverSet) observersByOwner.get(this);
                if (observerSet != null) {
                    // One notice covers the whole range; five tracks give start 0, count 5.
                    observerSet.notifyRemoved(getSession().getModel().getRecordFor(this), 0, this.items.size());
                }
            }
            for (Track track : (List<Track>) this.items) {
                track.attach((ModelHost) null, (ModelRef) null);
            }
            // Setting items to null rather than emptying it means the next insert allocates a new
            // list.
            this.items = null;
        }
    }

    public void addObserver(Observer observer) {
        assert Preconditions.require(observer != null);
        assert isValid();
        assert Preconditions.require(!isRemoved());
        // The shared map is created lazily, and each list gets its own ObserverSet on its first
        // add.
        if (observersByOwner == null) {
            observersByOwner = new HashMap(1);
        }
        ObserverSet observerSet = (ObserverSet) observersByOwner.get(this);
        if (observerSet == null) {
            observerSet = new ObserverSet();
            observersByOwner.put(this, observerSet);
        }
        observerSet.add(getRecord(), observer);
    }

    public void removeObserver(Observer observer) {
        assert Preconditions.require(observer != null);
        assert isValid();
        assert Preconditions.require(observersByOwner != null);
        if (observersByOwner != null) {
            ObserverSet observerSet = (ObserverSet) observersByOwner.get(this);
            if (observerSet != null) {
                observerSet.remove(getRecord(), observer);
                // The list's entry is dropped once its last observer leaves, so the static map
                // holds only lists that have observers.
                if (!observerSet.hasObservers()) {
                    observersByOwner.remove(this);
                }
            }
        }
    }

    protected void notifyChange() {
        dispatchChange(new ChangeEvent((TrackOwner) this));
    }

    protected void dispatchChange(ChangeEvent content) {
        // Instance listeners hear the change first, then the session's event bus; the bus step
        // needs getSession.
        if (this.listeners != null) {
            this.listeners.fireEvent(content);
        }
        fireChangeEvent(getSession().getEventBus(), this, content);
    }

    public void addListener(ValueListener listener) {
        assert Preconditions.require(listener != null);
        if (this.listeners == null) {
            this.listeners = new ListenerSupport();
        }
        this.listeners.addListener(listener);
    }

    public void removeListener(ValueListener listener) {
        assert Preconditions.require(listener != null);
        this.listeners.removeListener(listener);
    }

    /**
     * Each as* method and clone return asTrackList, which a subclass supplies.
     */
    @Override
    public ModelRef asModelRef() {
        return asTrackList();
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return getSession();
    }

    @Override
    public CoreObject asCoreObject() {
        return asTrackList();
    }

    @Override
    public CurveSpec getCurveSpec() {
        return getSession();
    }

    @Override
    public Object clone() {
        return asTrackList();
    }
}
