package unnamed;

/** A time signature, such as 6/8: beats to the bar, and the note value of a beat. */
public record TimeSignature(int numerator, int denominator)
{
}
