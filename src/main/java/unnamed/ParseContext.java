/*
 * Drives a SAX parse of a gzipped set using two stacks: path holds the names of the open XML
 * elements, and handlers holds the registered elements, each with the path depth at which it was
 * registered. XmlElement objects are called back during the parse, and from those callbacks they
 * register child elements, bind tracks, record automation targets and modulators under their file
 * ids, and schedule tasks. The id maps are shared state filled while the file is read. Because a
 * referenced object may appear later in the file, work that needs it goes into a Phase. parse runs
 * all phases only after the last element has ended.
 */
package unnamed;

import com.drarovan.base.io.InvalidFormatException;
import com.drarovan.extension.api.project.Project;
import com.drarovan.extension.api.project.track.Track;
import com.drarovan.extension.api.project.track.TrackGroup;
import com.drarovan.extension.api.project.track.TrackOrTrackGroup;
import com.drarovan.extensions.importer.als.elements.Parameter;
import com.drarovan.extensions.importer.als.elements.XmlElement;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a Live set (.als, gzipped XML) into a project. Each XML element goes to the innermost
 * registered {@link XmlElement}, named by its path below that element (e.g. "Tracks/MidiTrack"); an
 * element registered while its XML element starts handles everything inside it and is finished
 * when it ends. Scheduled work runs after the whole file is read, phase by phase.
 */
public class ParseContext
{
    /**
     * Without a project file, getProjectFile gives null.
     */
    public ParseContext(final Project project)
    {
        this(project, null);
    }

    /** projectFile: the .als file read, beside which the set's samples are looked for. */
    public ParseContext(final Project project, final File projectFile)
    {
        this.project = project;
        this.projectFile = projectFile;
    }

    public File getProjectFile()
    {
        return projectFile;
    }

    public Project project()
    {
        return project;
    }

    /** Makes the element handle the XML element that is starting now. */
    public void register(final XmlElement element)
    {
        // depth is the path length including the element now starting, because startElement adds
        // the name before dispatching; the element therefore receives only what lies below its own
        // element, and endElement finishes it when the path is back at this length.
        handlers.push(new Handler(element, path.size()));
    }

    /** The parameter that automation with the given target id (in the file) applies to. */
    public void registerAutomationTarget(final int targetId, final Parameter parameter)
    {
        // A later call with the same id replaces the earlier parameter.
        automationTargets.put(targetId, parameter);
    }

    public void schedule(final Runnable task, final Phase phase)
    {
        // Tasks run in the order they were scheduled within their phase; a task scheduled into a
        // phase that parse has already passed is never run.
        tasks.computeIfAbsent(phase, p -> new ArrayList<>()).add(task);
    }

    /**
     * Reads the gzipped set; liveSet handles the LiveSet element under the document element, then
     * the phases run.
     */
    public void parse(final InputStream gzippedXml, final XmlElement liveSet) throws IOException
    {
        try {
            final SAXParserFactory factory = SAXParserFactory.newInstance();
            // With this feature set, a document that contains a DOCTYPE declaration makes the
            // parser fail, and the failure ends as InvalidFormatException below.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            // The stream is unzipped here, so callers pass the compressed bytes of the .als file
            // as they are.
            factory.newSAXParser().parse(new GZIPInputStream(gzippedXml), new DefaultHandler() {
                @Override
                public void startElement(final String uri, final String localName, final String qName,
                                         final Attributes attributes) throws SAXException
                {
                    // The name is added before dispatch so that relativePath includes the starting
                    // element, e.g. "Tracks/MidiTrack" rather than "Tracks".
                    path.add(qName);
                    try {
                        // Before any handler exists, only a LiveSet that is the second entry of
                        // the path (a direct child of the document element) starts the set, and
                        // every other element is ignored; liveSet gets no onStartElement call for
                        // LiveSet itself.
                        if (!handlers.isEmpty())
                            handlers.peek().element.onStartElement(relativePath(), attributes);
                        else if (path.size() == 2 && qName.equals("LiveSet")) {
                            register(liveSet);
                            readLiveSet = true;
                        }
                    }
                    catch (final IOException e) {
                        // SAX callbacks may only throw SAXException, so an IOException from an
                        // element travels inside one and is unwrapped in the catch below.
                        throw new SAXException(e);
                    }
                }

                @Override
                public void endElement(final String uri, final String localName, final String qName)
                    throws SAXException
                {
                    try {
                        // A handler whose depth equals the path length owns the element now
                        // ending, so it is popped and finished first; the enclosing handler then
                        // sees that element's end through onEndElement, with a path that still
                        // includes it.
                        if (!handlers.isEmpty() && handlers.peek().depth == path.size())
                            handlers.pop().element.finish();
                        if (!handlers.isEmpty())
                            handlers.peek().element.onEndElement(relativePath());
                    }
                    catch (final IOException e) {
                        throw new SAXException(e);
                    }
                    // Removed last, so the relativePath calls above still include the ending
                    // element.
                    path.remove(path.size() - 1);
                }
            });
        }
        catch (final SAXException e) {
            // An IOException from a callback is rethrown unchanged; any other parse failure, such
            // as malformed XML, becomes InvalidFormatException carrying the parser's message.
            if (e.getCause() instanceof IOException cause)
                throw cause;
            throw new InvalidFormatException("Not a readable Live set: " + e.getMessage());
        }
        catch (final ParserConfigurationException e) {
            throw new IOException(e);
        }
        // Even a well-formed file fails here if it has no LiveSet in that position, and no task
        // runs.
        if (!readLiveSet)
            throw new InvalidFormatException("The file holds no LiveSet element");
        // Phases run in the declaration order of Phase; a phase with no tasks gets an empty list.
        for (final Phase phase : Phase.values()) {
            final List<Runnable> phaseTasks = tasks.getOrDefault(phase, List.of());
            // Tasks may schedule more tasks into the phase that is running.
            for (int i = 0; i < phaseTasks.size(); i++)
                phaseTasks.get(i).run();
        }
    }

    /** The parameter registered under the automation target id, or null. */
    public Parameter findAutomationTarget(final int targetId)
    {
        return automationTargets.get(targetId);
    }

    /** Makes automation of clips whose envelopes point at targetId go to the modulator. */
    public void registerModulation(final int targetId, final Modulator modulator)
    {
        modulators.put(targetId, modulator);
    }

    /** The modulator registered under the target id, or null. */
    public Modulator findModulator(final int targetId)
    {
        return modulators.get(targetId);
    }

    /** Makes the track or group findable by its Id in the file, as routings and group members name it. */
    public void bindTrack(final TrackOrTrackGroup track, final int trackId)
    {
        // Tracks and groups share one id map, and a later binding of the same id replaces the
        // earlier one.
        tracks.put(trackId, track);
    }

    /** The track with the Id, or the master track of the group with the Id; null when there is none. */
    public Track getTrack(final int trackId)
    {
        // Example: an id bound to a group gives that group's master track, so a routing to a group
        // reaches its master; an unknown id gives null.
        final TrackOrTrackGroup track = tracks.get(trackId);
        if (track instanceof TrackGroup group)
            return group.masterTrack();
        return track instanceof Track found ? found : null;
    }

    /** The group with the Id; -1 (a track in no group) gives the project's top-level group. */
    public TrackGroup getTrackGroup(final int groupId)
    {
        if (groupId == -1)
            return project.getTrackGroup();
        // Any other id gives null unless a group is bound to it; an id bound to a plain track also
        // gives null.
        return tracks.get(groupId) instanceof TrackGroup group ? group : null;
    }

    private String relativePath()
    {
        // Called only after handlers has been found non-empty. Example: path [Root, LiveSet,
        // Tracks, MidiTrack] with the top handler at depth 2 gives "Tracks/MidiTrack".
        return String.join("/", path.subList(handlers.peek().depth, path.size()));
    }

    /**
     * depth counts the path entries present when the element was registered, up to and including
     * its own XML element.
     */
    private record Handler(XmlElement element, int depth)
    {
    }

    private final Project project;
    private final File projectFile;
    /**
     * Set only once the LiveSet element has been handed to liveSet.
     */
    private boolean readLiveSet;
    /**
     * Names of the currently open XML elements, outermost first; it grows on each start and
     * shrinks on each end.
     */
    private final List<String> path = new ArrayList<>();
    private final Map<Integer, Parameter> automationTargets = new HashMap<>();
    /**
     * Innermost registered element on top; each entry leaves when its own XML element ends.
     */
    private final Deque<Handler> handlers = new ArrayDeque<>();
    /**
     * EnumMap keeps phases in declaration order, and each phase's list is created on its first
     * schedule call.
     */
    private final Map<Phase, List<Runnable>> tasks = new EnumMap<>(Phase.class);
    private final Map<Integer, Modulator> modulators = new HashMap<>();
    private final Map<Integer, TrackOrTrackGroup> tracks = new HashMap<>();
}
