/*
 * A singleton object spec, "hardware_action_mapping", that describes ActionMapping nodes. Beyond
 * ObjectSpec's fields it adds a shared reference field, target_object (id 10944), and an int
 * field, engine_action_id (id 10945). Generic int, reference and listener calls cast the reference
 * to ActionMapping and route by field id, either to the mapping's own members or up to ObjectSpec.
 * Both field specs are built lazily, cached in static fields and owned by INSTANCE, so they should
 * first be requested only after static initialization has assigned it.
 */
package unnamed;

import java.util.List;

import com.drarovan.flt.document.core.master.MasterRegistry;
import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

public class HardwareActionMapping extends ObjectSpec
{
  public static final HardwareActionMapping INSTANCE;
  /**
   * Cached field specs, created on first request and shared by every caller. The static
   * initializer sets both to null after INSTANCE is assigned.
   */
  private static DestinationParameter targetObjectParam;
  private static IntFieldSpec engineActionIdParam;
  static final boolean $assertionsDisabled;

  private HardwareActionMapping() {
    // Passes the spec's key and numeric id to the ObjectSpec constructor.
    super("hardware_action_mapping", 3668);
  }

  @Override
  public void declareSuperClass() {
    setSuperClass(ObjectSpec.INSTANCE);
  }

  /**
   * Adds target_object and then engine_action_id after the superclass has contributed its fields.
   * This builds both specs if they are not cached yet.
   */
  @Override
  protected void addFields(final List fields) {
    super.addFields(fields);
    this.addField(this.getTargetObject(), fields);
    this.addField(this.getEngineActionId(), fields);
  }

  @Override
  public void register() {
    super.register();
  }

  @Override
  public Class getObjectClass() {
    return ActionMapping.class;
  }

  /**
   * Called by createObject, and returns a new mapping on each call.
   */
  protected ActionMapping createNode() {
    return new ActionMapping();
  }

  @Override
  public boolean isAbstract() {
    return false;
  }

  @Override
  public String getCategory() {
    return "hardware";
  }

  /**
   * A reference field keyed target_object with id 10944, kind REFERENCE and strength SHARED. The
   * id matches the one that readMappingRef and storeMappingRef route to the mapping's target.
   */
  public DestinationParameter getTargetObject() {
    if (HardwareActionMapping.targetObjectParam == null) {
      HardwareActionMapping.targetObjectParam = new DestinationParameter("target_object", 10944, HardwareActionMapping.INSTANCE, PropertyKind.REFERENCE, ReferenceStrength.SHARED, "target_object", false, 264);
    }
    if (!HardwareActionMapping.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(HardwareActionMapping.targetObjectParam != null)) {
      throw new AssertionError();
    }
    return HardwareActionMapping.targetObjectParam;
  }

  /**
   * An int field with id 10945 whose bounds are the full int range, Integer.MIN_VALUE to
   * Integer.MAX_VALUE, so every int value lies inside them.
   */
  public IntFieldSpec getEngineActionId() {
    if (HardwareActionMapping.engineActionIdParam == null) {
      HardwareActionMapping.engineActionIdParam = new IntFieldSpec("engine_action_id", 10945, HardwareActionMapping.INSTANCE, null, 394, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }
    if (!HardwareActionMapping.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(HardwareActionMapping.engineActionIdParam != null)) {
      throw new AssertionError();
    }
    return HardwareActionMapping.engineActionIdParam;
  }

  /**
   * For id 10945 this writes engineActionId directly and bypasses setEngineActionId and
   * changeEngineActionId. Other ids go to ObjectSpec.setIntDirect. With assertions enabled, a null
   * mapping or id 0 throws AssertionError.
   */
  protected void setMappingIntDirect(final ActionMapping mapping, final int n, final int n2) {
    if (!HardwareActionMapping.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(mapping != null)) {
      throw new AssertionError();
    }
    if (!HardwareActionMapping.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(n != 0)) {
      throw new AssertionError();
    }
    switch (n) {
      case 10945:
        mapping.engineActionId = n2;
        return;
      default:
        super.setIntDirect(mapping, n, n2);
        return;
    }
  }

  /**
   * Two ids are answered here: 10945 returns the engine action id, and 14 returns
   * mapping.getObjectId() without consulting ObjectSpec. Every other id goes to ObjectSpec.getInt.
   * Only the read path special-cases 14; the set, change and direct paths pass it to the
   * superclass.
   */
  public int getMappingInt(final ActionMapping mapping, final int n) {
    if (!HardwareActionMapping.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(mapping != null)) {
      throw new AssertionError();
    }
    if (!HardwareActionMapping.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(n != 0)) {
      throw new AssertionError();
    }
    switch (n) {
      case 10945:
        return mapping.getEngineActionId();
      case 14:
        return mapping.getObjectId();
      default:
        return super.getInt(mapping, n);
    }
  }

  /**
   * Unlike setMappingIntDirect, id 10945 goes through the mapping's setEngineActionId.
   */
  public void setMappingInt(final ActionMapping mapping, final int n, final int n2) {
    if (!HardwareActionMapping.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(mapping != null)) {
      throw new AssertionError();
    }
    if (!HardwareActionMapping.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(n != 0)) {
      throw new AssertionError();
    }
    switch (n) {
      case 10945:
        mapping.setEngineActionId(n2);
        return;
      default:
        super.setInt(mapping, n, n2);
        return;
    }
  }

  /**
   * Uses the same routing as setMappingInt but calls changeEngineActionId for id 10945.
   */
  public void changeMappingInt(final ActionMapping mapping, final int n, final int n2) {
    if (!HardwareActionMapping.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(mapping != null)) {
      throw new AssertionError();
    }
    if (!HardwareActionMapping.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(n != 0)) {
      throw new AssertionError();
    }
    switch (n) {
      case 10945:
        mapping.changeEngineActionId(n2);
        return;
      default:
        super.changeInt(mapping, n, n2);
        return;
    }
  }

  /**
   * For id 10945 the listener is attached to the mapping's engine action id, and every other id
   * goes to ObjectSpec.addIntListener. Removal therefore has to use the same id to reach the same
   * place.
   */
  public void addMappingListener(final ActionMapping mapping, final int n, final ValueListener valueListener) {
    if (!HardwareActionMapping.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(mapping != null)) {
      throw new AssertionError();
    }
    if (!HardwareActionMapping.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(n != 0)) {
      throw new AssertionError();
    }
    switch (n) {
      case 10945:
        mapping.addEngineActionIdListener(valueListener);
        return;
      default:
        super.addIntListener(mapping, n, valueListener);
        return;
    }
  }

  /**
   * Mirrors addMappingListener: id 10945 detaches from the mapping and other ids go to ObjectSpec.
   */
  public void removeMappingListener(final ActionMapping mapping, final int n, final ValueListener valueListener) {
    if (!HardwareActionMapping.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(mapping != null)) {
      throw new AssertionError();
    }
    if (!HardwareActionMapping.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(n != 0)) {
      throw new AssertionError();
    }
    switch (n) {
      case 10945:
        mapping.removeEngineActionIdListener(valueListener);
        return;
      default:
        super.removeIntListener(mapping, n, valueListener);
        return;
    }
  }

  /**
   * For id 10944 the reference is cast to LayerRef and stored directly in the field. A null
   * reference is stored as is, and a reference of another type throws ClassCastException. Other
   * ids go to ObjectSpec.storeRef.
   */
  protected void storeMappingRef(final ActionMapping mapping, final int n, final ModelRef modelRef) {
    if (!HardwareActionMapping.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(mapping != null)) {
      throw new AssertionError();
    }
    if (!HardwareActionMapping.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(n != 0)) {
      throw new AssertionError();
    }
    switch (n) {
      case 10944:
        mapping.targetObject = (LayerRef)modelRef;
        return;
      default:
        super.storeRef(mapping, n, modelRef);
        return;
    }
  }

  /**
   * Id 10944 is read through the mapping's getter, and every other id goes to ObjectSpec.readRef.
   */
  public ModelRef readMappingRef(final ActionMapping mapping, final int n) {
    if (!HardwareActionMapping.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(mapping != null)) {
      throw new AssertionError();
    }
    if (!HardwareActionMapping.$assertionsDisabled && !MasterRegistry.supportsRamonaCodeGen(n != 0)) {
      throw new AssertionError();
    }
    switch (n) {
      case 10944:
        return mapping.getTargetObject();
      default:
        return super.readRef(mapping, n);
    }
  }

  /**
   * This and the following generic overrides cast to ActionMapping and delegate to the typed
   * methods above, so any other reference type throws ClassCastException.
   */
  @Override
  protected void setIntDirect(final ModelRef modelRef, final int n, final int n2) {
    setMappingIntDirect((ActionMapping)modelRef, n, n2);
  }

  @Override
  public int getInt(final ModelRef modelRef, final int n) {
    return getMappingInt((ActionMapping)modelRef, n);
  }

  @Override
  protected void storeRef(final ChannelRef channelRef, final int n, final ModelRef modelRef) {
    storeMappingRef((ActionMapping)channelRef, n, modelRef);
  }

  @Override
  public ModelRef readRef(final ChannelRef channelRef, final int n) {
    return readMappingRef((ActionMapping)channelRef, n);
  }

  @Override
  public void removeIntListener(final ChannelRef channelRef, final int n, final ValueListener valueListener) {
    removeMappingListener((ActionMapping)channelRef, n, valueListener);
  }

  @Override
  public void addIntListener(final ChannelRef channelRef, final int n, final ValueListener valueListener) {
    addMappingListener((ActionMapping)channelRef, n, valueListener);
  }

  @Override
  public void changeInt(final ChannelRef channelRef, final int n, final int n2) {
    changeMappingInt((ActionMapping)channelRef, n, n2);
  }

  @Override
  public void setInt(final ChannelRef channelRef, final int n, final int n2) {
    setMappingInt((ActionMapping)channelRef, n, n2);
  }

  /**
   * Uses the direct write, so storeInt behaves like setIntDirect, while setInt goes through the
   * mapping's setter.
   */
  @Override
  protected void storeInt(final ChannelRef channelRef, final int n, final int n2) {
    setMappingIntDirect((ActionMapping)channelRef, n, n2);
  }

  /**
   * Shares getMappingInt with getInt, so readInt with id 14 also returns the object id.
   */
  @Override
  public int readInt(final ChannelRef channelRef, final int n) {
    return getMappingInt((ActionMapping)channelRef, n);
  }

  @Override
  protected ModelRef createObject() {
    return createNode();
  }

  static {
    // INSTANCE is assigned before the caches are cleared. Any spec cached while the constructor
    // ran is therefore dropped and rebuilt later with INSTANCE as its owner.
    INSTANCE = new HardwareActionMapping();
    HardwareActionMapping.targetObjectParam = null;
    HardwareActionMapping.engineActionIdParam = null;
    $assertionsDisabled = !HardwareActionMapping.class.desiredAssertionStatus();
  }
}
