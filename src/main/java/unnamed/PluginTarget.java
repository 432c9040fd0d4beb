package unnamed;

/** A plug-in as a presenter's target, which a device view shows. */
public interface PluginTarget extends ItemTarget
{
}
