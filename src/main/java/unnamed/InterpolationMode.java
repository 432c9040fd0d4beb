package unnamed;

/** How an automation curve runs from a point to the next one. */
public enum InterpolationMode
{
    /** A ramp to the next point's value (curved by the point's offset). */
    LINEAR,
    /** The point's value is held until the next point. */
    HOLD
}
