/*
 * An indexed component whose elements are note-expression parameters named Row and whose output is
 * a scalar port. create builds it, configures it and, with assertions enabled, checks that it is
 * valid.
 */
package unnamed;

public class SignalRow extends IndexedComponent implements RowNode
{
  static final boolean $assertionsDisabled;

  public static SignalRow create() {
    final SignalRow row = new SignalRow();
    row.initialize();
    row.configure();
    if (!SignalRow.$assertionsDisabled && !DocumentMasterChecks.checkMajor3(row.isValid())) {
      throw new AssertionError();
    }
    return row;
  }

  protected SignalRow() {
  }

  /**
   * Runs the base component setup before initComponent. The method is final, so subclasses cannot
   * change this order.
   */
  protected final void initialize() {
    super.initComponentBase();
    initComponent();
  }

  @Override
  protected Connector createElement(final int n) {
    // The element range runs from 0 to n-1 with a default of 0. For example, n = 8 gives 0.0 to
    // 7.0, and n = 1 gives a zero-width range.
    return NoteExpressionParameter.create("Row", ValueRange.of(0.0, n - 1, 0.0), getContext());
  }

  @Override
  protected Connector createOutput() {
    return Ports.output(SignalType.SCALAR, getContext());
  }

  static {
    $assertionsDisabled = !SignalRow.class.desiredAssertionStatus();
  }
}
