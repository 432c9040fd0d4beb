/*
 * Gathers bound places in the order they are added and, for each handler, filters them by shared
 * port and channel bits into an immutable Matcher. Instances come only from create(). add records
 * a place with a null parameter; addWithParameter records one with a parameter.
 */
package unnamed;

import com.drarovan.extension.controller.api.RelativeHardwareValueMatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the places (port and channel bits, device index, parameter) a relative binding was
 * bound to, and gives each handler the matcher of those on its ports.
 */
public final class RelativeMatcherBuilder implements ValueMatcherProvider {
    /** One bound place. */
    public record Entry(int bitset, int deviceIndex, String parameter) {
    }

    /** The matcher of a handler: the bound places on its ports. */
    public record Matcher(List<Entry> entries) implements RelativeHardwareValueMatcher {
    }

    /**
     * Kept in the order added, and matcherFor keeps that order in what it returns.
     */
    private final List<Entry> entries = new ArrayList<>();

    private RelativeMatcherBuilder() {
    }

    public static RelativeMatcherBuilder create() {
        return new RelativeMatcherBuilder();
    }

    public void add(int bitset, int deviceIndex) {
        entries.add(new Entry(bitset, deviceIndex, null));
    }

    public void addWithParameter(int bitset, int deviceIndex, String parameter) {
        entries.add(new Entry(bitset, deviceIndex, parameter));
    }

    /** The matcher of the places on the handler's ports, or null when none is. */
    public RelativeHardwareValueMatcher matcherFor(BindingEventHandler handler) {
        final List<Entry> matched = new ArrayList<>();
        for (final Entry entry : entries)
            if ((entry.bitset() & handler.bitset()) != 0)
                matched.add(entry);
        // List.copyOf snapshots the matches, so places added later never change a matcher already
        // handed out.
        return matched.isEmpty() ? null : new Matcher(List.copyOf(matched));
    }
}
