/*
 * Resolves a display name and colour for a phrase from a genre number and a phrase record. Both
 * public lookups call one private resolver. For genre 1 it first settles phrase IDs 1, 2, 5 and 6
 * from the record's flags. Otherwise it reads a static table keyed by genre and phrase ID, falling
 * back to that genre's phrase-0 entry. Genres with no table rows, such as 4, yield null from both
 * lookups.
 */
package com.drarovan.base.rekordbox.library;

import java.util.Map;
import java.util.Objects;

import unnamed.Payload;

public class RekordboxUtilities {
    /**
     * Null here is ambiguous: it comes back both when nothing resolves and when the resolved entry
     * has a null name, as every phrase-0 fallback does. For example, genre 2 with phrase 11 falls
     * back to the (2, 0) entry and returns null.
     */
    public static String getPhraseName(int genre, RekordboxSDK.PhraseInfo phraseInfo) {
        final PhraseInfoData d = getPhraseInfoData(genre, phraseInfo);
        return d != null ? d.name : null;
    }

    /**
     * Returns null only when the resolver finds no entry at all, for example any phrase of genre
     * 5, since no genre-5 rows exist in the table.
     */
    public static Payload getPhraseColor(int genre, RekordboxSDK.PhraseInfo phraseInfo) {
        final PhraseInfoData d = getPhraseInfoData(genre, phraseInfo);
        return d != null ? d.color : null;
    }

    /**
     * The phrase record must be non-null, because its ID is read before any check. The genre-1
     * branches return before the table is consulted, so table rows for (1, 1), (1, 2), (1, 5) or
     * (1, 6) would never be reached.
     */
    private static PhraseInfoData getPhraseInfoData(int genre, RekordboxSDK.PhraseInfo phraseInfo) {
        final int phraseID = phraseInfo.phraseID();
        // genre 1 picks some variants from the phrase flags
        if (genre == 1) {
            if (phraseID == 1) {
                // A set beat4bump flag selects the first variant, and a clear one selects the
                // second. The same test decides phrases 5 and 6.
                if (phraseInfo.beat4bump()) {
                    return new PhraseInfoData("Intro 1", Payload.fromRGB(200, 0, 0));
                } else {
                    return new PhraseInfoData("Intro 2", Payload.fromRGB(200, 50, 0));
                }
            } else if (phraseID == 2) {
                // buildUp is tested before inflame, so a record with both flags set gets "Up 3",
                // not "Up 2".
                if (phraseInfo.buildUp()) {
                    return new PhraseInfoData("Up 3", Payload.fromRGB(90, 50, 255));
                } else if (phraseInfo.inflame()) {
                    return new PhraseInfoData("Up 2", Payload.fromRGB(105, 50, 255));
                } else {
                    return new PhraseInfoData("Up 1", Payload.fromRGB(140, 50, 255));
                }
            } else if (phraseID == 5) {
                if (phraseInfo.beat4bump()) {
                    return new PhraseInfoData("Chorus 1", Payload.fromRGB(15, 170, 0));
                } else {
                    return new PhraseInfoData("Chorus 2", Payload.fromRGB(0, 170, 125));
                }
            } else if (phraseID == 6) {
                if (phraseInfo.beat4bump()) {
                    return new PhraseInfoData("Outro 1", Payload.fromRGB(80, 135, 195));
                } else {
                    return new PhraseInfoData("Outro 2", Payload.fromRGB(95, 135, 175));
                }
            }
        }

        // A new key object finds the stored entry because GenrePhraseKey compares and hashes by
        // its two int fields rather than by identity.
        final PhraseInfoData phraseInfoData = PHRASE_INFO_DATA_TABLE.get(new GenrePhraseKey(genre, phraseID));
        if (phraseInfoData != null) {
            return phraseInfoData;
        }
        // fall back to the genre's entry for phrase 0
        if (phraseID != 0) {
            // For example, genre 1 with phrase 4 has no row, so this returns the (1, 0) entry: a
            // colour with a null name. For a genre without a phrase-0 row, this also yields null.
            return PHRASE_INFO_DATA_TABLE.get(new GenrePhraseKey(genre, 0));
        }

        // Reached only when the phrase ID is 0 and the genre has no phrase-0 row.
        return null;
    }

    /**
     * Map.ofEntries builds an unmodifiable map and throws IllegalArgumentException on a duplicate
     * key when the class initialises, so adding a repeated (genre, phrase) pair breaks class
     * loading. Genre 3 deliberately repeats identical data under phrases 2 to 4 and 5 to 7 instead
     * of sharing a key.
     */
    private static Map<GenrePhraseKey, PhraseInfoData> PHRASE_INFO_DATA_TABLE = Map.ofEntries(
            Map.entry(new GenrePhraseKey(1, 0),
                    new PhraseInfoData(null, Payload.fromRGB(0x72, 0xF0, 0xFE))),

            Map.entry(new GenrePhraseKey(1, 3),
                    new PhraseInfoData("Down", Payload.fromRGB(0x8C, 0x32, 0xFF))),
            Map.entry(new GenrePhraseKey(1, 7),
                    new PhraseInfoData("Chorus 2", Payload.fromRGB(0x00, 0xAA, 0x7D))),
            Map.entry(new GenrePhraseKey(1, 8),
                    new PhraseInfoData("Down", Payload.fromRGB(0x9B, 0x73, 0x2D))),
            Map.entry(new GenrePhraseKey(1, 9),
                    new PhraseInfoData("Outro 1", Payload.fromRGB(0x50, 0x87, 0xC3))),
            Map.entry(new GenrePhraseKey(1, 10),
                    new PhraseInfoData("Outro 2", Payload.fromRGB(0x5F, 0x87, 0xAF))),

            Map.entry(new GenrePhraseKey(2, 0),
                    new PhraseInfoData(null, Payload.fromRGB(0x72, 0xF0, 0xFE))),
            Map.entry(new GenrePhraseKey(2, 1),
                    new PhraseInfoData("Intro", Payload.fromRGB(0xE1, 0x46, 0x46))),

            Map.entry(new GenrePhraseKey(2, 2),
                    new PhraseInfoData("Verse 1", Payload.fromRGB(0x50, 0x6E, 0xFF))),
            Map.entry(new GenrePhraseKey(2, 3),
                    new PhraseInfoData("Verse 2", Payload.fromRGB(0x50, 0x55, 0xFF))),
            Map.entry(new GenrePhraseKey(2, 4),
                    new PhraseInfoData("Verse 3", Payload.fromRGB(0x64, 0x50, 0xFF))),
            Map.entry(new GenrePhraseKey(2, 5),
                    new PhraseInfoData("Verse 4", Payload.fromRGB(0x78, 0x50, 0xFF))),
            Map.entry(new GenrePhraseKey(2, 6),
                    new PhraseInfoData("Verse 5", Payload.fromRGB(0x8C, 0x50, 0xFF))),
            Map.entry(new GenrePhraseKey(2, 7),
                    new PhraseInfoData("Verse 6", Payload.fromRGB(0xA0, 0x50, 0xFF))),

            Map.entry(new GenrePhraseKey(2, 8),
                    new PhraseInfoData("Bridge", Payload.fromRGB(0xE1, 0xD7, 0x41))),
            Map.entry(new GenrePhraseKey(2, 9),
                    new PhraseInfoData("Chorus", Payload.fromRGB(0x78, 0xC3, 0x7D))),
            Map.entry(new GenrePhraseKey(2, 10),
                    new PhraseInfoData("Outro", Payload.fromRGB(0x73, 0x82, 0x96))),

            Map.entry(new GenrePhraseKey(3, 0),
                    new PhraseInfoData(null, Payload.fromRGB(0xFF, 0x99, 0xFF))),

            Map.entry(new GenrePhraseKey(3, 1),
                    new PhraseInfoData("Intro", Payload.fromRGB(0xFF, 0xAA, 0xB4))),

            Map.entry(new GenrePhraseKey(3, 2),
                    new PhraseInfoData("Verse 1", Payload.fromRGB(0xA5, 0xA0, 0xFF))),
            Map.entry(new GenrePhraseKey(3, 3),
                    new PhraseInfoData("Verse 1", Payload.fromRGB(0xA5, 0xA0, 0xFF))),
            Map.entry(new GenrePhraseKey(3, 4),
                    new PhraseInfoData("Verse 1", Payload.fromRGB(0xA5, 0xA0, 0xFF))),
            Map.entry(new GenrePhraseKey(3, 5),
                    new PhraseInfoData("Verse 2", Payload.fromRGB(0xBE, 0xA0, 0xFF))),
            Map.entry(new GenrePhraseKey(3, 6),
                    new PhraseInfoData("Verse 2", Payload.fromRGB(0xBE, 0xA0, 0xFF))),
            Map.entry(new GenrePhraseKey(3, 7),
                    new PhraseInfoData("Verse 2", Payload.fromRGB(0xBE, 0xA0, 0xFF))),

            Map.entry(new GenrePhraseKey(3, 8),
                    new PhraseInfoData("Bridge", Payload.fromRGB(0xFF, 0xFA, 0xA5))),
            Map.entry(new GenrePhraseKey(3, 9),
                    new PhraseInfoData("Chorus", Payload.fromRGB(0xB9, 0xE1, 0xB9))),
            Map.entry(new GenrePhraseKey(3, 10),
                    new PhraseInfoData("Outro", Payload.fromRGB(0x91, 0xA0, 0xB4)))
    );


    /**
     * The name may be null, which is how the phrase-0 fallback rows carry only a colour.
     */
    private static class PhraseInfoData {
        final private String name;
        final private Payload color;

        public PhraseInfoData(String name, Payload color) {
            this.name = name;
            this.color = color;
        }
    }

    /**
     * Used only as a map key, so equals and hashCode must keep covering exactly the same two
     * fields, or lookups at the table will miss.
     */
    private static class GenrePhraseKey {
        final private int genre;
        final private int phraseID;

        GenrePhraseKey(int genre, int phraseID) {
            this.genre = genre;
            this.phraseID = phraseID;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Comparing with getClass rejects subclasses, which keeps equals symmetric.
            if (o == null || getClass() != o.getClass()) return false;
            GenrePhraseKey that = (GenrePhraseKey) o;
            return genre == that.genre && phraseID == that.phraseID;
        }

        @Override
        public int hashCode() {
            return Objects.hash(genre, phraseID);
        }
    }
}
