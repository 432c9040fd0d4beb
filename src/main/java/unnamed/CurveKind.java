/*
 * Lists seven curve kinds as EnumValue constants, each with an index and a lowercase label; a
 * TargetDescriptor can be attached to each constant once.
 */
package unnamed;

import com.drarovan.ramona.core.EnumValue;

public enum CurveKind implements EnumValue {
  /**
   * Indices match declaration order, 0 to 6. Keep them in step when adding or reordering
   * constants.
   */
  UNSPECIFIED(0, "unspecified"), GAIN_RESPONSE(1, "gain_response"), PHASE_RESPONSE(2, "phase_response"), TRANSFER_CURVE(3, "transfer_curve"), GAIN_REDUCTION(4, "gain_reduction"), TIME_SERIES(5, "time_series"), ENVELOPE(6, "envelope");

  private final int index;
  private final String label;
  /**
   * Each enum constant is a single instance, so this target is shared by every user of the
   * constant.
   */
  private TargetDescriptor target;

  private CurveKind(final int index, final String label) {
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
    return 5510;
  }
  @Override
  public String getTypeStringKey() {
    return "float_core.plugin_mini_curve_display_curve_kind";
  }

  @Override
  public TargetDescriptor getTarget() {
    return this.target;
  }

  /**
   * With assertions on, a second call, or a call with a null target, fails.
   */
  public void setTarget(final TargetDescriptor target) {
    assert target != null;
    assert this.target == null;
    this.target = target;
  }
}
