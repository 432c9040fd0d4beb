/*
 * Base for automation content that builds an AutomationEntry for a given context. Subclasses may
 * assign their identifier through setId.
 */
package unnamed;

import java.util.UUID;
import com.drarovan.flt.document.core.iface.clipboard.automation.AutomationContent;
import com.drarovan.flt.document.core.master.AutomationContext;
import com.drarovan.flt.document.core.master.AutomationEntry;

public abstract class AbstractAutomationData extends IdentifiedObject implements AutomationContent
{
    protected AbstractAutomationData()
    {
    }

    protected final void setId(UUID id)
    {
        assignId(id);
    }

    public abstract AutomationEntry create(AutomationContext context);


    @Override
    public boolean equals(Object object)
    {
        // The exact runtime class must match first, so an instance never equals one of a different
        // subclass, whatever the inherited comparison would decide.
        if (object == null || object.getClass() != getClass())
            return false;
        if (object == this)
            return true;
        else
            return super.equals(object);
    }
}
