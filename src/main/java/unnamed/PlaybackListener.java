/*
 * Callback for playback: implementers must handle sceneWillBePlayedBack, while onIdle and
 * onRangeChanged default to doing nothing.
 */
package unnamed;

import java.util.List;

public interface PlaybackListener {


    default void onIdle() {
    }

    void sceneWillBePlayedBack(Scene beatScene, double startTime, double duration,
                               double loopStart, double loopEnd, double elapsedTime,
                               double currentVelocity, double currentTransposition, boolean shouldLoop);

    default void onRangeChanged(double from, double to, List values) {
    }

}
