/*
 * Builds a configured item through a static factory that constructs it, runs init with the config
 * and binder, then calls finishInit and checks validity under assertions; init first runs the base
 * initialization and then applies the config's kind, name, label, color, flags and options.
 */
package unnamed;

public class ConfiguredItem extends ItemBase implements Configurable {

    protected ConfiguredItem()
    {
    }

    public static ConfiguredItem create(ItemConfig config, DeviceBinder binder)
    {
        ConfiguredItem configureditem = new ConfiguredItem();
        // init has to come before finishInit, because the protected constructor does nothing and
        // leaves the item unset.
        configureditem.init(config, binder);
        configureditem.finishInit();
        assert ControlSurfaceEditorChecks.checkMajor(configureditem.isValid());
        return configureditem;
    }

    protected final void init(ItemConfig config, DeviceBinder binder) {
        super.init(config, binder);
        configure(config.getKind(), config.getName(), config.getLabel(), config.getColor(), config.getFlags(), config.getOptions());
    }

}
