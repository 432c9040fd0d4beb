package unnamed;

/**
 * A service of the program; AnalysisSpec marks an analysis one.
 */
public interface Service
{
}
