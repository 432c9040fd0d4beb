// Stands in for the audio engine: the separate process that plays projects, runs their devices,
// sends and receives MIDI and makes the simulated controller ports, and for the services the
// application talks to it through. No engine can be had here, so this stand-in is an engine that is
// not connected: it has no process, no connection to any project, and no controllers.
package unnamed;

import com.drarovan.ramona.core.ModelRef;

import java.io.IOException;
import java.util.List;

public final class AudioEngine {
    private static final BooleanParameter2 IS_ENGINE_CONNECTED = new BooleanParameter2("is_engine_connected",
            o -> ((State) o).engine.isConnected(), null);

    private final State state = new State(this);

    /** The engine's state, as a model hierarchy. */
    public ModelRef snapshot() {
        return state;
    }

    public boolean isConnected() {
        return false;
    }

    /** Tells the engine to crash, to try how the application copes. */
    public void dismissDialog() {
        throw new IllegalStateException("no audio engine is connected");
    }

    /** The engine process, or null while none runs. */
    public Object handle() {
        return null;
    }

    /** The connection that carries a project's route into the engine, or null while there is none. */
    public Connection connectionFor(Object route) {
        return null;
    }

    /** The controllers the engine has ports for. */
    public List<SimulatedController> controllers() {
        return List.of();
    }

    public interface Connection {
        NoteSender sender();
    }

    public interface NoteSender {
        void noteOn(int slot, int key, float velocity) throws IOException;

        void noteOff(int slot, int key, float velocity) throws IOException;
    }

    public record SimulatedController(String name) {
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
