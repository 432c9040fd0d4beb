package unnamed;

import com.drarovan.graphics.GraphicsContext;

/** What a widget is about to be painted with: the graphics context and the widget. */
public record PaintContext(GraphicsContext graphics, BaseObject widget) {
}
