/*
 * Builds the groove document as a ModelRef holding six ButtonRef parameters and six parts made by
 * subclass factory methods. init fills the parts, and createParameters makes the parameters and
 * ties each to this document under the descriptor's matching key. isConsistent reports whether
 * both have run. The descriptor exposes each parameter's value as a property key that reads
 * getValue and writes setValue from any Number.
 */
package unnamed;

import com.drarovan.ramona.core.Entity;
import com.drarovan.ramona.core.ModelRef;

import java.util.List;
import java.util.function.Function;

/**
 * Generated base of the groove document: six parameters that it owns (groove on/off, shuffle rate
 * and amount, accent rate, amount and phase), whose values its descriptor's keys read and write,
 * and the six parts that the subclass makes.
 */
public abstract class BaseDocument extends ModelRef
{
    protected BaseDocument()
    {
    }

    /** Makes the document's parts. */
    protected void init()
    {
        // Each factory is a subclass method; until init runs, the part fields are null and
        // isConsistent returns false.
        metadata = createMetadata();
        settings = createSettings();
        notifier = createNotifier();
        registry = createRegistry();
        index = createIndex();
        locator = createLocator();
    }

    /** Makes the six parameters at their defaults, each owned by this document. */
    protected void createParameters()
    {
        // Each parameter starts at 0.0 and is tied to this document under its matching descriptor
        // key.
        final BaseDocumentDescriptor descriptor = BaseDocumentDescriptor.INSTANCE;
        (grooveEnabled = ButtonRef.create(0.0)).setOwner(descriptor.grooveEnabled, this);
        (shuffleRate = ButtonRef.create(0.0)).setOwner(descriptor.shuffleRate, this);
        (shuffleAmount = ButtonRef.create(0.0)).setOwner(descriptor.shuffleAmount, this);
        (accentRate = ButtonRef.create(0.0)).setOwner(descriptor.accentRate, this);
        (accentAmount = ButtonRef.create(0.0)).setOwner(descriptor.accentAmount, this);
        (accentPhase = ButtonRef.create(0.0)).setOwner(descriptor.accentPhase, this);
    }

    /** Sets each parameter back to its default. */
    public void reset()
    {
        // Requires createParameters to have run first; before that the list holds nulls.
        for (final ButtonRef parameter : parameters())
            parameter.reset();
    }

    /** Joins the document to the entity that a session numbers. */
    public void attach(final Entity entity)
    {
        this.entity = entity;
    }

    /** Whether the parts and the parameters are made, and each parameter is this document's. */
    public boolean isConsistent()
    {
        // Checks the parts first, then that each parameter's parent is this exact instance,
        // compared by identity rather than equals.
        if (metadata == null || settings == null || notifier == null || registry == null || index == null
            || locator == null)
            return false;
        for (final ButtonRef parameter : parameters())
            if (parameter == null || parameter.getParent() != this)
                return false;
        return true;
    }

    public ButtonRef grooveEnabled()
    {
        return grooveEnabled;
    }

    public ButtonRef shuffleRate()
    {
        return shuffleRate;
    }

    public ButtonRef shuffleAmount()
    {
        return shuffleAmount;
    }

    public ButtonRef accentRate()
    {
        return accentRate;
    }

    public ButtonRef accentAmount()
    {
        return accentAmount;
    }

    public ButtonRef accentPhase()
    {
        return accentPhase;
    }

    protected abstract MetaInfo createMetadata();

    protected abstract SettingsInfo createSettings();

    protected abstract NotifierInfo createNotifier();

    protected abstract RegistryInfo createRegistry();

    protected abstract IndexInfo createIndex();

    protected abstract LocatorInfo createLocator();

    @Override
    public BaseDescriptor getDescriptor()
    {
        return BaseDocumentDescriptor.INSTANCE;
    }

    private List<ButtonRef> parameters()
    {
        // Arrays.asList gives a fixed-size list in a fixed order: groove, shuffle rate and amount,
        // then accent rate, amount and phase; nulls are kept, not filtered out.
        return java.util.Arrays.asList(grooveEnabled, shuffleRate, shuffleAmount, accentRate, accentAmount,
            accentPhase);
    }

    /** The descriptor of BaseDocument: one key per parameter, holding the parameter's value. */
    static final class BaseDocumentDescriptor extends Descriptor
    {
        static final BaseDocumentDescriptor INSTANCE = new BaseDocumentDescriptor();

        final PropertyDescriptor grooveEnabled = key("grooveEnabled", BaseDocument::grooveEnabled);
        final PropertyDescriptor shuffleRate = key("shuffleRate", BaseDocument::shuffleRate);
        final PropertyDescriptor shuffleAmount = key("shuffleAmount", BaseDocument::shuffleAmount);
        final PropertyDescriptor accentRate = key("accentRate", BaseDocument::accentRate);
        final PropertyDescriptor accentAmount = key("accentAmount", BaseDocument::accentAmount);
        final PropertyDescriptor accentPhase = key("accentPhase", BaseDocument::accentPhase);

        private BaseDocumentDescriptor()
        {
            super("BaseDocument", 0);
        }

        private static PropertyDescriptor key(final String name, final Function<BaseDocument, ButtonRef> parameter)
        {
            // The getter returns the parameter's getValue. The setter casts the incoming value to
            // Number and stores its doubleValue, so an Integer 1 becomes 1.0 and a non-Number
            // throws ClassCastException.
            return new PropertyDescriptor(name, o -> parameter.apply((BaseDocument) o).getValue(),
                (o, v) -> parameter.apply((BaseDocument) o).setValue(((Number) v).doubleValue()));
        }
    }

    /**
     * These fields start as null wherever they appear in the source; createParameters sets the
     * parameters and init sets the parts.
     */
    private ButtonRef grooveEnabled;
    private ButtonRef shuffleRate;
    private ButtonRef shuffleAmount;
    private ButtonRef accentRate;
    private ButtonRef accentAmount;
    private ButtonRef accentPhase;
    private MetaInfo metadata;
    private SettingsInfo settings;
    private NotifierInfo notifier;
    private RegistryInfo registry;
    private IndexInfo index;
    private LocatorInfo locator;
    private Entity entity;
}
