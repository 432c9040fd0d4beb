/*
 * Write task that goes through its clip list in order and, for each audio event, writes the
 * release value of the clip behind that event's source.
 */
package unnamed;

import com.drarovan.ramona.core.ValueWriter;
import com.drarovan.ramona.core.WriteTask;
import java.util.List;
import java.util.Objects;

class ClipListWriter extends WriteTask
{
	final List clips;
	
	ClipListWriter(final ClipOwner clipOwner, final List clips) {
		this.clips = clips;
		// The owner is only null-checked, never stored.
		Objects.requireNonNull(clipOwner);
		super();
	}
	
	@Override
	protected void writeClips(final ValueWriter writer) {
		for (final AudioEvent item : (List<AudioEvent>)this.clips) {
			writer.write(((ClipSource2)item.getSource()).getClip().getRelease());
		}
	}
}
