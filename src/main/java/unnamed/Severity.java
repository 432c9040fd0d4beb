/*
 * Grades failed checks, with constants declared from least to most severe.
 */
package unnamed;

/** How grave a failed check is, from a note to a fault that must stop the program. */
public enum Severity {
  INFORMATION,
  MINOR,
  MAJOR,
  ERROR,
  CRITICAL
}
