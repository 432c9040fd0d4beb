// Stands in for the audio engine: the separate process that plays projects, runs their devices,
// sends and receives MIDI and makes the simulated controller ports, and for the services the
// application talks to it through. No engine can be had here, so this stand-in plays and renders
// nothing: started (DrarovanStudioMain --engine), it runs a small process of its own
// (EngineProcess) that writes each message it is sent into the engine log and answers it. Projects
// are activated in it with a route and a slot, notes sent into a slot and the simulated
// controller ports connected are written there; the external processes registered with it
// (ExternalProcessEntry) run while a project is active, reported to ProcessTracker. Asked to record,
// it writes a silent take with the warp markers it is sent. Told to crash,
// the process is killed; told to crash a project's audio thread, it logs that and ends.
package unnamed;

import com.drarovan.flt.document.core.master.AudioFile;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.ProcessTracker;
import com.drarovan.flt.prefs.ExternalProcessEntry;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.samplefile.MetadataChunk;
import com.drarovan.samplefile.WarpMarker;
import com.drarovan.samplefile.WarpMarkers;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

public final class AudioEngine implements EngineInterface {
    /** The sample rate the engine records at. */
    public static final int SAMPLE_RATE = 44100;
    private static final BooleanParameter2 IS_ENGINE_CONNECTED = new BooleanParameter2("is_engine_connected",
            o -> ((State) o).engine.isConnected(), null);

    private final State state = new State(this);
    private final List<SimulatedController> controllers = List.of(new SimulatedController(this, "Simulated MIDI Keyboard"),
            new SimulatedController(this, "Simulated MIDI Pads"));
    private final List<ProcessDescriptor> registeredProcesses = new ArrayList<>();
    private final Map<Route, List<ExternalProcessEntry>> runningProcesses = new HashMap<>();
    private Process process;
    private PrintWriter toEngine;
    private BufferedReader fromEngine;
    private File logFile;
    private int nextSlot;

    /** The engine's state, as a model hierarchy. */
    public ModelRef snapshot() {
        return state;
    }

    /** Starts the engine process, which writes its log to logFile, and connects to it. */
    public synchronized void start(File logFile) throws IOException {
        String java = ProcessHandle.current().info().command().orElse("java");
        process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), EngineProcess.class.getName(),
                logFile.getAbsolutePath()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        toEngine = new PrintWriter(process.getOutputStream(), true, StandardCharsets.UTF_8);
        fromEngine = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        this.logFile = logFile;
        send("connect");
    }

    /** Closes the connection: the engine process ends. */
    public synchronized void stop() {
        if (toEngine != null)
            toEngine.close();
    }

    /** The log the engine writes, or null while none was started. */
    public File logFile() {
        return logFile;
    }

    public boolean isConnected() {
        return process != null && process.isAlive();
    }

    /** Sends the engine one message and waits for its answer. */
    private synchronized void send(String message) throws IOException {
        if (!isConnected())
            throw new IOException("the audio engine is not running");
        toEngine.println(message);
        String answer = fromEngine.readLine();
        if (answer != null && answer.startsWith("error "))
            throw new IOException(answer.substring(6));
        if (!"ok".equals(answer))
            throw new IOException("the audio engine did not answer " + message);
    }

    /** Tells the engine to crash, to try how the application copes. */
    public void dismissDialog() {
        if (!isConnected())
            throw new IllegalStateException("no audio engine is connected");
        process.destroyForcibly();
    }

    /** Tells the engine to crash the audio thread that plays the route: the engine process ends with it. */
    public void crashAudioThread(Route route) {
        try {
            send("crash_audio_thread slot=" + route.slot());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The engine process, or null while none runs. */
    public Object handle() {
        return isConnected() ? process.toHandle() : null;
    }

    /** The connection that carries a project's route into the engine, or null while there is none. */
    public Connection connectionFor(Object route) {
        if (!isConnected() || !runningProcesses.containsKey(route))
            return null;
        return () -> new NoteSender() {
            @Override
            public void noteOn(int slot, int key, float velocity) throws IOException {
                send("note_on slot=" + slot + " key=" + key + " velocity=" + Math.round(velocity * 127));
            }

            @Override
            public void noteOff(int slot, int key, float velocity) throws IOException {
                send("note_off slot=" + slot + " key=" + key + " velocity=" + Math.round(velocity * 127));
            }
        };
    }

    /** The controllers the engine has ports for; none while it does not run. */
    public List<SimulatedController> controllers() {
        return isConnected() ? controllers : List.of();
    }

    /** Keeps the external process the engine may run for the program's projects. */
    @Override
    public void registerProcess(String version, String branch, String name, List<String> arguments) {
        registeredProcesses.add(new ProcessDescriptor(name, 0, arguments));
    }

    /**
     * Runs the document in the engine, in a slot of its own, and starts the registered external
     * processes for it, each reported to ProcessTracker. Gives the document's route.
     */
    public Route activate(Document document) throws IOException {
        Route route = new Route(++nextSlot);
        send("activate slot=" + route.slot() + " project=" + document.name());
        List<ExternalProcessEntry> started = new ArrayList<>();
        for (ProcessDescriptor registered : registeredProcesses) {
            ExternalProcessEntry entry = ExternalProcessEntry.create(registered);
            if (!entry.canStart())
                continue;
            entry.startProcess(false, route.slot() + "-" + registered.getName());
            ProcessTracker.INSTANCE.register(document, (int) entry.getProcessId());
            started.add(entry);
        }
        runningProcesses.put(route, started);
        return route;
    }

    /** Stops running the route's document (if the engine still runs): its external processes are told to end. */
    public void deactivate(Route route) throws IOException {
        List<ExternalProcessEntry> started = runningProcesses.remove(route);
        if (started != null)
            started.forEach(ExternalProcessEntry::releaseProcess);
        if (isConnected())
            send("deactivate slot=" + route.slot());
    }

    /** A new file, in the folder recordings beside the engine log, for a take called name. */
    public File newTake(String name) throws IOException {
        File folder = new File(logFile.getParentFile(), "recordings");
        if (!folder.isDirectory() && !folder.mkdirs())
            throw new IOException("cannot make the folder " + folder);
        File take = new File(folder, name + ".wav");
        for (int n = 2; take.exists(); n++)
            take = new File(folder, name + " " + n + ".wav");
        return take;
    }

    /**
     * Records the route's audio into the take up to the last marker's time, writes the markers
     * (beat:seconds) into the file's metadata, each at the frame it falls on, and finishes the
     * take's recording once the file is written (or failed). writeError makes it fail a write of
     * the file (1 its opening, 2 a write, 3 its closing; 0 none), which throws an IOException.
     */
    public void record(Route route, AudioFile take, WarpMarkers markers, int writeError) throws IOException {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < markers.size(); i++)
            list.append(i == 0 ? "" : ",").append(markers.get(i).getBeatTime()).append(':').append(markers.get(i).getSampleTime());
        try {
            send("record slot=" + route.slot() + " frames=" + Math.round(markers.get(markers.size() - 1).getSampleTime() * SAMPLE_RATE)
                    + " markers=" + list + (writeError == 0 ? "" : " fail=" + writeError) + " file=" + take.getFile().getAbsolutePath());
        } finally {
            take.getRecording().finish();
        }
    }

    /**
     * Renders the route's audio into file: frames frames of stereo audio at the bit depth. The
     * stand-in renders nothing, so the file holds silence.
     */
    public void render(Route route, File file, long frames, int bits) throws IOException {
        send("render slot=" + route.slot() + " frames=" + frames + " bits=" + bits + " file=" + file.getAbsolutePath());
    }

    /** Has the engine take the route's document in its current state (the stand-in only logs it). */
    public void refresh(Route route) throws IOException {
        send("refresh slot=" + route.slot());
    }

    /** A document's way into the engine: the slot it plays in. */
    public record Route(int slot) {
    }

    public interface Connection {
        NoteSender sender();
    }

    public interface NoteSender {
        void noteOn(int slot, int key, float velocity) throws IOException;

        void noteOff(int slot, int key, float velocity) throws IOException;
    }

    /** A MIDI controller port the engine simulates; connected, it shows up as a controller would. */
    public static final class SimulatedController {
        private final AudioEngine engine;
        private final String name;
        private boolean connected;

        SimulatedController(AudioEngine engine, String name) {
            this.engine = engine;
            this.name = name;
        }

        public String name() {
            return name;
        }

        public boolean isConnected() {
            return connected;
        }

        /** Connects or disconnects the port in the engine. */
        public void setConnected(boolean connected) {
            try {
                engine.send((connected ? "controller_connect" : "controller_disconnect") + " name=" + name);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            this.connected = connected;
        }
    }

    /**
     * The engine process: writes each line it reads into the log file named by its argument, after
     * the time, and answers ok. It ends when the application's side of the pipe is closed.
     */
    public static final class EngineProcess {
        public static void main(String[] args) throws IOException {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            try (PrintWriter log = new PrintWriter(new FileWriter(args[0], StandardCharsets.UTF_8, true), true)) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    log.println(LocalTime.now() + " " + line);
                    String answer = "ok";
                    if (line.startsWith("record "))
                        answer = writeTake(new File(line.substring(line.indexOf(" file=") + 6)),
                                Long.parseLong(line.replaceAll(".* frames=(\\d+) .*", "$1")),
                                line.replaceAll(".* markers=(\\S+) .*", "$1"),
                                line.contains(" fail=") ? Integer.parseInt(line.replaceAll(".* fail=(\\d) .*", "$1")) : 0);
                    if (line.startsWith("render "))
                        AudioSystem.write(silence(Long.parseLong(line.replaceAll(".* frames=(\\d+) .*", "$1")),
                                Integer.parseInt(line.replaceAll(".* bits=(\\d+) .*", "$1"))), AudioFileFormat.Type.WAVE,
                                new File(line.substring(line.indexOf(" file=") + 6)));
                    System.out.println(answer);
                    System.out.flush();
                    if (line.startsWith("crash_audio_thread")) {
                        log.println(LocalTime.now() + " the audio thread crashed, so the engine ends");
                        System.exit(1);
                    }
                }
            }
        }

        /** Frames of stereo silence at the bit depth. */
        private static AudioInputStream silence(long frames, int bits) {
            AudioFormat format = new AudioFormat(SAMPLE_RATE, bits, 2, true, false);
            return new AudioInputStream(new ByteArrayInputStream(new byte[Math.toIntExact(frames * format.getFrameSize())]), format, frames);
        }

        /**
         * Writes frames of stereo 24-bit silence as a WAV file, with the markers (beat:seconds,...)
         * snapped to frames; the answer is ok, or the error of the failed write (fail 1: no file, 2:
         * half the frames, 3: no markers).
         */
        private static String writeTake(File file, long frames, String markers, int fail) throws IOException {
            if (fail == 1)
                return "error cannot open " + file;
            AudioSystem.write(silence(fail == 2 ? frames / 2 : frames, 24), AudioFileFormat.Type.WAVE, file);
            if (fail != 0)
                return "error cannot " + (fail == 2 ? "write" : "close") + " " + file;
            List<WarpMarker> snapped = new ArrayList<>();
            for (String marker : markers.split(",")) {
                String[] beatAndSeconds = marker.split(":");
                snapped.add(new WarpMarker(Double.parseDouble(beatAndSeconds[0]),
                        Math.round(Double.parseDouble(beatAndSeconds[1]) * SAMPLE_RATE) / (double) SAMPLE_RATE));
            }
            MetadataChunk.append(file, new WarpMarkers(snapped));
            return "ok";
        }
    }

    private static final class State extends ModelRef {
        private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("Engine", 7) {
            {
                addAttribute(IS_ENGINE_CONNECTED);
            }
        };

        final AudioEngine engine;

        State(AudioEngine engine) {
            this.engine = engine;
        }

        @Override
        public BaseDescriptor getDescriptor() {
            return DESCRIPTOR;
        }
    }
}
