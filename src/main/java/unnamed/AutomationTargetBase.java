/*
 * Defines one kind of automation target by answering which model objects belong to it and which
 * edit actions it allows. Every support flag and every canX check defaults to false. select,
 * activate and deactivate throw UnsupportedOperationException, so a subclass enables an action by
 * overriding its flag, its check and the action together. isApplicable builds on accepts, and the
 * two register hooks do nothing unless overridden.
 */
package unnamed;

import com.drarovan.flt.document.core.master.ChannelGroup;
import com.drarovan.flt.document.core.master.ObjectDirectory;
import com.drarovan.ramona.core.IdTable;
import com.drarovan.ramona.core.ModelObject;

import java.util.Collection;
import java.util.List;

/**
 * A kind of model object that edit actions (delete, duplicate, select, activate) apply to. A kind
 * supports none of the actions unless it says so.
 */
public abstract class AutomationTargetBase
{
    /** True for the objects of this kind. */
    public abstract boolean accepts(ModelObject target);

    public abstract String getTargetName();

    /** True when the target is of this kind. */
    public boolean isApplicable(final AutomationContext context, final ModelObject target)
    {
        // The context is ignored here, so a subclass can override this to let the context narrow
        // which targets apply.
        return accepts(target);
    }

    public abstract Object getOwner(ModelObject target, AutomationContext context);

    public abstract ChannelGroup getTargetChannelGroup(ModelObject target);

    public boolean supportsDuplicate()
    {
        return false;
    }

    public boolean supportsDelete()
    {
        return false;
    }

    public boolean supportsSelect()
    {
        return false;
    }

    public boolean supportsActivate()
    {
        return false;
    }

    public boolean supportsDeactivate()
    {
        return false;
    }

    /**
     * The canX checks reject every collection, empty ones included, until a subclass overrides
     * them.
     */
    public boolean canDelete(final Collection targets)
    {
        return false;
    }

    public boolean canCut(final Collection targets)
    {
        return false;
    }

    public boolean canDuplicate(final Collection targets, final AutomationContext context)
    {
        return false;
    }

    public boolean canSelect(final Collection targets)
    {
        return false;
    }

    public boolean canActivate(final Collection targets)
    {
        return false;
    }

    public boolean canDeactivate(final Collection targets)
    {
        return false;
    }

    public void select(final List targets, final AutomationContext context)
    {
        // The message starts with getTargetName, so an unsupported call reads as "<target name>
        // cannot be selected".
        throw new UnsupportedOperationException(getTargetName() + " cannot be selected");
    }

    public void activate(final List targets, final AutomationContext context)
    {
        throw new UnsupportedOperationException(getTargetName() + " cannot be activated");
    }

    public void deactivate(final List targets, final AutomationContext context)
    {
        throw new UnsupportedOperationException(getTargetName() + " cannot be deactivated");
    }

    /** Registers the property ids of the target's descriptor that this kind reads. */
    protected void registerIds(final IdTable table, final Descriptor target)
    {
    }

    /** Registers the id mappings this kind needs in the directory. */
    protected void registerMappings(final IdTable table, final ObjectDirectory directory)
    {
    }
}
