/*
 * Draggable point widget for an equalizer band. It binds its handles to the model's numeric
 * parameter and creates add, drag and remove operations that know band types. Drags near the
 * handle go to BandDragHandler. When the model's owner is an EqBand, the widget changes its type
 * on add, switches it to bypass on remove when that type is offered, and lists its types in the
 * context menu. Instances come from create, which runs init before build.
 */
package unnamed;

import com.drarovan.base.geom.Bounds;
import com.drarovan.base.geom.DoublePoint;
import com.drarovan.ramona.core.DoubleParameterRef;
import com.drarovan.ramona.core.ParameterRef;

import java.util.List;

public class BandPointWidget extends ParameterPointWidget implements HitTestable {
  private final int bypassBandType = BandType.BYPASS.getId();
  
  public static BandPointWidget create(PointModel module) {
    BandPointWidget bandPointWidget = new BandPointWidget();
    bandPointWidget.init(module);
    bandPointWidget.build();
    assert GuiWidgetsChecks.checkMajor2(bandPointWidget.getBox());
    return bandPointWidget;
  }
  
  protected BandPointWidget() {}
  
  protected final void init(PointModel module) {
    super.init(module);
    initHandles();
    // Edit start and end events are forwarded to the main parameter's beginEdit and endEdit with
    // the event's origin. Nothing is forwarded when the main parameter is not numeric.
    if (module.getMainParameter() instanceof NumericParameter band) {
      setEditStartListener((ValueListener)(v -> band.beginEdit(true, ((EditStartEvent)v).getOrigin())));
      setEditEndListener(v -> band.endEdit(true, ((EditEndEvent)v).getOrigin()));
    } 
  }
  
  @Override
  protected void refreshBandParams() {
    super.refreshBandParams();
    PointModel b = getModel();
    if (b.getMainParameter() instanceof NumericParameter band) {
      bindParameter((ParameterRef)getMainPoint(), (ParameterBinding)band.getPrimaryBinding());
      // The secondary point is bound only when the model reports a secondary parameter.
      if (b.hasSecondaryParameter())
        bindParameter((ParameterRef)getSecondaryPoint(), (ParameterBinding)band.getSecondaryBinding()); 
    } 
  }
  
  public static int HANDLE_SIZE = 6;
  
  public DragOperation createAddPointAction(PointerEvent pos, BandType type) {
    DoubleParameterRef startParam = findStartPoint(pos);
    // The end point is chosen by the requested type rather than the current one; findPointAt holds
    // the rules.
    DoubleParameterRef endParam = findPointAt(pos, type.getId());
    String actionName = "Add " + getTypeName(type) + " point";
    return new AddBandPointAction(this, startParam, endParam, actionName, type);
  }
  
  @Override
  protected DragOperation createDragOperation(DoubleParameterRef start, DoubleParameterRef end) {
    return new BandLogScaleAction(this, start, end, describeDrag(start, end));
  }
  
  public void addBandPoint(double x, double y, BandType type) {
    ModelElement clip = getModel().getOwner();
    // The type change and both coordinates are made between one beginAction and endAction, under
    // the same label createAddPointAction uses. An owner that is not an EqBand keeps its type, and
    // an axis whose parameter is not numeric is left alone.
    getModel().beginAction("Add " + getTypeName(type) + " point");
    if (clip instanceof EqBand) {
      EqBand ba = (EqBand)clip;
      ba.setType(type.getId());
    } 
    if (getModel().getXParameter() instanceof NumericParameter frequencyBand) {
      frequencyBand.setValue(toXValue(x));
    } 
    if (getModel().getYParameter() instanceof NumericParameter freqBandObj) {
      freqBandObj.setValue(toYValue(y));
    } 
    getModel().endAction();
  }
  
  public ClickOperation createRemovePointAction(PointerEvent pos) {
    DoubleParameterRef startParam = findStartPoint(pos);
    DoubleParameterRef endParam = getDefaultPoint(pos);
    return new RemoveBandPointAction(this, startParam, endParam, describeDrag(startParam, endParam));
  }
  
  @Override
  protected void refreshHandles() {
    // Both points are cleared before the base refresh runs, so any active state that refresh sets
    // is kept rather than overwritten.
    setPointActive(getMainPoint(), false);
    setPointActive(getSecondaryPoint(), false);
    super.refreshHandles();
  }
  
  @Override
  public boolean hasChanged() {
    // A move of the current X or Y away from the last recorded values counts as a change even when
    // the base reports none.
    return (super.hasChanged() || getCurrentX() != getLastX() || getCurrentY() != getLastY());
  }
  
  private boolean isRemovableBand() {
    if (getModel().getOwner() instanceof EqBand ba) {
      if (ba.getTypes().findById(bypassBandType) != null)
        return true; 
    } 
    return false;
  }
  
  @Override
  protected String getRemoveDescription() {
    if (isRemovableBand()) {
      return AppServices.getString("mouse.eq.remove_band.desc");
    }
    return super.getRemoveDescription();
  }
  
  @Override
  protected void removeBand(PointerEvent mousePos) {
    // A band whose type list offers bypass is switched to bypass first. The base removal runs in
    // every case.
    if (isRemovableBand()) {
      EqBand ba = (EqBand)getModel().getOwner();
      ba.changeType(bypassBandType);
    }
    super.removeBand(mousePos);
  }
  
  /**
   * Setters that affect placement refresh the position, while the gain and Q setters below refresh
   * the shape. Each refresh runs after the base update.
   */
  @Override
  protected void setXValue(double value) {
    super.setXValue(value);
    refreshPosition();
  }
  
  @Override
  protected void setYValue(double value) {
    super.setYValue(value);
    refreshPosition();
  }
  
  @Override
  protected void setBandType(int type) {
    super.setBandType(type);
    refreshPosition();
  }
  
  @Override
  protected void setEnabledState(boolean enabled) {
    super.setEnabledState(enabled);
    refreshPosition();
  }
  
  @Override
  protected void setGainValue(double value) {
    super.setGainValue(value);
    refreshShape();
  }
  
  @Override
  protected void setQValue(double value) {
    super.setQValue(value);
    refreshShape();
  }
  
  @Override
  protected DoubleParameterRef getDefaultPoint(PointerEvent pos) {
    return findPointAt(pos, getCurrentBandType());
  }
  
  /**
   * BYPASS returns the alternate point, and LOWPASS6 and HIGHPASS6 return null. BELL and the
   * shelves return the alternate point when no modifier is held and the model has a Y parameter,
   * and the main point otherwise. All other types return the main point.
   */
  protected DoubleParameterRef findPointAt(PointerEvent pos, int bandType) {
    if (((!pos.isModifierDown() && getModel().getYParameter() != null) && isShelfOrBellType(bandType)) || !isSimpleFilterType(bandType)) {
      if (isShelfOrBellType(bandType))
        return getAlternatePoint(); 
      return null;
    }
    return getMainPoint();
  }
  
  private boolean isSimpleFilterType(int bandType) {
    if (bandType == BandType.BYPASS.getId())
      return false; 
    if (bandType == BandType.LOWPASS6.getId())
      return false; 
    if (bandType == BandType.HIGHPASS6.getId())
      return false; 
    return true;
  }
  
  private boolean isShelfOrBellType(int bandType) {
    if (bandType == BandType.BELL.getId())
      return true; 
    if (bandType == BandType.HISHELF.getId())
      return true; 
    if (bandType == BandType.LOSHELF.getId())
      return true; 
    if (bandType == BandType.BYPASS.getId())
      return true; 
    return false;
  }
  
  @Override
  NumericParameter findBandObject(DoubleParameterRef ref) {
    // Only the main point maps to the model's main parameter here. Other references, and a main
    // parameter that is not numeric, go to the base lookup.
    if (ref != null && ref.equals(getMainPoint())) {
      ModelElement obj = getModel().getMainParameter();
      if (obj instanceof NumericParameter)
        return (NumericParameter)obj; 
    } 
    return super.findBandObject(ref);
  }
  
  @Override
  protected boolean hasBandSelection() {
    if (getModel().getOwner() instanceof EqBand)
      return true; 
    return false;
  }
  
  @Override
  protected void populateContextMenu(ContextMenuBuilder contextBuilder, double pixelX, double pixelY, PointerEvent mousePos) {
    super.populateContextMenu(contextBuilder, pixelX, pixelY, mousePos);
    if (getModel().getOwner() instanceof EqBand ba) {
      contextBuilder.addHeader(ba.getTypeMenuTitle());
      for (BandTypeEntry type : (List<BandTypeEntry>) ba.getTypes().getEntries()) {
        if (type.isHidden())
          continue; 
        // Hidden types are skipped. The selected type gets the radio icon and the others an icon
        // under device/. Disabled types are still listed, with their item disabled.
        boolean selected = (type == ba.getSelectedType());
        MenuItem item = MenuItem.create(type.getName(), () -> ba.selectType(type));
        item.setIcon(selected ? "radio_menu_item_on.svg" : ("device/" + type.getIconName()));
        item.setEnabled(type.isEnabled());
        contextBuilder.addItem(item);
      } 
    } 
  }
  
  @Override
  public boolean containsPoint(double x, double y) {
    // A point hits when its distance to the handle centre is at most the scaled HANDLE_SIZE. If
    // the scaling leaves 6 unchanged, a point exactly 6 away hits.
    return ((new DoublePoint(getHandleX(false), getHandleY(false))).distanceTo(new DoublePoint(x, y)) <= scaleSize(HANDLE_SIZE));
  }
  
  @Override
  public PointerHandler handleDrag(double fractionalX, double fractionalY, Bounds context, PointerEvent mousePos) {
    // A drag starting strictly inside the scaled handle radius on an editable main point is
    // adjusted by BandDragHandler. Any other drag goes to the base.
    if (isEditable((ParameterRef)getMainPoint()) && 
      (new DoublePoint(getHandleX(false), getHandleY(false))).distanceTo(new DoublePoint(fractionalX, fractionalY)) < scaleSize(HANDLE_SIZE))
      return new BandDragHandler(this); 
    return super.handleDrag(fractionalX, fractionalY, context, mousePos);
  }
}
