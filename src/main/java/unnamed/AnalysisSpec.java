/*
 * Marks analysis specifications as services and declares no members of its own.
 */
package unnamed;

public interface AnalysisSpec extends Service {
}
