/*
 * Routes note gestures by target kind: handleNoteGesture derives a width from the timing and
 * forwards everything to onClipEdit or onNoteEdit, which implementers supply along with the
 * pointer move and up callbacks; the other hooks default to no-ops, isActive follows isEnabled and
 * acceptsDrag accepts every position.
 */
package unnamed;

public interface NoteGestureListener extends EventHandler {
    void onClipEdit(ClipTarget clip, ClipTiming timing, Path2 path, SelectionView selection, double d, double d2, double d3, double d4, double d5, double d6, int i, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6);

    void onNoteEdit(NoteTarget note, NoteTiming timing, NotePath path, SelectionView selection, double d, double d2, double d3, double d4, double d5, double d6, int i, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6);

    void onPointerMove(double d, double d2, int i, int i2);

    void onPointerUp();

    default boolean isActive() {
        return isEnabled();
    }

    default void onEnter() {
    }

    default void onSelect(Selection area, Modifiers modifiers) {
    }

    default void onExit() {
    }

    default void handleNoteGesture(GestureTarget source, Timing timing, Path2 path, SelectionView selection, double strength, double boostStart, double boostRange, double location, double duration, int velocity, boolean quantize, boolean lengthen, boolean muteAdjust, boolean loopAdjust, boolean pitchAdjust, boolean useZone) {
        double width;
        if (timing != null) {
            width = timing.getDuration();
        } else {
            width = 0.0d;
        }
        // isClip picks the branch; the source must then be a ClipTarget, or else a NoteTarget
        // whose non-null path is a NotePath, or the casts throw ClassCastException.
        if (source.isClip()) {
            // Width goes in the sixth double slot, right after duration; for example a null timing
            // sends 0.0 there. A non-null timing must match the branch's timing type, while a null
            // one casts without error.
            onClipEdit((ClipTarget) source, (ClipTiming) timing, path, selection, strength, boostStart, boostRange, location, duration, width, velocity, quantize, lengthen, muteAdjust, loopAdjust, pitchAdjust, useZone);
        } else {
            onNoteEdit((NoteTarget) source, (NoteTiming) timing, (NotePath) path, selection, strength, boostStart, boostRange, location, duration, width, velocity, quantize, lengthen, muteAdjust, loopAdjust, pitchAdjust, useZone);
        }
    }

    default void onHover(double x, double y) {
    }

    default boolean acceptsDrag(double y) {
        return true;
    }
}
