/*
 * A bounce request over a beat range to a file.
 */
package unnamed;

import java.io.File;

/**
 * A bounce of the arranger from start to end, under the arranger's parameter target. The engine
 * stand-in renders no parameters, so the target is not handed on.
 */
public class ArrangerBounceRequest extends BounceRequest {
    public ArrangerBounceRequest(BounceContext context, double start, BeatTime end, ParameterTarget target, File file) {
        // The parameter target is accepted but not passed to the superclass, so it changes nothing
        // about the request.
        super(context, start, end, file);
    }
}
