/*
 * Base for a region placed on a track, holding a start beat, length, channel index and an index
 * value given at construction. The track's start position and duration are read once in the
 * constructor, so getBaseStart and getBaseEnd keep those numbers even if the track changes later;
 * for start 4.0 and duration 2.5, getBaseEnd is 6.5. isInTrack and resolveIndex work on a fresh
 * createContent result rather than the content passed in.
 */
package unnamed;

import com.drarovan.base.sound.SoundIndex;
import com.drarovan.flt.document.core.master.Document;

import java.util.List;

public abstract class AbstractTimedRegion extends DocumentRegionNode {
  public AbstractTimedRegion(Document document, HitTarget trackInfo, HitSource contentRef, double startBeat, double length,
      int channelIndex, int beatTime, List parentList) {
    super(document);
    // Length must be non-negative and the index must pass SoundIndex.isValid.
    assert(DocumentMasterChecks.checkMajor3(length >= 0));
    assert(DocumentMasterChecks.checkMajor4(SoundIndex.isValid(beatTime)));
    this.trackInfo = trackInfo;
    this.contentRef = contentRef;
    this.childList = parentList;
    baseStart = trackInfo.startPosition();
    baseLength = trackInfo.duration();

    this.startBeat = startBeat;
    this.length = length;
    this.channelIndex = channelIndex;
    this.cachedIndex = beatTime;
  }

  public final HitTarget getTrack() {
    return trackInfo;
  }

  public HitSource getContent() {
    return contentRef;
  }

  public abstract HitSource createContent();

  public boolean isInTrack() {
    HitSource arrangeable = createContent();
    assert(DocumentMasterChecks.checkMajor4(arrangeable != null));
    ContentList parentList = arrangeable.getParentList();
    // False when the content has no parent list or is absent from that list's items.
    boolean result = parentList != null && parentList.getItems().contains(arrangeable);
    return result;
  }

  public double getBaseStart() {
    return baseStart;
  }

  public double getBaseEnd() {
    return baseStart + baseLength;
  }

  public final double getStartBeat() {
    return startBeat;
  }

  public double getLength() {
    return length;
  }

  public int getChannelIndex() {
    return channelIndex;
  }

  public final int resolveIndex(ClipLoopContext refContext) {
    if (refContext != null) {
      PositionInfo currentLoopPosition = refContext.getLoopPosition();
      // The cast below relies on isClipPosition; only a looped clip position makes the index go
      // through mapIndex, and every other case, including a null context, returns the stored index
      // unchanged.
      if (currentLoopPosition.isClipPosition()) {
        ClipPosition curpos = (ClipPosition) currentLoopPosition;
        if (curpos.isLooped()) {
          return createContent().mapIndex(cachedIndex, getStartBeat(), 0, true, true, -1);
        }
      }
    }
    return cachedIndex;
  }

  public double getLoopOffset() {
    return 0;
  }

  @Override
  public void onAttached(Document document) {

  }

  private final int channelIndex;
  private final double baseStart;
  private final double baseLength;
  private HitTarget trackInfo;
  private final HitSource contentRef;
  private List childList;
  private double startBeat;
  private double length;
  private int cachedIndex;
}
