package unnamed;

/**
 * Types of restriction direction
 * 
 */
public enum RestrictionDirection {
    /**
     * Each constant names the direction a restriction change may take; the last covers both
     * directions.
     */
    MORE_RESTRICTIVE,
    LESS_RESTRICTIVE,
    /**
     * Both restricting and unrestricting
     */
    MORE_AND_LESS_RESTRICTIVE;
}
