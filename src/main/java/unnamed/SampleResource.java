package unnamed;

/** A sample a sampler plays: the file it was loaded from, shown by its name. */
public final class SampleResource {
    private final String name;

    public SampleResource(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }
}
