/*
 * Holds one PropertyDescriptor for each note-settings property, all built once inside the shared
 * INSTANCE. Five of them pair a key with a reader and a writer; processor and handler carry only a
 * key. The field accessors hand out these same objects on every call.
 */
package unnamed;

/**
 * The descriptor of note settings (see AbstractNoteSettings): the keys of their properties, which
 * can read and write them for undo, and of the processor and handler they own.
 */
public class NoteSettingsDescriptor extends ModeRef
{
    public static final NoteSettingsDescriptor INSTANCE = new NoteSettingsDescriptor();

    /**
     * Each reader and writer casts the object to AbstractNoteSettings and the value to its boxed
     * type, so passing the wrong object or value type throws ClassCastException.
     */
    private final PropertyDescriptor enabled = new PropertyDescriptor("enabled",
        o -> ((AbstractNoteSettings) o).isEnabled(), (o, v) -> ((AbstractNoteSettings) o).setEnabled((Boolean) v));
    private final PropertyDescriptor chordType = new PropertyDescriptor("chord_type",
        o -> ((AbstractNoteSettings) o).getChordType(), (o, v) -> ((AbstractNoteSettings) o).setChordType((ChordType) v));
    private final PropertyDescriptor count = new PropertyDescriptor("count",
        o -> ((AbstractNoteSettings) o).getCount(), (o, v) -> ((AbstractNoteSettings) o).setCount((Integer) v));
    private final PropertyDescriptor velocity = new PropertyDescriptor("velocity",
        o -> ((AbstractNoteSettings) o).getVelocity(), (o, v) -> ((AbstractNoteSettings) o).setVelocity((Integer) v));
    private final PropertyDescriptor muted = new PropertyDescriptor("muted",
        o -> ((AbstractNoteSettings) o).isMuted(), (o, v) -> ((AbstractNoteSettings) o).setMuted((Boolean) v));
    /**
     * These two keys are built with a name only, so this class gives them no reader or writer.
     */
    private final PropertyDescriptor processor = new PropertyDescriptor("processor");
    private final PropertyDescriptor handler = new PropertyDescriptor("handler");

    protected NoteSettingsDescriptor()
    {
        // Passes the name note_settings and the id 0 to ModeRef.
        super("note_settings", 0);
    }

    public PropertyDescriptor enabledField()
    {
        return enabled;
    }

    public PropertyDescriptor chordTypeField()
    {
        return chordType;
    }

    public PropertyDescriptor countField()
    {
        return count;
    }

    public PropertyDescriptor velocityField()
    {
        return velocity;
    }

    public PropertyDescriptor mutedField()
    {
        return muted;
    }

    public PropertyDescriptor processorField()
    {
        return processor;
    }

    public PropertyDescriptor handlerField()
    {
        return handler;
    }
}
