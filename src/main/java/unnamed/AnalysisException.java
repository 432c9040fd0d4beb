/*
 * Carries one detail text as the only argument of the fixed couldNotRunVampAnalysis message,
 * whatever caused the failure.
 */
package unnamed;

public class AnalysisException extends LocalizedException {
  private final String detail;

  public AnalysisException(final String detail) {
    this.detail = detail;
  }

  @Override
  public ErrorMessage getErrorMessage() {
    return VampMessages.couldNotRunVampAnalysis;
  }

  @Override
  protected Object[] getMessageArguments() {
    return new String[] {this.detail};
  }
}
