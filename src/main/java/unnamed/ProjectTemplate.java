/*
 * Project template built only through create, which runs base and field initialization, then
 * finishSetup, and asserts the object is set up.
 */
package unnamed;

import com.drarovan.flt.document.core.master.MasterRegistry;

public class ProjectTemplate extends TemplateBase implements TemplateItem
{

    public static ProjectTemplate create()
    {
        ProjectTemplate object = new ProjectTemplate();
        object.initialize();
        object.finishSetup();
        assert MasterRegistry.check(object.isSetUp());
        return object;
    }

    protected ProjectTemplate()
    {
    }

    protected final void initialize()
    {
        // Base initialization must come before this class's own fields.
        super.initializeBase();
        initializeFields();
    }
}
