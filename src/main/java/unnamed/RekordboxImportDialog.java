/*
 * Defines the single settings dialog for importing a rekordbox song. It adds a split mode choice
 * and two on/off options (padding at start and vocal placement track) to the settings inherited
 * from AbstractImportDialog. Each option is a lazily built setting tied to one integer property
 * id. The same ids pick the branch in every panel accessor below, so reads, writes, listener
 * registration and binding for an option all reach the matching RekordboxImportPanel member. In
 * every switch, ids not handled here fall through to the superclass, and populate registers the
 * three settings after the inherited ones.
 */
package unnamed;

import com.drarovan.flt.prefs.SplitMode;
import com.drarovan.flt.prefs.SplitModes;
import com.drarovan.ramona.core.SettingValue;

import java.util.List;

public class RekordboxImportDialog extends AbstractImportDialog {

	/**
	 * The only instance, since the constructor is private; each setting getter passes it as the
	 * owner of the setting it builds.
	 */
	public static final RekordboxImportDialog INSTANCE = new RekordboxImportDialog();

	private RekordboxImportDialog() {
		super("rekordbox_import_dialog", 5783);
	}

	/**
	 * Fills the dialog from the inherited DEFAULT_KEYS list through the same populate path used
	 * for explicit key lists.
	 */
	@Override
	public void populateDefaults() { populate(DEFAULT_KEYS); }

	/**
	 * Adds the inherited parameters first, then split mode, padding and vocal track in that order,
	 * each against the same keys list; calling a getter here also creates its setting on first
	 * use.
	 */
	@Override
	protected void populate(List keys) {
		super.populate(keys);
		addParameter(getSplitModeSetting(), keys);
		addParameter(getAddPaddingSetting(), keys);
		addParameter(getInsertVocalTrackSetting(), keys);
	}

	/**
	 * Does nothing beyond the inherited open handling.
	 */
	@Override
	public void onOpen() {
		super.onOpen();
	}

	/**
	 * Reports the panel class this dialog edits, which agrees with the type createSettings
	 * returns.
	 */
	@Override
	public Class itemClass() {
		return RekordboxImportPanel.class;
	}

	/**
	 * Builds a fresh panel on each call, so no panel state is shared between calls.
	 */
	@Override
	protected RekordboxImportPanel createSettings() {
		return new RekordboxImportPanel();
	}
	
	@Override
	public String getLibraryName() {
		return "library";
	}

    /**
     * Cached split mode setting, built on the first getSplitModeSetting call and reused after
     * that; it is static, but only INSTANCE can reach it because the constructor is private.
     */
    private static EnumSetting splitModeSetting = null;
    public EnumSetting getSplitModeSetting() {
    	if (splitModeSetting == null) {
    		// Uses property id 17399, the id that the value methods below switch on; the default
    		// is the entry at index 1 of SplitModes.INSTANCE, and INSTANCE must already be
    		// assigned when this runs.
    		splitModeSetting = new EnumSetting("split_mode", 17399, INSTANCE, SplitModes.INSTANCE, SplitModes.INSTANCE.valueAt(1), 394);
    	}
    	// Checked only when assertions are enabled; the null check above already guarantees it.
    	assert Check.isTrue(splitModeSetting != null);
    	return splitModeSetting;
    }

	/**
	 * Cached padding setting, created on the first getter call in the same way as the split mode
	 * setting.
	 */
	private static BooleanParameter2 addPaddingSetting = null;
	public BooleanParameter2 getAddPaddingSetting() {
		if (addPaddingSetting == null) {
			// Id 17449 links this setting to the padding branches in every boolean switch below;
			// the option starts off (false).
			addPaddingSetting = new BooleanParameter2("should_add_padding_at_start", 17449, INSTANCE, false, 394);
		}
		assert Check.isTrue(addPaddingSetting != null);
		return addPaddingSetting;
	}

	/**
	 * Cached vocal placement setting, created lazily like the other two.
	 */
	private static BooleanParameter2 insertVocalTrackSetting = null;
	public BooleanParameter2 getInsertVocalTrackSetting() {
		if (insertVocalTrackSetting == null) {
			// Id 17481 links this setting to the vocal placement branches below; this option also
			// starts off.
			insertVocalTrackSetting = new BooleanParameter2("should_insert_vocal_placement_track", 17481, INSTANCE, false, 394);
		}
		assert Check.isTrue(insertVocalTrackSetting != null);
		return insertVocalTrackSetting;
	}

	/**
	 * Writes the padding and vocal flags straight into the panel fields, whereas applyPanelBoolean
	 * goes through the panel setters; any other id, such as 7600, is left to the superclass. The
	 * asserts reject a null panel and id 0 only when assertions are enabled.
	 */
	@Override
	protected void setPanelBoolean(RekordboxImportPanel item, int property, boolean value) {
		assert Check.isTrue(item != null);
		assert Check.isTrue(property != 0);
		switch (property) {
		case 17449:
			item.addPadding = value;
			break;
		case 17481:
			item.insertVocalTrack = value;
			break;
		default:
			super.setPanelBoolean(item, property, value);
			break;
		}
	}

	/**
	 * Reads one flag for the given id, covering the BPM, normalize, time stretch and repitch
	 * options as well as the two options added here. For example, id 17449 returns
	 * isAddPaddingAtStart, while an id outside these cases, such as 7603, goes to the superclass.
	 */
	@Override
	public boolean getPanelBoolean(RekordboxImportPanel item, int property) {
		assert Check.isTrue(item != null);
		assert Check.isTrue(property != 0);
		switch (property) {
		case 7600:
			return item.isBpmCalcExplicit();
		case 7601:
			return item.isBpmCalcDetect();
		case 7602:
			return item.isBpmCalcUseOriginal();
		case 7624:
			return item.isNormalizeUseOriginal();
		case 7692:
			return item.isTimeStretchAlgoPitchless();
		case 7693:
			return item.isRepitchIfDivsAgree();
		case 7697:
			return item.isNormalizeDetect();
		case 7698:
			return item.isNormalizeOnlyIfTooSoft();
		case 7721:
			return item.isRepitchIfDivsAgreeOrSlight();
		case 7728:
			return item.isRepitchIfDifferentAlgo();
		case 7729:
			return item.isSlightRepitchInsteadOfAlgo();
		case 7730:
			return item.isRepitchMissingAlgo();
		case 7731:
			return item.isRepitchMissingAlgoNoFormants();
		case 7732:
			return item.isTimeStretchAlgoTraditional();
		case 7733:
			return item.isTimeStretchAlgoVoice();
		case 7734:
			return item.isTimeStretchAlgoTraditionalBeats();
		case 7735:
			return item.isRepitchIfDivsDisagree();
		case 17449:
			return item.isAddPaddingAtStart(); 
		case 17481:
			return item.isInsertVocalPlacementTrack(); 
		default:
			return super.getPanelBoolean(item, property);
		}
	}

	/**
	 * Mirrors getPanelBoolean case for case and calls the panel setter for each id, so a value
	 * read with one id is written back with the same id; unknown ids go to the superclass.
	 */
	@Override
	public void applyPanelBoolean(RekordboxImportPanel item, int property, boolean value) {
		assert Check.isTrue(item != null);
		assert Check.isTrue(property != 0);
		switch (property) {
		case 7600:
			item.setBpmCalcExplicit(value);
			break;
		case 7601:
			item.setBpmCalcDetect(value);
			break;
		case 7602:
			item.setBpmCalcUseOriginal(value);
			break;
		case 7624:
			item.setNormalizeUseOriginal(value);
			break;
		case 7692:
			item.setTimeStretchAlgoPitchless(value);
			break;
		case 7693:
			item.setRepitchIfDivsAgree(value);
			break;
		case 7697:
			item.setNormalizeDetect(value);
			break;
		case 7698:
			item.setNormalizeOnlyIfTooSoft(value);
			break;
		case 7721:
			item.setRepitchIfDivsAgreeOrSlight(value);
			break;
		case 7728:
			item.setRepitchIfDifferentAlgo(value);
			break;
		case 7729:
			item.setSlightRepitchInsteadOfAlgo(value);
			break;
		case 7730:
			item.setRepitchMissingAlgo(value);
			break;
		case 7731:
			item.setRepitchMissingAlgoNoFormants(value);
			break;
		case 7732:
			item.setTimeStretchAlgoTraditional(value);
			break;
		case 7733:
			item.setTimeStretchAlgoVoice(value);
			break;
		case 7734:
			item.setTimeStretchAlgoTraditionalBeats(value);
			break;
		case 7735:
			item.setRepitchIfDivsDisagree(value);
			break;
		case 17449:
			item.setAddPaddingAtStart(value);
			break;
		case 17481:
			item.setInsertVocalPlacementTrack(value);
			break;
		default:
			super.applyPanelBoolean(item, property, value);
			break;
		}
	}

	/**
	 * Handles only the two options added here, through the panel update methods; every other id,
	 * including the BPM and repitch ones, is passed to the superclass.
	 */
	@Override
	public void setPanelBooleanProperty(RekordboxImportPanel item, int property,	boolean value) {
		assert Check.isTrue(item != null);
		assert Check.isTrue(property != 0);
		switch (property) {
		case 17449:
			item.updateAddPaddingAtStart(value); 
			break;
		case 17481:
			item.updateInsertVocalPlacementTrack(value); 
			break;
		default:
			super.setPanelBooleanProperty(item, property, value);
			break;
		}
	}

	/**
	 * Registers a listener on the panel property for the id, using the same id list as
	 * getPanelBoolean.
	 */
	@Override
	public void addPanelListener(RekordboxImportPanel item, int property, ValueListener listener) {
		assert Check.isTrue(item != null);
		assert Check.isTrue(property != 0);
		switch (property) {
		case 7600:
			item.addBpmCalcExplicitListener(listener);
			break;
		case 7601:
			item.addBpmCalcDetectListener(listener);
			break;
		case 7602:
			item.addBpmCalcUseOriginalListener(listener);
			break;
		case 7624:
			item.addNormalizeUseOriginalListener(listener);
			break;
		case 7692:
			item.addTimeStretchAlgoPitchlessListener(listener);
			break;
		case 7693:
			item.addRepitchIfDivsAgreeListener(listener);
			break;
		case 7697:
			item.addNormalizeDetectListener(listener);
			break;
		case 7698:
			item.addNormalizeOnlyIfTooSoftListener(listener);
			break;
		case 7721:
			item.addRepitchIfDivsAgreeOrSlightListener(listener);
			break;
		case 7728:
			item.addRepitchIfDifferentAlgoListener(listener);
			break;
		case 7729:
			item.addSlightRepitchInsteadOfAlgoListener(listener);
			break;
		case 7730:
			item.addRepitchMissingAlgoListener(listener);
			break;
		case 7731:
			item.addRepitchMissingAlgoNoFormantsListener(listener);
			break;
		case 7732:
			item.addTimeStretchAlgoTraditionalListener(listener);
			break;
		case 7733:
			item.addTimeStretchAlgoVoiceListener(listener);
			break;
		case 7734:
			item.addTimeStretchAlgoTraditionalBeatsListener(listener);
			break;
		case 7735:
			item.addRepitchIfDivsDisagreeListener(listener);
			break;
		case 17449:
			item.addAddPaddingAtStartListener(listener);
			break;
		case 17481:
			item.addInsertVocalPlacementTrackListener(listener);
			break;
		default:
			super.addPanelListener(item, property, listener);
			break;
		}
	}

	/**
	 * Undoes addPanelListener for the same id and listener; both switches hold the same cases, so
	 * each added listener reaches its matching remove method.
	 */
	@Override
	public void removePanelListener(RekordboxImportPanel item, int property, ValueListener listener) {
		assert Check.isTrue(item != null);
		assert Check.isTrue(property != 0);
		switch (property) {
		case 7600:
			item.removeBpmCalcExplicitListener(listener); 
			break;
		case 7601:
			item.removeBpmCalcDetectListener(listener);
			break;
		case 7602:
			item.removeBpmCalcUseOriginalListener(listener);
			break;
		case 7624:
			item.removeNormalizeUseOriginalListener(listener);
			break;
		case 7692:
			item.removeTimeStretchAlgoPitchlessListener(listener);
			break;
		case 7693:
			item.removeRepitchIfDivsAgreeListener(listener);
			break;
		case 7697:
			item.removeNormalizeDetectListener(listener);
			break;
		case 7698:
			item.removeNormalizeOnlyIfTooSoftListener(listener);
			break;
		case 7721:
			item.removeRepitchIfDivsAgreeOrSlightListener(listener);
			break;
		case 7728:
			item.removeRepitchIfDifferentAlgoListener(listener);
			break;
		case 7729:
			item.removeSlightRepitchInsteadOfAlgoListener(listener);
			break;
		case 7730:
			item.removeRepitchMissingAlgoListener(listener);
			break;
		case 7731:
			item.removeRepitchMissingAlgoNoFormantsListener(listener);
			break;
		case 7732:
			item.removeTimeStretchAlgoTraditionalListener(listener);
			break;
		case 7733:
			item.removeTimeStretchAlgoVoiceListener(listener);
			break;
		case 7734:
			item.removeTimeStretchAlgoTraditionalBeatsListener(listener);
			break;
		case 7735:
			item.removeRepitchIfDivsDisagreeListener(listener);
			break;
		case 17449:
			item.removeAddPaddingAtStartListener(listener); 
			break;
		case 17481:
			item.removeInsertVocalPlacementTrackListener(listener); 
			break;
		default:
			super.removePanelListener(item, property, listener);
			break;
		}
	}

	/**
	 * Stores split mode directly in the panel field after a cast, so the value for 17399 must be a
	 * SplitMode or a ClassCastException is thrown.
	 */
	@Override
	protected void setPanelValue(RekordboxImportPanel item, int property, SettingValue newValue) {
		assert Check.isTrue(item != null);
		assert Check.isTrue(property != 0);
		switch (property) {
		case 17399:
			item.splitMode = (SplitMode)newValue;
			break;
		default:
			super.setPanelValue(item, property, newValue);
			break;
		}
	}

	/**
	 * Besides split mode, this also answers id 7603 with the panel's BPM calculation value; other
	 * ids go to the superclass.
	 */
	@Override
	public SettingValue getPanelValue(RekordboxImportPanel item, int property) {
		assert Check.isTrue(item != null);
		assert Check.isTrue(property != 0);
		switch (property) {		
		case 17399:
			return item.getSplitMode();
		case 7603: 
			return item.getBpmCalc(); 
		default:
			return super.getPanelValue(item, property);
		}
	}

	/**
	 * Goes through setSplitMode rather than the field write used by setPanelValue; only 17399 is
	 * handled here.
	 */
	@Override
	public void applyPanelValue(RekordboxImportPanel item, int property, SettingValue value) {
		assert Check.isTrue(item != null);
		assert Check.isTrue(property != 0);
		switch (property) {		
		case 17399:
			item.setSplitMode((SplitMode)value);
			break;
		default:
			super.applyPanelValue(item, property, value);
			break;
		}
	}

	/**
	 * Uses updateSplitMode, the value counterpart of the update methods in
	 * setPanelBooleanProperty.
	 */
	@Override
	public void bindPanelValue(RekordboxImportPanel item, int property, SettingValue value) {
		assert Check.isTrue(item != null);
		assert Check.isTrue(property != 0);
		switch (property) {		
		case 17399:
			item.updateSplitMode((SplitMode)value);
			break;
		default:
			super.bindPanelValue(item, property, value);
			break;
		}
	}

	/**
	 * Registers split mode listeners; removePanelValueListener must be called with the same id to
	 * remove them.
	 */
	@Override
	public void addPanelValueListener(RekordboxImportPanel item, int property, ValueListener listener) {
		assert Check.isTrue(item != null);
		assert Check.isTrue(property != 0);
		switch (property) {		
		case 17399:
			item.addSplitModeListener(listener);
			break;
		default:
			super.addPanelValueListener(item, property, listener);
			break;
		}
	}

	/**
	 * Removes a listener added through addPanelValueListener for id 17399; other ids go to the
	 * superclass.
	 */
	@Override
	public void removePanelValueListener(RekordboxImportPanel item,	int property, ValueListener listener) {
		assert Check.isTrue(item != null);
		assert Check.isTrue(property != 0);
		switch (property) {		
		case 17399:
			item.removeSplitModeListener(listener);
			break;
		default:
			super.removePanelValueListener(item, property, listener);
			break;
		}
	}

}
