/*
 * Builds a report from the root node of the preferences.
 */
package unnamed;

import com.drarovan.flt.prefs.PreferencesRoot;

/** Something of the preferences that a report can be made of. */
public interface ReportSource {
    Report createReport(PreferencesRoot rootNode);
}
