/*
 * A filter result that runs a pending action whenever its condition is true at evaluation time,
 * and always reports success. Its prepare and dispose steps do nothing, and refine replaces any
 * incoming kind with a single fixed kind.
 */
package unnamed;

import java.util.function.BooleanSupplier;

class ConditionalAction extends FilterResult
{
    private final BooleanSupplier condition;
    private final PendingAction action;
    static final boolean $assertionsDisabled = !ConditionalAction.class.desiredAssertionStatus();

    /**
     * Both arguments must be non-null and the action must still report itself pending. When
     * assertions are enabled, a failed check throws AssertionError before any field is set.
     */
    public ConditionalAction(final BooleanSupplier condition, final PendingAction action) {
        if (!ConditionalAction.$assertionsDisabled && !LibraryMasterChecks.checkMajor3(condition != null)) {
            throw new AssertionError();
        }
        if (!ConditionalAction.$assertionsDisabled && !LibraryMasterChecks.checkMajor3(action != null)) {
            throw new AssertionError();
        }
        if (!ConditionalAction.$assertionsDisabled && !LibraryMasterChecks.checkMajor3(action.isPending())) {
            throw new AssertionError();
        }
        this.condition = condition;
        this.action = action;
    }

    @Override
    public void prepare() {
    }

    @Override
    protected void dispose() {
    }

    /**
     * The incoming kind is ignored, so every caller gets MATCHES_SOME_FILES_IN_DIRECTORY.
     */
    @Override
    protected MatchKind refine(final MatchKind matchKind) {
        return MatchKind.MATCHES_SOME_FILES_IN_DIRECTORY;
    }

    /**
     * Returns true even when the condition is false, so this result never rejects. The action runs
     * once for each evaluate call that finds the condition true.
     */
    @Override
    protected boolean evaluate() {
        if (this.condition.getAsBoolean()) {
            this.action.run();
        }
        return true;
    }
}
