/*
 * Registry of entries keyed by view type in insertion order, with a setup sequence: initRegistry
 * clears it and marks it incomplete, then entries are added, then completeInit marks it complete,
 * which isConsistent requires. addEntry, initEntries and readFrom each end by calling the
 * onChanged hook. readFrom walks the known types, asks the reader for a value under each type's
 * name, swaps a missing one for a fresh default entry and hands any other value to the existing
 * entry's read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.drarovan.base.serial.CannotConvertTypeException;
import com.drarovan.base.serial.InvalidClassIdentifierException;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.InvalidPropertyIdentifierException;
import com.drarovan.base.serial.InvalidUUIDException;
import com.drarovan.base.serial.binary.InvalidCharInStringException;
import com.drarovan.base.serial.binary.UnknownStringEncodingException;
import com.drarovan.base.serial.binary.UnknownTypeIdentifierException;
import com.drarovan.base.serial.file.DocumentConversionException;
import com.drarovan.base.serial.file.IncorrectMaginNumberException;
import com.drarovan.base.serial.file.InvalidDocumentVersionException;
import com.drarovan.base.serial.file.InvalidFileHeaderException;
import com.drarovan.base.serial.file.InvalidMetaDataClassNameException;
import com.drarovan.base.serial.file.InvalidMetaDataValueException;
import com.drarovan.base.serial.file.MissingMetaDataValueException;
import com.drarovan.base.serial.file.UnknownSerializationFormatException;
import com.drarovan.base.serial.file.UnnamedMetaValueException;
import com.drarovan.base.serial.file.UnsupportedFileFormatVersionException;
import com.drarovan.base.serial.json.InvalidItemFoundInObjectListException;
import com.drarovan.base.serial.json.ScannerException;
import com.drarovan.base.serial.json.UnexpectedIdentifierException;
import com.drarovan.base.serial.json.UnexpectedTokenException;
import com.drarovan.base.serial.json.ValueOutOfRangeException;
import com.drarovan.ramona.serial.CannotReadAbstractObjectException;
import com.drarovan.ramona.serial.CouldNotReadRelationshipItemException;
import com.drarovan.ramona.serial.DocumentReader;
import com.drarovan.ramona.serial.ExpectedStringToObjectMapForPerDisplayRelationshipException;
import com.drarovan.ramona.serial.InvalidNumberOfObjectsInOneToManyRelationshipException;
import com.drarovan.ramona.serial.MissingPropertyException;
import com.drarovan.ramona.serial.NullValueNotAllowedException;
import com.drarovan.ramona.serial.StringTooLongException;
import com.drarovan.ramona.serial.StringTooShortException;
import com.drarovan.ramona.serial.UnexpectedObjectTypeException;
import com.drarovan.ramona.serial.UnknownClassIDException;
import com.drarovan.ramona.serial.UnknownClassNameException;
import com.drarovan.ramona.serial.UnknownEnumValueException;
import java.io.IOException;

/**
 * Keeps one entry per view type, in the order they were added. A subclass makes the entries (new
 * ones, and ones with the application's defaults) and hears of every change (onChanged).
 */
public abstract class ViewEntryRegistry implements ViewRegistryApi
{
    /**
     * LinkedHashMap keeps the order of addition, and a put on an existing key, as readFrom does,
     * keeps that type's position.
     */
    private final Map<ViewType, RegistryEntry> entries = new LinkedHashMap<>();
    /**
     * Set only by completeInit and cleared by initRegistry; isConsistent reports false until it is
     * set.
     */
    private boolean complete;

    protected void initRegistry()
    {
        // Resets the registry without calling onChanged, so this reset reports no change.
        entries.clear();
        complete = false;
    }

    /** Sets up the entries: a new registry starts without any, so its caches start empty too. */
    protected void initEntries()
    {
        // Only calls the hook; it adds no entries itself.
        onChanged();
    }

    protected void completeInit()
    {
        complete = true;
    }

    /** Whether the registry is set up and keeps each entry under its own type. */
    public boolean isConsistent()
    {
        if (!complete)
            return false;
        // A null entry, or an entry whose type differs from its key, makes the registry
        // inconsistent. A completed registry with no entries counts as consistent.
        for (final Map.Entry<ViewType, RegistryEntry> entry : entries.entrySet())
            if (entry.getValue() == null || entry.getValue().getType() != entry.getKey())
                return false;
        return true;
    }

    @Override
    public RegistryEntry findEntry(final ViewType type)
    {
        // Null for a type that was never added.
        return entries.get(type);
    }

    /** The entries, in the order they were added. */
    public List<RegistryEntry> getEntries()
    {
        // A new list on every call, so callers may change it without touching the registry; the
        // entries inside are the live objects.
        return new ArrayList<>(entries.values());
    }

    protected void addEntry(final RegistryEntry entry)
    {
        // Duplicate types are caught only when assertions run; without them, put replaces the
        // earlier entry.
        assert GuiToolkitCore.check(!entries.containsKey(entry.getType()));
        entries.put(entry.getType(), entry);
        // Ties the entry to this registry before the change is reported.
        entry.keptBy(this);
        onChanged();
    }

    /** Called after each change of the entries. */
    protected void onChanged()
    {
    }

    /** An entry for the type with the application's default settings. */
    protected abstract RegistryEntry createDefaultEntry(ViewType type);

    /**
     * Reads the settings a document stores for the views, each under the name of its view type. A
     * view the document stores nothing for goes back to the application's default; a stored value
     * the entry can't read is refused. A subclass may read further settings and fail as any document read does.
     */
    public void readFrom(final DocumentReader reader) throws CannotConvertTypeException, InvalidClassIdentifierException, InvalidDocumentException, InvalidPropertyIdentifierException, InvalidUUIDException, InvalidCharInStringException, UnknownStringEncodingException, UnknownTypeIdentifierException, DocumentConversionException, IncorrectMaginNumberException, InvalidDocumentVersionException, InvalidFileHeaderException, InvalidMetaDataClassNameException, InvalidMetaDataValueException, MissingMetaDataValueException, UnknownSerializationFormatException, UnnamedMetaValueException, UnsupportedFileFormatVersionException, InvalidItemFoundInObjectListException, ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException, CannotReadAbstractObjectException, CouldNotReadRelationshipItemException, ExpectedStringToObjectMapForPerDisplayRelationshipException, InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException, NullValueNotAllowedException, StringTooLongException, StringTooShortException, UnexpectedObjectTypeException, UnknownClassIDException, UnknownClassNameException, UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException, IOException
    {
        // Iterates over a snapshot of the keys, so replacing entries inside the loop cannot
        // disturb the iteration. Only types already registered are asked for.
        for (final ViewType type : new ArrayList<>(entries.keySet()))
        {
            final Object stored = reader.readValue(type.getName());
            // Null means the document holds nothing for this view. A value the entry refuses ends
            // the read with InvalidDocumentException naming the view, and entries replaced for
            // earlier types stay replaced.
            if (stored == null)
            {
                // The old entry is swapped for a new default object rather than reset in place.
                final RegistryEntry entry = createDefaultEntry(type);
                entries.put(type, entry);
                // Ties the new entry to the registry as addEntry does, but without an onChanged
                // call per entry.
                entry.keptBy(this);
            }
            else if (!entries.get(type).read(stored))
                throw new InvalidDocumentException("view " + type.getName() + ": cannot read " + stored);
        }
        // One notification after the whole read; a read that throws part-way never reaches it.
        onChanged();
    }
}
