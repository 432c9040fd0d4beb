/*
 * Subclasses supply copyDataModelBase and the matching DataModelBaseClass descriptor.
 */
package unnamed;

/**
 * Fifth level of the generated document-object classes (see LayerRef): a plain data object.
 */
public abstract class DataModelBase extends BankRef
{
    public abstract DataModelBase copyDataModelBase();

    public abstract DataModelBaseClass getDataModelBaseClass();
}
