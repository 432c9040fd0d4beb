/*
 * Checks note settings over a bare processor. Velocity changes fire once with new and old values
 * and are undone together with the mute flag in one transaction. Copying and reading take the
 * stored properties and give the target its own processor, parented to it. A stored value of the
 * wrong type is refused.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.ramona.core.EventThreadTree;
import com.drarovan.ramona.serial.DocumentReader;

class AbstractNoteSettingsTest
{
    static final class Settings extends NoteSettings
    {
        @Override
        protected NoteProcessor createProcessor()
        {
            return new NoteProcessor() {};
        }
    }

    /**
     * Reader over a map: a name the map lacks reads as null, and the count check below shows such
     * a property keeps its default of 0.
     */
    static DocumentReader stored(final Map<String, Object> values)
    {
        return new DocumentReader() {
            @Override
            public Object readValue(final String name)
            {
                return values.get(name);
            }
        };
    }

    @Test
    void changesFireWithNewAndOldValueAndAreUndone()
    {
        final Settings settings = new Settings();
        settings.initialize();
        final EventThreadTree tree = new EventThreadTree(settings);
        tree.attach();
        final UndoHelper undo = new UndoHelper(tree);
        final List<Object> events = new ArrayList<>();
        settings.addVelocityListener(event -> events.add(((ValueChange) event).getNewValue() + "/" + ((ValueChange) event).getOldValue()));

        tree.beginTransaction();
        settings.setVelocity(100);
        // Repeating 100 fires nothing, so one event is expected: 100 over the starting 64.
        settings.setVelocity(100);
        settings.setMuted(true);
        tree.endTransaction();
        assertEquals(List.of("100/64"), events);

        undo.undo();
        assertEquals(64, settings.getVelocity());
        assertEquals(false, settings.isMuted());
    }

    @Test
    void copiedAndReadSettingsTakeTheStoredPropertiesAndGetANewProcessor() throws InvalidDocumentException
    {
        final Settings source = new Settings();
        source.initialize();
        source.setCount(5);
        source.setEnabled(true);

        final Settings copy = new Settings();
        // copyFrom takes count and enabled from the source but gives the copy a new processor
        // whose parent is the copy.
        copy.copyFrom(source);
        assertEquals(5, copy.getCount());
        assertTrue(copy.isEnabled());
        assertNotSame(source.getProcessor(), copy.getProcessor());
        assertSame(copy, copy.getProcessor().getParent());

        final Settings read = new Settings();
        read.readFrom(stored(Map.of("velocity", 12, "chord_type", ChordType.CHORD)));
        assertEquals(12, read.getVelocity());
        assertEquals(0, read.getCount());
        assertSame(read, read.getProcessor().getParent());

        // A String where count expects a number makes readFrom throw InvalidDocumentException.
        assertThrows(InvalidDocumentException.class, () -> new Settings().readFrom(stored(Map.of("count", "five"))));
    }
}
