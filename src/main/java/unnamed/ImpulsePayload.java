package unnamed;

import java.util.List;

/** Impulse responses copied or dragged to be loaded, in order. */
public record ImpulsePayload(List<ImpulseLibrary.Impulse> impulses)
{
}
