package unnamed;

public enum NoteMappingMode implements com.drarovan.ramona.core.SerializableEnum
{
  /**
   * Codes and JSON names identify these values when serialized, so keep each unique and unchanged.
   */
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
  public int getCode() {
    return code;
  }

  @Override
  public String getJsonName() {
    return jsonName;
  }

  @Override
  public int getTypeId() {
    return 3697;
  }

  @Override
  public String getSettingKey() {
    return "float_core.note_mapping_mode";
  }

  @Override
  public EnumOwner getMappingOwner() {
    return mappingOwner;
  }

  /**
   * The owner may be set only once and never to null. Since enum constants are single instances,
   * it is shared JVM-wide.
   */
  public void setMappingOwner(EnumOwner mappingOwner) {
    assert(mappingOwner != null);
    assert(this.mappingOwner == null);
    this.mappingOwner = mappingOwner;
  }

  private EnumOwner mappingOwner;
  private final int code;
  private final String jsonName;
}
