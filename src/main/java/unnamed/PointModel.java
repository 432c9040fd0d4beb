/*
 * Holds the owner and the parameters that a point widget maps to X, Y and its handle, and counts
 * nested beginAction and endAction calls so that only the outermost name is reported.
 */
package unnamed;

/**
 * What a point widget shows: the object owning the point, the parameters its position stands for
 * (X, Y) and the main one a handle edits. Changes made between beginAction and endAction form one
 * named action.
 */
public class PointModel {
    private final ModelElement owner;
    private final ModelElement xParameter;
    private final ModelElement yParameter;
    private final ModelElement mainParameter;
    private final boolean secondaryParameter;
    /**
     * Null whenever actionDepth is 0.
     */
    private String actionName;
    /**
     * The number of begun actions not yet ended; it never goes below 0.
     */
    private int actionDepth;

    public PointModel(final ModelElement owner, final ModelElement xParameter, final ModelElement yParameter,
            final ModelElement mainParameter, final boolean secondaryParameter) {
        this.owner = owner;
        this.xParameter = xParameter;
        this.yParameter = yParameter;
        this.mainParameter = mainParameter;
        this.secondaryParameter = secondaryParameter;
    }

    public ModelElement getOwner() {
        return owner;
    }

    public ModelElement getXParameter() {
        return xParameter;
    }

    public ModelElement getYParameter() {
        return yParameter;
    }

    public ModelElement getMainParameter() {
        return mainParameter;
    }

    public boolean hasSecondaryParameter() {
        return secondaryParameter;
    }

    /** Starts an action; one started inside another belongs to the outer one. */
    public void beginAction(final String name) {
        // The depth is tested before it is increased: beginAction("Move") sets depth 1 and the
        // name "Move", and a nested beginAction("Nudge") only raises the depth to 2, so the name
        // stays "Move".
        if (actionDepth++ == 0) {
            actionName = name;
        }
    }

    public void endAction() {
        // An extra endAction at depth 0 does nothing; the name is cleared only when the outermost
        // action ends, so in the example the second endAction clears "Move".
        if (actionDepth > 0 && --actionDepth == 0) {
            actionName = null;
        }
    }

    /** The name of the action under way, or null. */
    public String getActionName() {
        return actionName;
    }
}
