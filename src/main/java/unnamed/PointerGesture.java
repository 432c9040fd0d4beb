/*
 * An immutable pair of input kind and modifiers, returned exactly as given; it defines no equals,
 * so two gestures with equal parts are still different objects.
 */
package unnamed;

/** A gesture made with the pointer (a click), of a kind, with the modifier keys held. */
public final class PointerGesture implements InputGesture
{
    private final InputKind kind;
    private final Modifiers modifiers;

    public PointerGesture(final InputKind kind, final Modifiers modifiers)
    {
        this.kind = kind;
        this.modifiers = modifiers;
    }

    @Override
    public InputKind getKind()
    {
        return kind;
    }

    @Override
    public Modifiers getModifiers()
    {
        return modifiers;
    }
}
