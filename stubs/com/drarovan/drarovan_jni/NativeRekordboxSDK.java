// Stand-in for the rekordbox library SDK inside the maker's native library "drarovan_jni", and for
// the rekordbox application's library database that it reads. The stand-in library
// (stubs/native/drarovan_jni.c) hands RekordboxSDK's native methods on to this class, which reads a
// small library from the plain text file that the system property "drarovan.rekordbox.library"
// names (format below; samples/rekordbox-library.txt is an example).
//
// One record a line, fields separated by "|"; blank lines and lines starting with "#" are skipped:
//   song | id | title | artist | album | genre | file type | path | BPM | key
//   grid | song id | beat offset | start ms @ BPM x beats, ...     (tempo segments)
//   cue | song id | kind | position ms                              (0 memory cue, 1-3 and 5-17 hot cues A-P)
//   phrases | song id | phrase genre | phrase id @ start beat [bump] [up] [inflame], ...
//   vocals | song id | one digit 0-3 per vocal detection point
//   folder | id | parent id | name
//   playlist | id | parent id | name | song id, song id, ...
// A relative song path is taken from the library file's folder. A song is available for local
// playback when its file exists.
package com.drarovan.drarovan_jni;

import com.drarovan.base.rekordbox.library.RekordboxSDK;
import com.drarovan.base.rekordbox.library.RekordboxSong;
import com.drarovan.base.rekordbox.library.RekordboxSongDetails;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NativeRekordboxSDK {
  static final String LIBRARY_SETTING = "drarovan.rekordbox.library";

  private static Library library;

  private NativeRekordboxSDK() {
  }

  /** 0 on success; 1 when the setting is missing; 2 when the file can't be read or parsed. */
  static synchronized int init() {
    final String path = System.getProperty(LIBRARY_SETTING);
    if (path == null || path.isBlank()) {
      unnamed.BaseRekordboxLibraryChecks.module.warning("rekordbox library stand-in: set -D" + LIBRARY_SETTING + "=<library file>");
      return 1;
    }
    try {
      library = new Library(new File(path).getAbsoluteFile());
      return 0;
    } catch (IOException | RuntimeException e) {
      unnamed.BaseRekordboxLibraryChecks.module.warning("rekordbox library stand-in: cannot read " + path + ": " + e.getMessage());
      return 2;
    }
  }

  static synchronized void deinit() {
    library = null;
  }

  static synchronized void dump() {
    final Library l = library();
    System.out.println("rekordbox library " + l.file + ": " + l.songs.size() + " songs, " + l.playlists.size()
        + " playlists and folders");
    for (final RekordboxSong song : l.songs.values())
      System.out.println("  song " + song.getID() + ": " + song.getDisplayName() + " (" + song.getFilePath() + ")");
    for (final RekordboxSDK.RawPlaylist playlist : l.playlists)
      System.out.println("  " + (playlist.isFolder() ? "folder " : "playlist ") + playlist.playlistID() + ": "
          + playlist.playlistName() + " in " + playlist.parentPlaylistID());
  }

  static synchronized RekordboxSong[] getSongs() {
    return library().songs.values().toArray(new RekordboxSong[0]);
  }

  /** Null for a song that the library does not hold. */
  static synchronized RekordboxSongDetails getSongDetails(final RekordboxSong song) {
    final Library l = library();
    if (song == null || !l.songs.containsKey(song.getID()))
      return null;
    final String id = song.getID();
    final List<GridBeat> grid = l.grids.getOrDefault(id, List.of());
    final long[] positions = new long[grid.size()];
    final float[] tempos = new float[grid.size()];
    for (int i = 0; i < positions.length; i++) {
      positions[i] = grid.get(i).positionInMS();
      tempos[i] = grid.get(i).bpm();
    }
    return new RekordboxSongDetails(l.songs.get(id),
        new RekordboxSDK.BeatGrids(positions.length, l.beatOffsets.getOrDefault(id, 0), positions, tempos),
        l.phraseGenres.getOrDefault(id, 0),
        l.phrases.getOrDefault(id, List.of()).toArray(new RekordboxSDK.PhraseInfo[0]),
        l.cues.getOrDefault(id, List.of()).toArray(new RekordboxSongDetails.CueMarker[0]),
        l.vocals.get(id));
  }

  static synchronized RekordboxSDK.RawPlaylist[] getRawPlaylists() {
    return library().playlists.toArray(new RekordboxSDK.RawPlaylist[0]);
  }

  /** Null for an unknown playlist or a folder. */
  static synchronized String[] getSongIDsInPlaylist(final String playlistID) {
    final List<String> ids = library().playlistSongs.get(playlistID);
    return ids != null ? ids.toArray(new String[0]) : null;
  }

  private static Library library() {
    if (library == null)
      throw new IllegalStateException("The rekordbox library SDK is not initialised");
    return library;
  }

  private record GridBeat(long positionInMS, float bpm) {
  }

  private static final class Library {
    final File file;
    final Map<String, RekordboxSong> songs = new LinkedHashMap<>();
    final Map<String, List<GridBeat>> grids = new HashMap<>();
    final Map<String, Integer> beatOffsets = new HashMap<>();
    final Map<String, List<RekordboxSongDetails.CueMarker>> cues = new HashMap<>();
    final Map<String, Integer> phraseGenres = new HashMap<>();
    final Map<String, List<RekordboxSDK.PhraseInfo>> phrases = new HashMap<>();
    final Map<String, RekordboxSDK.VocalDetectInfo> vocals = new HashMap<>();
    final List<RekordboxSDK.RawPlaylist> playlists = new ArrayList<>();
    final Map<String, List<String>> playlistSongs = new HashMap<>();

    Library(final File file) throws IOException {
      this.file = file;
      int number = 0;
      for (final String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
        number++;
        if (line.isBlank() || line.strip().startsWith("#"))
          continue;
        final String[] f = line.split("\\|", -1);
        for (int i = 0; i < f.length; i++)
          f[i] = f[i].strip();
        try {
          read(f);
        } catch (RuntimeException e) {
          throw new IOException("line " + number + ": " + e.getMessage(), e);
        }
      }
    }

    private void read(final String[] f) {
      switch (f[0]) {
        case "song" -> {
          fields(f, 10);
          final File path = new File(f[7]).isAbsolute() ? new File(f[7]) : new File(file.getParentFile(), f[7]);
          songs.put(f[1], new RekordboxSong(f[1], f[2], f[3], f[4], Double.parseDouble(f[8]), f[5], f[9],
              path.getPath(), f[7], f[6], path.isFile()));
        }
        case "grid" -> {
          fields(f, 4);
          beatOffsets.put(song(f[1]), Integer.parseInt(f[2]));
          final List<GridBeat> beats = grids.computeIfAbsent(f[1], id -> new ArrayList<>());
          for (final String segment : f[3].split(",")) {
            final String[] s = segment.strip().split("\\s*[@x]\\s*");
            final double start = Double.parseDouble(s[0]);
            final float bpm = Float.parseFloat(s[1]);
            for (int beat = 0; beat < Integer.parseInt(s[2]); beat++)
              beats.add(new GridBeat(Math.round(start + beat * 60000.0 / bpm), bpm));
          }
        }
        case "cue" -> {
          fields(f, 4);
          cues.computeIfAbsent(song(f[1]), id -> new ArrayList<>())
              .add(new RekordboxSongDetails.CueMarker(Integer.parseInt(f[2]), Long.parseLong(f[3])));
        }
        case "phrases" -> {
          fields(f, 4);
          phraseGenres.put(song(f[1]), Integer.parseInt(f[2]));
          final List<RekordboxSDK.PhraseInfo> list = phrases.computeIfAbsent(f[1], id -> new ArrayList<>());
          for (final String phrase : f[3].split(",")) {
            final List<String> words = List.of(phrase.strip().split("\\s+"));
            final String[] start = words.get(0).split("@");
            list.add(new RekordboxSDK.PhraseInfo(Integer.parseInt(start[0]), Integer.parseInt(start[1]),
                words.contains("bump"), words.contains("up"), words.contains("inflame")));
          }
        }
        case "vocals" -> {
          fields(f, 3);
          final byte[] points = new byte[f[2].length()];
          for (int i = 0; i < points.length; i++)
            points[i] = (byte) Character.digit(f[2].charAt(i), 10);
          vocals.put(song(f[1]), new RekordboxSDK.VocalDetectInfo(points));
        }
        case "folder" -> {
          fields(f, 4);
          playlists.add(new RekordboxSDK.RawPlaylist(f[1], f[3], f[2], true));
        }
        case "playlist" -> {
          fields(f, 5);
          playlists.add(new RekordboxSDK.RawPlaylist(f[1], f[3], f[2], false));
          final List<String> ids = new ArrayList<>();
          for (final String id : f[4].split(","))
            if (!id.isBlank())
              ids.add(id.strip());
          playlistSongs.put(f[1], ids);
        }
        default -> throw new IllegalArgumentException("unknown record \"" + f[0] + "\"");
      }
    }

    private static void fields(final String[] f, final int count) {
      if (f.length != count)
        throw new IllegalArgumentException("a " + f[0] + " record has " + count + " fields, not " + f.length);
    }

    /** Details come after the song they belong to. */
    private String song(final String id) {
      if (!songs.containsKey(id))
        throw new IllegalArgumentException("no song " + id + " above this line");
      return id;
    }
  }
}
