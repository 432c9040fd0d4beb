/*
 * Keeps a static map from slot to model. The WeakHashMap holds slots weakly but models strongly,
 * and bind is synchronized because the map itself is not thread-safe. Rebinding a slot replaces
 * its model.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Which model each slot shows. A slot forgotten by the program drops out.
 */
public final class ModelBinder
{
    private static final Map<ModelRef, ModelRef> models = new WeakHashMap<>();

    private ModelBinder()
    {
    }

    /** The slot now shows model. */
    public static synchronized void bind(final ModelRef slot, final ModelRef model)
    {
        models.put(slot, model);
    }
}
