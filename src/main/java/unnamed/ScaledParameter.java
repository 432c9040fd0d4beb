/*
 * Adds a stored offset to each target item's current scale and bounds the sum with MathUtils.clamp
 * between 0 and 2; setOffset stores that offset under SCALE.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Document;
import java.util.Collections;
import java.util.List;

public class ScaledParameter extends ItemOperation {

    public ScaledParameter(Document document, List sources) {
        // SCALE is the only parameter key this operation declares.
        super(document, sources, Collections.singletonList(OperationKeys.SCALE));
    }

    protected void applyScale(OperationContext context,
            ScalableItem target,
            Element element) {
        final Double value = (Double) this.getParameter(OperationKeys.SCALE);
        target.setScale(
            MathUtils.clamp(
                ((Double) getItemValue(target, OperationKeys.SCALE))
                    .doubleValue() + (value.doubleValue()),
                0d, 2d));
    }

    public void setOffset(double addedScale) {
        setParameter(OperationKeys.SCALE, Double.valueOf(addedScale));
    }

    @Override
    protected void apply(OperationContext context,
            LaneItem item,
            Element element) {
        // Items that are not ScalableItem make this cast throw ClassCastException.
        applyScale(context, (ScalableItem) item, element);
    }
}
