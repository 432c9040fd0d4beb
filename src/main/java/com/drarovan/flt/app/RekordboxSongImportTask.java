/*
 * Creates a new temporary document from a Rekordbox song: run picks a tempo, reads the beat grid
 * into a TempoMap, builds one song clip from it, then adds section clips, optional vocal ranges, a
 * track count of 8, the key and tags, and hot cues; onFinished then reports a stored failure or
 * opens the document. The placement helpers share beatGrid, tempoMap, audioClip, startOffset,
 * durationSeconds and phraseOrigin, so computeBeatGrid must run before them, and they work only
 * while run holds audioClip open. State passes from run to onFinished through newDocument, loaded,
 * viewSettings and failure.
 */
package com.drarovan.flt.app;

import com.drarovan.base.async.ResultCallback;
import com.drarovan.base.io.FileResolver;
import com.drarovan.base.rekordbox.library.RekordboxBeatGrid;
import com.drarovan.base.rekordbox.library.RekordboxLibrary;
import com.drarovan.base.rekordbox.library.RekordboxSDK;
import com.drarovan.base.rekordbox.library.RekordboxSearchSession;
import com.drarovan.base.rekordbox.library.RekordboxSong;
import com.drarovan.base.rekordbox.library.RekordboxSongDetails;
import com.drarovan.base.rekordbox.library.RekordboxUtilities;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.TrackList;
import com.drarovan.flt.document.core.master.Arrangement;
import com.drarovan.flt.document.core.master.AudioFile;
import com.drarovan.flt.document.core.master.TrackBase;
import com.drarovan.flt.document_view_settings.ViewSettings;
import com.drarovan.flt.packaging.core.PackagingContext;
import com.drarovan.flt.prefs.SegmentMode;
import com.drarovan.samplefile.WarpSegment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import unnamed.BackgroundTask;
import unnamed.CurveSource;
import unnamed.AppServices;
import unnamed.ClipLoopSettings;
import unnamed.ClipDraft;
import unnamed.WarpSettings;
import unnamed.KeySignature;
import unnamed.HotCue;
import unnamed.WarpLoader;
import unnamed.HitSource;
import unnamed.SelectionItem;
import unnamed.TimeMarker;
import unnamed.MarkerList;
import unnamed.Time;
import unnamed.FloatMainApp;
import unnamed.TimeUnit;
import unnamed.KeyMode;
import unnamed.DeviceType;
import unnamed.ImportException;
import unnamed.MathUtils;
import unnamed.ClipSource2;
import unnamed.FileEntry;
import unnamed.LocalizationVisitor;
import unnamed.ClipList;
import unnamed.TempoMap;
import unnamed.ProjectScope;
import unnamed.TrackColor;

/**
 * Builds a new temporary document from a Rekordbox song on a background thread, then opens it in
 * onFinished. Everything produced in run is read back in onFinished.
 */
public class RekordboxSongImportTask extends BackgroundTask {
  private final StudioApp context;
  private final Document sourceDocument;
  private final Arrangement arrangement;
  private final RekordboxSong song;
  private final RekordboxSongDetails songDetails;
  private final SegmentMode segmentMode;
  private final boolean applySilenceOffset;
  private final boolean importVocalMarkers;
  private final ResultCallback onComplete;
  private final PackagingContext packagingContext = PackagingContext.create();
  /**
   * Taken from SessionHolder.current() at construction and given to Document.create inside run.
   */
  private final String sessionId;
  private Document newDocument;
  /**
   * Set only after every build step in run succeeds; onFinished opens the document only when it is
   * true.
   */
  private boolean loaded;
  private ViewSettings viewSettings;
  private SelectionItem vocalTrack;
  /**
   * Holds an IOException, ImportException or RuntimeException from run; onFinished reports it
   * instead of opening the document.
   */
  private Exception failure;
  private RekordboxBeatGrid beatGrid;
  private TempoMap tempoMap;
  /**
   * Closed and nulled in run's finally block, so every position helper that uses it must be called
   * from within run.
   */
  private ClipSource2 audioClip;
  private AudioFile audioFile;
  private double tempo;
  private double startOffset;
  private double durationSeconds;
  private double phraseOrigin;
  
  public RekordboxSongImportTask(StudioApp context,
                                 Arrangement arrangement,
                                 Document sourceDocument, RekordboxSong song,
                                 RekordboxSongDetails songDetails,
                                 SegmentMode segmentMode, boolean applySilenceOffset,
                                 boolean importVocalMarkers, ResultCallback onComplete) {
    super(context);
    this.sessionId = SessionHolder.current().id();
    this.context = context;
    this.arrangement = arrangement;
    this.sourceDocument = sourceDocument;
    this.song = song;
    this.songDetails = songDetails;
    this.segmentMode = segmentMode;
    this.applySilenceOffset = applySilenceOffset;
    this.importVocalMarkers = importVocalMarkers;
    this.onComplete = onComplete;
  }


  @Override
  protected void describe(LocalizationVisitor visitor) {
    visitor.visitLocalizationKey(FloatMainApp.LOCALIZATION_SCOPE, "new_document_from_rekordbox_song");
  }


  @Override
  public void describeArguments(Consumer<Object> labels) {
    super.describeArguments(labels);
    labels.accept(this.song.getDisplayName());
  }


  @Override
  public boolean isVisible() {
    return true;
  }


  @Override
  protected void prepare() {
    super.prepare();
    // Paired with endTask in onFinished, which runs whether the import succeeded or failed.
    StudioApp.tasks().beginTask();
  }


  @Override
  public void run() {
    ProjectScope currentProjectScope;
    // An attached arrangement supplies its own project scope; otherwise the app's current project
    // is used, and the scope stays entered until the finally block.
    if (this.arrangement.isAttached()) {
      currentProjectScope = this.arrangement.scope();
    } else {
      currentProjectScope = AppServices.currentProject();
    }
    assert FloatMainApp.ensure((currentProjectScope != null));
    ProjectScope.enter(currentProjectScope);
    PackagingContext.activate(this.packagingContext);
    try {
      this.song.getDisplayName();
      FileEntry musicFile = FileEntry.fromPath(this.song.getFilePath());
      // A song file that does not resolve to a valid entry stops the import with
      // FileMissingException before any document is made.
      if (!musicFile.isValid()) {
        throw new FileMissingException(this.song.getFilePath());
      }


      // A positive BPM is clamped into 20..666, e.g. 700 becomes 666 and 128 stays 128; zero or a
      // negative BPM falls back to 110.
      if (this.song.getBPM() > 0.0D) {
        this.tempo = MathUtils.clamp(this.song.getBPM(), 20.0D, 666.0D);
      } else {
        this.tempo = 110.0D;
      }

      // tempo is set first because createDocument writes it into the tempo track.
      this.newDocument = createDocument();
      this.audioFile = AudioFile.open(FileResolver.resolve(musicFile));

      double compensatedSongLength = this.audioFile.getLength();

      // The grid read takes the opened audio file's length, so the file must be opened first.
      this.beatGrid = RekordboxBeatGrid.read(this.songDetails, musicFile.getFile(), compensatedSongLength);

      this.tempoMap = TempoMap.of(this.beatGrid);
      GridResult gridResult = computeBeatGrid();
      this.audioClip = gridResult.clip();
      this.startOffset = gridResult.startOffset();
      this.durationSeconds = gridResult.duration();
      this.phraseOrigin = gridResult.phraseOrigin();


      addPhraseClips();
      if (this.importVocalMarkers) {
        addVocalMarkers();
      }
      setupTracks();
      applyKeyAndTags();
      addHotCueMarkers();
      // loaded is set last, so an exception in any earlier step leaves it false and the finally
      // block closes the half-built document.
      this.viewSettings = ViewSettings.defaults();
      this.loaded = true;
    } catch (IOException | ImportException exception) {
      this.failure = exception;
    } catch (RuntimeException e) {
      this.failure = e;
      throw e;
    } finally {
      // The song clip is only needed while positions are computed and is closed on every exit from
      // run, success or failure.
      if (this.audioClip != null) {
        this.audioClip.close();
        this.audioClip = null;
      }
      if (!this.loaded && this.newDocument != null) {
        this.newDocument.close();
        this.newDocument = null;
      }
      ProjectScope.exit();
      PackagingContext.activate(null);
    }
  }

  /**
   * Builds an unsaved, dirty, temporary document named after the song plus " Remix"; one random
   * UUID names a new directory under the app's cache directory, used as the file path, and becomes
   * the document id.
   */
  private Document createDocument() throws IOException {
    UUID uuid = UUID.randomUUID();
    File tempFile = new File(this.context.getCacheDir(), uuid.toString());
    FileEntry.create(tempFile).mkdirs();
    Document document = Document.create(this.sessionId, this.song.getDisplayName() + " Remix");
    document.initialize();
    document.setFilePath(tempFile.getAbsolutePath());
    document.setNotes("");
    document.setSource("");
    document.markDirty();
    document.setId(uuid);
    document.setTemporary(true);
    document.setSaved(false);
    document.timeline().tempoTrack().setValue(this.tempo);
    return document;
  }

  /**
   * Creates one audio track named after the song and adds a clip per section from
   * buildSectionMarkers, each cut from the song at its sourceStart and warped in beats with one
   * beat-0 marker at the song clip's start time.
   */
  private void addPhraseClips() {
    TrackList trackList = this.newDocument.getTracks();
    SelectionItem track = trackList.createTrack(DeviceType.AUDIO);
    track.setName(this.song.getDisplayName());
    trackList.addTrack((TrackBase)track);
    for (SectionSpec spec : buildSectionMarkers()) {
      if (spec.length == 0.0D) {
        continue;
      }

      ClipDraft clip = ClipDraft.create(Time.toInternal(spec.start), Time.toInternalDuration(spec.length));
      clip.setSourceStart(Time.toInternal(spec.sourceStart));
      TimeMarker firstMarker = TimeMarker.create(TimeUnit.BEATS, 0);
      firstMarker.setPosition(this.audioClip.getStartTime());
      WarpSettings warpSettings = WarpSettings.create(TimeUnit.BEATS);
      warpSettings.markers().add(firstMarker);
      clip.setWarp(warpSettings);
      if (spec.name != null) {
        clip.setName(spec.name);
      }
      if (spec.color != null) {
        clip.setColor(spec.color);
      }
      ClipList existingHits = track.clips().lanes();
      // When the previous clip on the lane reaches past the new clip's end, its end is pulled back
      // to that end; e.g. a previous end of 40 and a new end of 32 give 32.
      if (existingHits.hasItems()) {
        HitSource lastHit = (HitSource)existingHits.items().getLast();
        if (lastHit.getEnd() > clip.getEnd()) {
          lastHit.setEnd(clip.getEnd());
        }
      }

      existingHits.add(clip);
    }
  }

  /**
   * When the tempo map has a warp segment for the audio length, the song clip starts at the map's
   * start in internal time and plays through a warp loader using that segment; its end becomes the
   * duration and the map's offset the phrase origin, while a null segment selects the fallback.
   */
  private GridResult computeBeatGrid() {
    WarpSegment segment = this.tempoMap.findSegment(this.audioFile.getLength());
    if (segment == null) {
      return buildFallbackGrid();
    }
    double phraseOrigin = this.tempoMap.getOffset();
    double startTime = Time.toInternal(this.tempoMap.getStart());
    WarpLoader warpLoader = WarpLoader.create(this.audioFile);
    warpLoader.warp().setSegment(segment);
    ClipSource2 clip = ClipSource2.create(startTime, warpLoader);
    double segmentEnd = clip.getEnd();
    return new GridResult(clip, startTime, segmentEnd, phraseOrigin);
  }

  /**
   * Converts seconds to beats at the fixed tempo: a 180-second file at 120 BPM gives 180 / 60 *
   * 120 = 360 beats, used as both clip length and duration, with start offset and phrase origin 0.
   */
  private GridResult buildFallbackGrid() {
    double beats = this.audioFile.getLength() / 60.0D * this.tempo;
    ClipSource2 clip = ClipSource2.create(0.0D, Time.toInternalDuration(beats), this.audioFile);
    return new GridResult(clip, 0.0D, beats, 0.0D);
  }

  /**
   * Adds an instrument track called "Vocal Position" and one range clip for each run of vocal
   * points, found by watching the point value cross 2 upward and then downward.
   */
  private void addVocalMarkers() {
    assert FloatMainApp.check((this.vocalTrack == null));

    RekordboxSDK.VocalDetectInfo vocalDetectInfo = this.songDetails.getVocalDetectInfo();
    // Songs without vocal detect info get no vocal track.
    if (vocalDetectInfo == null) {
      return;
    }

    TrackList trackList = this.newDocument.getTracks();
    this.vocalTrack = trackList.createTrack(DeviceType.INSTRUMENT);
    this.vocalTrack.setColor(TrackColor.rgb(24, 151, 213));
    this.vocalTrack.setName("Vocal Position");
    trackList.addTrack((TrackBase)this.vocalTrack);


    // points with a value of 2 or more count as vocal
    int activeIndex = -1;
    byte previousState = 0;
    // Example: points 0, 2, 3, 1, 2 open a range at index 1, close it at index 3 with
    // addVocalRange(1, 3), and open another at index 4.
    for (int i = 0; i < vocalDetectInfo.points().length; ) {
      int currentState = vocalDetectInfo.points()[i];
      if (previousState < 2 && currentState >= 2) {
        assert FloatMainApp.check((activeIndex == -1));
        activeIndex = i;
      } else if (previousState >= 2 && currentState < 2) {
        assert FloatMainApp.check((activeIndex != -1));
        addVocalRange(activeIndex, i);
        activeIndex = -1;
      }
      previousState = (byte)currentState;
      i++;
    }

    // A range still open after the last point ends at the array length; in the example that adds
    // range 4..5.
    if (previousState >= 2) {
      assert FloatMainApp.check((activeIndex != -1));
      addVocalRange(activeIndex, vocalDetectInfo.points().length);
    }
  }

  /**
   * Turns a range of point indices into a clip on the vocal track: each index is scaled to
   * seconds, given silence compensation, mapped through the song clip's warp map to a timeline
   * position and shifted by the silence offset.
   */
  private ClipLoopSettings addVocalRange(int startPointIndex, int endPointIndex) {
    assert FloatMainApp.check((startPointIndex >= 0));
    assert FloatMainApp.check((endPointIndex >= 0));

    // seconds per vocal detection point
    double tickDuration = 0.046439909297052155D;


    double beginTime = compensateSilence(startPointIndex * tickDuration);
    double endTime = compensateSilence(endPointIndex * tickDuration);
    double silenceOffset = silenceOffset();
    double clipStartPos = timeToPosition(beginTime) + silenceOffset;
    double clipEndPos = timeToPosition(endTime) + silenceOffset;
    double clipLength = clipEndPos - clipStartPos;

    ClipLoopSettings clip = ClipLoopSettings.create(Time.toInternal(clipStartPos), Time.toInternalDuration(clipLength));
    this.vocalTrack.clips().lanes().addItem((CurveSource)clip);
    return clip;
  }

  /**
   * Runs after the song and vocal tracks are added and sets the track count to a fixed 8.
   */
  private void setupTracks() {
    this.newDocument.getTracks().setTrackCount(8);
  }

  /**
   * Adds a marker per hot cue, whatever the segment mode, at its warped position plus the silence
   * offset, clamped at 0, e.g. a cue at -0.5 lands at 0; the cue keeps its name, and its colour
   * when one is set.
   */
  private void addHotCueMarkers() {
    MarkerList markerList = this.newDocument.timeline().markers();

    for (RekordboxSongDetails.CueMarker cueMarker : this.songDetails.getHotCueMarkers()) {
      HotCue hotCue = HotCue.create(Time.toInternal(Math.max(cueMarkerTime(cueMarker) + silenceOffset(), 0.0D)));
      hotCue.setName(cueMarker.getName());
      TrackColor color = cueMarker.getColor();
      if (color != null) {
        hotCue.setColor(color);
      }

      markerList.add(hotCue);
    }
  }

  /**
   * An empty key, or one parseKey does not recognise, adds no key signature; otherwise one is
   * created on the timeline with the parsed tonic and mode. Title, artist, album and genre are
   * copied in every case.
   */
  private void applyKeyAndTags() {
    String key = this.song.getKey();
    if (!key.isEmpty()) {
      KeyInfo keyInfo = parseKey(key);
      if (keyInfo != null) {
        KeySignature keySignature = this.newDocument.timeline().keySignatures().create();
        keySignature.setTonic(keyInfo.pitchClass);
        keySignature.setMode(keyInfo.mode);
      }
    }

    this.newDocument.setTitle(this.song.getTitle());
    this.newDocument.setArtist(this.song.getArtist());
    this.newDocument.setAlbum(this.song.getAlbum());
    this.newDocument.setGenre(this.song.getGenre());
  }

  /**
   * Gives the new document the source document's search session and the app's current library, but
   * only when both exist; it runs from onFinished, after run has finished building.
   */
  private void attachLibrary() {
    RekordboxSearchSession session = this.sourceDocument.searchSession();
    if (session == null) {
      return;
    }
    RekordboxLibrary library = this.context.libraryHolder().getValue();
    if (library == null) {
      return;
    }

    this.newDocument.setLibrary(library);
    this.newDocument.setSearchSession(session);
  }


  /**
   * A stored failure goes to onComplete when one is set; a completed load attaches the library and
   * opens the document with its view settings in the current window, passing onComplete on to
   * openDocument.
   */
  @Override
  protected void onFinished() {
    StudioApp.tasks().endTask();
    if (this.failure != null) {
      if (this.onComplete != null) {
        this.onComplete.onFailure(this.failure);
      }
    } else if (this.loaded) {
      attachLibrary();
      Set<LoadOption> options = Set.of(LoadOption.SELECT);
      this.context.openDocument(this.newDocument, this.viewSettings, this.arrangement,
                                this.context.windowManager().current(), false, options, this.onComplete);
    }
  }

  /**
   * Maps a key string to a pitch class and mode, accepting several spellings per key, e.g. "8A",
   * "08A", "Am" and "1m" all give pitch class 9, minor. "10A" to "12B" have no zero-padded
   * spelling, and any string not listed, including one in other letter case, gives null.
   */
  private static KeyInfo parseKey(String key) {
    KeyInfo keyInfo;
    KeyMode major = KeyMode.MODES[0];
    KeyMode minor = KeyMode.MODES[1];
    switch (key) {
      case "1A":
      case "01A":
      case "G#m":
      case "Abm":
      case "6m":
        keyInfo = new KeyInfo(8, minor);
        return keyInfo;
      case "1B":
      case "01B":
      case "B":
      case "Cb":
      case "6d":
        keyInfo = new KeyInfo(11, major);
        return keyInfo;
      case "2A":
      case "02A":
      case "D#m":
      case "Ebm":
      case "7m":
        keyInfo = new KeyInfo(3, minor);
        return keyInfo;
      case "2B":
      case "02B":
      case "F#":
      case "Gb":
      case "7d":
        keyInfo = new KeyInfo(6, major);
        return keyInfo;
      case "3A":
      case "03A":
      case "A#m":
      case "Bbm":
      case "8m":
        keyInfo = new KeyInfo(10, minor);
        return keyInfo;
      case "3B":
      case "03B":
      case "C#":
      case "Db":
      case "8d":
        keyInfo = new KeyInfo(1, major);
        return keyInfo;
      case "4A":
      case "04A":
      case "Fm":
      case "9m":
        keyInfo = new KeyInfo(5, minor);
        return keyInfo;
      case "4B":
      case "04B":
      case "G#":
      case "Ab":
      case "9d":
        keyInfo = new KeyInfo(8, major);
        return keyInfo;
      case "5A":
      case "05A":
      case "Cm":
      case "10m":
        keyInfo = new KeyInfo(0, minor);
        return keyInfo;
      case "5B":
      case "05B":
      case "D#":
      case "Eb":
      case "10d":
        keyInfo = new KeyInfo(3, major);
        return keyInfo;
      case "6A":
      case "06A":
      case "Gm":
      case "11m":
        keyInfo = new KeyInfo(7, minor);
        return keyInfo;
      case "6B":
      case "06B":
      case "A#":
      case "Bb":
      case "11d":
        keyInfo = new KeyInfo(10, major);
        return keyInfo;
      case "7A":
      case "07A":
      case "Dm":
      case "12m":
        keyInfo = new KeyInfo(2, minor);
        return keyInfo;
      case "7B":
      case "07B":
      case "F":
      case "12d":
        keyInfo = new KeyInfo(5, major);
        return keyInfo;
      case "8A":
      case "08A":
      case "Am":
      case "1m":
        keyInfo = new KeyInfo(9, minor);
        return keyInfo;
      case "8B":
      case "08B":
      case "C":
      case "1d":
        keyInfo = new KeyInfo(0, major);
        return keyInfo;
      case "9A":
      case "09A":
      case "Em":
      case "2m":
        keyInfo = new KeyInfo(4, minor);
        return keyInfo;
      case "9B":
      case "09B":
      case "G":
      case "2d":
        keyInfo = new KeyInfo(7, major);
        return keyInfo;
      case "10A":
      case "Bm":
      case "3m":
        keyInfo = new KeyInfo(11, minor);
        return keyInfo;
      case "10B":
      case "D":
      case "3d":
        keyInfo = new KeyInfo(2, major);
        return keyInfo;
      case "11A":
      case "F#m":
      case "Gbm":
      case "4m":
        keyInfo = new KeyInfo(6, minor);
        return keyInfo;
      case "11B":
      case "A":
      case "4d":
        keyInfo = new KeyInfo(9, major);
        return keyInfo;
      case "12A":
      case "C#m":
      case "Dbm":
      case "5m":
        keyInfo = new KeyInfo(1, minor);
        return keyInfo;
      case "12B":
      case "E":
      case "5d":
        keyInfo = new KeyInfo(4, major);
        return keyInfo;
    }
    keyInfo = null;
    return keyInfo;
  }

  /**
   * Adds the beat grid's silence compensation, in seconds; cue times and vocal point times pass
   * through here before warping.
   */
  private double compensateSilence(double seconds) {
    return seconds + this.beatGrid.getSilenceCompensationInSeconds();
  }

  private double msToCompensatedSeconds(long milliseconds) {
    return compensateSilence(milliseconds / 1000.0D);
  }

  /**
   * The tempo map's silence when applySilenceOffset is set, else 0; added to section, vocal and
   * cue positions.
   */
  private double silenceOffset() {
    return this.applySilenceOffset ? this.tempoMap.getSilence() : 0.0D;
  }

  /**
   * Maps compensated seconds through the song clip's warp map and adds the clip's start offset,
   * giving a timeline position.
   */
  private double timeToPosition(double compensatedTime) {
    return this.audioClip.warpMap().getPosition(compensatedTime) + this.startOffset;
  }

  private double toPhraseRelative(double compensatedTime) {
    return compensatedTime - this.phraseOrigin;
  }

  /**
   * Turns phrase or cue entries into sections: each runs from its start to the next entry's start,
   * the last to durationSeconds, all shifted by the silence offset with starts clamped at 0; each
   * source start is the timeline start minus the offset.
   */
  private List<SectionSpec> buildSectionMarkers() {
    List<SectionSpec> sections = new ArrayList<>();
    double silenceOffset = silenceOffset();
    List<PhraseEntry> entries = collectSections();
    if (!entries.isEmpty()) {
      PhraseEntry first = entries.getFirst();
      double firstStart = Math.max(first.start() + silenceOffset, 0.0D);
      // A gap before the first entry of at least 0.03125 becomes an unnamed default-colour lead-in
      // section.
      if (firstStart >= 0.03125D) {
        sections.add(new SectionSpec(0.0D, firstStart, -silenceOffset, null, TrackColor.DEFAULT));
      }
      // Example: entries at 0 and 10, durationSeconds 30 and offset 1 give a lead-in 0..1, then
      // 1..11 and 11..31.
      for (int i = 0; i < entries.size(); i++) {
        PhraseEntry entry = entries.get(i);
        PhraseEntry next = (i + 1 < entries.size()) ? entries.get(i + 1) : null;
        double start = Math.max(entry.start() + silenceOffset, 0.0D);
        double end = ((next != null) ? next.start() : this.durationSeconds) + silenceOffset;
        double length = end - start;
        if (length < 0.03125D) {
          continue;
        }
        sections.add(new SectionSpec(start, length, start - silenceOffset, entry.name(), entry.color()));
      }
    }


    // If nothing was added, one section spans the whole song with no name and a null colour.
    if (sections.isEmpty()) {
      sections.add(new SectionSpec(0.0D, this.durationSeconds + silenceOffset, -silenceOffset, null, null));
    }
    return sections;
  }

  /**
   * BY_PHRASES yields one entry per phrase, named and coloured by RekordboxUtilities from the
   * song's genre; BY_CUE_MARKERS yields one per hot cue with its own name and colour; any other
   * mode yields none, leaving buildSectionMarkers to its whole-song section.
   */
  private List<PhraseEntry> collectSections() {
    if (this.segmentMode == SegmentMode.BY_PHRASES) {
      int genre = this.songDetails.getGenre();
      return this.songDetails.getPhraseInfos().stream()
          .map(info -> new PhraseEntry(
              phraseStartTime(info),
              RekordboxUtilities.getPhraseName(genre, info),
              RekordboxUtilities.getPhraseColor(genre, info)))
          .toList();
    } else if (this.segmentMode == SegmentMode.BY_CUE_MARKERS) {
      return this.songDetails.getHotCueMarkers().stream()
          .map(cue -> new PhraseEntry(cueMarkerTime(cue), cue.getName(), cue.getColor()))
          .toList();
    }
    return List.of();
  }



  /**
   * Phrase start positions are used as 1-based beat numbers, so position 1 reads beat index 0,
   * whose time is then made relative to phraseOrigin.
   */
  private double phraseStartTime(RekordboxSDK.PhraseInfo info) {
    return toPhraseRelative(this.beatGrid.getBeatTime(info.startPosition() - 1));
  }

  private double cueMarkerTime(RekordboxSongDetails.CueMarker cueMarker) {
    return timeToPosition(msToCompensatedSeconds(cueMarker.getPositionInMS()));
  }

  /**
   * The song's audio clip on the timeline, the position it starts at, where it ends, and what is
   * taken from a beat number of the grid to give its position.
   */
  private record GridResult(ClipSource2 clip, double startOffset, double duration, double phraseOrigin) {
  }

  /** A clip to cut from the song: where it sits, how long, where in the song it starts, its name and colour. */
  private record SectionSpec(double start, double length, double sourceStart, String name, TrackColor color) {
  }

  /** Where a phrase or cue begins, with its name and colour. */
  private record PhraseEntry(double start, String name, TrackColor color) {
  }

  /** A key: its tonic, a pitch class with C as 0, and its mode. */
  private record KeyInfo(int pitchClass, KeyMode mode) {
  }
}
