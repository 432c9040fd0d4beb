package unnamed;

/** The lane an automation draw is made on. */
public interface LaneTarget
{
}
