/*
 * Base for panels that show a Document: it holds the document, a ready flag and populate helpers
 * that wire a list to track names, a binding to an identity's name and rename, and a view to
 * repaint on a hook. The conversion and descriptor methods delegate to two sources. asDerived
 * resolves this object through the ModelRegistry singleton, and getTypeInfo supplies the
 * descriptors. Subclasses call setDocument and finishInit, and only with both done does isReady
 * report true.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.TrackList;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.ModelBinding;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ModelRegistry;

import java.util.ArrayList;
import java.util.List;

public abstract class DocumentNode extends ModelBase implements DocumentOwner {
    protected Document document;

    protected DocumentNode() {
    }

    protected final void setDocument(Document document) {
        // The null check runs only with assertions enabled; without them a null document is stored
        // and isReady stays false.
        assert DocumentMasterChecks.checkMajor(document != null);
        this.document = document;
    }

    public SaveShortcutPanel asDerived() {
        // Requires this to be a SaveShortcutPanel; the cast throws ClassCastException for any
        // other subclass.
        return (SaveShortcutPanel) ModelRegistry.getInstance().resolve((SaveShortcutPanel) this);
    }

    public TypeInfo getTypeInfo() {
        return TypeInfo.INSTANCE;
    }

    public Document getDocument() {
        return this.document;
    }

    private boolean ready;

    /** Ends building the panel: it is ready once it shows a document. */
    protected void finishInit() {
        ready = true;
    }

    public boolean isReady() {
        // Both parts are needed: finishInit alone, or setDocument alone, gives false.
        return ready && document != null;
    }

    /** The list shows the tracks, by name. */
    protected void populate(ListBuilder list, TrackList tracks) {
        List<ListEntry> entries = new ArrayList<>();
        // The entries are a snapshot of the tracks at this call, while each entry calls
        // track.name() whenever getText is asked, so getText gives the track's current name but
        // tracks added later get no entry.
        for (SelectionItem track : tracks.items())
            entries.add(new ListEntry() {
                @Override
                public String getText() {
                    return track.name();
                }
            });
        list.setEntries(entries);
    }

    /** The binding shows the name and renames with what it is given. */
    protected void populate(ModelBinding binding, Identity identity) {
        binding.bind(identity::getName, identity::rename);
    }

    /** The view is drawn again each time the hook fires. */
    protected void populate(BaseObject view, ListenerSupport hook) {
        // Each call adds one more listener; the event itself is ignored.
        hook.addListener(event -> view.repaint());
    }

    private Flags flags;

    protected void setFlags(Flags flags) {
        this.flags = flags;
    }

    /** The panel shows what the builder built. */
    protected void setLayout(ViewBuilder builder) {
        BaseObject view = builder.build();
        children.add(view);
        view.owner = this;
    }

    @Override
    public void checkInvariant() throws InvariantFailedException {
        super.checkInvariant();
    }

    /**
     * clone and every as* method return asDerived, so they all yield the same registry-resolved
     * object.
     */
    @Override
    public Object clone() {
        return asDerived();
    }

    /**
     * getTypeInfo's result serves as descriptor, metadata, info, model descriptor, parameter
     * display and curve spec, so all six getters return one object, by default TypeInfo.INSTANCE.
     */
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
