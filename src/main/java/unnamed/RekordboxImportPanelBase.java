package unnamed;

import com.drarovan.flt.prefs.SegmentMode;

/**
 * The rekordbox import panel's dialog and its three settings: how the song is cut, whether its
 * leading silence is kept, and whether a track shows where it is sung. Return confirms the panel,
 * Escape cancels it.
 */
public abstract class RekordboxImportPanelBase extends AbstractDialog {
	private final ObjectSetting<SegmentMode> splitModeSetting = new ObjectSetting<>(SegmentMode.BY_PHRASES);
	private final ToggleSetting paddingSetting = new ToggleSetting(false);
	private final ToggleSetting vocalPlacementSetting = new ToggleSetting(false);
	private String title;
	private boolean initialized;

	/** Starts building the dialog: no key bound, OK and cancel offered. */
	protected void initDialog() {
		initBase();
		initDefaults();
	}

	/** Binds Return to confirming and Escape to cancelling, each while the panel offers it. */
	protected void prepare() {
		bindKey(getOkKey(), () -> {
			if (okEnabled)
				onConfirm();
		});
		bindKey(getCancelKey(), () -> {
			if (cancelEnabled)
				onButtonPressed(DialogButtonType.CANCEL.ordinal());
		});
	}

	/** Ends building the dialog: it is open, with no answer yet. */
	protected void completeInit() {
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
		setCancelEnabled(cancelable);
	}

	public void setConfirmable(boolean confirmable) {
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
		onButtonPressed(DialogButtonType.OK.ordinal());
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
		return splitModeSetting.getValue();
	}

	public void setSplitMode(SegmentMode splitMode) {
		splitModeSetting.setValue(splitMode);
	}

	public boolean getPadding() {
		return paddingSetting.getValue();
	}

	public void setPadding(boolean padding) {
		paddingSetting.setValue(padding);
	}

	public boolean getVocalPlacement() {
		return vocalPlacementSetting.getValue();
	}

	public void setVocalPlacement(boolean vocalPlacement) {
		vocalPlacementSetting.setValue(vocalPlacement);
	}
}
