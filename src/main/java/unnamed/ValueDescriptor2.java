/*
 * Abstract descriptor that adds nothing of its own: subclasses supply the name and id, which go
 * straight to DisplayElementPanelItemWidget.
 */
package unnamed;

/**
 * The descriptor of a parameter model class (see AbstractModel, AbstractParameter3): a panel-item
 * descriptor whose objects hold values. ValueDescriptor is the string values' descriptor.
 */
public abstract class ValueDescriptor2 extends DisplayElementPanelItemWidget
{
    protected ValueDescriptor2(final String name, final int id)
    {
        super(name, id);
    }
}
