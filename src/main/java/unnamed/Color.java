package unnamed;

/** A colour, as 0xAARRGGBB. */
public record Color(int argb) {
}
