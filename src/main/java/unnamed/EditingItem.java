/*
 * Shared base of track items. It keeps the lanes, the layers, the detail editor, the point and
 * time selections and the preview holder. Each is made once and handed out by its getter.
 */
package unnamed;

/**
 * The part an editor and the tracks' root share as items: the lanes shown, a time selection over
 * them, the preview shown over them, and the detail editor of the tracks shown as layers (none for
 * the root) with its selection of automation points.
 */
abstract class EditingItem implements TrackItem {
    protected final OptionList lanes = new OptionList();
    protected final TrackLayers layers = new TrackLayers();
    /**
     * Fields are initialised in text order. Layers must exist before the detail editor built on
     * them, and the detail editor before the point selection built on it; reordering these lines
     * would pass null.
     */
    private final DetailEditor detailEditor = new DetailEditor(layers);
    private final PointSelection pointSelection = new PointSelection(detailEditor);
    private final TimeSelection timeSelection = new TimeSelection();
    private final PreviewHolder previewHolder = new PreviewHolder();
    private boolean timeSelectionEnabled;

    /** The item records nothing in the history but its selection, which the history has cleared. */
    @Override
    public void restore(final HistoryEntry entry) {
    }

    @Override
    public DetailEditor getDetailEditor() {
        return detailEditor;
    }

    @Override
    public PointSelection getPointSelection() {
        return pointSelection;
    }

    @Override
    public PreviewHolder getPreviewHolder() {
        return previewHolder;
    }

    @Override
    public void setTimeSelectionEnabled(final boolean enabled) {
        timeSelectionEnabled = enabled;
    }

    @Override
    public TimeSelection getTimeSelection() {
        return timeSelection;
    }

    @Override
    public OptionList getLanes() {
        return lanes;
    }

    @Override
    public boolean isActive() {
        // Both conditions must hold. Enabled with an empty selection is inactive, and so is a
        // non-empty selection while disabled; the flag starts false.
        return timeSelectionEnabled && !timeSelection.isEmpty();
    }
}
