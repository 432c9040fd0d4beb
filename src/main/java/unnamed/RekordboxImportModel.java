package unnamed;

import com.drarovan.flt.prefs.SegmentMode;

/** What the user chose for a rekordbox song's import. */
public interface RekordboxImportModel {
	SegmentMode getSplitMode();

	boolean getPadding();

	boolean getVocalPlacement();
}
