/*
 * Tests RekordboxBeatGrid on the first song of the sample library, whose grid holds 16 beats in
 * two tempos. read takes an audio file and moves beat times back by that file's silence offset.
 * Beats past the given length count as outside the file. The constructor takes the offset and the
 * length directly. The tests also cover which beats are worth a marker, beats before the start,
 * and a grid whose times go backwards.
 */
package com.drarovan.base.rekordbox.library;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RekordboxBeatGridTest {
  private static RekordboxSongDetails details;

  @TempDir
  Path folder;

  @BeforeAll
  static void init() {
    // Points the SDK at the sample library before init loads it.
    System.setProperty("drarovan.rekordbox.library", "samples/rekordbox-library.txt");
    final RekordboxSDK sdk = new RekordboxSDK();
    sdk.init();
    // 8 beats at 124 BPM from 480 ms, then 8 at 126 BPM from 4351 ms.
    details = sdk.getSongDetails(sdk.getSongs()[0]);
  }

  /** The first frame of an MP3 file whose LAME tag records an encoder delay of 576 samples at 44.1 kHz. */
  private Path mp3WithEncoderDelay() throws IOException {
    // One 417-byte frame: the first four bytes are the frame header, and the Info and LAME texts
    // sit at the fixed offsets 36 and 44 where the tag is read.
    final byte[] frame = new byte[417];
    frame[0] = (byte) 0xFF;
    frame[1] = (byte) 0xFB;
    frame[2] = (byte) 0x90;
    frame[3] = (byte) 0x64;
    System.arraycopy("Info".getBytes(), 0, frame, 36, 4);
    System.arraycopy("LAME3.100".getBytes(), 0, frame, 44, 9);
    frame[44 + 21] = 0x24;
    return Files.write(folder.resolve("song.mp3"), frame);
  }

  @Test
  void beatTimesAreShiftedByTheFilesSilenceOffset() throws IOException {
    final Path plain = Files.writeString(folder.resolve("song.wav"), "RIFF");
    final RekordboxBeatGrid unshifted = RekordboxBeatGrid.read(details, plain.toFile(), 4.0);
    assertEquals(0.48, unshifted.getTimeInSeconds(0), 1e-9);
    assertEquals(3.0, unshifted.getBeatTime(2));
    // Beats from 4.0 s on lie outside the file.
    assertEquals(8, unshifted.getBeatsInsideFile().size());

    // 576 samples of encoder delay and 529 of decoder delay.
    final RekordboxBeatGrid shifted = RekordboxBeatGrid.read(details, mp3WithEncoderDelay().toFile(), 60.0);
    // 576 + 529 = 1105 samples at 44100 per second, about 0.0251 s, so beat 0 moves from 0.48 s to
    // about 0.4549 s.
    assertEquals(0.48 - 1105 / 44100.0, shifted.getTimeInSeconds(0), 1e-9);
    assertEquals(0.48 - 1105 / 44100.0, shifted.getBeatsInsideFile().get(0).timeInSeconds(), 1e-9);
  }

  @Test
  void markersKeepTheEndsAndWhereTheTempoChanges() {
    // With offset 0 and a 60 s length, all 16 beats lie inside. Markers fall on the first beat, on
    // beat 8 where the tempo changes to 126 BPM, and on the last beat 15.
    final RekordboxBeatGrid grid = new RekordboxBeatGrid(details, 0.0, 60.0);
    assertEquals(16, grid.getBeatsInsideFile().size());
    assertEquals(List.of(0, 8, 15), grid.getBeatsWorthAMarker(0.005).stream().map(RekordboxBeatGrid.Beat::index).toList());
  }

  @Test
  void beatsBeforeTheStartAreSkippedAndABrokenGridIsCut() {
    // Beat times of 100, 500, 1000, 900 and 2000 ms: the fourth runs backwards.
    final RekordboxSongDetails broken = new RekordboxSongDetails(details.getSong(),
        new RekordboxSDK.BeatGrids(5, 1, new long[] {100, 500, 1000, 900, 2000}, new float[] {120, 120, 120, 120, 120}),
        0, new RekordboxSDK.PhraseInfo[0], new RekordboxSongDetails.CueMarker[0], null);
    // Offset -0.2 s moves each beat 0.2 s earlier. 100 ms becomes -0.1 s and is skipped, while 500
    // and 1000 ms become 0.3 and 0.8 s. The grid is cut at the backwards 900 ms beat, so 2000 ms
    // is dropped, yet size still counts all 5.
    final RekordboxBeatGrid grid = new RekordboxBeatGrid(broken, -0.2, 60.0);
    assertEquals(5, grid.size());
    assertEquals(List.of(new RekordboxBeatGrid.Beat(1, 0.3), new RekordboxBeatGrid.Beat(2, 0.8)),
        grid.getBeatsInsideFile().stream().map(beat -> new RekordboxBeatGrid.Beat(beat.index(),
            Math.round(beat.timeInSeconds() * 1000) / 1000.0)).toList());
  }
}
