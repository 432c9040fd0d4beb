package unnamed;

import java.util.List;

import com.drarovan.ramona.core.ModelRef;

/** The region an editor's items are dragged over, start..end, made by DragRegions. */
public record ItemRangeResult(double start, double end, List items, ModelRef modelRef, Element element, BaseEditor editor,
        DragConfig dragConfig) {
}
