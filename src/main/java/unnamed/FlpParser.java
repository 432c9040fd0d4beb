/*
 * Reads a project file in the FLP chunk format from a stream and builds a Project from it,
 * entirely inside the constructor, so getProject is ready as soon as construction returns.
 * parseChunks walks the top-level chunks, and parseEvents decodes the data chunk as a flat event
 * stream. Byte, word and dword events go to the handle*Event methods, while variable-length events
 * go through readEvent to the text handler or to readDataEvent. Events carry no owner of their
 * own: they apply to whatever channel, pattern, insert, slot, playlist or plugin is current in the
 * cursor fields. The order of events in the file therefore decides where each value lands.
 */
package unnamed;

import com.drarovan.base.io.ImportException;
import com.drarovan.base.io.InvalidFormatException;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlpParser
{   	

	/**
	 * Field initializers run before this body, so project already exists when pattern 1 and insert
	 * 0 are made current. All parsing happens here; a format or version error escapes from the
	 * constructor as an exception.
	 */
	public FlpParser (InputStream inputStream, boolean verbose) throws IOException
	{   currentPattern = project.getPattern(1);
        currentInsert = project.inserts[0];
        this.verbose = verbose;

		// The stream is wrapped in a 64 KiB buffer because the parser reads mostly single bytes,
		// words and ints.
		final LittleEndianReader reader = new LittleEndianReader (new BufferedInputStream (inputStream, 65536), ByteOrder.LITTLE_ENDIAN);
		parseChunks (reader);
	}
	
	/**
	 * Each top-level chunk is a chunk id followed by a dword length. Header chunks and data chunks
	 * are parsed, and any other chunk is skipped by its length.
	 */
	private void parseChunks (final LittleEndianReader reader) throws IOException
	{
		// The loop has no exit condition of its own: it ends only when a read hits end of stream.
		// A stream that ends inside a chunk therefore also finishes quietly, keeping everything
		// parsed up to that point.
		try
		{   while (true)
			{   final int id = reader.readChunkId();
	            final int length = reader.readDword();

				if (id == headerId)
					parseHeader (reader, length);
				else if (id == dataId)
					parseEvents (reader, length);
				else
					reader.skipFully (length);
			}
		}
		catch (EOFException ex)
		{   // end of file reached
		}
	}
	
	/**
	 * The header holds exactly three 16-bit values: format, channel count and pulses per quarter
	 * note. The ppq value is kept on the project and later scales the float start and length of
	 * playlist pattern items.
	 */
	private void parseHeader (final LittleEndianReader reader, final long length) throws IOException
	{
		if (length != 6)
			throw new InvalidFormatException ("6-bytes expected for FLP file header");

		format = reader.readWord ();
		channelCount = reader.readWord ();
		project.ppq = reader.readWord ();
		
		log ("Format: " + format);
		log ("Channels: " + channelCount);
		log ("PPQ: " + project.ppq);
	}
	
	/**
	 * Masks to 32 bits so that negative ints print as unsigned. For example, -1 prints as
	 * "4294967295 [ffffffff]".
	 */
	private String formatValue (final long value)
	{   final long unsignedValue = value & 0xFFFFFFFFL;
		return Long.toString (unsignedValue) + " [" + Long.toHexString (unsignedValue) + "]";
	}

	/**
	 * The event id range selects the payload size. Ids 0–63 carry one byte, 64–127 a 16-bit word,
	 * 128–191 a 32-bit dword, and 192 and up a variable-length payload. For example, id 65 reads a
	 * word. Reading stops at the chunk end computed from the length given by parseChunks.
	 */
	private void parseEvents (final LittleEndianReader reader, final long length) throws IOException
	{
		final long end = reader.getPosition() + length;
		while (reader.getPosition() < end)
		{
			// Recorded before the id byte is read so that log lines show the offset where the
			// event starts, even for variable-length events that are logged after their payload.
			eventPosition = reader.getPosition();
            final int id = reader.read ();
            // Unknown ids still have their payload read and logged to keep the stream aligned;
            // only the handler call is skipped.
            final FlpEventType event = FlpEventType.fromId (id);

            if (id == -1)
            {   break;
            } else if (id < 64)
            {   final long value = reader.readUnsignedByte ();
                logEvent (id, value);
                if (event != null)
                    handleByteEvent (event, (int) value);
			}
			else if (id < 128)
			{	final long value = reader.readWord () & 0xFFFF;
				logEvent (id, value);
                if (event != null)
                    handleWordEvent (event, (int) value);
			}
			else if (id < 192)
			{	final long value = reader.readDword () & 0xFFFFFFFF;
				logEvent (id, value);
                if (event != null)
                    handleDwordEvent (event, (int) value);
			}
			else
			{	readEvent (id, reader, end);
			}
		}
	}

    private void logEvent (int id, long value)
    {   if (verbose)
        {   logNamedEvent (id, formatValue (value));
        }

    }

    /**
     * Uses the enum name when the id is known and otherwise the id in hex. For example, an unknown
     * id 231 is shown as "e7".
     */
    private void logNamedEvent (int id, String value)
    {   if (!verbose)
            return;

        final FlpEventType event = FlpEventType.fromId (id);
        String name = event != null ? event.name () : Integer.toString (id, 16);
        log ("[" + Long.toHexString (eventPosition) + "] " + name + " = " + value);
    }

    private void log (String message)
    {   if (verbose)
            System.out.println (message);
    }

    /**
     * Decodes a little-endian base-128 length: the low 7 bits of each byte are added at increasing
     * shifts while the high bit is set. At most four bytes are consumed, giving up to 28 bits. For
     * example, bytes 0x85 0x01 give 5 | (1 << 7) = 133.
     */
    public int readVarInt (InputStream inputStream) throws IOException
    {   boolean flag = true;
        int i = 0;
        int shift = 0;
        while (flag && shift < 4)
        {   int c = inputStream.read ();
            if (c == -1)
                throw new EOFException ();

            flag = (c & 0x80) != 0;
            c &= 0x7F;
            i |= (c) << shift++ * 7;
        }

        return i;
    }

    /**
     * Every fixed-size event's latest value is remembered in eventMap before dispatch, so later
     * handlers can look back at it (see ChannelLoopLength).
     */
    protected void handleByteEvent (FlpEventType eventType, int value) throws ImportException
    {   eventMap.put (eventType, value);
        switch (eventType)
        {   case MainVolume:
                project.mainVolume = value;
                break;
            case PlayTruncatedNotes:
                project.playTruncatedNotes = value != 0;
                break;
            case ChannelType:
                if (currentChannel != null)
                {   final ChannelKind[] channelTypes = ChannelKind.values();
                    // Byte values 0 through 6 index ChannelKind.values() directly and anything
                    // higher maps to Unknown. For example, 7 becomes Unknown. The byte is
                    // unsigned, so negative values cannot occur.
                    currentChannel.type = value <= 6? channelTypes[value] : ChannelKind.Unknown;
                }
                break;

            case TimeBehavior:
                project.timeBehavior = value;
                break;

            case TimeNumerator:
                project.timeNumerator = value;
                break;


            case TimeDenominator:
                // Only 2, 4, 8 or 16 divide 16 evenly, so timeDivision is always a whole number.
                // For example, 4 gives a division of 4 and 16 gives 1.
                boolean ok = value == 2 || value == 4 || value == 8 || value == 16;
                if (!ok)
                    throw new ImportException ("Unsupported Project Time Division Setting",
                            "This FL Studio project uses a Time Divison setting with " + value +
                                    " steps per beat but Orbitone Workstation only imports projects with 2, 4, 8 or 16 steps per beat.\n" +
                                    "Please adjust the setting in FL Studio.");

                project.timeDivision = 16 / value;
                // Rescales whatever tempo was set before this event. For example, tempo 120 with a
                // value of 8 becomes 240. A Tempo or FineTempo event that arrives later overwrites
                // the scaled value.
                project.tempo = project.tempo * value / 4;
                break;

            case Shuffle:
                project.shuffle = value;
                break;

            case ChannelToInsertRouting:
                // The byte is unsigned, so only the upper bound can fail. The index must address
                // one of project.inserts before the channel is appended to that insert's channel
                // list.
                if (value < 0 || value >= project.inserts.length)
                    throw new ImportException ("Invalid mixer insert",
                            "This FL Studio project routes a channel to the mixer insert " + value + " which does not exist.");
                final MixerInsert insert = project.inserts[value];
                currentChannel.insertIndex = value;
                insert.channels.add (currentChannel);
                break;

            case Enabled:
                if (currentChannel != null)
                    currentChannel.enabled = value != 0;
                break;

            default:
                break;
        }

    }

    protected void handleWordEvent (FlpEventType eventType, int value)
    {   eventMap.put (eventType, value);
        switch (eventType)
        {   case NewChannel:
                currentChannel = project.getChannel (value);
                break;
            case NewPat:
                currentPattern = project.getPattern (value);
                break;

            case Tempo:
                project.tempo = value;
                break;


            case CurrentSlotNum:
                // Only the low 8 bits select the slot on the current insert. If a plugin chunk
                // arrived earlier while no channel was current, that plugin is attached to this
                // slot here.
                currentSlot = currentInsert.slots[value & 0xFF];
                if (pendingPluginSlot)
                {   currentSlot.plugin = currentPlugin;
                    pendingPluginSlot = false;
                }
                // Clearing the channel makes later plugin and name events refer to the insert side
                // rather than to the last channel.
                currentChannel = null;
                break;
            case CurrentPlaylistNum:
                // The event's value is ignored: playlists are taken in file order, starting at
                // index 0 and advancing by one per event. The track cursor is reset so that track
                // data starts again at track 0.
                currentPlaylist = project.getPlaylist(currentPlaylist != null ? currentPlaylist.index + 1 : 0);
                currentPlaylistTrack = null;
                break;
            default:
                break;

        }
    }

    protected void handleDwordEvent (FlpEventType eventType, int value)
    {   eventMap.put (eventType, value);
        switch (eventType)
        {

            case FineTempo:
                // The value is tempo in thousandths. For example, 140000 becomes 140.0.
                project.tempo = value * 0.001;
                break;

            case Color:
                if (currentChannel != null)
                    currentChannel.color = value;
                break;

            case InsertColor:
                if (currentInsert != null)
                    currentInsert.color = value;
                break;

            case PatternColor:
                if (currentPattern != null)
                    currentPattern.color = value;
                break;

            case InsertIcon:
                if (currentInsert != null)
                    currentInsert.icon = value;
                break;

            case PatternLength:
                if (currentPattern != null)
                    currentPattern.length = value;
                break;

            case ChannelLoopLength:
                // Depends on an earlier CurrentChannelNum event having stored its value in
                // eventMap. The loop length is stored on that channel's note track in the current
                // pattern, not on currentChannel.
                final int channelId = (int) eventMap.get (FlpEventType.CurrentChannelNum);
                final Channel2 channel  = project.getChannel(channelId);
                final NoteTrack loopTrack = currentPattern.getNoteTrack (channel);
                loopTrack.loopLength = value;
                break;


            default:
                break;

        }
    }
		


	/**
	 * Text events are stored on the project or on the current object. Names for an absent channel,
	 * pattern, insert or playlist are dropped without error.
	 */
	protected void handleTextEvent (FlpEventType eventType, String value) throws ImportException
	{	switch (eventType)
		{   case Version:
                parseVersion (value);
				break;

            case Title:
				project.title = value;
				break;
				
			case GenreName:
				project.genre = value;
				break;
				
			case ArtistName:
				project.artist = value;
				break;
				
			case OldComment:
				project.comment = value;
				break;

			case PluginName:
			    if (currentChannel != null)
			        currentChannel.name = value;
			    break;

			case ChannelName:
				if (currentChannel != null)
					currentChannel.name = value;
				break;

			case PatternName:
				if (currentPattern != null)
					currentPattern.name = value;
				break;

			case InsertName:
				if (currentInsert != null)
					currentInsert.name = value;
				break;

			case SampleFileName:
				if (currentChannel != null)
                    currentChannel.sampleFileName = value;
				break;

			case PlaylistName:
			    if (currentPlaylist != null)
			        currentPlaylist.name = value;
			    break;

            case PlaylistTrackName:
                if (currentPlaylistTrack != null)
                    currentPlaylistTrack.name = value;
                break;

			case GeneratorName:
				// When an insert is current, the generator name goes to it. The channel receives
				// the name only when no insert is current.
				if (currentInsert != null)
					currentInsert.generatorName = value;
				else if (currentChannel != null)
					currentChannel.generatorName = value;
				break;

			default:
				break;
		}
	}
	
	/**
	 * The length is a variable-length integer read right after the id. The payload must fit inside
	 * the enclosing data chunk, so an oversized length is rejected before anything is read.
	 */
	private void readEvent (int id, final LittleEndianReader reader, final long end) throws IOException
	{
        int length = readVarInt (reader);

        if (length < 0)
            throw new IllegalStateException ("Variable length was negative");

        if (reader.getPosition() + length > end)
            throw new IllegalStateException ("Variable length larger than the parent chunk");

        FlpEventType event = FlpEventType.fromId (id);
        if (event != null)
		{	switch (event)
			{   case Version:
				case Title:
				case GenreName:
				case ArtistName:
				case PluginName:
				case ChannelName:
				case PatternName:
				case InsertName:
                case SampleFileName:
                case PlaylistName:
                case PlaylistTrackName:
                case GeneratorName:
				case URL:
                case ChanGroupName:
					// Whether the text is UTF-16 depends on the version already parsed. The
					// version event itself is always read as 8-bit.
					String text = readString (reader, length, isEventSupported (event));
			        logNamedEvent (id, text);
                    handleTextEvent (event, text);
				    break;

				default:
					readDataEvent (event, reader, length);
                    logNamedEvent (id, length + " bytes");
			}
		} else
		{	// ignore it
			reader.skipFully (length);
            logNamedEvent (id, length + " bytes");
        }
	}

	/**
	 * Each reader consumes exactly length bytes, which keeps the event stream aligned for the next
	 * id. Unhandled known types are skipped by length.
	 */
	protected void readDataEvent (FlpEventType eventType, LittleEndianReader reader, int length) throws IOException
	{
	    switch (eventType)
        {   case NewPlugin:
                readPluginData (reader, length);
                break;

            case PluginParams:
                readPluginParams (reader, length);
                break;

            case ChannelParams:
                readChannelParams (reader, length);
                break;

            case BasicChannelParams:
                readBasicChannelParams (reader, length);
                break;

            case PatternNotes:
                readPatternNotes (reader, length);
                break;

            case InsertParams:
                readControllerEvents (reader, length);
                break;

            case AutomationChannels:
                skipAutomationChannels (reader, length);
                break;

            case OldAutomationData:
                readOldAutomationData (reader, length);
                break;

            case AutomationData:
                skipAutomationData (reader, length);
                break;

            case PlaylistItems:
                readPlaylistItems (reader, length);
                break;

            case PlaylistTrackData:
                readPlaylistTrackData (reader, length);
                break;

            case InsertRoutes:
                readInsertRoutes (reader, length);
                break;

            case InsertFlags:
                readInsertFlags (reader, length);
                break;

            case CommentRTF:
                project.commentRtf = new byte[length];
                reader.readFully (project.commentRtf);
                break;

            default:
				reader.skipFully (length);
		}
	}

    private void readPlaylistTrackData (LittleEndianReader reader, int length) throws IOException
    {
        // Tracks of the current playlist are visited in order, one per event, starting at track 0.
        // The payload itself is not interpreted.
        currentPlaylistTrack = currentPlaylist.tracks[currentPlaylistTrack != null ? currentPlaylistTrack.index + 1 : 0];
        reader.skipFully(length);
    }

    /**
     * The plugin takes its name from the current insert's generator name when an insert is
     * current, and otherwise from the channel's. The raw payload is kept as-is.
     */
    private void readPluginData (LittleEndianReader reader, int length) throws IOException
    {      
        currentPlugin = new PluginData();
        currentPlugin.name = currentInsert != null? currentInsert.generatorName : currentChannel.generatorName;
        currentPlugin.data = reader.readNBytes(length);

        if (verbose)
        {   log ("plugindata: " + Arrays.toString (currentPlugin.data));
        }

        // A channel owns its plugin directly and may have only one. Without a channel, the plugin
        // waits in pendingPluginSlot until the next CurrentSlotNum event assigns it to a slot.
        if (currentChannel != null)
        {   if (currentChannel.plugin != null)
                throw new InvalidFormatException ("plug-in for channel already defined");
            currentChannel.plugin = currentPlugin;
        } else if (currentInsert != null)
        {
            pendingPluginSlot = true;
        } else
            throw new InvalidFormatException ("Unexpected new plugin chunk");
    }

    /**
     * Only parameter blocks whose leading flags have bit 3 set and whose plugin name matches the
     * wrapper name checked here are decoded; any other block is skipped whole. Inside, each
     * sub-event is an int id and a 64-bit size, bounds-checked against the block end.
     */
    private void readPluginParams (LittleEndianReader reader, int length) throws IOException
    {   long endPosition = reader.getPosition() + length;
        int checkFlags = reader.readInt();
        if ((checkFlags & 8) == 0 || !currentPlugin.name.equals ("Fruity Wrapper"))
        {   reader.skipFully((endPosition - reader.getPosition()));
            return;
        }

        while (reader.getPosition() < endPosition)
        {   int eventId = reader.readInt();
            long eventSize = reader.readLong();
            if (eventSize < 0)
                throw new InvalidFormatException("Negative event length " + eventSize + " for event id " + eventId + " in plugin params.");

            if (reader.getPosition() + eventSize > endPosition)
                throw new InvalidFormatException("Not enough space for event with id " + eventId + " and size " + eventSize + " in plugin params.");

            switch (eventId)
            {   case 2:
                    currentPlugin.flags = reader.readNBytes((int)eventSize);
                    if (verbose)
                    {   log ("flags: " + Arrays.toString (currentPlugin.flags));
                    }
                    break;
                case 51:
                    currentPlugin.event51Value = reader.readInt();
                    // The four bytes already read for the int are subtracted so the sub-event is
                    // consumed exactly.
                    reader.skipFully(eventSize - 4);
                    break;

                case 52:
                    readGuid (reader, eventSize);
                    break;

                case 53:
                    readPluginWrapperEvents (reader, eventSize);
                    break;

                case 54:
                    currentPlugin.pluginName = readString(reader, (int)eventSize, false);
                    break;

                case 55:
                    currentPlugin.eventText55 = readString (reader, (int) eventSize, false);
                    break;

                case 56:
                    currentPlugin.eventText56 = readString(reader, (int) eventSize, false);
                    break;

                default:
                    // In verbose mode the unknown payload is read for printing instead of being
                    // skipped. Either way, exactly eventSize bytes are consumed.
                    if (verbose)
                    {   log ("eventId: " + eventId + " " + Arrays.toString (reader.readNBytes ((int) eventSize)));
                    }
                    else
                        reader.skipFully(eventSize);
                    break;
            }
        }

    }

    /**
     * A leading int of 1 means state sub-events, each with an int id and 64-bit size, as in
     * readPluginParams. Any other value means a parameter header followed by either raw bytes or a
     * float list. The chunkFormat value records which branch was taken.
     */
    private void readPluginWrapperEvents (LittleEndianReader reader, long length) throws IOException
    {
        long endPosition = reader.getPosition() + length;
        if (reader.readInt() == 1)
        {   //  uses Plugin State Chunk

            currentPlugin.chunkFormat = 3;

            while (reader.getPosition() < endPosition)
            {   int eventId1 = reader.readInt();
                long eventSize1 = reader.readLong();
                if (eventSize1 < 0)
                    throw new InvalidFormatException("Negative event length " + eventSize1 + " for event id " + eventId1 + " in plugin wrapper events.");

                if (reader.getPosition() + eventSize1 > endPosition)
                    throw new InvalidFormatException("Not enough space for event with id " + eventId1 + " and size " + eventSize1 + " in plugin wrapper events.");

                switch (eventId1)
                {   case 2:
                        currentPlugin.stateData2 = reader.readNBytes((int)eventSize1);
                        break;
                    case 3:
                        currentPlugin.stateData3 = reader.readNBytes((int)eventSize1);
                        break;

                    default:
                        reader.skipFully(eventSize1);
                        break;
                }
            }
        } else
        {   // uses IP parameter Chunk
            currentPlugin.chunkFormat = 2;

            // Bit 3 of this byte selects raw parameter bytes. The four ints after it are read only
            // to step past them.
            int padding = reader.readByte() & 0xFF;
            reader.readInt();
            reader.readInt();
            reader.readInt();
            reader.readInt();

            currentPlugin.rawParams = (padding & 8) != 0;

            if (currentPlugin.rawParams)
            {   int remaining = (int)length - 21;
                if (remaining < 0)
                    throw new InvalidFormatException("Plugin parameter chunk smaller than expected");
                byte[] data = new byte[remaining];
                reader.readFully (data);
                currentPlugin.params = data;
            } else
            {   long numParams = currentPlugin.rawParams ? 0 : reader.readInt();
                final long remainingBytes = endPosition - reader.getPosition();
                // Each float takes 4 bytes. For example, 10 params need 40 bytes. When the
                // declared count does not fit, the whole remainder is skipped and no params are
                // stored.
                if (numParams * 4 > remainingBytes)
                {   log ("Skipping float parameter chunk. numParams is larger than the amount of data available for plug-in " + currentPlugin.pluginName);
                    reader.skipFully (endPosition - reader.getPosition());
                    return;
                }

                float[] params = new float[(int)numParams];
                for (int i = 0; i < numParams; i++)
                    params[i] = reader.readFloat();

                currentPlugin.params = params;

                long remaining = endPosition - reader.getPosition();
                if (remaining < 0)
                    throw new IllegalStateException ();
                reader.skipFully(remaining);
            }
        }
    }

    /**
     * The GUID is stored in its standard mixed-endian form. The first 4-byte field and the two
     * 2-byte fields arrive little-endian and are byte-reversed into place, while the last 8 bytes
     * are copied in order.
     */
    private void readGuid (LittleEndianReader reader, long length) throws IOException
    {   if (length != 16)
            throw new InvalidFormatException("GUID expected to be 16-bytes");

        final byte[] guid = new byte[16];
        currentPlugin.guid = guid;
        guid[3] = reader.readByte();
        guid[2] = reader.readByte();
        guid[1] = reader.readByte();
        guid[0] = reader.readByte();
        guid[5] = reader.readByte();
        guid[4] = reader.readByte();
        guid[7] = reader.readByte();
        guid[6] = reader.readByte();
        guid[8] = reader.readByte();
        guid[9] = reader.readByte();
        guid[10] = reader.readByte();
        guid[11] = reader.readByte();
        guid[12] = reader.readByte();
        guid[13] = reader.readByte();
        guid[14] = reader.readByte();
        guid[15] = reader.readByte();
    }

    /**
     * Records are 12 bytes: an int, a flag byte, a byte, a 16-bit target and an int value. The
     * flag byte decides which field receives the value: 0 and 1 write slot parameters, and the
     * listed higher codes write insert-level parameters. Records with any other code are read and
     * discarded.
     */
    private void readControllerEvents (LittleEndianReader reader, int length) throws IOException
    {
        long endPosition = reader.getPosition() + length;
        while (reader.getPosition() < endPosition)
        {   reader.readInt();
            final int flags = reader.readByte() & 0xFF;
            reader.readByte();

            // The target holds the slot number in the lower 6 bits and the insert number in the next 7 bits
            final int target = reader.readShort() & 0xFFFF;
            final int pluginParam = reader.readInt();

            final int slotNumber = target & 0x3F;
            // For example, target 0x0183 (387) gives slot 387 & 63 = 3 and insert 387 >> 6 = 6.
            final int insertNumber = (target >> 6) & 0x7F;

            if (insertNumber >= project.inserts.length)
                throw new InvalidFormatException ("Invalid insert number " + insertNumber + " in insert params");

            // This local shadows the currentInsert field, so these records update inserts by
            // number without moving the insert cursor.
            final MixerInsert currentInsert = project.inserts[insertNumber];
            if ((flags == 0 || flags == 1) && slotNumber >= currentInsert.slots.length)
                throw new InvalidFormatException ("Invalid slot number " + slotNumber + " in insert params");
            switch (flags)
            {
                case 0:
                    currentInsert.slots[slotNumber].param0 = pluginParam;
                    break;

                case 1:
                    currentInsert.slots[slotNumber].param1 = pluginParam;
                    break;

                case 192:
                    currentInsert.param192 = pluginParam;
                    break;

                case 193:
                    currentInsert.param193 = pluginParam;
                    break;

                case 194:
                    currentInsert.param194 = pluginParam;
                    break;

                case 208:
                    currentInsert.param208 = pluginParam;
                    break;

                case 209:
                    currentInsert.param209 = pluginParam;
                    break;

                case 210:
                    currentInsert.param210 = pluginParam;
                    break;

                case 216:
                    currentInsert.param216 = pluginParam;
                    break;

                case 217:
                    currentInsert.param217 = pluginParam;
                    break;

                case 218:
                    currentInsert.param218 = pluginParam;
                    break;

                case 224:
                    currentInsert.param224 = pluginParam;
                    break;

                case 225:
                    currentInsert.param225 = pluginParam;
                    break;


                case 226:
                    currentInsert.param226 = pluginParam;
                    break;

            }

        }
    }

    private void skipAutomationChannels (LittleEndianReader reader, int length) throws IOException
    {
        reader.skipFully (length);
    }

    private void skipAutomationData (LittleEndianReader reader, int length) throws IOException
    {
        reader.skipFully (length);
    }

    /**
     * Records are 12 bytes: a position, a target and a value, all ints. The target's bit 15 marks
     * a slot target and any of its top three bits marks an insert target. The two flags form a
     * case number from 0 to 3; for example, 0x20008001 sets both and gives case 3. Records are
     * only logged, but every position still extends the current pattern's content length.
     */
    private void readOldAutomationData (LittleEndianReader reader, int length) throws IOException
    {   final int nEvents = length / 12;
        for (int i = 0; i < nEvents; i++)
        {   final int pos = reader.readInt ();
            final int target = reader.readInt ();
            final int event = reader.readInt ();
		    final boolean isInsertSlot = (target & 0x8000) != 0;
		    final boolean isInsertParam = (target >>> 29) != 0;

            switch (((isInsertParam ? 2 : 0) | (isInsertSlot ? 1 : 0)))
            {   case 0:
                    logChannelAutomation(pos, target, event);
                    break;
                case 1:
                    logChannelSlotAutomation (pos, target, event);
                    break;
                case 2:
                    logInsertAutomation (pos, target, event);
                    break;
                case 3:
                    logInsertSlotAutomation (pos, target, event);
                    break;
            }
            currentPattern.contentLength = Math.max(currentPattern.contentLength, pos);
		}
	}
	
	private void logChannelAutomation (int pos, int target, int event)
	{	final int channel = target >>> 16;
		final int type = target & 0xFFFF;
		if (verbose)
		{   log ("channel: pos: " + pos + ", chn: " + channel + ", Type: " + type + ", value: " + event);
		}
	}
	
	private void logChannelSlotAutomation (int pos, int target, int event)
	{	final int channel = target >>> 16;
		final int type = target & 0xFFFF;
		if (verbose)
		{   log ("channel slot: pos: " + pos + ", chn: " + channel + ", type: " + type + ", value: " + event);
		}
	}
	
	private void logInsertAutomation (int pos, int target, int event)
	{	final int insert = getInsertIndex (target);
		final int parameter = getParameterIndex (target);
		if (verbose)
		{   log ("insert: pos: " + pos + ", insert: " + insert + ", parameter: " + parameter + ", value: " + event);
		}
	}
	
	private void logInsertSlotAutomation (int pos, int target, int event)
	{	final int insert = getInsertIndex (target);
		final int slot = getSlotIndex (target);
		final int parameter = getParameterIndex (target);
		if (verbose)
		{   log ("insert slot: pos: " + pos + ", insert: " + insert + ", slot: " + slot + ", parameter: " + parameter + ", value: " + event);
		}
	}
	
	/**
	 * Bits 22 to 28 of the target. For example, 0x01830005 gives 6.
	 */
	private int getInsertIndex (final int target)
	{   return (target >>> 22) & 0x7F;
	}
	
	/**
	 * Bits 16 to 20 of the target. For example, 0x01830005 gives 3.
	 */
	private int getSlotIndex (final int target)
	{   return (target >>> 16) & 0x1F;
	}
	
	/**
	 * Bits 0 to 12 of the target. For example, 0x01830005 gives 5.
	 */
	private int getParameterIndex (final int target)
	{   return target & 0x1FFF;
	}

	/**
	 * Requires a current channel and at least 8 bytes. The first two ints are stored and anything
	 * beyond them is skipped.
	 */
	private void readBasicChannelParams (final LittleEndianReader reader, final int length) throws IOException
	{	if (currentChannel == null)
			throw new InvalidFormatException ("BasicChannelParams set before a channel was created");

		if (length < 8)
			throw new InvalidFormatException ("BasicChannelParams smaller than expected");

		currentChannel.basicParamAt0 = reader.readInt ();
		currentChannel.basicParamAt4 = reader.readInt ();
		int remaining = length - 8;
		reader.skipFully (remaining); // unknown
	}
	
	/**
	 * The layout is fixed by offset: a source index at 40, four ints at 44 to 56, a flag byte at
	 * 60 and an int at 92. That totals 96 bytes, the minimum length. The field names record each
	 * value's offset, and bytes past 96 are skipped.
	 */
	private void readChannelParams (final LittleEndianReader reader, final int length) throws IOException
	{	if (currentChannel == null)
			throw new InvalidFormatException ("ChannelParams set before a channel was created");

		if (length < 96)
			throw new InvalidFormatException ("ChannelParams smaller than expected");

		reader.skipFully (40); // unknown
		final ChannelSource[] sources = ChannelSource.values();
		final int sourceIndex = reader.readInt ();
		// The source index must address a ChannelSource constant; an out-of-range value rejects
		// the file rather than being clamped.
		if (sourceIndex < 0 || sourceIndex >= sources.length)
			throw new InvalidFormatException ("Invalid channel source " + sourceIndex);
		currentChannel.source = sources[sourceIndex];
		currentChannel.paramAt44 = reader.readInt ();
		currentChannel.paramAt48 = reader.readInt ();
		currentChannel.paramAt52 = reader.readInt ();
		currentChannel.paramAt56 = reader.readInt ();
		currentChannel.flagAt60 = reader.readBoolean ();
		reader.skipFully (31); // unknown
		currentChannel.paramAt92 = reader.readInt ();
		int remaining = length - 96;
		reader.skipFully (remaining); // unknown
	}

    /**
     * Returns the candidate item sizes in the order they are tried, with the size expected for the
     * file's major version first. For example, version 21 tries 60, then 80, then 32.
     */
    private int[] getPlaylistItemSizes ()
    {   if (majorVersion >= 25)
            return new int[] {80, 60, 32};
        if (majorVersion >= 21)
            return new int[] {60, 80, 32};

        return new int[] {32, 60, 80};
    }

	/**
	 * The whole payload is buffered so that each candidate size can be parsed from a fresh
	 * in-memory reader. A rejected size then leaves no bytes consumed. A length can divide by
	 * several sizes (480 divides by 32, 60 and 80), so the validation in readPlaylistItemsOfSize
	 * decides. Entries are added to tracks only after a whole parse succeeds.
	 */
	private void readPlaylistItems (final LittleEndianReader reader, final int length) throws IOException
	{	final byte[] bytes = new byte[length];
		reader.readFully (bytes);

		final int[] itemSizes = getPlaylistItemSizes ();
		boolean foundMatchingSize = false;
		for (int itemSize: itemSizes)
		{   if (length % itemSize != 0)
				continue;

			try
			{   LittleEndianReader testReader = new LittleEndianReader (new ByteArrayInputStream (bytes), reader.getByteOrder ());
				final List items = readPlaylistItemsOfSize (testReader, length, itemSize);

				logNamedEvent (FlpEventType.PlaylistItems.getId (), "Choosing Item size: " + itemSize);

				if (currentPlaylist == null)
					currentPlaylist = project.getPlaylist(0);

				for (Object item: items)
				{   final PlaylistEntry playlistEntry = (PlaylistEntry) item;
					final PlaylistTrack track = currentPlaylist.tracks[playlistEntry.getTrackIndex ()];
					track.items.add (playlistEntry.getItem ());
				}

				foundMatchingSize = true;
				break;
			} catch (InvalidFormatException ex)
			{
				logNamedEvent (FlpEventType.PlaylistItems.getId (), "Item size " + itemSize + " rejected: " + ex.getMessage ());
			}
		}

		if (!foundMatchingSize)
			throw new InvalidFormatException ("Invalid Playlist item size: no known size reads " + length + " bytes written by FL Studio " + project.version);
	}

    /**
     * Every item starts with a 32-byte common part, and any extra bytes up to itemSize are
     * skipped. Items with a negative track number are parsed for alignment but not returned.
     */
    private List readPlaylistItemsOfSize (LittleEndianReader reader, int length, int itemSize) throws IOException
    {   final int numItems = length / itemSize;
        final List items = new ArrayList (numItems);
        for (int item = 0; item < numItems; item++)
        {   int position = reader.readInt ();
            short iPatBase = reader.readShort ();
            short iPat = reader.readShort ();
            int bCount = reader.readInt ();
            short trackRaw = reader.readShort ();
            reader.readShort ();

            // Track numbers count down from a version-dependent base. For example, raw 500 in
            // version 20 or later gives track 1, and raw 200 before version 20 gives -2, which is
            // dropped.
            int track = (majorVersion >= 20? 501 : 198) - (trackRaw & 0xFFFF);

            reader.readShort ();
            short flags = reader.readShort ();
            reader.readInt ();

            final boolean muted = (flags & (1 << 13)) > 0;

            if (track >= 500)
                throw new InvalidFormatException("Invalid track ID");

            if ((track >= 0) && (iPatBase != 0x5000))
                throw new InvalidFormatException("Invalid pattern base " + iPatBase);

            if (iPat < 0)
                throw new InvalidFormatException("Invalid pattern ID " + iPat);

            PlaylistItem playlistItem = null;
            // An iPat at or below the base yields a PatternItem for channel iPat, with float start
            // and length scaled by ppq. Above the base, it yields a ClipItem for pattern iPat
            // minus the base, with int start and length. For example, a base of 0x5000 and iPat
            // 0x5003 refer to pattern 3.
            if (iPat <= iPatBase)
            {   double start = reader.readFloat() * project.ppq;
                double length1 = reader.readFloat() * project.ppq;

                if (track >= 0)
                    playlistItem = new PatternItem (position, bCount, start, length1, project.getChannel (iPat), muted);
            } else
            {   int start = reader.readInt ();
                int length1 = reader.readInt ();

                if (track >= 0)
                    playlistItem = new ClipItem (position, bCount, start, length1, project.getPattern(iPat - iPatBase), muted);
            }

            reader.skipFully (itemSize - 32); // skip the rest of the item
            if (playlistItem != null)
                items.add (new PlaylistEntry (track, playlistItem));
        }
        return items;
    }

	/**
	 * Reads one boolean per byte into the current insert's routes and then advances the insert
	 * cursor. Inserts are thus filled in file order, and the cursor stays on the last insert once
	 * the end is reached.
	 */
	private void readInsertRoutes (final LittleEndianReader reader, final int length) throws IOException
	{	if (currentInsert == null)
			throw new InvalidFormatException ("insert routes unexpected");

        if (length > currentInsert.routes.length)
            throw new InvalidFormatException ("insert routes larger than expected");

        for (int i = 0; i < length; i++)
        {   final boolean routing = reader.readBoolean();
            currentInsert.routes[i] = routing;
         }

        if (currentInsert.index + 1 < project.inserts.length)
            currentInsert = project.inserts[currentInsert.index + 1];
	}

    /**
     * The payload must hold at least 5 bytes, because byte 4 supplies flagBit3. Clearing the
     * channel makes the following plugin and slot events apply to this insert.
     */
    private void readInsertFlags (final LittleEndianReader reader, final int length) throws IOException
    {   if (currentInsert == null)
            currentInsert = project.inserts[0];

        currentInsert.flags = reader.readNBytes(length);

        currentInsert.flagBit3 = (currentInsert.flags[4] & 0x08) != 0;

        currentChannel = null;

        log ("     Insert index " + currentInsert.index);

    }

    /**
     * Notes are fixed 24-byte records. Offsets 0, 6, 8, 12 and 16 hold the position, channel,
     * length, on-velocity and fine tune. Byte 18 is the key, byte 19 carries the mute bit 5 and
     * the off-velocity in its low 4 bits, and bytes 20 and 21 hold modX and modY. Notes go to the
     * current pattern's track for their channel.
     */
    private void readPatternNotes (final LittleEndianReader reader, final int length) throws IOException
	{	final int nNotes = length / 24; // sizeof rec
		for (int i = 0; i < nNotes; i++)
		{   final int position = reader.readInt ();
			reader.readShort ();
			final int channelId = reader.readByte () & 0xFF;
			reader.readByte ();
            final int length1 = reader.readInt ();
            final byte keyOnVelocity = reader.readByte ();
            reader.readShort ();
            reader.readByte ();
            final short fineTune = reader.readShort ();
			
			final int iKey = reader.readByte () & 0xFF;
			final byte flags0 = reader.readByte ();
			final boolean muted = ((flags0 >> 5) & 1) == 1;
			final int keyOffVelocity = flags0 & 0x0F;
            final int modX = reader.readByte() & 0xFF;
            final int modY = reader.readByte () & 0xFF;
            final int concrete = reader.readByte()  & 0xFF;
            final int slidePitch = reader.readByte() & 0xFF;
		
			final NoteTrack track = currentPattern.getNoteTrack (project.getChannel (channelId));
            final PatternNote note = new PatternNote (position, length1, keyOffVelocity, keyOnVelocity, fineTune, iKey, modX, modY, muted);
            track.notes.add (note);

            if (!muted)
            {   track.endPosition = Math.max (track.endPosition, position + Math.max (length1, 1));
                currentPattern.contentLength = Math.max (currentPattern.contentLength, track.endPosition);
            }
		}
	}

    private boolean isEventSupported (FlpEventType eventType)
    {   // text events are read as UTF-16 from version 11.5 on, except for the version itself
        if (eventType == FlpEventType.Version)
            return false;

        // Until the Version event has been parsed, majorVersion is 0, so text read earlier is
        // always treated as 8-bit.
        if (majorVersion >= 12)
            return true;

        if (majorVersion >= 11 && minorVersion >= 5)
            return true;

        return false;
    }

    /**
     * In 8-bit mode, a NUL ends the text and the rest of the payload is skipped. For example,
     * 'A','B',0,'x' with length 4 gives "AB" and skips one byte. In UTF-16 mode the length must be
     * even, and a NUL is accepted only as the final character.
     */
    private String readString (LittleEndianReader reader, int length, boolean unicode) throws IOException
	{	if (unicode && (length & 1) != 0)
		{   throw new IllegalStateException ("Not possible with UTF16");
		}

        final int len = unicode? length / 2 : length;
		final StringBuilder b = new StringBuilder (len);
		
		for (int i = 0; i < len; i++)
		{
			final char c = unicode? (char) reader.readWord () : (char) reader.readByte ();
			if (c == 0)
			{	if (!unicode || i + 1 >= len)
				{	reader.skipFully (len - i - 1);
					break;
				}

				throw new InvalidFormatException ("Null character found in string");
			}
			b.append (c);
		}

		return b.toString ();
	}
	
	public Project getProject ()
	{
		return project;
	}	

    private void parseVersion (String value) throws ImportException
    {
        project.version = value;
        // Splits on dots and takes the first two parts as major and minor. For example, "20.8.4"
        // gives 20 and 8. The text must contain at least one dot.
        String [] versionParts = value.split("[.]");
        majorVersion = Integer.parseInt(versionParts[0]);
        minorVersion = Integer.parseInt(versionParts[1]);
        if (!isSupportedVersion (majorVersion, minorVersion))
            throw new ImportException ("Unsupported file format version", "Can only open files saved in FL Studio " + maxMajorVersion + "." + maxMinorVersion + " or newer");
    }

    /**
     * Accepts any version at or above maxMajorVersion.maxMinorVersion. With 8 and 5, versions 8.5
     * and 9.0 pass and 8.4 fails.
     */
    public boolean isSupportedVersion (int majorVersion, int minorVersion)
	{
		return majorVersion > maxMajorVersion || majorVersion >= maxMajorVersion && minorVersion >= maxMinorVersion;
	}

	/**
	 * Top-level chunk ids compared in parseChunks to recognise the header and data chunks.
	 */
	public final int headerId = IdParser.parseId ("FLhd");
	public final int dataId = IdParser.parseId ("FLdt");

	/**
	 * Start of each payload-size range for event ids, matching the thresholds parseEvents tests.
	 */
	public final int byteEventBase = 0;
    public final int wordEventBase = 64;
    public final int dwordEventBase = 128;
    public final int textEventBase = 192;

    /**
     * Holds the latest value of each byte, word and dword event type. Text and data events are not
     * recorded here.
     */
    private Map eventMap = new HashMap();

	/**
	 * The cursor fields name the objects that context-free events apply to. They are moved only by
	 * the specific events that select or advance them.
	 */
	private Pattern2 currentPattern = null;
	private Channel2 currentChannel = null;
	private MixerInsert currentInsert = null;
	private InsertSlot currentSlot = null;

    private Playlist currentPlaylist = null;
    private PlaylistTrack currentPlaylistTrack = null;

    /**
     * Set when plugin data arrives with no current channel, and consumed by the next
     * CurrentSlotNum event, which attaches the plugin to that slot.
     */
    private boolean pendingPluginSlot = false;

	private short format;
	private short channelCount;
	private Project project = new Project ();

    /**
     * Minimum accepted version checked in parseVersion.
     */
    public static int maxMajorVersion = 8;
    public static int maxMinorVersion = 5;
    private int majorVersion;
    private int minorVersion;

    /**
     * Stream offset of the event being processed, used only to prefix log lines.
     */
    private long eventPosition;

    /**
     * Plugin created by the latest plugin data event. Later parameter events fill it in.
     */
    private PluginData currentPlugin;
    private final boolean verbose;

}
