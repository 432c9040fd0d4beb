/*
 * Describes a shadow widget model whose state carries four boolean shadow edges in addition to
 * enabled, pressed and selected flags. A single instance lazily creates one boolean parameter per
 * edge and adds them after the inherited parameters. Every flag operation, whether it is given a
 * ShadowState, a BaseObject or a ChannelRef, is cast to ShadowState and dispatched by flag id. The
 * ids passed to the parameter constructors are the switch cases that reach the matching state
 * member, and unknown ids go to the superclass. New models are plain ShadowState instances.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

import java.util.List;

public class ShadowWidgetType extends ModelDescriptor {
    /**
     * Shared instance: the constructor is private, and each shadow parameter names this instance
     * as its owner.
     */
    public static final ShadowWidgetType INSTANCE = new ShadowWidgetType();
    /**
     * Created on first access by the matching getter and shared by all callers afterwards.
     */
    private static BooleanParameter2 topShadow = null;
    private static BooleanParameter2 bottomShadow = null;
    private static BooleanParameter2 leftShadow = null;
    private static BooleanParameter2 rightShadow = null;

    private ShadowWidgetType() {
        super("shadow_widget", 2347);
    }

    @Override
    public void declareParameters() {
        // The inherited static parameter list is handed to addParameterList, which adds the shadow
        // parameters after the base ones.
        addParameterList(ModelDescriptor.parameters);
    }

    @Override
    protected void addParameterList(final List params) {
        super.addParameterList(params);
        // The order is top, bottom, left, right, after whatever the superclass adds.
        addParameter(getTopShadow(), params);
        addParameter(getBottomShadow(), params);
        addParameter(getLeftShadow(), params);
        addParameter(getRightShadow(), params);
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    public Class getStateClass() {
        return ShadowState.class;
    }

    protected ShadowState createState() {
        return new ShadowState();
    }

    @Override
    public boolean isDirty() {
        // Always reports a clean state.
        return false;
    }

    public BooleanParameter2 getTopShadow() {
        if (topShadow == null) {
            // 11363 is the case that setFlagValue, readFlag, writeFlag, setShadowFlag and the
            // listener methods route to the top edge; the other three getters pair 11364, 11365
            // and 11366 with bottom, left and right in the same way.
            topShadow = new BooleanParameter2("top_shadow", 11363, INSTANCE, true, 394);
        }
        assert Checks.check(topShadow != null);
        return topShadow;
    }

    public BooleanParameter2 getBottomShadow() {
        if (bottomShadow == null) {
            bottomShadow = new BooleanParameter2("bottom_shadow", 11364, INSTANCE, true, 394);
        }
        assert Checks.check(bottomShadow != null);
        return bottomShadow;
    }

    public BooleanParameter2 getLeftShadow() {
        if (leftShadow == null) {
            leftShadow = new BooleanParameter2("left_shadow", 11365, INSTANCE, true, 394);
        }
        assert Checks.check(leftShadow != null);
        return leftShadow;
    }

    public BooleanParameter2 getRightShadow() {
        if (rightShadow == null) {
            rightShadow = new BooleanParameter2("right_shadow", 11366, INSTANCE, true, 394);
        }
        assert Checks.check(rightShadow != null);
        return rightShadow;
    }

    /**
     * Writes the fields directly, without the setters that writeFlag uses. Only the four edge ids
     * are handled here; everything else, including enabled and selected, goes to the superclass
     * storeFlag.
     */
    protected void setFlagValue(final ShadowState itemState, final int flag, final boolean newValue) {
        assert Checks.check(itemState != null);
        assert Checks.check(flag != 0);
        switch (flag) {
            case 11363:
                itemState.topShadow = newValue;
                return;
            case 11364:
                itemState.bottomShadow = newValue;
                return;
            case 11365:
                itemState.leftShadow = newValue;
                return;
            case 11366:
                itemState.rightShadow = newValue;
                return;
        }
        super.storeFlag(itemState, flag, newValue);
    }

    public boolean readFlag(final ShadowState itemState, final int flag) {
        assert Checks.check(itemState != null);
        assert Checks.check(flag != 0);
        switch (flag) {
            // 7600, 7601 and 7602 read enabled, pressed and selected, and any id not listed falls
            // through to the superclass.
            case 7600:
                return itemState.isEnabled();
            case 7601:
                return itemState.isPressed();
            case 7602:
                return itemState.isSelected();
            case 11363:
                return itemState.isTopShadow();
            case 11364:
                return itemState.isBottomShadow();
            case 11365:
                return itemState.isLeftShadow();
            case 11366:
                return itemState.isRightShadow();
            default:
                return super.readFlag(itemState, flag);
        }
    }

    public void writeFlag(final ShadowState itemState, final int flag, final boolean newValue) {
        assert Checks.check(itemState != null);
        assert Checks.check(flag != 0);
        // Writes go through the state's setters; pressed, 7601, is not among the cases and so
        // reaches the superclass.
        switch (flag) {
            case 7600:
                itemState.setEnabled(newValue);
                return;
            case 7602:
                itemState.setSelected(newValue);
                return;
            case 11363:
                itemState.setTopShadow(newValue);
                return;
            case 11364:
                itemState.setBottomShadow(newValue);
                return;
            case 11365:
                itemState.setLeftShadow(newValue);
                return;
            case 11366:
                itemState.setRightShadow(newValue);
                return;
            default:
                super.writeFlag(itemState, flag, newValue);
                return;
        }
    }

    /**
     * Sets the per-edge dirty markers rather than the edge values; ids other than the four edges
     * are passed on.
     */
    public void setShadowFlag(final ShadowState itemState, final int flag, final boolean newValue) {
        assert Checks.check(itemState != null);
        assert Checks.check(flag != 0);
        switch (flag) {
            case 11363:
                itemState.setTopDirty(newValue);
                return;
            case 11364:
                itemState.setBottomDirty(newValue);
                return;
            case 11365:
                itemState.setLeftDirty(newValue);
                return;
            case 11366:
                itemState.setRightDirty(newValue);
                return;
            default:
                super.setShadowFlag(itemState, flag, newValue);
                return;
        }
    }

    public void bindListener(final ShadowState itemState, final int flag, final ValueListener listener) {
        assert Checks.check(itemState != null);
        assert Checks.check(flag != 0);
        // All seven ids are handled, pressed included; unbindListener mirrors these cases, so each
        // bound listener can be removed with the same id.
        switch (flag) {
            case 7600:
                itemState.addEnabledListener(listener);
                return;
            case 7601:
                itemState.addPressedListener(listener);
                return;
            case 7602:
                itemState.addSelectedListener(listener);
                return;
            case 11363:
                itemState.addTopShadowListener(listener);
                return;
            case 11364:
                itemState.addBottomShadowListener(listener);
                return;
            case 11365:
                itemState.addLeftShadowListener(listener);
                return;
            case 11366:
                itemState.addRightShadowListener(listener);
                return;
            default:
                super.bindListener(itemState, flag, listener);
                return;
        }
    }

    public void unbindListener(final ShadowState itemState, final int flag, final ValueListener listener) {
        assert Checks.check(itemState != null);
        assert Checks.check(flag != 0);
        switch (flag) {
            case 7600:
                itemState.removeEnabledListener(listener);
                return;
            case 7601:
                itemState.removePressedListener(listener);
                return;
            case 7602:
                itemState.removeSelectedListener(listener);
                return;
            case 11363:
                itemState.removeTopShadowListener(listener);
                return;
            case 11364:
                itemState.removeBottomShadowListener(listener);
                return;
            case 11365:
                itemState.removeLeftShadowListener(listener);
                return;
            case 11366:
                itemState.removeRightShadowListener(listener);
                return;
            default:
                super.unbindListener(itemState, flag, listener);
                return;
        }
    }

    @Override
    public void bindListener(final BaseObject item, final int flag, final ValueListener listener) {
        // The casts here and in the ChannelRef overloads throw ClassCastException for any item
        // that is not a ShadowState.
        bindListener((ShadowState) item, flag, listener);
    }

    @Override
    public void unbindListener(final BaseObject item, final int flag, final ValueListener listener) {
        unbindListener((ShadowState) item, flag, listener);
    }

    @Override
    public void setShadowFlag(final BaseObject item, final int flag, final boolean newValue) {
        setShadowFlag((ShadowState) item, flag, newValue);
    }

    @Override
    public void writeFlag(final BaseObject item, final int flag, final boolean newValue) {
        writeFlag((ShadowState) item, flag, newValue);
    }

    @Override
    public boolean readFlag(final BaseObject item, final int flag) {
        return readFlag((ShadowState) item, flag);
    }

    @Override
    protected void storeFlag(final BaseObject item, final int flag, final boolean newValue) {
        // storeFlag ends in setFlagValue, the direct field write, for both item kinds.
        setFlagValue((ShadowState) item, flag, newValue);
    }

    @Override
    public void removeChannelListener(final ChannelRef channel, final int index, final ValueListener listener) {
        unbindListener((ShadowState) channel, index, listener);
    }

    @Override
    public void bindChannelListener(final ChannelRef channel, final int index, final ValueListener listener) {
        bindListener((ShadowState) channel, index, listener);
    }

    @Override
    public void setChannelFlag(final ChannelRef channel, final int index, final boolean newValue) {
        setShadowFlag((ShadowState) channel, index, newValue);
    }

    @Override
    public void writeChannelFlag(final ChannelRef channel, final int index, final boolean newValue) {
        writeFlag((ShadowState) channel, index, newValue);
    }

    @Override
    protected void storeFlag(final ChannelRef channel, final int index, final boolean newValue) {
        setFlagValue((ShadowState) channel, index, newValue);
    }

    @Override
    public boolean readChannelFlag(final ChannelRef channel, final int index) {
        return readFlag((ShadowState) channel, index);
    }

    @Override
    protected ModelRef createModel() {
        // Each new model is a fresh ShadowState from createState, which subclasses may override.
        return createState();
    }

}
