/*
 * Links component descriptors to views. The model reference the superclass asks for comes from
 * createViewModel, which concrete panel classes override; the default gives null.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * The descriptor of a panel class: a component descriptor that describes one of the application's
 * views, whose objects are panel models (see PanelModel).
 */
public abstract class PanelDescriptor extends ComponentDescriptor implements ViewDescriptor
{
    protected PanelDescriptor(final String name, final int id)
    {
        super(name, id);
    }

    @Override
    protected ModelRef createModelRef()
    {
        return createViewModel();
    }

    /** A new object of this class; null for an abstract class. */
    protected ViewModel createViewModel()
    {
        return null;
    }
}
