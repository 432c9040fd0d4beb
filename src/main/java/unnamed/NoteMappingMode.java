/*
 * Two note mapping modes, each with a fixed integer code returned by getIndex and a label returned
 * by getLabel; both constants report the same type string id and key.
 */
package unnamed;

public enum NoteMappingMode implements com.drarovan.ramona.core.EnumValue
{
  ALWAYS(0, "always"),
  ONLY_WHEN_USED_AS_NOTE_INPUT(1, "only_when_used_as_note_input"),
  ;

  NoteMappingMode(int code, String jsonName)
  {
    assert(jsonName != null);
    assert(!jsonName.isEmpty());
    this.code = code;
    this.jsonName = jsonName;
  }

  @Override
  public int getIndex() {
    return code;
  }

  @Override
  public String getLabel() {
    return jsonName;
  }

  @Override
  public int getTypeStringId() {
    return 3697;
  }

  @Override
  public String getTypeStringKey() {
    return "float_core.note_mapping_mode";
  }

  @Override
  public TargetDescriptor getTarget() {
    return mappingOwner;
  }

  /**
   * The owner can be set only once and never to null, as the assertions check; since enum
   * constants are single shared instances, the owner applies program-wide.
   */
  public void setMappingOwner(TargetDescriptor mappingOwner) {
    assert(mappingOwner != null);
    assert(this.mappingOwner == null);
    this.mappingOwner = mappingOwner;
  }

  private TargetDescriptor mappingOwner;
  private final int code;
  private final String jsonName;
}
