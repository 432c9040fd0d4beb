/*
 * Four shared ActionDefinition constants for the loop and record switches, each built with the
 * same string as its first two arguments, then two nulls and false.
 */
package unnamed;

/**
 * The record and loop switches of an editor presenter's menu. A label is its text key.
 */
public final class RecordLoopKey
{
    public static final ActionDefinition LOOP_OFF = new ActionDefinition("record_loop.loop_off", "record_loop.loop_off", null, null, false);
    public static final ActionDefinition LOOP_ON = new ActionDefinition("record_loop.loop_on", "record_loop.loop_on", null, null, false);
    public static final ActionDefinition RECORD_OFF = new ActionDefinition("record_loop.record_off", "record_loop.record_off", null, null, false);
    public static final ActionDefinition RECORD_ON = new ActionDefinition("record_loop.record_on", "record_loop.record_on", null, null, false);

    /**
     * Private, so the class holds constants only and is never instantiated.
     */
    private RecordLoopKey()
    {
    }
}
