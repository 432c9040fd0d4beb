/*
 * Two error messages created from FloatSampleAnalysis.instance with fixed keys, so using them
 * initializes that module first.
 */
package unnamed;

public final class VampMessages {
  public static final ErrorMessage couldNotRunVampAnalysis =
    FloatSampleAnalysis.instance.errorMessage("could_not_run_vamp_analysis");
  public static final ErrorMessage vampHost = FloatSampleAnalysis.instance.errorMessage("vamp_host");
}
