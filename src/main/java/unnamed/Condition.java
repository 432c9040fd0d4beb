/*
 * Processor with a lifecycle that tests an event against context and path.
 */
package unnamed;

public interface Condition extends Processor, Lifecycle
{
	boolean accepts(final Context2 context, final Event event, final Path2 path);
}
