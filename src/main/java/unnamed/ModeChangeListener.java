/*
 * Forwards item results to its owner: an empty result resets the owner, otherwise the item is
 * wrapped in a ModeChange and applied together with the result.
 */
package unnamed;

import com.drarovan.base.async.AsyncOperation;
import com.drarovan.base.async.AsyncTask;
import com.drarovan.flt.document.core.master.ItemResult;
import java.util.Objects;

class ModeChangeListener extends AbstractListener
{
	final ModeListener owner;
	
	ModeChangeListener(final ModeFactory modeFactory, final TrackContext trackContext, final AsyncTask task, final ModeListener owner) {
		this.owner = owner;
		// The factory is only null-checked, then the superclass receives the track context and the
		// task.
		Objects.requireNonNull(modeFactory);
		super(trackContext, task);
	}
	
	public void onChange(final ItemResult result, final AsyncTask task) {
		if (result.isEmpty()) {
			this.owner.reset();
		}
		else {
			final ModeChange modeChange = new ModeChange(result.getItem());
			this.owner.apply(modeChange, result);
		}
	}
	
	@Override
	public void onChange(final ItemResult result, final AsyncOperation operation) {
		this.onChange(result, (AsyncTask)operation);
	}
}
