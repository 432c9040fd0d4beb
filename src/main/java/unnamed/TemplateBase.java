/*
 * Each step copies the flag of the step before it, so isSetUp becomes true only if finishSetup
 * runs after initializeFields has run after initializeBase; the order initializeFields,
 * initializeBase, finishSetup leaves it false.
 */
package unnamed;

/**
 * The base of a template made in three steps (see ProjectTemplate.create): initializeBase,
 * initializeFields, then finishSetup. isSetUp tells whether all three ran in that order.
 */
public abstract class TemplateBase
{
    private boolean baseInitialized;
    private boolean fieldsInitialized;
    private boolean setUp;

    protected void initializeBase()
    {
        baseInitialized = true;
    }

    protected void initializeFields()
    {
        fieldsInitialized = baseInitialized;
    }

    protected void finishSetup()
    {
        setUp = fieldsInitialized;
    }

    public boolean isSetUp()
    {
        return setUp;
    }
}
