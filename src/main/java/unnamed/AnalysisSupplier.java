/*
 * Package-private; a computation that fails throws AnalysisException instead of returning.
 */
package unnamed;

/** Computes one analysis result. */
interface AnalysisSupplier {
  Object get() throws AnalysisException;
}
