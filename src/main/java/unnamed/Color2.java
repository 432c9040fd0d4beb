/*
 * Palette colours held as 24-bit RGB. Both equality and the hash come from that one int, so equal
 * colours always hash alike.
 */
package unnamed;

/**
 * A colour of the palette a model object can take; two colours with the same RGB value are equal.
 */
public final class Color2
{
    public static final Color2 ORANGE = new Color2(0xFFA500);
    public static final Color2 YELLOW = new Color2(0xFFFF00);

    private final int rgb;

    /**
     * Private, so the constants above are the only instances.
     */
    private Color2(final int rgb)
    {
        this.rgb = rgb;
    }

    @Override
    public boolean equals(final Object other)
    {
        return other instanceof Color2 && ((Color2) other).rgb == rgb;
    }

    @Override
    public int hashCode()
    {
        return rgb;
    }
}
