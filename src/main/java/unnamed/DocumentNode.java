package unnamed;

import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ModelRegistry;

/**
 * The document is set only through setDocument, which requires it to be non-null.
 */
public abstract class DocumentNode extends ModelBase implements DocumentOwner {
    protected Document document;

    protected DocumentNode() {
    }

    protected final void setDocument(Document document) {
        assert DocumentMasterChecks.checkMajor(document != null);
        this.document = document;
    }

    public SaveShortcutPanel asDerived() {
        // This casts to SaveShortcutPanel, so on any other subclass it throws ClassCastException.
        // Every as* view and clone go through here.
        return (SaveShortcutPanel) ModelRegistry.getInstance().resolve((SaveShortcutPanel) this);
    }

    public TypeInfo getTypeInfo() {
        // All descriptor getters below return this same shared instance.
        return TypeInfo.INSTANCE;
    }

    public Document getDocument() {
        return this.document;
    }

    @Override
    public void checkInvariant() throws InvariantFailedException {
        super.checkInvariant();
    }

    @Override
    public Object clone() {
        // This returns the resolved instance, not a copy.
        return asDerived();
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return getTypeInfo();
    }

    @Override
    public CoreObject asCoreObject() {
        return asDerived();
    }

    @Override
    public Metadata getMetadata() {
        return getTypeInfo();
    }

    @Override
    public ModelBase asBase() {
        return asDerived();
    }

    @Override
    public Info getInfo() {
        return getTypeInfo();
    }

    @Override
    public Action asAction() {
        return asDerived();
    }

    @Override
    public ModelDescriptor getModelDescriptor() {
        return getTypeInfo();
    }

    @Override
    public BaseObject asBaseObject() {
        return asDerived();
    }

    @Override
    public ParameterDisplay getParameterDisplay() {
        return getTypeInfo();
    }

    @Override
    public ContextProvider asContextProvider() {
        return asDerived();
    }

    @Override
    public ModelRef asModelRef() {
        return asDerived();
    }

    @Override
    public CurveSpec getCurveSpec() {
        return getTypeInfo();
    }
}
