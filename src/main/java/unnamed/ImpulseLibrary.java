/*
 * Holds one default impulse, made once when the class loads and shared by every caller.
 */
package unnamed;

/** The impulse responses that come with the program, which the Convolution device loads. */
public final class ImpulseLibrary
{
    private static final Impulse DEFAULT = new Impulse("Default");

    private ImpulseLibrary()
    {
    }

    /** The impulse a new Convolution device has. */
    public static Impulse getDefault()
    {
        return DEFAULT;
    }

    /** An impulse response of the library, known by its name. */
    public record Impulse(String name)
    {
    }
}
