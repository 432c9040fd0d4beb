/*
 * Turns a set of flags into text by streaming the set, so the words follow its iteration order,
 * which for an EnumSet is declaration order.
 */
package unnamed;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Writes a parameter's flags as text: their names in lower case, separated by spaces; no flag
 * gives the empty string.
 */
public final class FlagFormatter {
    private FlagFormatter() {
    }

    public static String format(Set<ParameterFlag> flags, EnumSet<FormatOption> options) {
        return flags.stream().map(flag -> flag.name().toLowerCase(Locale.ROOT)).collect(Collectors.joining(" "));
    }
}
