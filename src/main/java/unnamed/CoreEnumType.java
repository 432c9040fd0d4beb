/*
 * A private constructor leaves TYPE as the only instance.
 */
package unnamed;

/** The type of the core enums that a model module registers. */
public final class CoreEnumType {
  public static final CoreEnumType TYPE = new CoreEnumType();

  private CoreEnumType() {
  }
}
