/*
 * Drag operation that adds a band point. When the drag begins, the base begin runs first. If the
 * model's owner is an EqBand, it then takes the requested type, and the X parameter takes the
 * value under the pointer. The widget supplies the model and the pixel-to-value conversion, the
 * start Y is fixed at zero, and the cursor follows the requested band type.
 */
package unnamed;

import com.drarovan.flt.app.Cursors;
import com.drarovan.ramona.core.DoubleParameterRef;
import com.drarovan.windowing_system.Cursor;

import java.util.Objects;

class AddBandPointAction extends AddPointOperation {
  final BandPointWidget owner;
  
  protected AddBandPointAction(BandPointWidget wgt, DoubleParameterRef startRef, DoubleParameterRef endRef, String name, BandType type) {
    super(Objects.<BandPointWidget>requireNonNull(wgt), startRef, endRef, name);
    this.owner = wgt;
    this.bandType = type;
  }
  
  private final BandType bandType;
  
  @Override
  protected void begin(DragEvent desc) {
    super.begin(desc);
    
    PointModel moduleModel = this.owner.getModel();
    
    if (moduleModel.getOwner() instanceof EqBand ba) {
      ba.setType(this.bandType.getId());
    } 
    
    ModelElement bandObject = moduleModel.getXParameter();
    if (bandObject instanceof NumericParameter) {
      NumericParameter band = (NumericParameter)bandObject;
      double gain = this.owner.toXValue(desc.getX());
      band.setValue(gain);
    } 
  }
  
  @Override
  public Cursor getCursor(double x, double y, PointerEvent mousePos) {
    // Types with no match here, such as BELL, BYPASS, LOWPASS6 and HIGHPASS6, get the generic BAND
    // cursor.
    if (this.bandType == BandType.HIGHPASS12)
      return Cursors.HIGHPASS; 
    if (this.bandType == BandType.LOWPASS12)
      return Cursors.LOWPASS; 
    if (this.bandType == BandType.LOSHELF)
      return Cursors.LOW_SHELF; 
    if (this.bandType == BandType.HISHELF)
      return Cursors.HIGH_SHELF; 
    if (this.bandType == BandType.NOTCH) {
      return Cursors.NOTCH;
    }
    return Cursors.BAND;
  }
  
  @Override
  protected double getStartX(DragEvent desc) {
    return this.owner.toXValue(desc.getX());
  }
  
  @Override
  protected double getStartY(DragEvent desc) {
    return 0.0D;
  }
}
