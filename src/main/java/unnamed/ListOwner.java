/*
 * Lets a track-list model object be seen as a model reference, a core object and a curve spec. It
 * also bundles the types its list works with: a descriptor carrying the model host and event bus,
 * tracks keyed by TrackKey, a change event, and observers told of inserted and removed track
 * ranges.
 */
package unnamed;

import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.ModelRecord;
import com.drarovan.ramona.core.ModelRef;

import java.util.EventObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A model object that holds a list of tracks (TrackListBase), and the views of it that the
 * model's callers take. Its member types are the list's own: inside it they stand for the
 * package's Session and Track.
 */
public interface ListOwner extends CoreObject {
    ModelRef asModelRef();

    CoreObject asCoreObject();

    CurveSpec getCurveSpec();

    /** Hands the change event to the listeners of bus. */
    default void fireChangeEvent(ListenerSupport bus, ListOwner source, ChangeEvent event) {
        bus.fireEvent(event);
    }

    /** A model class's descriptor, with the model its objects live in and the bus their changes go out on. */
    class Session extends BaseDescriptor implements CurveSpec {
        /**
         * Both fields are set once in the constructor and only read afterwards.
         */
        private final ModelHost model;
        private final ListenerSupport eventBus;

        public Session(String name, int id, ModelHost model, ListenerSupport eventBus) {
            super(name, id);
            this.model = model;
            this.eventBus = eventBus;
        }

        public ModelHost getModel() {
            return model;
        }

        public ListenerSupport getEventBus() {
            return eventBus;
        }
    }

    /** The model objects live in: it hands out the record that stands for an object. */
    class ModelHost {
        public ModelRecord getRecordFor(Object object) {
            // A new record is made on each call, so two calls for one object give two distinct
            // record instances.
            return new ModelRecord(object);
        }
    }

    /** A track of the list, found by its key; its items are its children. */
    abstract class Track extends Node {
        /**
         * The key is fixed for the track's life, since no setter replaces it.
         */
        private final TrackKey key;

        protected Track(TrackKey key) {
            this.key = key;
        }

        public TrackKey getKey() {
            return key;
        }

        public abstract List getItems();

        public int getChildCount() {
            // The count is read from getItems on every call rather than stored.
            return getItems().size();
        }

        /** Same as getParent: the list that holds the track. */
        public ModelRef getOwner() {
            // The cast throws ClassCastException if the parent is not a ModelRef; a null parent
            // gives null.
            return (ModelRef) getParent();
        }
    }

    /** Tells that the tracks of a list changed. */
    class ChangeEvent extends EventObject {
        public ChangeEvent(TrackOwner source) {
            // EventObject rejects a null source with an IllegalArgumentException.
            super(source);
        }
    }

    /** Hears tracks inserted into and removed from a list: count of them from index. */
    interface Observer {
        void tracksInserted(ModelRecord list, int index, int count);

        void tracksRemoved(ModelRecord list, int index, int count);
    }

    /** The observers of one list. */
    final class ObserverSet {
        /**
         * The copy-on-write list means notifications iterate over a snapshot, so observers can add
         * or remove themselves while being notified; add does not reject duplicates.
         */
        private final List<Observer> observers = new CopyOnWriteArrayList<>();

        public void add(ModelRecord list, Observer observer) {
            observers.add(observer);
        }

        public void remove(ModelRecord list, Observer observer) {
            observers.remove(observer);
        }

        public boolean hasObservers() {
            return !observers.isEmpty();
        }

        public void notifyInserted(ModelRecord list, int index, int count) {
            // Observers are called in the order they were added, each with the same list, index
            // and count.
            for (Observer observer : observers) {
                observer.tracksInserted(list, index, count);
            }
        }

        public void notifyRemoved(ModelRecord list, int index, int count) {
            for (Observer observer : observers) {
                observer.tracksRemoved(list, index, count);
            }
        }
    }
}
