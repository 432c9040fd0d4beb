/*
 * Click operation that removes a band point. An EqBand owner gets prepareRemoval before the base
 * perform runs. The click X is converted to a value through the widget, and the click Y is fixed
 * at zero.
 */
package unnamed;

import com.drarovan.ramona.core.DoubleParameterRef;

import java.util.Objects;

class RemoveBandPointAction extends RemovePointOperation {
  final BandPointWidget owner;
  
  protected RemoveBandPointAction(BandPointWidget wgt, DoubleParameterRef startRef, DoubleParameterRef endRef, String name) {
    super(Objects.<BandPointWidget>requireNonNull(wgt), startRef, endRef, name);
    this.owner = wgt;
  }
  
  @Override
  public void perform(ClickEvent desc) {
    if (this.owner.getModel().getOwner() instanceof EqBand ba)
    {
      ba.prepareRemoval();
    }
    super.perform(desc);
  }
  
  @Override
  protected double getClickX(ClickEvent desc) {
    return this.owner.toXValue(desc.getX());
  }
  
  @Override
  protected double getClickY(ClickEvent desc) {
    return 0.0D;
  }
}
