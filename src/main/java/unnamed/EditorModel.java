/*
 * Declares, with no code of its own, what an editor presenter reads and calls on a track. That
 * covers range and cursor queries, anchor and focus targets, edge and step moves, clipboard and
 * history commands, and loop, record, transport and event switches. It extends ChannelModel and
 * DelegateModel, so an implementation answers for those too. Besides the ValueBinding states,
 * canSelectAll, canExtend, canStep and canFireEvent give plain boolean checks.
 */
package unnamed;

import java.util.List;

import com.drarovan.ramona.core.ChannelRef;

/**
 * A track's data as its editor presenter edits it: a channel with an edited range (start to end, in
 * beats), a cursor, anchor and focus targets, the edits on the range, and the record, loop,
 * transport and clipboard states, each with the binding that tells whether it can run.
 */
public interface EditorModel extends ChannelModel, DelegateModel
{
    TimeSignature getTimeSignature();

    /** The time signature as it is now. */
    TimeSignature snapshot();

    double getStartValue();

    double getEndValue();

    Span getCursorSpan();

    Span getSelectionSpan();

    void setRange(double from, double to);

    void setPosition(double position);

    /** Whether the cursor follows the end of the range (true) or its start. */
    boolean getSelectionFlag();

    List getStartList();

    ItemPlacement insertItem(ChannelRef channel, double position);

    ItemTarget getAnchorTarget();

    void setAnchorTarget(ItemTarget target);

    ItemTarget getFocusTarget();

    void setFocusTarget(ItemTarget target);

    /**
     * This takes no arguments and works on the range set earlier through setRange or selectRange.
     */
    void normalizeRange();

    void selectRange(ItemTarget from, ItemTarget to);

    /** The indices of the target's ends among the model's items, or null. */
    List findIndices(ItemTarget target);

    void setChannel(ChannelRef channel);

    void focusChannel(ChannelRef channel);

    void commitSelection();

    void clearSelection();

    void shiftLeft();

    void shiftRight();

    void toggleLeftEdge();

    void toggleRightEdge();

    void stepLeftEdge();

    void stepRightEdge();

    void jumpToStart();

    boolean canSelectAll();

    void expandSelection(boolean toStart, boolean toEnd);

    boolean canExtend();

    void editRange(boolean start, boolean end, boolean exclusive);

    void extendLeft();

    void extendRight();

    boolean canStep();

    void stepBack();

    void stepForward();

    ValueBinding getStepState();

    void split();

    void merge();

    void delete();

    void cut();

    void quantize();

    void copy();

    void paste();

    void undo();

    void redo();

    ValueBinding getDeleteState();

    ValueBinding getDuplicateState();

    ValueBinding getUndoState();

    ValueBinding getRedoState();

    ValueBinding getCopyState();

    ValueBinding getPasteState();

    boolean isSnapEnabled();

    boolean isLooping();

    void setLooping(boolean looping);

    ValueBinding getLoopState();

    boolean isRecording();

    void setRecording(boolean recording);

    ValueBinding getRecordState();

    boolean isPlaying();

    boolean hasJump();

    void jump();

    ValueBinding getJumpState();

    boolean hasTransportAction();

    void runTransportAction();

    void triggerMainCommand();

    void triggerAlternateCommand();

    boolean canFireEvent();

    void fireEvent();

    ValueBinding getEventState();

    void performDefaultAction();
}
