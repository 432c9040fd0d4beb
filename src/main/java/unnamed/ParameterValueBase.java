/*
 * Abstract parameter base whose string form is its value holder's value, and whose target matching
 * is built on checkTarget.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.OwnerFilter;
import com.drarovan.ramona.core.ModelRef;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class ParameterValueBase extends ParameterBase2 implements ValueProvider
{
	protected ParameterValueBase() {
	}
	
	protected final void setLabel(final String s) {
		this.setText(s);
	}
	
	@Override
	public String toString() {
		// getValueHolder builds a new holder on every call, and the held value must be a String or
		// the cast fails.
		return (String)this.getValueHolder().getValue();
	}
	
	@Override
	public ValueHolder2 getValueHolder() {
		return this.createValueHolder();
	}
	
	public abstract boolean isEnabledState();
	
	public boolean isEmptyState() {
		assert AssertionChecks.checkMajor3(this.isEnabledState() ^ true);
		return false;
	}
	
	public boolean matchesSet(final Set set) {
		// Ignores the set and reports isEmptyState, which is false unless a subclass overrides it.
		return this.isEmptyState();
	}
	
	public boolean matchesTarget(final ModelRef modelRef) {
		assert AssertionChecks.checkMajor3(modelRef != null);
		return this.checkTarget(modelRef);
	}
	
	/**
	 * Stops at the first match, so an empty collection gives false. Elements must be ModelRef, and
	 * each one meets matchesTarget's non-null assert.
	 */
	public final boolean matchesAny(final Collection collection) {
		final Iterator<ModelRef> iterator = collection.iterator();
		while (iterator.hasNext()) {
			if (this.matchesTarget(iterator.next())) {
				return true;
			}
		}
		return false;
	}
	
	public Document getTrackMaster() {
		return (Document)this.getComponent(Document.class);
	}
	
	public OwnerFilter getOwnerFilter() {
		return null;
	}
	
	public SelectionItem getCurrentSelection() {
		return null;
	}
	
	@Override
	public SelectionView getPrimary() {
		return this.getCurrentSelection();
	}
}
