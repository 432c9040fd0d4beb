/*
 * Builds a component through create(). It runs init, which makes the parameters before the ports,
 * then applyDefaults, which names it "Limit Range" after the superclass defaults. The
 * well-formedness check runs only when assertions are enabled. The counts it reports are fixed at
 * 3 and 1.
 */
package unnamed;

public class LimitRange
  extends AbstractComponent implements ComponentSpec {
  public static LimitRange create() {
    final LimitRange LimitRange = new LimitRange();
    LimitRange.init();
    LimitRange.applyDefaults();
    assert DocumentMasterChecks.checkMajor(LimitRange.isWellFormed());
    return LimitRange;
  }

  protected void init() {
    createParameters();
    createPorts();
  }

  protected LimitRange() {
  }

  @Override
  public void applyDefaults() {
    super.applyDefaults();
    setName("Limit Range");
  }

  @Override
  protected int primaryCount() {
    return 3;
  }

  @Override
  protected int secondaryCount() {
    return 1;
  }

}
