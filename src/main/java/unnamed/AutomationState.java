/*
 * Lists five automation states as EnumValue constants, each with a fixed index and a lowercase
 * label; a TargetDescriptor can be attached to each state once.
 */
package unnamed;

import com.drarovan.ramona.core.EnumValue;

public enum AutomationState implements EnumValue {
  NONE(0, "none"), PRESENT(1, "present"), PLAYING(2, "playing"), RECORDING(3, "recording"), OVERRIDING(4, "overriding");

  private final int index;
  private final String label;
  /**
   * Each enum constant is a single instance, so a target set here is seen everywhere the constant
   * is used.
   */
  private TargetDescriptor automationTarget;

  private AutomationState(final int index, final String label) {
    assert label != null;
    assert !label.isEmpty();
    this.index = index;
    this.label = label;
  }


  @Override
  public int getIndex() {
    return this.index;
  }
  @Override
  public String getLabel() {
    return this.label;
  }
  @Override
  public int getTypeStringId() {
    return 4924;
  }
  @Override
  public String getTypeStringKey() {
    return "float_core.value_atom_automation_state";
  }

  @Override
  public TargetDescriptor getTarget() {
    return this.automationTarget;
  }

  /**
   * With assertions on, a second call, or a call with a null target, fails.
   */
  public void setAutomationTarget(final TargetDescriptor automationTarget) {
    assert automationTarget != null;
    assert this.automationTarget == null;
    this.automationTarget = automationTarget;
  }
}
