/*
 * Two outcomes a visitor can return: continue or stop visiting.
 */
package unnamed;

public enum VisitResult {
  CONTINUE, STOP_VISITING;
}
