/*
 * Pointer handler that turns drag deltas on a band handle into clamped changes of the main point's
 * numeric parameter, each recorded under the handler's edit key.
 */
package unnamed;

import com.drarovan.ramona.core.MergeableEdit;

import java.util.Objects;

public class BandDragHandler extends PointerHandler
{
  final BandPointWidget owner;
  
  public BandDragHandler(BandPointWidget drawable)
  {
    super(Objects.requireNonNull(drawable));
    this.owner = drawable;
  }
  
  @Override
  public void onDrag(DeltaEvent descriptor) {
    // Each STEPS unit moves 0.05, and other units use a much finer factor. The sign is flipped, so
    // a delta of 3 steps takes 0.5 to 0.35.
    double delta = (descriptor.getUnit() == DeltaUnit.STEPS) ? 0.05D : 0.0008333333333333334D;
    NumericParameter band = this.owner.findBandObject(this.owner.getMainPoint());
    if (band != null) {
      applyGainDelta(band, descriptor.getDelta() * -delta);
    }
  }
  
  private void applyGainDelta(NumericParameter band, double delta) {
    double origGain = band.getValue();
    // The result is clamped to the parameter's range, so 0.1 minus 0.15 in a 0 to 1 range lands on
    // 0.
    double newGain = MathUtils.clamp(origGain + delta, band.getRange().getMin(), band.getRange().getMax());
    band.applyValue(newGain, new MergeableEdit(getEditKey(), 1500));
  }
}
