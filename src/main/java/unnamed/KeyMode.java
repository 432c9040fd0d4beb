package unnamed;

/**
 * The mode of a key: major or minor.
 */
public final class KeyMode {
    /** Major, then minor. */
    public static final KeyMode[] MODES = {new KeyMode("Major"), new KeyMode("Minor")};

    private final String name;

    private KeyMode(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
