/*
 * Holds an icon's name and an optional color provider. create and load both just construct a new
 * instance, and toString returns the name.
 */
package unnamed;

/** An icon by its file name; the art is a blank placeholder, so it draws nothing. */
public class AudioFileIcon extends BaseObject {
    private final String name;
    private ColorProvider colors;

    protected AudioFileIcon(final String name) {
        this.name = name;
    }

    public static AudioFileIcon create(final String name) {
        return new AudioFileIcon(name);
    }

    public static AudioFileIcon load(final String name) {
        return create(name);
    }

    public void setColorProvider(final ColorProvider colors) {
        this.colors = colors;
    }

    @Override
    public String toString() {
        return name;
    }
}
