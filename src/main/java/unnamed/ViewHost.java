package unnamed;

/** A model node that shows the items under it (a device channel). */
public interface ViewHost extends CurveProvider
{
}
