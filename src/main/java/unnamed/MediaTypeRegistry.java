package unnamed;

/** The media types the application knows. */
public interface MediaTypeRegistry {
}
