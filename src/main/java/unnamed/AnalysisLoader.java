/*
 * Turns a result file into its object; a failed read surfaces as an IOException.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

/** Reads an analysis result file, whether just written by the host or found in the cache. */
public interface AnalysisLoader {
  Object apply(File file) throws IOException;
}
