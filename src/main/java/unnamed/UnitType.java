/*
 * Lists the units a parameter's value can be shown in, each with the symbol written after the
 * value.
 */
package unnamed;

/**
 * The unit a parameter's value is shown in.
 */
public enum UnitType
{
    PERCENT("%"),
    SECONDS("s"),
    HERTZ("Hz"),
    DECIBEL("dB"),
    /**
     * Has an empty symbol, so a value in this unit is shown with nothing after it.
     */
    NONE("");

    private final String symbol;

    UnitType(final String symbol)
    {
        this.symbol = symbol;
    }

    /** The symbol written after a value in this unit. */
    public String getSymbol()
    {
        return symbol;
    }
}
