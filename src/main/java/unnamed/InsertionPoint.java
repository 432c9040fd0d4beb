package unnamed;

import com.drarovan.base.async.ResultCallback;

/** A place that takes what is pasted or dropped on it (a payload), as one undo step. */
public interface InsertionPoint
{
    /**
     * Puts the payload here; inserted, if not null, is told when it is in. Gives whether the point
     * takes that kind of payload.
     */
    boolean insert(Object payload, InsertMode mode, ResultCallback inserted);
}
