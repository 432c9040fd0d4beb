/*
 * An eagerly created singleton category filter keyed "core_module". It fully matches browser items
 * that are modules backed by a CoreModuleDefinition and rejects every other item.
 */
package unnamed;

public class CoreModuleFactory extends CategoryFilter
{
    private static final CoreModuleFactory INSTANCE;

    public static CoreModuleFactory getInstance() {
        return CoreModuleFactory.INSTANCE;
    }

    private CoreModuleFactory() {
        super("core_module");
    }

    /**
     * The context, scope and flag are ignored. A non-module item, a null item (instanceof fails)
     * or a module with another definition type each yield NoMatch.
     */
    @Override
    public FilterResult match(final BrowserItem item, final FilterContext context, final FilterScope scope, final boolean b) {
        if (!(item instanceof ModuleItem)) {
            return NoMatch.instance();
        }
        if (!(((ModuleItem)item).getDefinition() instanceof CoreModuleDefinition)) {
            return NoMatch.instance();
        }
        return FullMatch.instance();
    }

    static {
        INSTANCE = new CoreModuleFactory();
    }
}
