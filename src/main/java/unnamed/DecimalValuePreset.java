/*
 * A singleton preset spec, "decimal_value_atom_preset", that adds one double field, "value", to
 * the fields inherited from PresetSpec and creates DecimalValueAtom objects. Generic double read,
 * store, set, change and listener calls arrive on the ChannelRef overrides, which cast to
 * DecimalValueAtom and hand off to typed methods. Those methods route by field id: id 310 goes to
 * the atom's own value members, and any other id goes up to the superclass. The field spec is
 * built lazily, cached statically and owned by INSTANCE.
 */
package unnamed;

import java.util.List;

import com.drarovan.flt.document.core.master.MasterRegistry;
import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

public class DecimalValuePreset extends PresetSpec
{
  public static final DecimalValuePreset INSTANCE;
  /**
   * Built on first request by getValueParam and shared by every caller. The static initializer
   * sets it to null after INSTANCE is assigned.
   */
  private static DoubleFieldSpec valueParam;
  static final boolean $assertionsDisabled;

  private DecimalValuePreset() {
    // Passes the spec's key and numeric id to the PresetSpec constructor.
    super("decimal_value_atom_preset", 133);
  }

  @Override
  public void declareSuperClass() {
    setSuperClass(PresetSpec.INSTANCE);
  }

  /**
   * The value field is added after the superclass has contributed its fields. Calling this also
   * builds the value spec if it is not cached yet, then sets the not_engine attribute to true.
   */
  @Override
  protected void addFields(final List fields) {
    super.addFields(fields);
    this.addField(this.getValueParam(), fields);
    this.setAttribute("not_engine", Boolean.TRUE);
  }

  @Override
  public void register() {
    super.register();
  }

  @Override
  public Class getObjectClass() {
    return DecimalValueAtom.class;
  }

  /**
   * Called by createObject, and returns a new atom on each call.
   */
  protected DecimalValueAtom createPreset() {
    return new DecimalValueAtom();
  }

  @Override
  public boolean isAbstract() {
    return false;
  }

  @Override
  public String getCategory() {
    return "control";
  }

  /**
   * The id 310 given to this spec is the same id that the accessor switches below route to the
   * atom's value. The owner is INSTANCE, so the spec should first be requested only after static
   * initialization has assigned it.
   */
  public DoubleFieldSpec getValueParam() {
    if (DecimalValuePreset.valueParam == null) {
      DecimalValuePreset.valueParam = new DoubleFieldSpec("value", 310, DecimalValuePreset.INSTANCE, null, 394, null, null);
    }
    if (!DecimalValuePreset.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(DecimalValuePreset.valueParam != null)) {
      throw new AssertionError();
    }
    return DecimalValuePreset.valueParam;
  }

  /**
   * For id 310 this writes atom.value directly and skips setValue and changeValue. For example, n
   * = 310 with n2 = 1.5 leaves the field at 1.5. Any other id goes to the inherited storeDouble.
   * With assertions enabled, a null atom or id 0 throws AssertionError.
   */
  protected void storePresetDouble(final DecimalValueAtom atom, final int n, final double n2) {
    if (!DecimalValuePreset.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(atom != null)) {
      throw new AssertionError();
    }
    if (!DecimalValuePreset.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(n != 0)) {
      throw new AssertionError();
    }
    switch (n) {
      case 310:
        atom.value = n2;
        return;
      default:
        super.storeDouble(atom, n, n2);
        return;
    }
  }

  /**
   * Id 310 is read through the atom's getter, and every other id falls back to the inherited
   * readDouble.
   */
  public double readPresetDouble(final DecimalValueAtom atom, final int n) {
    if (!DecimalValuePreset.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(atom != null)) {
      throw new AssertionError();
    }
    if (!DecimalValuePreset.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(n != 0)) {
      throw new AssertionError();
    }
    switch (n) {
      case 310:
        return atom.getValue();
      default:
        return super.readDouble(atom, n);
    }
  }

  /**
   * Unlike storePresetDouble, id 310 goes through atom.setValue rather than the raw field.
   */
  public void setPresetDouble(final DecimalValueAtom atom, final int n, final double n2) {
    if (!DecimalValuePreset.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(atom != null)) {
      throw new AssertionError();
    }
    if (!DecimalValuePreset.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(n != 0)) {
      throw new AssertionError();
    }
    switch (n) {
      case 310:
        atom.setValue(n2);
        return;
      default:
        super.setDouble(atom, n, n2);
        return;
    }
  }

  /**
   * Uses the same routing as setPresetDouble but calls changeValue for id 310.
   */
  public void changePresetDouble(final DecimalValueAtom atom, final int n, final double n2) {
    if (!DecimalValuePreset.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(atom != null)) {
      throw new AssertionError();
    }
    if (!DecimalValuePreset.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(n != 0)) {
      throw new AssertionError();
    }
    switch (n) {
      case 310:
        atom.changeValue(n2);
        return;
      default:
        super.changeDouble(atom, n, n2);
        return;
    }
  }

  /**
   * For id 310 the listener is attached to the atom's value. Other ids defer to the inherited
   * addDoubleListener, so a listener should be removed with the same id it was added under.
   */
  public void addPresetListener(final DecimalValueAtom atom, final int n, final ValueListener valueListener) {
    if (!DecimalValuePreset.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(atom != null)) {
      throw new AssertionError();
    }
    if (!DecimalValuePreset.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(n != 0)) {
      throw new AssertionError();
    }
    switch (n) {
      case 310:
        atom.addValueListener(valueListener);
        return;
      default:
        super.addDoubleListener(atom, n, valueListener);
        return;
    }
  }

  /**
   * Mirrors addPresetListener: id 310 detaches from the atom's value and other ids go to the
   * superclass.
   */
  public void removePresetListener(final DecimalValueAtom atom, final int n, final ValueListener valueListener) {
    if (!DecimalValuePreset.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(atom != null)) {
      throw new AssertionError();
    }
    if (!DecimalValuePreset.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(n != 0)) {
      throw new AssertionError();
    }
    switch (n) {
      case 310:
        atom.removeValueListener(valueListener);
        return;
      default:
        super.removeDoubleListener(atom, n, valueListener);
        return;
    }
  }

  /**
   * This and the following generic overrides cast the reference to DecimalValueAtom, so any other
   * ChannelRef type throws ClassCastException. The typed methods above then decide by id.
   */
  @Override
  public void removeDoubleListener(final ChannelRef channelRef, final int n, final ValueListener valueListener) {
    removePresetListener((DecimalValueAtom)channelRef, n, valueListener);
  }

  @Override
  public void addDoubleListener(final ChannelRef channelRef, final int n, final ValueListener valueListener) {
    addPresetListener((DecimalValueAtom)channelRef, n, valueListener);
  }

  @Override
  public void changeDouble(final ChannelRef channelRef, final int n, final double n2) {
    changePresetDouble((DecimalValueAtom)channelRef, n, n2);
  }

  @Override
  public void setDouble(final ChannelRef channelRef, final int n, final double n2) {
    setPresetDouble((DecimalValueAtom)channelRef, n, n2);
  }

  @Override
  protected void storeDouble(final ChannelRef channelRef, final int n, final double n2) {
    storePresetDouble((DecimalValueAtom)channelRef, n, n2);
  }

  @Override
  public double readDouble(final ChannelRef channelRef, final int n) {
    return readPresetDouble((DecimalValueAtom)channelRef, n);
  }

  /**
   * Connects the generic object factory to createPreset.
   */
  @Override
  protected ModelRef createObject() {
    return createPreset();
  }

  static {
    // INSTANCE is assigned before the cache is cleared. Any value spec cached while the
    // constructor ran is therefore dropped and rebuilt later with INSTANCE as its owner.
    INSTANCE = new DecimalValuePreset();
    DecimalValuePreset.valueParam = null;
    $assertionsDisabled = !DecimalValuePreset.class.desiredAssertionStatus();
  }
}
