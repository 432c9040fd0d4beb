package unnamed;

/** Where in a lane automation is drawn. */
public interface AutomationLaneContext
{
}
