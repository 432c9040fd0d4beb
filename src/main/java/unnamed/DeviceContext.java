/*
 * An abstract base whose subclasses supply a default value, a colour factory, a value holder and a
 * dismiss action on top of AbstractParameter2.
 */
package unnamed;

/**
 * A parameter node of a device (see AbstractParameter2.getCore): the core a device's parameter
 * object resolves to. Shown as a browser column's toggle, it gives the toggle's label and value,
 * its colours and the action that dismisses it.
 */
public abstract class DeviceContext extends AbstractParameter2
{
    public abstract Object getDefaultValue();

    public abstract ColorFactory getColorFactory();

    public abstract ValueHolder2 getValueHolder();

    public abstract void dismiss();
}
