package unnamed;

/**
 * Options for writing a parameter's flags (see FlagFormatter). None is defined yet; callers pass
 * an empty set.
 */
public enum FormatOption {
}
