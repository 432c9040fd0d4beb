/*
 * Declares what the application hands to AppServices. That covers running work later or
 * asynchronously, registering watches and loaders, and reading clips, automation data, patches and
 * raw clips from resources. It also covers creating model objects and payloads, converting source
 * and device descriptors to handles, supplying view descriptors, and reporting product details.
 * Almost every member is abstract, so a provider must implement them all. Only currentProject has
 * a default.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;

import com.drarovan.base.async.Watch;
import com.drarovan.base.io.Resource;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.document.core.iface.clipboard.clip.AutomationClip;
import com.drarovan.flt.document.core.iface.clipboard.clip.ClipContent;
import com.drarovan.flt.document.core.iface.clipboard.clip.ClipPatch;
import com.drarovan.flt.document.core.iface.clipboard.clip.RawClip;
import com.drarovan.ramona.core.ModelId;
import com.drarovan.ramona.core.ModelObject;

/** What the application provides to AppServices: the application installs itself as the one provider. */
public interface AppServiceProvider {
    void runLater(Runnable command);

    void addWatch(String workerTag, int priority, Watch watch);

    /**
     * Same as the single-tag overload, but for several worker tags given as a raw list.
     */
    void addWatch(List workerTags, int priority, Watch watch);

    void registerLoader(Document document, int priority);

    Timer getTimer();

    void asyncExec(Runnable task);

    int getFlags();

    boolean isEnabled();

    /** Whether the file is one the application opens. */
    boolean accept(File file);

    void openFile(File file);

    StringTable getStringTable();

    AppEnvironment getEnvironment();

    boolean isValid(File dir);

    ClipContent read(Resource obj) throws IOException;

    AutomationClip readAutomation(Resource obj) throws IOException;

    AutomationClip readAutomationData(Resource obj) throws IOException;

    ClipContent readClip(Resource obj) throws IOException;

    ClipPatch readPatch(Resource obj) throws IOException;

    String getVersionString();

    int getCount();

    Payload createPayload(AutomationState obj);

    /**
     * Unlike the other read methods, this one declares no IOException, so callers need not catch
     * it.
     */
    ClipContent read(Resource obj, ReadMode id);

    ClipContent readFromFile(Resource obj) throws IOException;

    ClipContent readFromStream(Resource obj) throws IOException;

    ClipContent readFromBytes(Resource obj) throws IOException;

    ModelObject create(ModelId id);

    CheckedModelObject createChecked(ModelId id);

    ClipContent readFromPath(Resource path) throws IOException;

    Axis getAxis();

    ViewDescriptor viewA();

    ViewDescriptor viewB();

    ViewDescriptor viewC();

    ViewDescriptor viewD();

    ViewDescriptor viewE();

    ViewDescriptor viewF();

    ViewDescriptor viewG();

    /**
     * Overload of createPayload that builds from a raw list instead of an AutomationState.
     */
    Payload createPayload(List obj);

    RawClip readRaw(Resource lpf) throws IOException;

    /**
     * convert is overloaded by descriptor type, turning a source descriptor into a SourceHandle
     * and a device descriptor into a DeviceHandle.
     */
    SourceHandle convert(SourceDescriptor obj);

    DeviceHandle convert(DeviceDescriptor obj);

    String describe(List descObjects);

    String getProductName();

    MediaTypeRegistry getMediaTypes();

    /** The project the user works in, or null when none is open. */
    default ProjectScope currentProject() {
        return null;
    }
}
