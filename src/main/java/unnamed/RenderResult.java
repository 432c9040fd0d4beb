package unnamed;

import java.util.List;

/** The renderer of the items of an editor's element at coords, made by RendererFactory. */
public record RenderResult(Element element, List items, BaseEditor editor, double[] coords, boolean singleItem) {
}
