/*
 * Document holding six parameters that are registered under names and can be looked up by those
 * same names. create runs initialize, which calls the base init and then createParameters, and
 * then calls reset, which registers the parameters. attach and read also register them again after
 * their super calls. findChild resolves the same six names to their parameters, and
 * streamMasterPaths wraps each parameter in a MasterPath. The create overrides return the result
 * of each info type's own create method.
 */
package unnamed;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.flt.document.core.iface.PathElement;
import com.drarovan.flt.document.core.master.MasterPath;
import com.drarovan.ramona.core.Entity;
import com.drarovan.ramona.serial.DocumentReader;

import java.util.Map;
import java.util.stream.Stream;

public class GrooveDocument extends BaseDocument implements ParameterHolder, PathElement, StateLoadable {

    /**
     * initialize creates the parameters before reset registers them under their names.
     */
    public static GrooveDocument create() {
        GrooveDocument document = new GrooveDocument();
        document.initialize();
        document.reset();

        // Consistency is checked only when assertions are enabled; otherwise the call is skipped
        // entirely.
        assert DocumentMasterChecks.checkMajor3(document.isConsistent());

        return document;
    }

    protected GrooveDocument() {
    }

    protected final void initialize() {
        super.init();

        this.createParameters();
    }

    @Override
    public void reset() {
        super.reset();

        this.registerParameters();
    }

    @Override
    public void attach(Entity entity) {
        super.attach(entity);

        this.registerParameters();
    }

    @Override
    public void read(DocumentReader reader) throws InvalidDocumentException {
        super.read(reader);

        this.registerParameters();
    }

    /**
     * These names must match the cases in findChild, or lookup by name will miss a registered
     * parameter.
     */
    private void registerParameters() {
        this.grooveEnabled().register("GROOVE_ENABLED");
        this.shuffleRate().register("SHUFFLE_RATE");
        this.shuffleAmount().register("SHUFFLE_AMOUNT");
        this.accentRate().register("ACCENT_RATE");
        this.accentAmount().register("ACCENT_AMOUNT");
        this.accentPhase().register("ACCENT_PHASE");
    }

    @Override
    protected MetaInfo createMetadata() {
        return MetaInfo.create();
    }

    @Override
    protected SettingsInfo createSettings() {
        return SettingsInfo.create();
    }

    @Override
    protected NotifierInfo createNotifier() {
        return NotifierInfo.create();
    }

    @Override
    protected RegistryInfo createRegistry() {
        return RegistryInfo.create();
    }

    @Override
    protected IndexInfo createIndex() {
        return IndexInfo.create();
    }

    @Override
    protected LocatorInfo createLocator() {
        return LocatorInfo.create();
    }

    public Stream streamMasterPaths() {
        // Paths follow a different order than registration: shuffle amount comes before shuffle
        // rate, and the accent entries run amount, phase, then rate.
        return Stream.of(MasterPath.of(this.grooveEnabled()), MasterPath.of(this.shuffleAmount()), MasterPath.of(this.shuffleRate()), MasterPath.of(this.accentAmount()), MasterPath.of(this.accentPhase()), MasterPath.of(this.accentRate()));
    }

    @Override
    public String getName() {
        return "GROOVE";
    }

    /**
     * Ignores both arguments.
     */
    @Override
    public void restore(boolean loading, Map values) {
    }

    @Override
    public PathElement findChild(String name) {
        ButtonRef parameter;
        // A switch on a String is case-sensitive and throws NullPointerException for a null name;
        // any unknown name falls to default and yields null.
        switch (name) {
            case "GROOVE_ENABLED":
                parameter = this.grooveEnabled();
                break;
            case "SHUFFLE_RATE":
                parameter = this.shuffleRate();
                break;
            case "SHUFFLE_AMOUNT":
                parameter = this.shuffleAmount();
                break;
            case "ACCENT_RATE":
                parameter = this.accentRate();
                break;
            case "ACCENT_AMOUNT":
                parameter = this.accentAmount();
                break;
            case "ACCENT_PHASE":
                parameter = this.accentPhase();
                break;
            default:
                parameter = null;
                break;
        }

        return parameter;
    }
}
