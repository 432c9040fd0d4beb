/*
 * Exercises document upgrade steps that rewrite PropertyBag objects in place. Each test builds a
 * bag tree with numeric class and property ids, runs one upgrade with the same bag as both
 * arguments, and then asserts properties, class ids and object identity. The helpers shorten
 * building and reading bags. The failing cases show upgrades refusing missing, mistyped or
 * unresolvable input with the serial file exceptions.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import com.drarovan.base.serial.ClassId;
import com.drarovan.base.serial.PropertyId;
import com.drarovan.base.serial.file.BadObjectReferenceException;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;

class DocumentUpgradeTest
{
    /**
     * Wraps a raw number as a PropertyId.
     */
    private static PropertyId id(final int id)
    {
        return new PropertyId(id);
    }

    /**
     * Builds a list property under key holding the given bags in order, including any null
     * entries. It adds the list to owner and returns it, so a test can still inspect the list
     * after the upgrade.
     */
    private static PropertyReader list(final PropertyBag owner, final int key, final PropertyBag... objects)
    {
        final PropertyReader list = new PropertyReader(id(key));
        for (final PropertyBag object : objects)
        {
            list.add(object);
        }
        owner.addProperty(list);
        return list;
    }

    /**
     * Reads the value of a plain property stored under key.
     */
    private static Object value(final PropertyBag bag, final int key)
    {
        return bag.get(id(key)).getValue();
    }

    /**
     * Reads a nested object property, casting it to ClipProperty and returning its bag through
     * getBuilder.
     */
    private static PropertyBag object(final PropertyBag bag, final int key)
    {
        return ((ClipProperty) bag.get(id(key))).getBuilder();
    }

    @Test
    void clipDataPutsACopyOfTheSingleEntryInFrontOfTheList() throws Exception
    {
        final PropertyBag clip = new PropertyBag(new ClassId(734));
        final PropertyBag single = new PropertyBag(new ClassId(1));
        single.setString(id(10), "a");
        clip.setObject(id(3491), single);
        final PropertyBag older = new PropertyBag(new ClassId(725));
        final PropertyReader entries = list(clip, 3493, older);

        // The single object under 3491 is removed. A copy with class 725, its string and 4479 set
        // to 1 goes in front of the existing entry.
        new ClipDataSerializer().upgrade(clip, clip);

        assertNull(clip.get(id(3491)));
        final PropertyBag first = entries.getObjects().get(0);
        assertEquals(725, first.getClassId().getId());
        assertEquals("a", value(first, 10));
        assertEquals(1, value(first, 4479));
        // The original entry stays in the list, as the same instance, now in second place.
        assertSame(older, entries.getObjects().get(1));
    }

    @Test
    void clipFlagRefusesAListEntryThatHoldsNoObject()
    {
        final PropertyBag clip = new PropertyBag(new ClassId(3582));
        // The null second entry makes the upgrade throw BadObjectReferenceException.
        list(clip, 7155, new PropertyBag(new ClassId(1)), null);

        assertThrows(BadObjectReferenceException.class, () -> new ClipFlagSerializer().upgrade(clip, clip));
    }

    @Test
    void flagBooleansBecomeOneTypeNumber() throws Exception
    {
        final PropertyBag device = new PropertyBag(new ClassId(144));
        device.addProperty(new PropertyValue(id(2727), false));
        device.addProperty(new PropertyValue(id(2726), true));

        new FlagSerializer().upgrade(device, device);

        // 2727 false together with 2726 true become 2 under 2727, and 2726 is removed.
        assertEquals(2, value(device, 2727));
        assertNull(device.get(id(2726)));
    }

    @Test
    void upgradesRefuseMissingAndMistypedProperties()
    {
        final PropertyBag device = new PropertyBag(new ClassId(144));
        device.addProperty(new PropertyValue(id(2727), true));
        // Without 2726 the upgrade throws MissingPropertyElementException. Once 2726 is added as
        // an int rather than a boolean, it throws IncorrectPropertyElementTypeException.
        assertThrows(MissingPropertyElementException.class, () -> new FlagSerializer().upgrade(device, device));

        device.setInt(id(2726), 1);
        assertThrows(IncorrectPropertyElementTypeException.class, () -> new FlagSerializer().upgrade(device, device));
    }

    @Test
    void gainIsResetInPlaceOrAdded() throws Exception
    {
        final PropertyBag withGain = new PropertyBag(new ClassId(191));
        withGain.setDouble(id(2368), -6.0);
        final PropertyValue gain = withGain.get(id(2368));
        final PropertyBag withoutGain = new PropertyBag(new ClassId(261));

        new GainSerializer().upgrade(withGain, withGain);
        new GainSerializer().upgrade(withoutGain, withoutGain);

        // An existing gain is reset to 0.0 inside the same PropertyValue object, while a bag
        // lacking gain gets 0.0 added.
        assertSame(gain, withGain.get(id(2368)));
        assertEquals(0.0, gain.getValue());
        assertEquals(0.0, value(withoutGain, 2368));
    }

    @Test
    void minAtomBecomesANitroAtomRunningTheMinSource() throws Exception
    {
        final PropertyBag atom = new PropertyBag(new ClassId(348));

        new MinAtomUpgrade().upgrade(atom, atom);

        // Class 348 becomes NITRO_ATOM, with the source path math/min.nitro stored under 7161.
        assertEquals(AtomUpgradeBase.NITRO_ATOM, atom.getClassId());
        assertEquals("math/min.nitro", value(atom, 7161));
    }

    @Test
    void mixModeBecomesAnEnumParameterOfTheMixSource() throws Exception
    {
        final PropertyBag atom = new PropertyBag(new ClassId(301));
        atom.setInt(id(721), 1);

        new MixModeUpgrade().upgrade(atom, atom);

        assertNull(atom.get(id(721)));
        assertEquals("mix/mix.nitro", value(atom, 7161));
        // The mode moves into the first PARAMETERS entry as three strings under 7164, 7165 and
        // 7166, and 721 is removed.
        final PropertyBag parameter = ((PropertyReader) atom.get(AtomUpgradeBase.PARAMETERS)).getObjects().get(0);
        assertEquals(List.of("MIX_MODE", "MixMode", "EqualPower"),
            List.of(value(parameter, 7164), value(parameter, 7165), value(parameter, 7166)));

        final PropertyBag unknown = new PropertyBag(new ClassId(301));
        unknown.setInt(id(721), 2);
        // Mode value 2 has no mapping, so the upgrade refuses it.
        assertThrows(BadObjectReferenceException.class, () -> new MixModeUpgrade().upgrade(unknown, unknown));
    }

    @Test
    void noteExpressionsMoveIntoAContainerOnTheNote() throws Exception
    {
        // One expression refers to its target by value through 241 and 65. Another refers by name
        // through 240, 236 and 237. A third, of class 654, is not moved.
        final PropertyBag value = new PropertyBag(new ClassId(2));
        final PropertyBag valueId = new PropertyBag(new ClassId(241));
        valueId.setObject(id(65), value);
        final PropertyBag byValue = new PropertyBag(new ClassId(653));
        byValue.setObject(id(2801), valueId);

        final PropertyBag nested = new PropertyBag(new ClassId(3));
        final PropertyBag namedId = new PropertyBag(new ClassId(240));
        namedId.setObject(id(236), nested);
        namedId.setString(id(237), "pitch");
        final PropertyBag byName = new PropertyBag(new ClassId(653));
        byName.setObject(id(2801), namedId);

        final PropertyBag other = new PropertyBag(new ClassId(654));
        other.setObject(id(2801), valueId);
        final PropertyBag note = new PropertyBag(new ClassId(47));
        list(note, 2800, byValue, byName, other);
        final PropertyBag clip = new PropertyBag(new ClassId(46));
        list(clip, 2439, note);

        // Upgrading the clip reaches the note through the 2439 list.
        new NoteExpressionSerializer().upgrade(clip, clip);

        assertNull(note.get(id(2800)));
        // List 2800 gives way to a container of class 1596 under 5715. The container lists only
        // the two class-653 entries, which now have class 1610.
        final PropertyBag container = object(note, 5715);
        assertEquals(1596, container.getClassId().getId());
        assertEquals(List.of(byValue, byName), ((PropertyReader) container.get(id(5739))).getObjects());
        assertEquals(1610, byValue.getClassId().getId());
        assertSame(value, object(object(byValue, 5740), 5735));
        // The by-name source becomes class 1400, holding the nested object under 5197 and the name
        // under 5198.
        final PropertyBag source = object(byName, 5740);
        assertEquals(1400, source.getClassId().getId());
        assertSame(nested, object(source, 5197));
        assertEquals("pitch", value(source, 5198));
    }

    @Test
    void uuidReferenceGivesTheLowBitsAsNumber() throws Exception
    {
        final PropertyBag object = new PropertyBag(new ClassId(421));
        // The most significant half is 7 and the least significant half is 0x0000000100000002.
        object.addProperty(new UuidElement(id(153), new UUID(7, 0x0000000100000002L)));

        new UuidSerializer().upgrade(object, object);

        // Only the low 32 bits of the least significant half remain, so 0x0000000100000002 yields
        // 2.
        assertEquals(2, value(object, 3300));
    }
}
