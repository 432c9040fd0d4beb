package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * A list managed by a {@link ListHost} which is kept in sync with the value of a
 * {@link ValueSource3}. Recorded changes are applied at the end of the host's current event.
 */
final class SyncedValueList  extends ObservableList {
	private final ListHost host;
	/**
	 * True while no sync is scheduled
	 */
	private boolean scheduled = true;
	/**
	 * Indicate that a list application is currently in progress 
	 */
	private boolean applying;
	/**
	 * If a sync was scheduled, the changes to apply get recorded here
	 */
	private List<ListChange> pendingChanges;
	
	private final ValueSource3 source;
	
	public SyncedValueList(final ListHost host, final ValueSource3 source) {
		// The list starts with the source's current elements.
		super((Collection) source.getValue());
		this.host = Objects.requireNonNull(host);
		this.source = source;
		// Each change of the source's value is recorded as a replacement, which the flush
		// answers with a rebuild from the source.
		if (source.isObservable()) {
			source.addListener(event -> addPendingChange(ListChange.replaced()));
		}
	}
	
	private void scheduleSync() {
		// Only the first change in an event queues a flush; later changes just join
		// pendingChanges.
		if (scheduled) {
			this.scheduled = false;
			host.runAtEndOfCurrentEvent(this::flushChanges);
		}
	}
	
	private void addPendingChange(final ListChange change) {
		scheduleSync();
		if (pendingChanges == null) {
			pendingChanges = new ArrayList<>(2);
		}
		pendingChanges.add(change);
	}
	
	
	private void flushChanges() {
		assert GuiToolkitCore.checkMajor(!scheduled);
		assert GuiToolkitCore.checkMajor(host.isEventDispatchThread());

		final List<ListChange> changes = pendingChanges;
		
		// If a flush is still marked as applying, the recorded changes may not match the list, so
		// a full rebuild is used instead of a replay.
		final boolean hasNoCascade = !applying;
		final boolean useNotifications = hasNoCascade && isIncrementalSafe(changes); 
		
		// Cleared before applying, so changes recorded during the apply start a new batch.
		pendingChanges = null;
		applying = true;
		
		try {
			applyChanges(changes, useNotifications);
			applying = false;
		} finally {
			// Reset even if applying throws. A batch recorded meanwhile is flushed in a later
			// event using a full rebuild.
			scheduled = true;
			
			if (pendingChanges != null) {
				applying = true;
				scheduleSync();
			}
		}
	}

	/**
	 * Apply the changes from the source to the list. If <code>incremental</code> is set to true
	 * We can assume the change is "safe" and simply replay the list change object against the list
	 * @param changes A list of changes that if replayed against this list would yield the content 
	 *        of the source object
	 * @param incremental If true, the changes are guaranteed to be simple (add/remove) and we can
	 *        simply replay the changes
	 */
	private void applyChanges(final List<ListChange> changes, final boolean incremental) {
		// The source is read at flush time, so the result matches its latest value.
		final List values = (List) source.getValue();
		if (incremental) {
			for (ListChange change : changes) {
				change.replayOn(this, host.mIsOrderImportant);
			}	
		} else if (isEmpty()) {
			addAll(values);
		} else if (values.isEmpty()) {
			clear();
		} else if (host.mIsOrderImportant) {
			if (ListCompare.equalInOrder(this, values)) {
				// We are already identical => we're done
			} else if (values.size() > size()) {
				// Overwrite the existing range, then append the rest
				setRange(0, values.subList(0, size()));
				// Example: 3 elements and a source of 5. Positions 0 to 2 are overwritten, then 2
				// are appended.
				addAll(values.subList(size(), values.size()));
			} else if (values.size() < size()) {
				// Drop the surplus tail, then overwrite the rest
				subList(values.size(), size()).clear();
				setRange(0, values);
			} else {
				// Sizes match but content differs apply full change				
				setRange(0, values);
			}
		} else {
			// Slower algorithm:
			final Set<Object> inList = new HashSet<Object>(values);
			// Unordered: elements absent from the source are removed, then missing ones are
			// appended. The existing order is kept, and a duplicate in the source is added only
			// once.
			for (final Iterator<Object> it = iterator();it.hasNext();) {
				if (!inList.contains(it.next())) {
					it.remove();
				}
			}

			final Set<Object> current = new HashSet<>(this);
			for (Object o : values) {
				if (current.add(o)) {
					add(o);
				}
			}
		}
		assert GuiToolkitCore.checkMajor(host.mIsOrderImportant ? ListCompare.equalInOrder(this, values) : sameContentsAs(values));
	}
	/**
	 * Checks whether the recorded changes can be replayed directly instead of
	 * rebuilding the list from the source.
	 */
	private boolean isIncrementalSafe(final List<ListChange> changes) {
		// No recorded changes forces a rebuild.
		if (changes == null) {
			return false;
		}
		final Set<Object> addedObjects = new HashSet<>();
		for (ListChange change : changes) {
			if (!change.isNotReplaced()) {
				return false;
			}
			// In unordered lists, removals are never replayed.
			if (!host.mIsOrderImportant && change.isRemoved()) {
				return false;
			}	
			if (change.isAdded()) {
				addedObjects.addAll(change.getElements());
			}
		}
		if (addedObjects.isEmpty()) {
			return true;
		}
		for (ListChange change : changes) {
			if (change.isAdded()) {
				continue;
			}
			// An element that is both added and otherwise changed in one batch forces a rebuild.
			for (Object o : change.getElements()) {
				if (addedObjects.contains(o)) {
					// An element touched by both an add and another change requires
					// constructing the list from scratch.
					return false;
				}
			}
		}
		return true;
	}
	
	
	private boolean sameContentsAs(final List values) {
		// Compares size plus containment, so duplicates are not counted: [a,a,b] matches [a,b,b].
		return size() == values.size() 
				&& new HashSet<>(values).containsAll(this);
	}
}
