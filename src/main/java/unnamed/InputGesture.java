/*
 * Two reads: the gesture's kind and the modifier keys held with it.
 */
package unnamed;

/** An input the platform reads as a gesture: its kind and the modifier keys held with it. */
public interface InputGesture
{
    InputKind getKind();

    Modifiers getModifiers();
}
