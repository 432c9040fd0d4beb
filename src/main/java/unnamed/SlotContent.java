package unnamed;

/** A clip as a launcher slot holds it. */
public interface SlotContent
{
}
