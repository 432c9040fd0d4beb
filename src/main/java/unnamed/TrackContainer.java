/*
 * Keeps tracks indexed by TrackKey: tracksByKey mirrors the inherited list, and the insertTrack,
 * removeTrack and clearTracks overrides update both so the map size equals trackCount, which
 * ensureTracks and checkInvariant assert. read loads the list, drops tracks with null or repeated
 * keys and then adds a track for each registry key still missing, while onLoad rebuilds the map
 * from already loaded tracks. findMatchingItems searches the other, unrelated tracks for items
 * matching a pattern. Attaching a track or a child change notifies listeners unless the track
 * involved has no children.
 */
package unnamed;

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
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelRef;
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
import com.drarovan.windowing_system.LayoutDirection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TrackContainer extends TrackListBase implements TrackOwner {
    /**
     * Holds one entry per listed track, keyed by its TrackKey; a key already present marks a
     * duplicate in read and fails the asserts in insertTrack.
     */
    private final Map tracksByKey = new HashMap(100);

    protected TrackContainer() {
    }

    protected final void finishLoad() {
        initHook();
    }

    @Override
    public void read(DocumentReader rdr) throws CannotConvertTypeException, InvalidClassIdentifierException, InvalidDocumentException, InvalidPropertyIdentifierException, InvalidUUIDException, InvalidCharInStringException, UnknownStringEncodingException, UnknownTypeIdentifierException, DocumentConversionException, IncorrectMaginNumberException, InvalidDocumentVersionException, InvalidFileHeaderException, InvalidMetaDataClassNameException, InvalidMetaDataValueException, MissingMetaDataValueException, UnknownSerializationFormatException, UnnamedMetaValueException, UnsupportedFileFormatVersionException, InvalidItemFoundInObjectListException, ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException, CannotReadAbstractObjectException, CouldNotReadRelationshipItemException, ExpectedStringToObjectMapForPerDisplayRelationshipException, InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException, NullValueNotAllowedException, StringTooLongException, StringTooShortException, UnexpectedObjectTypeException, UnknownClassIDException, UnknownClassNameException, UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException {
        super.read(rdr);
        // i advances only when a track is kept, because removing the track at i shifts the next
        // one into that index. Example with keys A, null, A, B: index 1 is removed, the second A
        // then sits at 1 and is removed, B moves to 1 and is kept, leaving A, B.
        int i = 0;
        while (i < trackCount()) {
            Track track = trackAt(i);
            TrackKey key = track.getKey();
            // Tracks without a key or with an already seen key are dropped
            if (key == null || this.tracksByKey.containsKey(key)) {
                // Calls the base removeTrack directly, skipping this class's override, which
                // asserts the key is in the map and removes it; a dropped track's key is null or
                // belongs to the track already indexed.
                super.removeTrack(track, i, true);
            } else {
                this.tracksByKey.put(track.getKey(), track);
                i++;
            }
        }
        // Appends a fallbackTrack for every registry key that no loaded track has.
        ensureTracks(false);
    }

    @Override
    public void onLoad(ModelRef desc) {
        super.onLoad(desc);
        // onLoad expects an empty map and fills it with one entry per loaded track, asserting that
        // no key repeats.
        assert GuiToolkitCore.check(this.tracksByKey.isEmpty());
        for (Track track : (List<Track>) getTracks()) {
            TrackKey key = track.getKey();
            assert GuiToolkitCore.check(!this.tracksByKey.containsKey(key));
            this.tracksByKey.put(key, track);
        }
    }

    /**
     * Each new track goes through addTrack, addTrackAt and this class's insertTrack, so the map
     * grows with the list. clear picks createTrack over fallbackTrack for missing keys; keys
     * already present are left alone.
     */
    public void ensureTracks(boolean clear) {
        for (TrackKey key : (List<TrackKey>) Localizer.getRegistry().getKeys()) {
            if (trackByKey(key) == null) {
                Track track = clear ? createTrack(key) : fallbackTrack(key);
                addTrack(track);
            }
        }
        assert GuiToolkitCore.check(this.tracksByKey.size() == trackCount());
    }

    protected Track fallbackTrack(TrackKey key) {
        return createTrack(key);
    }

    /**
     * Must return a track with no parent whose key is trackKey; insertTrack asserts the key is
     * non-null and unused and that the parent is null.
     */
    public abstract Track createTrack(TrackKey trackKey);

    @Override
    public void insertTrack(Track track, int index) {
        assert GuiToolkitCore.check(track.getKey() != null);
        assert GuiToolkitCore.check(trackByKey(track.getKey()) == null);
        assert GuiToolkitCore.check(this.tracksByKey.size() == trackCount());
        assert GuiToolkitCore.check(!this.tracksByKey.containsKey(track.getKey()));
        // The map entry is added after the base insert, so the events, onAttach and observer
        // notices raised during it run while trackByKey still returns null for this track.
        super.insertTrack(track, index);
        this.tracksByKey.put(track.getKey(), track);
    }

    @Override
    protected void removeTrack(Track track, int index, boolean structuralReset) {
        assert GuiToolkitCore.check(track.getKey() != null);
        assert GuiToolkitCore.check(this.tracksByKey.containsKey(track.getKey()));
        // The key leaves the map before the base removal, so removal events already see the track
        // as not findable by key.
        this.tracksByKey.remove(track.getKey());
        super.removeTrack(track, index, structuralReset);
    }

    @Override
    protected void clearTracks() {
        super.clearTracks();
        this.tracksByKey.clear();
    }

    public Track trackByKey(TrackKey key) {
        assert GuiToolkitCore.check(key != null);
        return (Track) this.tracksByKey.get(key);
    }

    /**
     * Collects all matches and returns the first, or null when there are none.
     */
    public Item findFirstMatch(Track skip, Item pattern) {
        List all = findMatchingItems(skip, pattern);
        return all.isEmpty() ? null : (Item) all.getFirst();
    }

    /**
     * skip must be non-null and owned by this container. Results follow the list order of tracks,
     * then each track's item order.
     */
    public List findMatchingItems(Track skip, Item pattern) {
        assert GuiToolkitCore.check(pattern != null);
        assert GuiToolkitCore.check(skip.getOwner() == this);
        LayoutDirection direction = LayoutDirection.getDefault();
        List result = new ArrayList();
        for (Track track : (List<Track>) getTracks()) {
            if (track != skip) {
                assert GuiToolkitCore.check(track.getKey() != skip.getKey());
                // Whole tracks whose key the registry marks as related to skip's key are passed
                // over; for example, with tracks A, B, C, skip A, and A related to B, only C's
                // items are tested.
                if (!Localizer.getRegistry().isRelated(skip.getKey(), track.getKey())) {
                    for (Item item : (List<Item>) track.getItems()) {
                        if (pattern.matches(item, direction)) {
                            result.add(item);
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected void onAttach(ModelRef desc) {
        super.onAttach(desc);
        // Any non-Track descriptor always triggers a notice; a Track triggers one only if it has
        // children, so attaching an empty track is silent.
        boolean layoutChange = true;
        if (desc instanceof Track) {
            layoutChange = ((Track) desc).getChildCount() != 0;
        }
        if (layoutChange) {
            notifyStructureChanged();
        }
    }

    @Override
    protected void onChildChanged(ModelRef child, boolean itemEvent) {
        super.onChildChanged(child, itemEvent);
        boolean layoutChange = true;
        if (child instanceof Track) {
            layoutChange = ((Track) child).getChildCount() != 0;
        }
        if (layoutChange) {
            notifyStructureChanged();
        }
    }

    protected void notifyStructureChanged() {
        notifyChange();
    }

    @Override
    public void checkInvariant() throws InvariantFailedException {
        super.checkInvariant();
        assert GuiToolkitCore.check(this.tracksByKey.size() == trackCount());
    }
}
