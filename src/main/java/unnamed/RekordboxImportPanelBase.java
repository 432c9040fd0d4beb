/*
 * Holds the state of the rekordbox import panel: three import choices in fields with their own
 * listener lists, and a block of audio import settings, each in a SimpleValue with its own
 * listeners. The dialog is built in order: initDialog, then prepare, then completeInit. The
 * settings that widgets use hold no values themselves; they read and write through the settings of
 * RekordboxImportDialog.INSTANCE with this panel as the object. Every update method fires its
 * listeners only on a real change, passing the panel, the new value and then the old.
 */
package unnamed;

import com.drarovan.flt.prefs.SegmentMode;
import com.drarovan.flt.prefs.SplitMode;
import com.drarovan.ramona.core.SettingValue;

/**
 * The rekordbox import panel's dialog and its settings: how the song is cut, whether its leading
 * silence is kept, and whether a track shows where it is sung, then the audio import settings its
 * descriptor ({@link RekordboxImportDialog}) reads and writes by id. The panel's widgets show the
 * first three through the descriptor's settings. Return confirms the panel, Escape cancels it.
 */
public abstract class RekordboxImportPanelBase extends AbstractDialog {
	/** The split mode setting's default is SplitModes' entry 1. */
	SplitMode splitMode = SegmentMode.BY_PHRASES;
	/**
	 * Starts false, like insertVocalTrack; change it through updateAddPaddingAtStart so that
	 * listeners hear of it.
	 */
	boolean addPadding;
	boolean insertVocalTrack;
	/**
	 * One list per choice, and each update method fires only its own list.
	 */
	private final ListenerList splitModeListeners = new ListenerList();
	private final ListenerList addPaddingListeners = new ListenerList();
	private final ListenerList insertVocalTrackListeners = new ListenerList();

	/** The split mode as its drop-down shows it: the descriptor's setting on this panel. */
	private final ObjectSetting<SegmentMode> splitModeSetting = new ObjectSetting<>(null) {
		@Override
		public SegmentMode getValue() {
			// The value is not kept in this object: the panel is handed to the descriptor's split
			// mode setting, and the result is cast to SegmentMode.
			return (SegmentMode) RekordboxImportDialog.INSTANCE.getSplitModeSetting().get(RekordboxImportPanelBase.this);
		}

		@Override
		public void setValue(SegmentMode value) {
			// A write likewise goes to the descriptor's setting with this panel as the object.
			RekordboxImportDialog.INSTANCE.getSplitModeSetting().set(RekordboxImportPanelBase.this, value);
		}
	};
	/**
	 * Both toggles are built with the panel, each bound to one of the descriptor's boolean
	 * settings through PanelToggle.
	 */
	private final ToggleSetting paddingSetting = new PanelToggle(RekordboxImportDialog.INSTANCE.getAddPaddingSetting());
	private final ToggleSetting vocalPlacementSetting = new PanelToggle(RekordboxImportDialog.INSTANCE.getInsertVocalTrackSetting());
	private String title;
	/**
	 * False until completeInit has run init.
	 */
	private boolean initialized;

	/** Starts building the dialog: no key bound, OK and cancel offered. */
	protected void initDialog() {
		// The descriptor hears of the opening before initBase and initDefaults run.
		RekordboxImportDialog.INSTANCE.onOpen();
		initBase();
		initDefaults();
	}

	/** Binds Return to confirming and Escape to cancelling, each while the panel offers it. */
	protected void prepare() {
		// okEnabled is read when the key is pressed, not when it is bound, so a later
		// setConfirmable(false) turns Return off without binding it again.
		bindKey(getOkKey(), () -> {
			if (okEnabled)
				onConfirm();
		});
		// Escape sends CANCEL's ordinal as the button index, just as onConfirm sends OK's; the
		// cancelEnabled check works the same way as the one for Return.
		bindKey(getCancelKey(), () -> {
			if (cancelEnabled)
				onButtonPressed(DialogButtonType.CANCEL.ordinal());
		});
	}

	/** Ends building the dialog: it is open, with no answer yet. */
	protected void completeInit() {
		// init runs before the flag is raised, so isInitialized is still false while init runs.
		init();
		initialized = true;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCancelable(boolean cancelable) {
		// This sets the flag that the Escape binding checks.
		setCancelEnabled(cancelable);
	}

	public void setConfirmable(boolean confirmable) {
		// This sets the flag that the Return binding checks.
		setOkEnabled(confirmable);
	}

	public void setContent(BaseObject content) {
		setContentWidget(content);
	}

	/** The panel's content is its own: the widget set with setContent. */
	@Override
	public BaseObject getContentPanel() {
		return getLayout();
	}

	/** Closes the panel with its OK answer. */
	public void onConfirm() {
		// The same path as pressing Return while OK is enabled, but without the okEnabled check.
		onButtonPressed(DialogButtonType.OK.ordinal());
	}

	/** The panels' class is described by the rekordbox import dialog. */
	@Override
	public BaseDescriptor getDescriptor() {
		// Every panel returns the one shared descriptor.
		return RekordboxImportDialog.INSTANCE;
	}

	public ObjectSetting<SegmentMode> getSplitModeSetting() {
		return splitModeSetting;
	}

	public ToggleSetting getPaddingSetting() {
		return paddingSetting;
	}

	public ToggleSetting getVocalPlacementSetting() {
		return vocalPlacementSetting;
	}

	public SegmentMode getSplitMode() {
		return (SegmentMode) splitMode;
	}

	public void setSplitMode(SplitMode splitMode) {
		// Same as updateSplitMode, listener notification included.
		updateSplitMode(splitMode);
	}

	/** Sets the split mode and tells its listeners; an unchanged one tells none. */
	public void updateSplitMode(SplitMode splitMode) {
		SplitMode old = this.splitMode;
		// The check is by identity (==), not by equals.
		if (old == splitMode)
			return;
		this.splitMode = splitMode;
		// The field is set before listeners are told, so a listener that reads getSplitMode sees
		// the new mode.
		splitModeListeners.fireValueChanged(this, splitMode, old);
	}

	public void addSplitModeListener(ValueListener listener) {
		splitModeListeners.addListener(listener);
	}

	public void removeSplitModeListener(ValueListener listener) {
		splitModeListeners.removeListener(listener);
	}

	public boolean isAddPaddingAtStart() {
		return addPadding;
	}

	public void setAddPaddingAtStart(boolean addPadding) {
		updateAddPaddingAtStart(addPadding);
	}

	/** Sets whether the leading silence is kept and tells the listeners; an unchanged value tells none. */
	public void updateAddPaddingAtStart(boolean addPadding) {
		if (this.addPadding == addPadding)
			return;
		this.addPadding = addPadding;
		// The early return proves the value changed, so the old one is its negation: setting true
		// over false fires with true and false.
		addPaddingListeners.fireValueChanged(this, addPadding, !addPadding);
	}

	public void addAddPaddingAtStartListener(ValueListener listener) {
		addPaddingListeners.addListener(listener);
	}

	public void removeAddPaddingAtStartListener(ValueListener listener) {
		addPaddingListeners.removeListener(listener);
	}

	public boolean isInsertVocalPlacementTrack() {
		return insertVocalTrack;
	}

	public void setInsertVocalPlacementTrack(boolean insertVocalTrack) {
		updateInsertVocalPlacementTrack(insertVocalTrack);
	}

	/** Sets whether a track shows where the song is sung and tells the listeners; an unchanged value tells none. */
	public void updateInsertVocalPlacementTrack(boolean insertVocalTrack) {
		if (this.insertVocalTrack == insertVocalTrack)
			return;
		this.insertVocalTrack = insertVocalTrack;
		// As for padding, the old value is derived as the negation of the new one.
		insertVocalTrackListeners.fireValueChanged(this, insertVocalTrack, !insertVocalTrack);
	}

	public void addInsertVocalPlacementTrackListener(ValueListener listener) {
		insertVocalTrackListeners.addListener(listener);
	}

	public void removeInsertVocalPlacementTrackListener(ValueListener listener) {
		insertVocalTrackListeners.removeListener(listener);
	}

	/**
	 * getPadding and setPadding alias the add-padding accessors, so they share the field and its
	 * listeners; the vocal placement pair below works the same way.
	 */
	public boolean getPadding() {
		return isAddPaddingAtStart();
	}

	public void setPadding(boolean padding) {
		setAddPaddingAtStart(padding);
	}

	public boolean getVocalPlacement() {
		return isInsertVocalPlacementTrack();
	}

	public void setVocalPlacement(boolean vocalPlacement) {
		setInsertVocalPlacementTrack(vocalPlacement);
	}

	/** A toggle setting as its check box shows it: a boolean setting of the descriptor on this panel. */
	private final class PanelToggle extends ToggleSetting {
		private final BooleanParameter2 setting;

		PanelToggle(BooleanParameter2 setting) {
			super(false);
			this.setting = setting;
		}

		@Override
		public Boolean getValue() {
			// The descriptor's value is cast to Boolean.
			return (Boolean) setting.get(RekordboxImportPanelBase.this);
		}

		@Override
		public void setValue(Boolean value) {
			setting.set(RekordboxImportPanelBase.this, value);
		}
	}

	/*
	 * The audio import settings: how the tempo is found (the bpm calculation, a choice), how the
	 * level is normalised, which time-stretch algorithm is used and when the audio is repitched.
	 */

	/** How the tempo of the imported audio is found: given, detected, or the file's own. */
	public enum BpmCalc implements SettingValue {
		EXPLICIT, DETECT, USE_ORIGINAL
	}

	/**
	 * One value holds the chosen calculation, starting at DETECT; the three is-methods compare
	 * against it, so at most one of them is true.
	 */
	private final SimpleValue bpmCalc = new SimpleValue(BpmCalc.DETECT);
	/**
	 * These flags start false and are independent: nothing here keeps only one normalise,
	 * time-stretch or repitch flag on.
	 */
	private final SimpleValue normalizeUseOriginal = new SimpleValue(false);
	private final SimpleValue normalizeDetect = new SimpleValue(false);
	private final SimpleValue normalizeOnlyIfTooSoft = new SimpleValue(false);
	private final SimpleValue timeStretchAlgoPitchless = new SimpleValue(false);
	private final SimpleValue timeStretchAlgoTraditional = new SimpleValue(false);
	private final SimpleValue timeStretchAlgoVoice = new SimpleValue(false);
	private final SimpleValue timeStretchAlgoTraditionalBeats = new SimpleValue(false);
	private final SimpleValue repitchIfDivsAgree = new SimpleValue(false);
	private final SimpleValue repitchIfDivsAgreeOrSlight = new SimpleValue(false);
	private final SimpleValue repitchIfDivsDisagree = new SimpleValue(false);
	private final SimpleValue repitchIfDifferentAlgo = new SimpleValue(false);
	private final SimpleValue slightRepitchInsteadOfAlgo = new SimpleValue(false);
	private final SimpleValue repitchMissingAlgo = new SimpleValue(false);
	private final SimpleValue repitchMissingAlgoNoFormants = new SimpleValue(false);

	public SettingValue getBpmCalc() {
		// Cast to BpmCalc but returned as a SettingValue, which BpmCalc implements.
		return (BpmCalc) bpmCalc.getValue();
	}

	/** Choosing a calculation turns the others off; a chosen one is left by choosing another. */
	private void chooseBpmCalc(BpmCalc calc, boolean chosen) {
		// Only true changes anything: with DETECT chosen, setBpmCalcDetect(false) leaves DETECT in
		// place, and setBpmCalcExplicit(true) replaces it.
		if (chosen)
			bpmCalc.setValue(calc);
	}

	public boolean isBpmCalcExplicit() {
		return getBpmCalc() == BpmCalc.EXPLICIT;
	}

	public void setBpmCalcExplicit(boolean on) {
		chooseBpmCalc(BpmCalc.EXPLICIT, on);
	}

	public void addBpmCalcExplicitListener(ValueListener listener) {
		// All three add methods register on the same bpmCalc value, so a listener added through
		// any of them hears every change of the calculation, for example DETECT to EXPLICIT.
		bpmCalc.addListener(listener);
	}

	public void removeBpmCalcExplicitListener(ValueListener listener) {
		// Removing works on the same value, so removeBpmCalcDetectListener also undoes an
		// addBpmCalcExplicitListener.
		bpmCalc.removeListener(listener);
	}

	public boolean isBpmCalcDetect() {
		return getBpmCalc() == BpmCalc.DETECT;
	}

	public void setBpmCalcDetect(boolean on) {
		chooseBpmCalc(BpmCalc.DETECT, on);
	}

	public void addBpmCalcDetectListener(ValueListener listener) {
		bpmCalc.addListener(listener);
	}

	public void removeBpmCalcDetectListener(ValueListener listener) {
		bpmCalc.removeListener(listener);
	}

	public boolean isBpmCalcUseOriginal() {
		return getBpmCalc() == BpmCalc.USE_ORIGINAL;
	}

	public void setBpmCalcUseOriginal(boolean on) {
		chooseBpmCalc(BpmCalc.USE_ORIGINAL, on);
	}

	public void addBpmCalcUseOriginalListener(ValueListener listener) {
		bpmCalc.addListener(listener);
	}

	public void removeBpmCalcUseOriginalListener(ValueListener listener) {
		bpmCalc.removeListener(listener);
	}

	public boolean isNormalizeUseOriginal() {
		// The value is stored boxed and unboxed here; it starts as false.
		return (Boolean) normalizeUseOriginal.getValue();
	}

	public void setNormalizeUseOriginal(boolean on) {
		// The boolean is boxed on its way into the SimpleValue, and that value's own listeners are
		// told.
		normalizeUseOriginal.setValue(on);
	}

	public void addNormalizeUseOriginalListener(ValueListener listener) {
		normalizeUseOriginal.addListener(listener);
	}

	public void removeNormalizeUseOriginalListener(ValueListener listener) {
		normalizeUseOriginal.removeListener(listener);
	}

	public boolean isNormalizeDetect() {
		return (Boolean) normalizeDetect.getValue();
	}

	public void setNormalizeDetect(boolean on) {
		normalizeDetect.setValue(on);
	}

	public void addNormalizeDetectListener(ValueListener listener) {
		normalizeDetect.addListener(listener);
	}

	public void removeNormalizeDetectListener(ValueListener listener) {
		normalizeDetect.removeListener(listener);
	}

	public boolean isNormalizeOnlyIfTooSoft() {
		return (Boolean) normalizeOnlyIfTooSoft.getValue();
	}

	public void setNormalizeOnlyIfTooSoft(boolean on) {
		normalizeOnlyIfTooSoft.setValue(on);
	}

	public void addNormalizeOnlyIfTooSoftListener(ValueListener listener) {
		normalizeOnlyIfTooSoft.addListener(listener);
	}

	public void removeNormalizeOnlyIfTooSoftListener(ValueListener listener) {
		normalizeOnlyIfTooSoft.removeListener(listener);
	}

	public boolean isTimeStretchAlgoPitchless() {
		// The four time-stretch flags below follow the same pattern: get unboxes, set boxes, and
		// each flag has its own listeners.
		return (Boolean) timeStretchAlgoPitchless.getValue();
	}

	public void setTimeStretchAlgoPitchless(boolean on) {
		timeStretchAlgoPitchless.setValue(on);
	}

	public void addTimeStretchAlgoPitchlessListener(ValueListener listener) {
		timeStretchAlgoPitchless.addListener(listener);
	}

	public void removeTimeStretchAlgoPitchlessListener(ValueListener listener) {
		timeStretchAlgoPitchless.removeListener(listener);
	}

	public boolean isTimeStretchAlgoTraditional() {
		return (Boolean) timeStretchAlgoTraditional.getValue();
	}

	public void setTimeStretchAlgoTraditional(boolean on) {
		timeStretchAlgoTraditional.setValue(on);
	}

	public void addTimeStretchAlgoTraditionalListener(ValueListener listener) {
		timeStretchAlgoTraditional.addListener(listener);
	}

	public void removeTimeStretchAlgoTraditionalListener(ValueListener listener) {
		timeStretchAlgoTraditional.removeListener(listener);
	}

	public boolean isTimeStretchAlgoVoice() {
		return (Boolean) timeStretchAlgoVoice.getValue();
	}

	public void setTimeStretchAlgoVoice(boolean on) {
		timeStretchAlgoVoice.setValue(on);
	}

	public void addTimeStretchAlgoVoiceListener(ValueListener listener) {
		timeStretchAlgoVoice.addListener(listener);
	}

	public void removeTimeStretchAlgoVoiceListener(ValueListener listener) {
		timeStretchAlgoVoice.removeListener(listener);
	}

	public boolean isTimeStretchAlgoTraditionalBeats() {
		return (Boolean) timeStretchAlgoTraditionalBeats.getValue();
	}

	public void setTimeStretchAlgoTraditionalBeats(boolean on) {
		timeStretchAlgoTraditionalBeats.setValue(on);
	}

	public void addTimeStretchAlgoTraditionalBeatsListener(ValueListener listener) {
		timeStretchAlgoTraditionalBeats.addListener(listener);
	}

	public void removeTimeStretchAlgoTraditionalBeatsListener(ValueListener listener) {
		timeStretchAlgoTraditionalBeats.removeListener(listener);
	}

	public boolean isRepitchIfDivsAgree() {
		// The repitch flags follow the same pattern, each independent of the others.
		return (Boolean) repitchIfDivsAgree.getValue();
	}

	public void setRepitchIfDivsAgree(boolean on) {
		repitchIfDivsAgree.setValue(on);
	}

	public void addRepitchIfDivsAgreeListener(ValueListener listener) {
		repitchIfDivsAgree.addListener(listener);
	}

	public void removeRepitchIfDivsAgreeListener(ValueListener listener) {
		repitchIfDivsAgree.removeListener(listener);
	}

	public boolean isRepitchIfDivsAgreeOrSlight() {
		return (Boolean) repitchIfDivsAgreeOrSlight.getValue();
	}

	public void setRepitchIfDivsAgreeOrSlight(boolean on) {
		repitchIfDivsAgreeOrSlight.setValue(on);
	}

	public void addRepitchIfDivsAgreeOrSlightListener(ValueListener listener) {
		repitchIfDivsAgreeOrSlight.addListener(listener);
	}

	public void removeRepitchIfDivsAgreeOrSlightListener(ValueListener listener) {
		repitchIfDivsAgreeOrSlight.removeListener(listener);
	}

	public boolean isRepitchIfDivsDisagree() {
		return (Boolean) repitchIfDivsDisagree.getValue();
	}

	public void setRepitchIfDivsDisagree(boolean on) {
		repitchIfDivsDisagree.setValue(on);
	}

	public void addRepitchIfDivsDisagreeListener(ValueListener listener) {
		repitchIfDivsDisagree.addListener(listener);
	}

	public void removeRepitchIfDivsDisagreeListener(ValueListener listener) {
		repitchIfDivsDisagree.removeListener(listener);
	}

	public boolean isRepitchIfDifferentAlgo() {
		return (Boolean) repitchIfDifferentAlgo.getValue();
	}

	public void setRepitchIfDifferentAlgo(boolean on) {
		repitchIfDifferentAlgo.setValue(on);
	}

	public void addRepitchIfDifferentAlgoListener(ValueListener listener) {
		repitchIfDifferentAlgo.addListener(listener);
	}

	public void removeRepitchIfDifferentAlgoListener(ValueListener listener) {
		repitchIfDifferentAlgo.removeListener(listener);
	}

	public boolean isSlightRepitchInsteadOfAlgo() {
		return (Boolean) slightRepitchInsteadOfAlgo.getValue();
	}

	public void setSlightRepitchInsteadOfAlgo(boolean on) {
		slightRepitchInsteadOfAlgo.setValue(on);
	}

	public void addSlightRepitchInsteadOfAlgoListener(ValueListener listener) {
		slightRepitchInsteadOfAlgo.addListener(listener);
	}

	public void removeSlightRepitchInsteadOfAlgoListener(ValueListener listener) {
		slightRepitchInsteadOfAlgo.removeListener(listener);
	}

	public boolean isRepitchMissingAlgo() {
		return (Boolean) repitchMissingAlgo.getValue();
	}

	public void setRepitchMissingAlgo(boolean on) {
		repitchMissingAlgo.setValue(on);
	}

	public void addRepitchMissingAlgoListener(ValueListener listener) {
		repitchMissingAlgo.addListener(listener);
	}

	public void removeRepitchMissingAlgoListener(ValueListener listener) {
		repitchMissingAlgo.removeListener(listener);
	}

	public boolean isRepitchMissingAlgoNoFormants() {
		// The last flag, like the rest, can be on together with any of the repitch flags above.
		return (Boolean) repitchMissingAlgoNoFormants.getValue();
	}

	public void setRepitchMissingAlgoNoFormants(boolean on) {
		repitchMissingAlgoNoFormants.setValue(on);
	}

	public void addRepitchMissingAlgoNoFormantsListener(ValueListener listener) {
		repitchMissingAlgoNoFormants.addListener(listener);
	}

	public void removeRepitchMissingAlgoNoFormantsListener(ValueListener listener) {
		// This removes from this flag's own value only, leaving the listeners of the other flags
		// in place.
		repitchMissingAlgoNoFormants.removeListener(listener);
	}
}
