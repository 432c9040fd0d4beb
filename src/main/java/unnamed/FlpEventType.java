/*
 * Maps the numeric event ids of a project file to named constants; each constant keeps its id, and
 * fromId finds the constant for an id read from the file.
 */
package unnamed;

/**
 * The events of an FL Studio project (.flp) that the parser knows. An id below 64 carries a byte,
 * below 128 a word, below 192 a dword, and from 192 on a variable-length block.
 */
public enum FlpEventType
{
    Enabled (0),
    Shuffle (11),
    MainVolume (12),
    TimeNumerator (17),
    TimeDenominator (18),
    ChannelType (21),
    ChannelToInsertRouting (22),
    TimeBehavior (29),
    PlayTruncatedNotes (30),

    NewChannel (64),
    NewPat (65),
    Tempo (66),
    CurrentChannelNum (67),
    CurrentSlotNum (98),
    CurrentPlaylistNum (99),

    Color (128),
    InsertColor (149),
    PatternColor (150),
    InsertIcon (151),
    PatternLength (164),
    ChannelLoopLength (165),
    /**
     * FineTempo is declared after a higher id, so declaration order is not id order; use getId,
     * not ordinal, for the file's id.
     */
    FineTempo (156),

    ChannelName (192),
    PatternName (193),
    Title (194),
    OldComment (195),
    SampleFileName (196),
    URL (197),
    CommentRTF (198),
    Version (199),
    GeneratorName (201),
    PluginName (203),
    InsertName (204),
    GenreName (206),
    ArtistName (207),
    NewPlugin (212),
    PluginParams (213),
    ChannelParams (215),
    BasicChannelParams (219),
    OldAutomationData (223),
    PatternNotes (224),
    InsertParams (225),
    AutomationData (227),
    AutomationChannels (228),
    ChanGroupName (231),
    PlaylistItems (233),
    InsertRoutes (235),
    InsertFlags (236),
    PlaylistTrackData (238),
    PlaylistTrackName (239),
    PlaylistName (241);

    FlpEventType (final int id)
    {   this.id = id;
    }

    public int getId ()
    {   return id;
    }

    /** Returns null for an id the parser does not know. */
    public static FlpEventType fromId (final int id)
    {   for (final FlpEventType type: values ())
            if (type.id == id)
                return type;
        // Reached when no constant has the id; the linear scan over values(), which copies the
        // array on each call, returns the first match, so ids must stay unique.
        return null;
    }

    private final int id;
}
