/*
 * An eagerly created singleton category filter keyed "core_modulator". It fully matches browser
 * items that are modulators backed by a CoreModulatorDefinition and rejects every other item.
 */
package unnamed;

public class ModulatorDeviceFactory extends CategoryFilter
{
    private static final ModulatorDeviceFactory INSTANCE;

    public static ModulatorDeviceFactory getInstance() {
        return ModulatorDeviceFactory.INSTANCE;
    }

    private ModulatorDeviceFactory() {
        super("core_modulator");
    }

    /**
     * The context, scope and flag are ignored. A non-modulator item, a null item (instanceof
     * fails) or a modulator with another definition type each yield NoMatch.
     */
    @Override
    public FilterResult match(final BrowserItem item, final FilterContext context, final FilterScope scope, final boolean b) {
        if (!(item instanceof ModulatorItem)) {
            return NoMatch.instance();
        }
        if (!(((ModulatorItem)item).getDefinition() instanceof CoreModulatorDefinition)) {
            return NoMatch.instance();
        }
        return FullMatch.instance();
    }

    static {
        INSTANCE = new ModulatorDeviceFactory();
    }
}
