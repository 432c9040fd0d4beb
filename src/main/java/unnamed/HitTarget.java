package unnamed;

/** The context of a lane group: it knows the host of its items. */
public interface HitTarget
{
    ItemHost getHost();
}
