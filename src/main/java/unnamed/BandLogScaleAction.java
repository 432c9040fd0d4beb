/*
 * Drag operation for band points whose cursor depends on the curve type of the parameter behind
 * the drag's start point. LOG10 and DECIBEL ranges get their own cursors, while any other curve
 * type, or a start point with no parameter, falls back to the base cursor.
 */
package unnamed;

import com.drarovan.flt.app.Cursors;
import com.drarovan.ramona.core.DoubleParameterRef;
import com.drarovan.windowing_system.Cursor;

import java.util.Objects;

class BandLogScaleAction extends PointDragOperation {
  final BandPointWidget owner;
  
  protected BandLogScaleAction(BandPointWidget wgt, DoubleParameterRef startRef, DoubleParameterRef endRef, String name) {
    super(Objects.<BandPointWidget>requireNonNull(wgt), startRef, endRef, name);
    this.owner = wgt;
  }
  
  @Override
  public Cursor getCursor(double x, double y, PointerEvent mousePos) {
    NumericParameter band = this.owner.findBandObject(this.startPoint);
    if (band != null) {
      CurveType curveType = band.getRange().getCurveType();
      if (curveType == CurveType.LOG10)
        return Cursors.LOG_DRAG; 
      if (curveType == CurveType.DECIBEL) {
        return Cursors.DECIBEL_DRAG;
      }
    } 
    return super.getCursor(x, y, mousePos);
  }
}
