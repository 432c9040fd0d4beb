/*
 * A static-only factory that builds a RenderResult from its five arguments, passing each one
 * through unchanged.
 */
package unnamed;

import java.util.List;

/** Makes the renderers of an editor's items. */
public final class RendererFactory {
    private RendererFactory() {
    }

    public static RenderResult create(Element element, List items, BaseEditor editor, double[] coords, boolean singleItem) {
        return new RenderResult(element, items, editor, coords, singleItem);
    }
}
