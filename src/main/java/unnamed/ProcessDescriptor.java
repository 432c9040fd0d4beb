/*
 * An immutable description of an external process: its name, a task limit and an option list.
 */
package unnamed;

import java.util.List;

/**
 * An external process the engine can run for the program (a plug-in host, for one): the name it
 * is known by, how many tasks one such process takes on (0 for no limit) and the options it is
 * registered with.
 */
public class ProcessDescriptor {
    private final String name;
    private final int maxTaskCount;
    private final List<String> options;

    public ProcessDescriptor(final String name, final int maxTaskCount, final List<String> options) {
        this.name = name;
        this.maxTaskCount = maxTaskCount;
        // List.copyOf makes an unmodifiable copy, so the list from getOptions cannot change it,
        // and a null option throws here.
        this.options = List.copyOf(options);
    }

    public String getName() {
        return name;
    }

    public int getMaxTaskCount() {
        return maxTaskCount;
    }

    public List<String> getOptions() {
        return options;
    }
}
