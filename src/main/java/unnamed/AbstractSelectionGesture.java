/*
 * Turns press, drag, release, cancel and click events into changes of a shared SelectionModel,
 * using the subclass hook findValue to hit-test pointer coordinates. A press records the hit item
 * in currentValue and sets two flags, committed and ignoreMove, that decide whether later drag
 * events may still change the selection. matchesCurrent is the gate that drag handling checks.
 * Release commits the hit item, cancel rolls the pending change back, and both repaint the target.
 * Press and hover hints read the same model to pick a localized description.
 */
package unnamed;

import com.drarovan.windowing_system.LayoutDirection;

import java.util.Collection;

/**
 * Base class for mouse driven selection gestures. It dispatches press, drag, release and cancel events
 * to actions which modify the selection model.
 *
 * Methods to modify the selection model are protected, so that only the gesture implementations change it.
 *
 * The base class itself does not find the item under the pointer. Subclasses implement findValue() for
 * that purpose.
 */
public abstract class AbstractSelectionGesture extends AbstractGesture implements PressHintProvider,
    HoverHintProvider {

    // Only the first press is handled
    private boolean enabledFlag = true;
    private final SelectionModel selection;
    private final boolean multiSelect;
    private Object currentValue;
    protected boolean ignoreMove;
    private boolean committed;

    public AbstractSelectionGesture(final SelectionModel selection, final boolean multiSelect) {
        assert GuiToolkitCore.check(selection != null);

        this.selection = selection;
        this.multiSelect = multiSelect;
    }

    /**
     * Hook for the press-time lookup; by default it hit-tests the event's coordinates the same way
     * drag, release and cancel do.
     */
    protected Object valueFor(final PressEvent event) {
        return findValue(event.getX(), event.getY());
    }

    @Override
    public void handlePress(final PressEvent event) {
        super.handlePress(event);
        if (enabledFlag) {
            enabledFlag = false;
            committed = false;
            // committed is cleared before the lookup so that an earlier press cannot make the
            // coming drags skip their selection update.
            currentValue = valueFor(event);
            final BaseObject target = getTarget();
            final boolean focused = isFocused();
            if (!focused) {
                // An unfocused target is invalidated before any selection change is made.
                target.invalidate();
            }
            if (currentValue != null) {
                commitValue();
                // An unfocused target whose hit item was already selected keeps its selection as
                // is: committed makes handleDrag skip its update block for the rest of this press.
                if (!focused && isSelected()) {
                    committed = true;
                    return;
                } else if (event.isSuppressed()) {
                    ignoreMove = false;
                } else if (event.isAdditive()) {
                    if (matchesCurrent(currentValue)) {
                        if (!isSelected() || selection.getItems().size() > 1) {
                            ignoreMove = false;
                        }
                    } else {
                        endSelection();
                        ignoreMove = true;
                    }
                } else if (!isSelected()) {
                    cancelSelection();
                    ignoreMove = true;
                }
            } else {
                // With no item under the pointer, a subclass may supply a fallback item, which is
                // added rather than selected.
                final Object o = findFallbackValue(event.getX(), event.getY());
                if (o != null) {
                    selection.addItem(o);
                }
            }
        }
    }

    /**
     * Override if this gesture is used in a context where focus is involved.
     *
     * @return The current focus state of the target
     */
    protected boolean isFocused() {
        final BaseObject target = getTarget();
        final boolean focused;
        // A FocusAware target's own answer takes precedence over the generic focus state.
        if (target instanceof FocusAware) {
            focused = ((FocusAware) target).hasFocus();
        } else {
            focused = target.getFocusState() == FocusState.FOCUSED;
        }
        return focused;
    }

    protected boolean isSelected() {
        return containsValue(currentValue);
    }

    protected boolean allowsDrag() {
        return false;
    }

    @Override
    public void handleDrag(final DragEvent event) {
        // The hit test runs before the allowsDrag check, but its result is only used when drag is
        // not allowed, which is the default.
        final Object theDragValue = findValue(event.getX(), event.getY());
        if (!allowsDrag()) {
            if (event.isCancelled()) {
                selection.setDragTarget(event.getDragTarget());
            } else {
                // Only drags that stay over the pressed item and are not blocked by committed or
                // ignoreMove change the selection. Example: with isSelectable() true, as by
                // default, a non-final drag over the pressed item selects it and then rolls back,
                // while the final one commits.
                if (!committed) {
                    if (matchesCurrent(theDragValue)) {
                        selection.selectItem(theDragValue);
                        if (event.isFinal()) {
                            endSelection();
                        } else if (!isSelectable() && selection.canAdd(theDragValue)) {
                            onItemAdded(theDragValue);
                        } else {
                            cancelSelection();
                        }
                    }
                }
            }
            // createSelectionTarget returns null by default, so this step only runs in subclasses;
            // applyContext is deferred to the end of the current event and skipped when the
            // selection is empty.
            final SelectionContext context = createSelectionTarget();
            if (context != null) {
                if (selection.getItems().size() > 0) {
                    Localizer.getEventQueue().runAtEndOfCurrentEvent(() -> {
                        final SelectionSession session = createSelectionSession();
                        selection.applyContext(context, false, session);
                    });
                }
            }
        }
        // The superclass sees every drag, including cancelled ones and those where allowsDrag is
        // true.
        super.handleDrag(event);
    }

    protected void onItemAdded(final Object item) {
        // by default: do nothing
    }

    protected boolean isSelectable() {
        return true;
    }

    protected SelectionContext createSelectionTarget() {
        return null;
    }

    protected SelectionSession createSelectionSession() {
        return new DefaultSelectionSession(selection, false, SelectionDefaults.defaults());
    }

    @Override
    public String hintForPress(final double x, final double y, final Modifiers modifiers) {
        // During a press, the pressed item is preferred over a fresh hit test; the hint describes
        // the whole selection, not just that item.
        final Object theValue = currentValue != null ? currentValue : findValue(x, y);
        if (theValue != null) {
            return HintFormatter.INSTANCE.format(getSelection().describe(HintKind.PRESS));
        }
        return null;
    }

    @Override
    public String hintForHover(final double x, final double y, final Modifiers modifiers) {
        final Object theValue = findValue(x, y);
        if (theValue != null) {
            final SelectionModel model = getSelection();
            boolean empty = model.getItems().isEmpty();
            final LayoutDirection direction = getHost().getLayout().getDirection();
            // Modifier hints only apply in some states, and all others fall through to the model's
            // hover description. Example: with the add modifier over an unselected item and an
            // empty selection, neither add nor remove is offered and the hover description is
            // returned.
            if (direction.isRangeModifier(modifiers)) {
                if (!containsValue(theValue) && !empty) {
                    return Localizer.localize("mouse.selection.select_range.desc");
                }
            } else if (direction.isAddModifier(modifiers)) {
                if (containsValue(theValue)) {
                    return Localizer.localize("mouse.selection.remove.desc");
                } else if (!empty) {
                    return Localizer.localize("mouse.selection.add.desc");
                }
            }
            return HintFormatter.INSTANCE.format(model.describe(HintKind.HOVER, theValue));
        }
        return null;
    }

    protected void commitValue() {
        selection.selectItem(currentValue);
    }

    protected void endSelection() {
        selection.commitSelection();
    }

    protected void cancelSelection() {
        selection.rollbackSelection();
    }

    /**
     * A null drag value never matches, and ignoreMove blocks a match even for the pressed item.
     */
    protected boolean matchesCurrent(final Object theDragValue) {
        return theDragValue != null && theDragValue.equals(currentValue) && !ignoreMove;
    }

    @Override
    public void handleRelease(final ReleaseEvent event) {
        final Object theValue = findValue(event.getX(), event.getY());
        // Release commits the item under the pointer; with no item there, the fallback is added
        // without a commit, and the target is repainted either way.
        if (theValue != null) {
            selection.selectItem(theValue);
            endSelection();
        } else {
            final Object o = findFallbackValue(event.getX(), event.getY());
            if (o != null) {
                selection.addItem(o);
            }
        }
        getTarget().invalidate();
    }

    @Override
    public void handleCancel(final CancelEvent event) {
        final Object theValue = findValue(event.getX(), event.getY());
        // The item under the pointer, possibly null, is selected and then immediately rolled back
        // together with the rest of the pending change.
        selection.selectItem(theValue);
        selection.rollbackSelection();
        getTarget().invalidate();
    }

    @Override
    protected boolean isDragEnabled(final DragCheck check) {
        // Dragging requires multi-selection and a press that hit an item.
        return multiSelect && currentValue != null;
    }

    @Override
    protected void collectSelection(final SelectionCollector collector) {
        // The items value is cast to a raw Collection without a check.
        collector.collect((Collection) selection.getItems().getValue());
    }

    protected abstract Object findValue(final double x, final double y);

    protected Object findFallbackValue(final double x, final double y) {
        return null;
    }

    public final Object getCurrentValue() {
        return currentValue;
    }

    protected boolean containsValue(final Object o) {
        return getSelection().isSelected(o);
    }

    public SelectionModel getSelection() {
        return selection;
    }

    @Override
    protected void handleClickAt(final double x, final double y) {
        getTarget().invalidate();
        final Object theValue = findValue(x, y);
        if (theValue != null) {
            selection.selectItem(theValue);
            // If selecting the clicked item did not leave it selected, the pending change is
            // rolled back; listeners are notified in both cases.
            if (!containsValue(theValue)) {
                cancelSelection();
            }
            selection.notifyChanged();
        }
    }

}
