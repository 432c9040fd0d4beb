package unnamed;

/** What a channel presenter selects, shows or inserts: a clip (a ClipTarget), a device, a plug-in (a PluginTarget). */
public interface ItemTarget
{
}
