package unnamed;

import java.util.List;

/** The audio engine as the program's components register with it. */
public interface EngineInterface {
    /**
     * Tells the engine of an external process it may run for the program of this version and
     * branch, under this name and with these arguments.
     */
    void registerProcess(String version, String branch, String name, List<String> arguments);
}
