/*
 * Holds five observable settings of a parameter, a choice style and four doubles, and reports each
 * change both through notifyChange and through listener lists kept for this instance. Each setting
 * follows one chain: the public final setter calls a protected apply step, which clamps the unit,
 * bipolar and amount values, then the final update step drops a value equal to the current one,
 * and the protected change step stores it and notifies. The event key for every setting comes from
 * getType(), so a subclass that overrides it changes the keys for all five. The remaining
 * interface accessors hand back either that type or the registry mirror.
 */
package unnamed;

import java.util.HashMap;

import com.drarovan.flt.document.core.master.MasterRegistry;
import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ChoiceParameter;
import com.drarovan.ramona.core.DoubleParameterRef;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ModelRegistry;

/**
 * Subclasses adjust behaviour by overriding getType, the apply and change steps, or the empty
 * on...Changed hooks; the setters and update methods are final, so the equality check always runs
 * before a change step.
 */
public abstract class AbstractParameter12 extends ObservableItem implements Parameter {

   protected AbstractParameter12() {}

   protected final void initialize() {}

   /**
    * Removes this instance's entry from each of the five static listener maps before the
    * superclass disposal, so its listeners are dropped and the shared maps stop referring to it.
    */
   @Override
   public void dispose() {
      assert MasterRegistry.supportsRamonaCodeGen(!isFrozen());
      if (styleListeners != null)
         styleListeners.remove(this);
      if (scaleListeners != null)
         scaleListeners.remove(this);
      if (unitListeners != null)
         unitListeners.remove(this);
      if (bipolarListeners != null)
         bipolarListeners.remove(this);
      if (amountListeners != null)
         amountListeners.remove(this);
      super.dispose();
   }

   /**
    * Looks this object up in the global ModelRegistry; the (Mirror) this cast throws
    * ClassCastException for a subclass that is not a Mirror.
    */
   public Mirror getMirror() {
      return (Mirror) ModelRegistry.instance().get((Mirror) this);
   }

   /**
    * Overridable; every event key and every type-returning accessor below depends on this result.
    */
   public ParameterType getType() {
      return ParameterType.DEFAULT;
   }

   /**
    * Builds a new ChoiceParameter on every call, pairing this parameter with the type's style
    * event key; changeStyle hands one to each style listener notification.
    */
   @Override
   public ChoiceParameter createValueRef() {
      assert isAttached();
      return new ChoiceParameter(this, getType().styleEvent());
   }

   public ParameterStyle getStyle() {
      assert isAttached();
      return style;
   }

   public final void setStyle(ParameterStyle newValue) {
      assert isAttached();
      applyStyle(newValue);
   }

   protected void applyStyle(ParameterStyle newValue) {
      assert isAttached();
      updateStyle(newValue);
   }

   /**
    * Compares with equals, so an equal but distinct style causes no event; with assertions
    * disabled, a null argument reaches newValue.equals and throws NullPointerException.
    */
   public final void updateStyle(ParameterStyle newValue) {
      assert MasterRegistry.supportsRamonaCodeGen(newValue != null);
      if (newValue.equals(style))
         return;
      changeStyle(newValue);
   }

   /**
    * Repeats the equality check, so a direct call from a subclass with an unchanged style fires
    * nothing.
    */
   protected void changeStyle(ParameterStyle newValue) {
      assert isAttached();
      assert MasterRegistry.supportsRamonaCodeGen(newValue != null);
      if (!newValue.equals(style)) {
         // notifyChange runs before the field is assigned, so anything reading getStyle during it
         // still sees the old style; the hook then runs with the new style stored, and listeners
         // run last.
         notifyChange(getType().styleEvent(), this, newValue);
         final ParameterStyle oldValue = style;
         style = newValue;
         onStyleChanged(oldValue);
         if (styleListeners != null) {
            // Listeners are found under the key this in the static map; a missing map or entry
            // means nobody subscribed to this instance.
            ListenerList lf = (ListenerList) styleListeners.get(this);
            if (lf != null)
               lf.fireValueChanged(createValueRef(), newValue, oldValue);
         }
      }
   }

   /**
    * Empty hook for subclasses; it receives the previous style while the field already holds the
    * new one.
    */
   protected void onStyleChanged(ParameterStyle oldValue) {
      assert isAttached();
   }

   /**
    * Creates the static map and this instance's ListenerList lazily on first use; the map starts
    * at capacity 1 and grows as other instances register.
    */
   public void addStyleListener(ValueListener nvd) {
      assert MasterRegistry.supportsRamonaCodeGen(nvd != null);
      assert isAttached();
      assert MasterRegistry.supportsRamonaCodeGen(!isFrozen());
      if (styleListeners == null)
         styleListeners = new HashMap(1);
      ListenerList lf = (ListenerList) styleListeners.get(this);
      if (lf == null) {
         lf = new ListenerList();
         styleListeners.put(this, lf);
      }
      lf.addListener(nvd);
   }

   /**
    * Drops the map entry once its list is empty, so the next add starts a fresh list; the map
    * itself is kept. An instance with no list is left unchanged.
    */
   public void removeStyleListener(ValueListener nvd) {
      assert isAttached();
      assert MasterRegistry.supportsRamonaCodeGen(styleListeners != null);
      if (styleListeners != null) {
         ListenerList lf = (ListenerList) styleListeners.get(this);
         if (lf != null) {
            lf.removeListener(nvd);
            if (lf.getListenerCount() == 0)
               styleListeners.remove(this);
         }
      }
   }

   /**
    * Returns a new reference on each call, tied to the type's scale event key.
    */
   @Override
   public DoubleParameterRef getScaleRef() {
      assert isAttached();
      return new DoubleParameterRef(this, getType().scaleEvent());
   }

   public double getScale() {
      assert isAttached();
      return scale;
   }

   public final void setScale(double newValue) {
      assert isAttached();
      applyScale(newValue);
   }

   /**
    * Unlike the other numeric settings, scale is passed on unclamped, so negative or very large
    * values are stored as given.
    */
   protected void applyScale(double newValue) {
      assert isAttached();
      assert isAttached();
      updateScale(newValue);
   }

   /**
    * Uses ==, so 0.0 against a stored -0.0 counts as no change and fires nothing.
    */
   public final void updateScale(double newValue) {
      if (newValue == scale)
         return;
      changeScale(newValue);
   }

   protected void changeScale(double newValue) {
      assert isAttached();
      if (newValue != scale) {
         notifyChange(getType().scaleEvent(), this, newValue);
         final double oldValue = scale;
         scale = newValue;
         onScaleChanged(oldValue);
         if (scaleListeners != null) {
            ListenerList lf = (ListenerList) scaleListeners.get(this);
            if (lf != null)
               lf.fireValueChanged(getScaleRef(), newValue, oldValue);
         }
      }
   }

   protected void onScaleChanged(double oldValue) {
      assert isAttached();
   }

   /**
    * Same lazy creation as addStyleListener, keyed by this in scaleListeners.
    */
   public void addScaleListener(ValueListener nvd) {
      assert MasterRegistry.supportsRamonaCodeGen(nvd != null);
      assert isAttached();
      assert MasterRegistry.supportsRamonaCodeGen(!isFrozen());
      if (scaleListeners == null)
         scaleListeners = new HashMap(1);
      ListenerList lf = (ListenerList) scaleListeners.get(this);
      if (lf == null) {
         lf = new ListenerList();
         scaleListeners.put(this, lf);
      }
      lf.addListener(nvd);
   }

   public void removeScaleListener(ValueListener nvd) {
      assert isAttached();
      assert MasterRegistry.supportsRamonaCodeGen(scaleListeners != null);
      if (scaleListeners != null) {
         ListenerList lf = (ListenerList) scaleListeners.get(this);
         if (lf != null) {
            lf.removeListener(nvd);
            if (lf.getListenerCount() == 0)
               scaleListeners.remove(this);
         }
      }
   }

   @Override
   public DoubleParameterRef getUnitRef() {
      assert isAttached();
      return new DoubleParameterRef(this, getType().unitEvent());
   }

   public double getUnitValue() {
      assert isAttached();
      return unitValue;
   }

   public final void setUnitValue(double newValue) {
      assert isAttached();
      applyUnitValue(newValue);
   }

   /**
    * Clamps into [0, 1] before the equality check: setUnitValue(1.7) becomes updateUnitValue(1.0),
    * which does nothing while unitValue keeps its default 1.0; setUnitValue(-0.2) becomes 0.0. NaN
    * passes through Math.max and Math.min unchanged.
    */
   protected void applyUnitValue(double newValue) {
      assert isAttached();
      assert isAttached();
      updateUnitValue(Math.min(Math.max(newValue, 0.0), 1.0));
   }

   /**
    * Public and unclamped, so callers using it directly must pass a value already in [0, 1].
    */
   public final void updateUnitValue(double newValue) {
      if (newValue == unitValue)
         return;
      changeUnitValue(newValue);
   }

   /**
    * The asserted conditions expect a value in [0, 1], which only the apply path guarantees.
    */
   protected void changeUnitValue(double newValue) {
      assert MasterRegistry.supportsRamonaCodeGen(newValue >= 0.0);
      assert MasterRegistry.supportsRamonaCodeGen(newValue <= 1.0);
      assert isAttached();
      if (newValue != unitValue) {
         notifyChange(getType().unitEvent(), this, newValue);
         final double oldValue = unitValue;
         unitValue = newValue;
         onUnitValueChanged(oldValue);
         if (unitListeners != null) {
            ListenerList lf = (ListenerList) unitListeners.get(this);
            if (lf != null)
               lf.fireValueChanged(getUnitRef(), newValue, oldValue);
         }
      }
   }

   protected void onUnitValueChanged(double oldValue) {
      assert isAttached();
   }

   /**
    * Same lazy creation as addStyleListener, keyed by this in unitListeners.
    */
   public void addUnitListener(ValueListener nvd) {
      assert MasterRegistry.supportsRamonaCodeGen(nvd != null);
      assert isAttached();
      assert MasterRegistry.supportsRamonaCodeGen(!isFrozen());
      if (unitListeners == null)
         unitListeners = new HashMap(1);
      ListenerList lf = (ListenerList) unitListeners.get(this);
      if (lf == null) {
         lf = new ListenerList();
         unitListeners.put(this, lf);
      }
      lf.addListener(nvd);
   }

   public void removeUnitListener(ValueListener nvd) {
      assert isAttached();
      assert MasterRegistry.supportsRamonaCodeGen(unitListeners != null);
      if (unitListeners != null) {
         ListenerList lf = (ListenerList) unitListeners.get(this);
         if (lf != null) {
            lf.removeListener(nvd);
            if (lf.getListenerCount() == 0)
               unitListeners.remove(this);
         }
      }
   }

   @Override
   public DoubleParameterRef getBipolarRef() {
      assert isAttached();
      return new DoubleParameterRef(this, getType().bipolarEvent());
   }

   public double getBipolarValue() {
      assert isAttached();
      return bipolarValue;
   }

   public final void setBipolarValue(double newValue) {
      assert isAttached();
      applyBipolarValue(newValue);
   }

   /**
    * Clamps into [-1, 1]: setBipolarValue(-3.0) gives max(-3.0, -1.0) = -1.0, then min(-1.0, 1.0)
    * = -1.0; 0.4 passes through unchanged.
    */
   protected void applyBipolarValue(double newValue) {
      assert isAttached();
      assert isAttached();
      updateBipolarValue(Math.min(Math.max(newValue, -1.0), 1.0));
   }

   /**
    * Public and unclamped, so direct callers must keep the value within [-1, 1].
    */
   public final void updateBipolarValue(double newValue) {
      if (newValue == bipolarValue)
         return;
      changeBipolarValue(newValue);
   }

   protected void changeBipolarValue(double newValue) {
      assert MasterRegistry.supportsRamonaCodeGen(newValue >= -1.0);
      assert MasterRegistry.supportsRamonaCodeGen(newValue <= 1.0);
      assert isAttached();
      if (newValue != bipolarValue) {
         notifyChange(getType().bipolarEvent(), this, newValue);
         final double oldValue = bipolarValue;
         bipolarValue = newValue;
         onBipolarValueChanged(oldValue);
         if (bipolarListeners != null) {
            ListenerList lf = (ListenerList) bipolarListeners.get(this);
            if (lf != null)
               lf.fireValueChanged(getBipolarRef(), newValue, oldValue);
         }
      }
   }

   protected void onBipolarValueChanged(double oldValue) {
      assert isAttached();
   }

   public void addBipolarListener(ValueListener nvd) {
      assert MasterRegistry.supportsRamonaCodeGen(nvd != null);
      assert isAttached();
      assert MasterRegistry.supportsRamonaCodeGen(!isFrozen());
      if (bipolarListeners == null)
         bipolarListeners = new HashMap(1);
      ListenerList lf = (ListenerList) bipolarListeners.get(this);
      if (lf == null) {
         lf = new ListenerList();
         bipolarListeners.put(this, lf);
      }
      lf.addListener(nvd);
   }

   /**
    * Removing a listener that was never added leaves the list and map as they were.
    */
   public void removeBipolarListener(ValueListener nvd) {
      assert isAttached();
      assert MasterRegistry.supportsRamonaCodeGen(bipolarListeners != null);
      if (bipolarListeners != null) {
         ListenerList lf = (ListenerList) bipolarListeners.get(this);
         if (lf != null) {
            lf.removeListener(nvd);
            if (lf.getListenerCount() == 0)
               bipolarListeners.remove(this);
         }
      }
   }

   @Override
   public DoubleParameterRef getAmountRef() {
      assert isAttached();
      return new DoubleParameterRef(this, getType().amountEvent());
   }

   public double getAmount() {
      assert isAttached();
      return amount;
   }

   public final void setAmount(double newValue) {
      assert isAttached();
      applyAmount(newValue);
   }

   /**
    * Same [0, 1] clamp as the unit value; since amount starts at 1.0, setAmount(2.0) on a new
    * instance clamps to 1.0 and changes nothing.
    */
   protected void applyAmount(double newValue) {
      assert isAttached();
      assert isAttached();
      updateAmount(Math.min(Math.max(newValue, 0.0), 1.0));
   }

   public final void updateAmount(double newValue) {
      if (newValue == amount)
         return;
      changeAmount(newValue);
   }

   /**
    * The asserted conditions expect the clamped range [0, 1]; the notification order matches
    * changeStyle.
    */
   protected void changeAmount(double newValue) {
      assert MasterRegistry.supportsRamonaCodeGen(newValue >= 0.0);
      assert MasterRegistry.supportsRamonaCodeGen(newValue <= 1.0);
      assert isAttached();
      if (newValue != amount) {
         notifyChange(getType().amountEvent(), this, newValue);
         final double oldValue = amount;
         amount = newValue;
         onAmountChanged(oldValue);
         if (amountListeners != null) {
            ListenerList lf = (ListenerList) amountListeners.get(this);
            if (lf != null)
               lf.fireValueChanged(getAmountRef(), newValue, oldValue);
         }
      }
   }

   protected void onAmountChanged(double oldValue) {
      assert isAttached();
   }

   public void addAmountListener(ValueListener nvd) {
      assert MasterRegistry.supportsRamonaCodeGen(nvd != null);
      assert isAttached();
      assert MasterRegistry.supportsRamonaCodeGen(!isFrozen());
      if (amountListeners == null)
         amountListeners = new HashMap(1);
      ListenerList lf = (ListenerList) amountListeners.get(this);
      if (lf == null) {
         lf = new ListenerList();
         amountListeners.put(this, lf);
      }
      lf.addListener(nvd);
   }

   public void removeAmountListener(ValueListener nvd) {
      assert isAttached();
      assert MasterRegistry.supportsRamonaCodeGen(amountListeners != null);
      if (amountListeners != null) {
         ListenerList lf = (ListenerList) amountListeners.get(this);
         if (lf != null) {
            lf.removeListener(nvd);
            if (lf.getListenerCount() == 0)
               amountListeners.remove(this);
         }
      }
   }

   /**
    * Like getControlGroup, getDeviceRef, getOwnerRef, getModulationSpec and getCurveSpec, returns
    * the ParameterType itself, which therefore has to be assignable to each of these return types.
    */
   @Override
   public Descriptor getDescriptor() {
      return getType();
   }

   /**
    * This and the other mirror-returning accessors go through getMirror, so each call repeats the
    * registry lookup.
    */
   @Override
   public ChannelRef getChannelRef() {
      return getMirror();
   }

   @Override
   public ControlGroup getControlGroup() {
      return getType();
   }

   @Override
   public ObservableItem getObservableItem() {
      return getMirror();
   }

   @Override
   public DeviceRef getDeviceRef() {
      return getType();
   }

   @Override
   public Editor getEditor() {
      return getMirror();
   }

   @Override
   public OwnerRef getOwnerRef() {
      return getType();
   }

   @Override
   public Definition getDefinition() {
      return getMirror();
   }

   @Override
   public ModulationSpec getModulationSpec() {
      return getType();
   }

   @Override
   public Provider getProvider() {
      return getMirror();
   }

   @Override
   public ModelRef getModelRef() {
      return getMirror();
   }

   @Override
   public CurveSpec getCurveSpec() {
      return getType();
   }

   /**
    * Returns the registry mirror rather than a new copy of this parameter.
    */
   @Override
   public Object clone() {
      return getMirror();
   }

   // Listener lists are kept per instance in shared maps, created only when first needed
   private static HashMap<Object, ListenerList> styleListeners;
   /**
    * Defaults: style DOTS, scale 4.5, unit value and amount 1.0, bipolar 0.0; the apply steps keep
    * unit value and amount in [0, 1] and bipolar in [-1, 1], while scale has no bound.
    */
   protected ParameterStyle style = ParameterStyle.DOTS;
   private static HashMap<Object, ListenerList> scaleListeners;
   protected double scale = 4.5D;
   private static HashMap<Object, ListenerList> unitListeners;
   protected double unitValue = 1.0D;
   private static HashMap<Object, ListenerList> bipolarListeners;
   protected double bipolarValue = 0.0D;
   private static HashMap<Object, ListenerList> amountListeners;
   protected double amount = 1.0D;

}
