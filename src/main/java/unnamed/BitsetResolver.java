/*
 * Maps a port name and a channel to a single bit of an int mask, numbering the ports in the order
 * they are first used.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the bit of a MIDI channel on a port: the ports (contexts) get 16 bits each, one per
 * channel, in the order they are first named; two ports fit.
 */
public final class BitsetResolver {
    private final List<String> contexts = new ArrayList<>();

    public int resolve(String context, int channelIndex) {
        // A new name is appended, so its index is its order of first appearance and stays fixed
        // for later calls.
        if (!contexts.contains(context))
            contexts.add(context);
        final int port = contexts.indexOf(context);
        assert ControlSurfaceEditorChecks.checkMajor(port >= 0 && port < 2 && channelIndex >= 0 && channelIndex < 16);
        // For example, port index 1 and channel 3 give 1 << 19. Two ports of 16 channels fill all
        // 32 bits of the int.
        return 1 << (port * 16 + channelIndex);
    }
}
