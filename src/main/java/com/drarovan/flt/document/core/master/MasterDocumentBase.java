/*
 * Holds a master document's stored state and the bookkeeping of its entries. read checks that a
 * name and a length are stored, then load copies whatever properties the context holds, while
 * copyStateFrom takes the file description from another document. Entries enter through
 * insertEntry or addEntry and stay in insertion order; a second, id-ordered list is created on its
 * first insert and set back to null when emptied. The setters for name, package id and state call
 * empty hooks that subclasses override, and verifyInvariants checks that every entry points back
 * at this document.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.flt.document.core.iface.IEmbeddedData;
import com.drarovan.flt.document.core.iface.IFileReference;
import com.drarovan.flt.document.core.iface.IMasterEntry;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelRef;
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
import com.drarovan.ramona.serial.ExpectedStringToObjectMapForPerDisplayRelationshipException;
import com.drarovan.ramona.serial.InvalidNumberOfObjectsInOneToManyRelationshipException;
import com.drarovan.ramona.serial.MissingPropertyException;
import com.drarovan.ramona.serial.NullValueNotAllowedException;
import com.drarovan.ramona.serial.SerialContext;
import com.drarovan.ramona.serial.StringTooLongException;
import com.drarovan.ramona.serial.StringTooShortException;
import com.drarovan.ramona.serial.UnexpectedObjectTypeException;
import com.drarovan.ramona.serial.UnknownClassIDException;
import com.drarovan.ramona.serial.UnknownClassNameException;
import com.drarovan.ramona.serial.UnknownEnumValueException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BaseDescriptor;
import unnamed.FileState;

/**
 * The stored part of a master document: its name, the file it stands for (a packaged file's id, a
 * linked path or a path, or the contents kept in the project), its length, the file's state and
 * its entries. The hooks (onEntryAdded, onStateChange...) let the document follow each change.
 */
public abstract class MasterDocumentBase extends ModelRef {
    /**
     * One descriptor shared by every document, returned by getDescriptor.
     */
    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("MasterDocument", 31);

    private String name = "";
    /**
     * Set only by setup; it stays 0 for a document that is only loaded.
     */
    private long dateTimeOfCreation;
    /**
     * Set by setup and never cleared; load does not set it, so a document that is only loaded
     * reports false.
     */
    private boolean initialized;
    /**
     * Set by finishCreation and never cleared.
     */
    private boolean created;
    /**
     * All entries in insertion order; insertEntry and addEntry append here, and callers reach it
     * only through the read-only view of getEntries.
     */
    private final List<MasterEntry> entries = new ArrayList<>();
    /**
     * Made with the document and never replaced, so a reference taken from getLocations stays
     * valid.
     */
    private final Locations locations = new Locations();
    /**
     * Null until setEmbeddedData or copyStateFrom sets it.
     */
    private IEmbeddedData embeddedData;

    /** The entries with an id, ordered by id; null while there are none (kept by the document). */
    protected List<MasterEntry> sortedEntries;
    /**
     * Starts as PRESENT; change it through setState so the hook hears of the change.
     */
    protected FileState state = FileState.PRESENT;
    /** Where the file was archived last, or null. */
    protected PackageLocation previousArchive;
    /** The packaged file's id ("" when the file is not from a package). */
    protected String packageId = "";
    /** A path the user linked the file at ("" when none). */
    protected String linkedPath = "";
    /** The file's path ("" when the document has no file). */
    protected String filePath = "";
    /** The file's name when the document was made, for files that are not at hand. */
    protected String originalName = "";
    /**
     * Set by load, setLength, setEmbeddedData and copyStateFrom.
     */
    protected long length;

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    /** Gives a new document its name and creation time. */
    protected void setup(String name, long dateTimeOfCreation) {
        // Unlike setName, this does not call onNameChanged; it also records the name as
        // originalName, so a later rename leaves originalName as first given.
        this.name = name;
        this.originalName = name;
        this.dateTimeOfCreation = dateTimeOfCreation;
        initialized = true;
    }

    /** Ends the making of a new document. */
    protected void finishCreation() {
        created = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        // The field is assigned first, so getName called inside onNameChanged already returns the
        // new name.
        onNameChanged(name);
    }

    public long getDateTimeOfCreation() {
        return dateTimeOfCreation;
    }

    public List<MasterEntry> getEntries() {
        // A read-only view, not a copy: entries added later show through it.
        return Collections.unmodifiableList(entries);
    }

    /** The entries with an id, ordered by id. */
    public List<MasterEntry> getSortedEntries() {
        // Null and empty are treated alike, so callers always get a list.
        return sortedEntries == null ? List.of() : Collections.unmodifiableList(sortedEntries);
    }

    public Locations getLocations() {
        return locations;
    }

    /** Takes the stored properties; a missing name or length is refused. */
    public void read(SerialContext reader)
            throws CannotConvertTypeException, InvalidClassIdentifierException,
            InvalidDocumentException, InvalidPropertyIdentifierException,
            InvalidUUIDException,
            InvalidCharInStringException, UnknownStringEncodingException,
            UnknownTypeIdentifierException,
            DocumentConversionException, IncorrectMaginNumberException,
            InvalidDocumentVersionException,
            InvalidFileHeaderException,
            InvalidMetaDataClassNameException, InvalidMetaDataValueException,
            MissingMetaDataValueException,
            UnknownSerializationFormatException,
            UnnamedMetaValueException, UnsupportedFileFormatVersionException,
            InvalidItemFoundInObjectListException, ScannerException,
            UnexpectedIdentifierException, UnexpectedTokenException,
            com.drarovan.base.serial.json.UnknownTypeIdentifierException,
            ValueOutOfRangeException, CannotReadAbstractObjectException,
            CouldNotReadRelationshipItemException,
            ExpectedStringToObjectMapForPerDisplayRelationshipException,
            InvalidNumberOfObjectsInOneToManyRelationshipException,
            MissingPropertyException,
            NullValueNotAllowedException, StringTooLongException,
            StringTooShortException,
            UnexpectedObjectTypeException,
            UnknownClassIDException, UnknownClassNameException,
            UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException, IOException {
        // Both keys are checked before load runs, so a missing one throws with no field changed;
        // load on its own would keep the old values instead.
        if (reader.readValue("name") == null || reader.readValue("length") == null) {
            throw new MissingPropertyException();
        }
        load(reader);
    }

    /** Takes the stored properties that the context holds; the others keep their values. */
    public void load(SerialContext writer) {
        // Assigned directly, so onNameChanged is not called; for example, a context that holds
        // only a name of "Kick" renames the document and leaves the paths and the length as they
        // were.
        name = valueOr(writer, "name", name);
        packageId = valueOr(writer, "packageId", packageId);
        linkedPath = valueOr(writer, "linkedPath", linkedPath);
        filePath = valueOr(writer, "filePath", filePath);
        originalName = valueOr(writer, "originalName", originalName);
        Object storedLength = writer.readValue("length");
        if (storedLength != null) {
            // The stored length must be a Number of any kind, or the cast throws
            // ClassCastException; longValue turns it into a long.
            length = ((Number) storedLength).longValue();
        }
    }

    private static String valueOr(SerialContext context, String key, String value) {
        Object stored = context.readValue(key);
        // A stored value that is not a string is turned into text with toString.
        return stored == null ? value : stored.toString();
    }

    /** Takes the file's description from source, a master document; the file's state stays. */
    public void copyStateFrom(ModelRef source) {
        // source must be a MasterDocumentBase, or the cast throws ClassCastException; the name,
        // entries, state and creation time are not taken.
        MasterDocumentBase document = (MasterDocumentBase) source;
        packageId = document.packageId;
        linkedPath = document.linkedPath;
        filePath = document.filePath;
        originalName = document.originalName;
        length = document.length;
        // The reference is copied, so both documents then hold the same embedded-data instance.
        embeddedData = document.embeddedData;
    }

    protected abstract MasterDocumentMeta getDocumentMeta();

    protected void setPackageId(String packageId) {
        this.packageId = packageId;
        // Runs after the assignment, so the hook can read the new packageId.
        onPackageIdChanged(packageId);
    }

    protected void onPackageIdChanged(String value) {
    }

    /** The file is where the reference says. */
    protected void setFileReference(IFileReference reference) {
        // Only the path is kept; the reference's source is dropped and no hook is called.
        filePath = reference.getPath();
    }

    /** The file's contents are kept in the project. */
    protected void setEmbeddedData(IEmbeddedData data) {
        embeddedData = data;
        // The length follows the byte count: 2,048 embedded bytes give a length of 2048.
        setLength(data.getBytes().length);
    }

    public IEmbeddedData getEmbeddedData() {
        return embeddedData;
    }

    protected void setLength(long length) {
        this.length = length;
    }

    public long getLength() {
        return length;
    }

    /** The hook hears the new state before the document takes it. */
    protected void setState(FileState newState) {
        // The hook runs first, so inside onStateChange the field still holds the old state and can
        // be compared with newState.
        onStateChange(newState);
        state = newState;
    }

    protected void onStateChange(FileState newState) {
    }

    /** True once the document is made and none of its entries is still being made. */
    public boolean isComplete() {
        // Both conditions are needed: a fresh document with no entries is not complete until
        // finishCreation runs.
        return created && getPendingCount() == 0;
    }

    /** How many entries are still being made from the file. */
    public int getPendingCount() {
        // Scans every entry, so each call costs time in proportion to the number of entries.
        int count = 0;
        for (MasterEntry entry : entries) {
            if (entry.isPending()) {
                count++;
            }
        }
        return count;
    }

    /** Puts the entry, which belongs to no document, at the end: it belongs to this one now. */
    protected void insertEntry(MasterEntry entry) {
        // The owner is set before the append, so the hook and verifyInvariants see an entry that
        // already belongs here; the cast requires this to be a MasterDocument, or it throws
        // ClassCastException.
        entry.setOwner((MasterDocument) this);
        addEntry(entry, true);
    }

    /** Puts the entry, which already points at this document, at the end; with notify, the hook hears it. */
    protected void addEntry(MasterEntry entry, boolean notify) {
        entries.add(entry);
        if (notify) {
            // The position is the new last index: adding a third entry reports 2.
            onEntryAdded(entry, entries.size() - 1);
        }
    }

    protected void onEntryAdded(MasterEntry add, int position) {
    }

    protected void onEntryRemoved(MasterEntry remove, int position, boolean reset) {
    }

    protected void onEntriesReset() {
    }

    protected void onNameChanged(String name) {
    }

    public int indexOfEntry(IMasterEntry entry) {
        // Matches by equals; -1 when the entry is not in the list.
        return entries.indexOf(entry);
    }

    public int indexInSorted(IMasterEntry entry) {
        // -1 both when the entry is absent and when there is no sorted list.
        return sortedEntries == null ? -1 : sortedEntries.indexOf(entry);
    }

    /** Puts the entry into the sorted entries where the document says (see insertIntoSorted). */
    protected void addToSorted(MasterEntry entry) {
        // Always passes position 0, so the entry goes to the front of the sorted list.
        insertIntoSorted(entry, 0);
    }

    public void insertIntoSorted(MasterEntry entry, int position) {
        if (sortedEntries == null) {
            // Made lazily on the first insert.
            sortedEntries = new ArrayList<>(5);
        }
        // position must lie between 0 and the current size, or ArrayList.add throws
        // IndexOutOfBoundsException.
        sortedEntries.add(position, entry);
    }

    protected void removeFromSorted(MasterEntry entry) {
        sortedEntries.remove(entry);
        // Setting an emptied list back to null keeps the rule that null means no sorted entries.
        if (sortedEntries.isEmpty()) {
            sortedEntries = null;
        }
    }

    protected void clearSorted() {
        sortedEntries = null;
    }

    /** The document tree checks the document's invariants (see verifyInvariants). */
    @Override
    public void checkInvariants() throws InvariantFailedException {
        verifyInvariants();
    }

    /** Every entry belongs to this document. */
    public void verifyInvariants() throws InvariantFailedException {
        for (MasterEntry entry : entries) {
            // Compared by identity, so an entry owned by an equal but distinct document still
            // fails; the first entry that fails ends the check.
            if (entry.getOwner() != this) {
                throw new InvariantFailedException(entry.getId() + " belongs to another document than " + name);
            }
        }
    }

    /** The places the file may be found at, and the one chosen. */
    public static final class Locations {
        /**
         * Candidates in the order they were added; duplicates are kept.
         */
        private final List<PackageLocation> candidates = new ArrayList<>();
        /**
         * Null until select is called; select does not check that the location is among the
         * candidates.
         */
        private PackageLocation selected;

        public List<PackageLocation> getCandidates() {
            return Collections.unmodifiableList(candidates);
        }

        public void addCandidate(PackageLocation location) {
            candidates.add(location);
        }

        public PackageLocation getSelected() {
            return selected;
        }

        public void select(PackageLocation location) {
            selected = location;
        }
    }
}
