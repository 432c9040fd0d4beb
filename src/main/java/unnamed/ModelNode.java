/*
 * Holds the item, colour style, owner and source of a panel item widget's model object, and keeps
 * three separate listener lists for changes. Each setter compares the new value with the old one
 * by identity, stores it, then fires the matching list with this object, the new value and the old
 * one. Setting the same object again therefore fires nothing. The ref getters hand the stored
 * values back cast to ModelRef. The public item and colorStyle fields can also be written
 * directly, which skips the listeners.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * The model object of a panel item widget (class DisplayElementPanelItemWidget): the item it shows
 * and the colour style it paints with, plus its owner and source. Each set property whose value
 * changes tells its listeners with the new and the old value.
 */
public class ModelNode extends BaseObject
{
    public Node item;
    public ValueSource colorStyle;
    private ValueSource source;
    private final ListenerList ownerListeners = new ListenerList();
    private final ListenerList sourceListeners = new ListenerList();
    private final ListenerList colorStyleListeners = new ListenerList();

    @Override
    public DisplayElementPanelItemWidget getDescriptor()
    {
        return DisplayElementPanelItemWidget.INSTANCE;
    }

    /** The node this object is placed under; null when its parent is no node. */
    public Node getNode()
    {
        // A parent of any other type, or no parent at all, gives null rather than throwing.
        return super.getParent() instanceof Node node ? node : null;
    }

    public Node getItem()
    {
        return item;
    }

    public ModelRef getOwnerRef()
    {
        return owner;
    }

    public void setOwner(final BaseObject owner)
    {
        // owner is a field declared in a superclass; listeners are called after it already holds
        // the new value.
        final BaseObject old = this.owner;
        if (owner == old)
            return;
        this.owner = owner;
        ownerListeners.fireValueChanged(this, owner, old);
    }

    public ModelRef getSourceRef()
    {
        // A null source gives null; a source that is not a ModelRef throws ClassCastException.
        return (ModelRef) source;
    }

    public void setSource(final ValueSource source)
    {
        final ValueSource old = this.source;
        if (source == old)
            return;
        this.source = source;
        sourceListeners.fireValueChanged(this, source, old);
    }

    public ModelRef getColorStyleRef()
    {
        return (ModelRef) colorStyle;
    }

    /** Sets the colour style; only a ValueSource is valid. */
    public void setColorStyle(final ValueProvider2 colorStyle)
    {
        // Any other ValueProvider2 throws ClassCastException before the style or its listeners are
        // touched.
        assignColorStyle((ValueSource) colorStyle);
    }

    public void assignColorStyle(final ValueSource colorStyle)
    {
        final ValueSource old = this.colorStyle;
        if (colorStyle == old)
            return;
        this.colorStyle = colorStyle;
        colorStyleListeners.fireValueChanged(this, colorStyle, old);
    }

    public void addOwnerListener(final ValueListener listener)
    {
        ownerListeners.addListener(listener);
    }

    public void removeOwnerListener(final ValueListener listener)
    {
        ownerListeners.removeListener(listener);
    }

    public void addSourceListener(final ValueListener listener)
    {
        sourceListeners.addListener(listener);
    }

    public void removeSourceListener(final ValueListener listener)
    {
        sourceListeners.removeListener(listener);
    }

    public void addColorStyleListener(final ValueListener listener)
    {
        colorStyleListeners.addListener(listener);
    }

    public void removeColorStyleListener(final ValueListener listener)
    {
        colorStyleListeners.removeListener(listener);
    }
}
