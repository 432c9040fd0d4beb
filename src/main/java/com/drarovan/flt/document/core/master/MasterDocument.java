/*
 * Represents a master document: it is built through static factories, can be bound to a file or a
 * package, goes through a recording lifecycle and keeps derived state over the entries held by the
 * base class. Every factory goes through create, which runs initialize and then finishCreation;
 * some factories then insert an entry or set a file or package id. The parsed package id and the
 * id-sorted entry list are rebuilt in full after read, load and copyFrom, and are updated step by
 * step by the package-id and entry hooks. Recording ends in finishRecording, which runs a one-shot
 * action and notifies the listener that also hears missing and found changes.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.base.io.FileLocation;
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
import com.drarovan.flt.document.core.iface.IEmbeddedData;
import com.drarovan.flt.document.core.iface.IFileReference;
import com.drarovan.flt.document.core.iface.IMasterDocument;
import com.drarovan.flt.document.core.iface.IMasterEntry;
import com.drarovan.flt.document.core.iface.Locatable;
import com.drarovan.flt.packaging.core.InvalidPackagedFileIdException;
import com.drarovan.flt.packaging.core.PackagedFileId;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelRef;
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import unnamed.DocumentMasterChecks;
import unnamed.FileKind;
import unnamed.FileState;
import unnamed.ListUtils;
import unnamed.PackageFiles;

/**
 * Document holding entries, a cached parse of packageId and sortedEntries: the entries with a
 * non-empty id, kept ordered by id. The entry add, remove and reset hooks below keep sortedEntries
 * in step. checkEntryInvariants states the rules.
 */
public class MasterDocument extends MasterDocumentBase implements IMasterDocument {

    /**
     * Compares entries by their ids with compareTo; it serves the sort, the binary search and the
     * ordering checks on the sorted list.
     */
    private static final Comparator ORDER_BY_ID
            = (Comparator<MasterEntry>) (o1, o2) -> o1.getId().compareTo(o2.getId());

    /**
     * Optional observer of missing and found state changes and of recording completion; null when
     * none is attached.
     */
    private MasterDocumentListener listener;

    /**
     * Parsed form of packageId, null when packageId is empty; getPackagedFileId and
     * verifyInvariants assert that it equals a fresh parse, so it must be refreshed after every
     * packageId or whole-state change.
     */
    private PackagedFileId cachedPackage;

    /**
     * One-shot action that finishRecording runs and then clears; it is set through
     * setOnRecordingFinished.
     */
    private Runnable pendingAction;

    public static MasterDocument create(final String name, final long dateTimeOfCreation) {
        final MasterDocument doc = new MasterDocument();
        // initialize sets the name and creation time and seeds the package cache before
        // finishCreation completes construction.
        doc.initialize(name, dateTimeOfCreation);
        doc.finishCreation();
        assert DocumentMasterChecks.checkMajor3(doc.isInitialized());
        return doc;
    }

    public static MasterDocument createFromFile(final File file) {
        // Takes the file's name and last-modified time; for a file that does not exist,
        // lastModified gives 0.
        final MasterDocument doc = create(file.getName(), file.lastModified());
        doc.setFile(file);
        return doc;
    }

    public static MasterDocument createWithEntry(final String name, final MasterEntry parent,
                                                 final long dateTimeOfCreation) {
        final MasterDocument doc = create(name, dateTimeOfCreation);

        // The entry is inserted only after create returns, so it joins a document that is already
        // initialized.
        doc.insertEntry(parent);
        assert DocumentMasterChecks.checkMajor3(doc.isInitialized());
        return doc;

    }

    /** Same as createWithEntry. */
    public static MasterDocument create(final String name, final MasterEntry parent, final long dateTimeOfCreation) {
        return createWithEntry(name, parent, dateTimeOfCreation);
    }

    public static MasterDocument createFromFileWithEntry(final File file,
                                                         final MasterEntry parent) {
        final MasterDocument doc = createWithEntry(file.getName(), parent, file.lastModified());
        doc.setFile(file);
        return doc;

    }

    public static MasterDocument createFromPackage(final PackagedFileId fileHeader) {
        // A document made from a package header takes its name from the header and gets creation
        // time 0.
        final MasterDocument doc = create(fileHeader.getName(), 0);
        doc.setPackagedFileId(fileHeader);
        return doc;
    }

    protected MasterDocument() {
    }

    protected final void initialize(final String name, final long dateTimeOfCreation) {
        setup(name, dateTimeOfCreation);
        // Seeds cachedPackage from whatever packageId setup left behind, so the cache matches
        // before any later check.
        updateCachedPackage();
    }

    /**
     * Rebuilds the sorted list from scratch: it scans the entries in order, keeps those with a
     * non-empty id and sorts them by id. The list stays null when no entry qualifies and is
     * created with capacity 5 on the first match. Example: entries with ids "b", "" and "a" give
     * the sorted list [a, b], and the entry with the empty id is left out.
     */
    private void rebuildSortedList() {
        assert DocumentMasterChecks.checkMajor3(sortedEntries == null);
        sortedEntries = null;

        for (final MasterEntry deviceConfig : getEntries()) {
            assert DocumentMasterChecks.checkMajor3(deviceConfig.getOwner() == this);
            if (!deviceConfig.getId().isEmpty()) {
                if (sortedEntries == null) {
                    sortedEntries = new ArrayList<>(5);
                }
                sortedEntries.add(deviceConfig);
            }
        }

        if (sortedEntries != null) {
            sortedEntries.sort(ORDER_BY_ID);
        }
        assert DocumentMasterChecks.checkMajor3(checkEntryInvariants());
    }

    /** Same as setFile, for the file at the location. */
    public void setFile(final Locatable location) {
        setFile(new File(location.getPath()));
    }

    /**
     * Looks up a packaged file id for the file and, when one is found, records it as the package
     * id; if none is found, the current package id is kept. The file reference is set in both
     * cases.
     */
    public void setFile(final File f) {

        final PackagedFileId fileHeader = PackageFiles.findPackagedFileId(f);
        if (fileHeader != null) {
            setPackagedFileId(fileHeader);
        }
        setFileReference((IFileReference) PackageLocation.fromFile(f));
    }

    @Override
    public void read(final SerialContext reader)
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
        super.read(reader);
        // Recomputes the cached package and the sorted list from the state the base read produced,
        // since both are derived from that state.
        refreshCache();
    }

    @Override
    public void load(final SerialContext writer) {
        super.load(writer);
        refreshCache();
    }

    @Override
    public void copyStateFrom(final ModelRef source) {
        super.copyStateFrom(source);
        // The cast requires source to be a MasterDocument. A recording source puts this copy into
        // the recording state by writing the field directly.
        if (((MasterDocument) source).isRecording()) {
            state = FileState.RECORDING;
            assert DocumentMasterChecks.checkMajor3(isRecording());
        }
    }

    @Override
    public void copyFrom(final ModelRef source) {
        super.copyFrom(source);
        refreshCache();
    }

    /**
     * Shared by read, load and copyFrom, each of which replaces the whole state; rebuildSortedList
     * ends by checking the entry invariants.
     */
    private void refreshCache() {
        updateCachedPackage();
        rebuildSortedList();
    }

    @Override
    protected MasterDocumentMeta getDocumentMeta() {
        return MasterDocumentMeta.getInstance();
    }

    @Override
    public PackagedFileId getPackagedFileId() {
        // Asserts that the cache still equals a fresh parse, which catches any packageId change
        // that did not pass through onPackageIdChanged.
        assert DocumentMasterChecks.checkMajor3(
                Objects.equals(cachedPackage, computePackage()));
        return cachedPackage;
    }

    public void setPackagedFileId(final PackagedFileId iface) {
        // A null id is stored as an empty package id, which parses back to a null cached package.
        setPackageId(iface == null ? "" : iface.toString());
    }

    @Override
    protected void onPackageIdChanged(final String value) {
        super.onPackageIdChanged(value);
        updateCachedPackage();
    }

    private void updateCachedPackage() {
        cachedPackage = computePackage();
    }

    private PackagedFileId computePackage() {
        try {
            // An empty packageId means no package. A non-empty value that fails to parse is
            // rethrown as an unchecked IllegalStateException.
            return packageId.isEmpty() ? null : PackagedFileId.parse(packageId);
        } catch (final InvalidPackagedFileIdException ipp) {
            throw new IllegalStateException(ipp);

        }
    }

    @Override
    public void setContents(final byte[] data) {
        setEmbeddedData((IEmbeddedData) EmbeddedData.fromBytes(data));
    }

    @Override
    public File getFile() {
        // An empty filePath means no file, so null is returned; getLocation and getFileKind depend
        // on this null.
        return filePath.isEmpty() ? null : new File(filePath);
    }

    @Override
    public FileLocation getLocation() {
        final File file = getFile();

        if (file != null) {
            return new FileLocation(file);
        } else {
            return null;
        }
    }

    /**
     * Preconditions: child is non-null, already reports this document as its document and has no
     * references. Returns true when getPendingCount() is 0 after the add.
     */
    protected boolean addNewEntry(final MasterEntry child) {
        assert DocumentMasterChecks.checkMajor3(child != null);
        assert DocumentMasterChecks.checkMajor3(
                child.getDocument() == this);
        assert DocumentMasterChecks.checkMajor3(child.getReferenceCount() == 0);

        addEntry(child, true);

        return getPendingCount() == 0;
    }

    /**
     * Returns an entry of this document that stands for item. That is item itself when this
     * document owns it; otherwise an existing entry with the same id whose class is item's class
     * or a subclass; otherwise a deep copy inserted here. Example: importing an entry with id "x"
     * from another document, when this one already holds an "x" of the same class, returns the
     * local "x" and copies nothing.
     */
    protected MasterEntry importEntry(final MasterEntry item) {

        if (item.getOwner() == this) {
            assert DocumentMasterChecks.checkMajor3(
                    item.getDocument() == this);
            return item;

        } else {

            final MasterEntry registeredItem = findEntry(item.getId(), item.getClass());

            if (registeredItem != null) {
                assert DocumentMasterChecks.checkMajor3(
                        registeredItem.getClass() == item.getClass());
                return registeredItem;

            } else {

                final MasterEntry deepCopy = item.deepCopy();

                // The copy's owner is cleared before insertEntry so this document can adopt it;
                // afterwards the copy is asserted to belong here.
                deepCopy.setOwner((IMasterDocument) null);

                insertEntry(deepCopy);

                assert DocumentMasterChecks.checkMajor3(
                        deepCopy.getDocument() == this);

                return deepCopy;
            }
        }
    }

    /**
     * Scans the entries in order and returns the first one whose id equals id and whose class is
     * clazz or a subclass, or null when none matches; id must be non-null.
     */
    public MasterEntry findEntry(final String id, final Class clazz) {
        assert DocumentMasterChecks.checkMajor3(id != null);

        for (final MasterEntry item : getEntries()) {
            if (item.getId().equals(id) &&
                    clazz.isAssignableFrom(item.getClass())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Picks a package file only when the document has no package id, no linked path and no
     * selected location, and there is either no previous archive or one whose source is not the
     * local source.
     */
    void resolvePackageFile() {

        if (packageId.isEmpty() && linkedPath.isEmpty() &&
                getLocations().getSelected() == null &&
                (previousArchive == null ||
                        !previousArchive.getSource().equals(PackageFiles.getLocalSource()))) {

            File packageCandidate = null;
            // Takes the first candidate path that exists as a regular file; directories and
            // missing paths are skipped.
            for (final PackageLocation prPack : getLocations().getCandidates()) {
                final File packCand = new File(prPack.getPath());
                if (packCand.isFile()) {
                    packageCandidate = packCand;
                    break;
                }
            }

            // Falls back to the previous archive's path when no candidate exists on disk.
            if (packageCandidate == null && previousArchive != null) {
                final File prevArchCand = new File(previousArchive.getPath());
                if (prevArchCand.isFile()) {
                    packageCandidate = prevArchCand;
                }
            }

            // When no path qualifies, nothing is selected.
            if (packageCandidate != null) {
                getLocations().select(PackageLocation.fromFile(packageCandidate));
            }
        }
    }

    public MasterDocumentListener getListener() {
        return listener;
    }

    public void setListener(final MasterDocumentListener newListener) {
        // Asserts that exactly one of the old and new listener is null: a listener may be attached
        // when none is set, or removed by passing null, but cannot be swapped for another
        // directly.
        assert DocumentMasterChecks.checkMajor3(
                (newListener != null) != (listener != null));
        listener = newListener;
    }

    @Override
    protected void onStateChange(final FileState newState) {
        super.onStateChange(newState);
        if (listener != null) {
            // Entering MISSING reports documentMissing. The else branch fires when state still
            // reads MISSING while newState differs, which reports the document as found again.
            if (newState == FileState.MISSING) {
                listener.documentMissing(this);

            } else if (state == FileState.MISSING) {
                listener.documentFound(this);
            }
        }
    }

    @Override
    public boolean isRecording() {
        return state == FileState.RECORDING;
    }


    /**
     * Ends a recording. It requires gen >= 0, the recording state and a complete document, stores
     * gen as the length and then runs any pending action once. If the state is still recording
     * afterwards, the document is marked MISSING. The listener is told last, and the document is
     * asserted not to be recording on return.
     */
    void finishRecording(final long gen) {
        assert DocumentMasterChecks.checkMajor3(gen >= 0);
        assert DocumentMasterChecks.checkMajor3(isRecording());
        assert DocumentMasterChecks.checkMajor3(isComplete());
        setLength(gen);

        if (pendingAction != null) {
            pendingAction.run();
            // Cleared after running so that a later recording does not start with a leftover
            // action.
            pendingAction = null;
            assert DocumentMasterChecks.checkMajor3(!isRecording());
        }

        if (isRecording()) {
            setState(FileState.MISSING);
        }

        final MasterDocumentListener currentListener = getListener();
        if (currentListener != null) {
            currentListener.recordingFinished(this);
        }
        assert DocumentMasterChecks.checkMajor3(!isRecording());
    }

    @Override
    public void setOnRecordingFinished(final Runnable action) {
        // A non-null action may be set only while recording and when no action is pending; passing
        // null clears the action and skips both checks.
        assert DocumentMasterChecks.checkMajor3(
                action != null ? pendingAction == null : true);
        assert DocumentMasterChecks.checkMajor3(action != null ? isRecording() : true);

        pendingAction = action;
    }

    @Override
    public void onEntryAdded(final MasterEntry add, final int position) {
        super.onEntryAdded(add, position);
        // Only entries with a non-empty id belong in the sorted list.
        if (!add.getId().isEmpty()) {
            addToSorted(add);
        }
        assert DocumentMasterChecks.checkMajor3(checkEntryInvariants());
    }

    @Override
    protected void onEntryRemoved(final MasterEntry remove, final int position, final boolean reset) {
        // The entry leaves the sorted list before the base removal runs.
        if (!remove.getId().isEmpty()) {
            removeFromSorted(remove);
        }

        super.onEntryRemoved(remove, position, reset);
        assert DocumentMasterChecks.checkMajor3(checkEntryInvariants());
    }

    @Override
    protected void onEntriesReset() {
        super.onEntriesReset();
        // A reset empties the sorted list along with the entries.
        clearSorted();
        assert DocumentMasterChecks.checkMajor3(checkEntryInvariants());
    }

    /**
     * Preconditions: entry belongs to this document, is among the entries, is not yet in the
     * sorted list, and the sorted list is ordered. The position argument plays no part in
     * placement; the index handed to the base comes from the binary search below.
     */
    @Override
    public void insertIntoSorted(final MasterEntry entry, final int position) {
        assert DocumentMasterChecks.checkMajor3(entry.getOwner() == this);
        assert DocumentMasterChecks.checkMajor3(
                indexInSorted(entry) < 0);
        assert DocumentMasterChecks.checkMajor3(
                indexOfEntry(entry) >= 0);
        assert DocumentMasterChecks.checkMajor3(
                sortedEntries != null ? ListUtils.isSorted(
                        sortedEntries, ORDER_BY_ID) : true);

        // Insertion point that keeps the sorted entries ordered by id.
        final int searchResult = sortedEntries == null ? 0 : Collections.binarySearch(sortedEntries,
                entry, ORDER_BY_ID);
        // A negative result r encodes the insertion point -r - 1. With sorted ids [a, c] and new
        // id b, r is -2 and the index is 1, so b goes between a and c. A non-negative r means an
        // equal id is already present, and the entry goes at that index, before it.
        final int index = searchResult < 0 ? -searchResult - 1 :
                searchResult;

        super.insertIntoSorted(entry, index);
    }

    @Override
    protected void onNameChanged(final String name) {
        super.onNameChanged(name);
        // After a rename, each entry that still lacks an id gets one generated from this document.
        for (final MasterEntry item : getEntries()) {
            if (item.getId().isEmpty()) {
                item.setId(item.generateId(this));
            }
        }
    }

    @Override
    public FileKind getFileKind() {
        final File file = getFile();
        if (file != null) {
            return FileKind.fromFile(file);
        } else {
            // With no file path, the kind is derived from originalName.
            return FileKind.fromName(originalName);
        }
    }

    @Override
    public void verifyInvariants() throws InvariantFailedException {
        super.verifyInvariants();
        assert DocumentMasterChecks.checkMajor3(length >= 0);
        assert DocumentMasterChecks.checkMajor3(
                Objects.equals(cachedPackage, computePackage()));
        // A package and a linked path cannot both be set.
        assert DocumentMasterChecks.checkMajor3(
                cachedPackage != null ? linkedPath.isEmpty() : true);
        assert DocumentMasterChecks.checkMajor3(
                !linkedPath.isEmpty() ? cachedPackage == null : true);
        assert DocumentMasterChecks.checkMajor3(isRecording() == (state == FileState.RECORDING));
        assert DocumentMasterChecks.checkMajor3(checkEntryInvariants());
        // The name must be a bare file name, with no backslash or forward slash.
        assert DocumentMasterChecks.checkMajor(!getName().contains("\\"));
        assert DocumentMasterChecks.checkMajor(!getName().contains("/"));

    }

    /**
     * Always returns true so it can sit inside an assert; the real checks are the nested asserts.
     * They require every entry with a non-empty id, and no entry with an empty id, to be in the
     * sorted list. Each sorted entry must be owned here, appear among the entries and have a
     * strictly greater id than the one before, so no two sorted entries share an id.
     */
    private boolean checkEntryInvariants() {
        for (final MasterEntry item : getEntries()) {
            if (!item.getId().isEmpty()) {
                assert DocumentMasterChecks.checkMajor3(
                        indexInSorted((IMasterEntry) item) >= 0);
            } else {
                assert DocumentMasterChecks.checkMajor3(
                        indexInSorted((IMasterEntry) item) < 0);
            }
        }
        assert DocumentMasterChecks.checkMajor3(
                sortedEntries != null ? ListUtils.isSorted(
                        sortedEntries, ORDER_BY_ID) : true);
        MasterEntry prev = null;
        for (final MasterEntry item : getSortedEntries()) {
            assert DocumentMasterChecks.checkMajor3(item.getOwner() == this);
            assert DocumentMasterChecks.checkMajor3(!item.getId().isEmpty());
            assert DocumentMasterChecks.checkMajor3(
                    indexOfEntry((IMasterEntry) item) >= 0);
            if (prev != null) {
                assert DocumentMasterChecks.checkMajor3(
                        ORDER_BY_ID.compare(prev, item) < 0);
            }
            prev = item;
        }
        return true;
    }
}
