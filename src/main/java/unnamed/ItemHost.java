package unnamed;

/** What hosts the items of a lane. */
public interface ItemHost
{
}
