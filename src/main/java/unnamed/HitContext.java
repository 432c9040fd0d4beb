package unnamed;

/** A model node that hosts the items under it. */
public interface HitContext extends ItemHost
{
}
