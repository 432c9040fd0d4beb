/*
 * Static facade over one process-wide AppServiceProvider. initialize must run first; every other
 * method delegates to that provider, so any of them called earlier throws NullPointerException.
 * initialize also runs CoreInitializer and touches the clipboard format keys on every call. Only
 * the first call stores the provider and registers the file kinds; later calls just assert that
 * the provider has the same class. A few helpers add steps of their own: string lookups go through
 * the provider's string table, getReaderContext casts the provider, and createChecked asserts a
 * non-null id.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import com.drarovan.base.async.Watch;
import com.drarovan.base.io.Resource;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.document.core.iface.clipboard.ClipboardFormats;
import com.drarovan.flt.document.core.iface.clipboard.clip.AutomationClip;
import com.drarovan.flt.document.core.iface.clipboard.clip.ClipContent;
import com.drarovan.flt.document.core.iface.clipboard.clip.ClipFormats;
import com.drarovan.flt.document.core.iface.clipboard.clip.ClipPatch;
import com.drarovan.flt.document.core.iface.clipboard.clip.RawClip;
import com.drarovan.ramona.core.ModelId;
import com.drarovan.ramona.core.ModelObject;

public class AppServices
{
   /**
    * Null until initialize runs; every delegate below dereferences it.
    */
   private static AppServiceProvider instance = null;

   public static void initialize(AppServiceProvider instance)
   {
      assert FloatAppCommonModule.assertMorgan(instance != null);
      // A repeated initialize must pass a provider of the same class; that provider is then
      // ignored and the first one stays in place.
      if (AppServices.instance != null)
         assert FloatAppCommonModule.assertMorgan(instance.getClass() == AppServices.instance.getClass());

      // Runs on every call, including repeated ones, because it comes before the early return.
      CoreInitializer.initialize();
      // reference the format keys so their classes get initialized
      StringKey clipboardKey = ClipboardFormats.FORMAT_KEY;
      StringKey clipKey = ClipFormats.CLIP_KEY;
      // Repeat calls return here, so the file kinds below are registered just once.
      if (AppServices.instance != null)
         return;

      // Assigned before the registrations below, so the delegates already work while those
      // registrations run.
      AppServices.instance = instance;
      // Registers project, preset, clip, archive and sample kinds, then the audio formats, sample
      // collections, images and the three plugin kinds, in this order.
      FileKind.register(ProjectFileKind.get());
      FileKind.register(PresetFileKind.get());
      FileKind.register(ClipFileKind.get());
      FileKind.register(ArchiveFileType.get());
      FileKind.register(SampleFileKind.get());
      FileKind.register(WaveFormat.getInstance());
      FileKind.register(FlacFormat.getInstance());
      FileKind.register(MultisampleFileKind.getInstance());
      FileKind.register(SampleMapFileKind.getInstance());
      FileKind.register(SampleBankFileKind.getInstance());
      FileKind.register(ImageFileKind.getInstance());
      FileKind.register(PluginFileKind.VST2);
      FileKind.register(PluginFileKind.VST3);
      FileKind.register(PluginFileKind.CLAP);
   }

   public static void runLater(Runnable command)
   {
      // Hands the command to the provider; when and on which thread it runs is decided there.
      instance.runLater(command);
   }

   public static void addWatch(String workerTag, int priority, Watch watch)
   {
      instance.addWatch(workerTag, priority, watch);
   }

   public static void addWatch(List workerTags, int priority, Watch watch)
   {
      // Same as the single-tag overload, but for several worker tags at once.
      instance.addWatch(workerTags, priority, watch);
   }

   public static void registerLoader(Document document, int priority)
   {
      instance.registerLoader(document, priority);
   }

   public static Timer getTimer()
   {
      return instance.getTimer();
   }

   public static void asyncExec(Runnable task)
   {
      instance.asyncExec(task);
   }

   public static int getFlags()
   {
      return instance.getFlags();
   }

   public static boolean isEnabled()
   {
      return instance.isEnabled();
   }

   public static boolean accept(File file)
   {
      return instance.accept(file);
   }

   public static void openFile(File file)
   {
      instance.openFile(file);
   }

   public static ReaderContext getReaderContext()
   {
      // Casts the provider itself, so the provider class must also implement ReaderContext or this
      // throws ClassCastException.
      return (ReaderContext)instance;
   }

   public static StringTable getStringTable()
   {
      return instance.getStringTable();
   }

   public static String getString(String id)
   {
      // Fetches the string table from the provider on every call; nothing is cached here.
      return instance.getStringTable().getString(id);
   }

   public static AppEnvironment getEnvironment()
   {
      return instance.getEnvironment();
   }

   public static boolean isValid(File dir)
   {
      return instance.isValid(dir);
   }

   public static ClipContent read(Resource obj)
      throws IOException
   {
      return instance.read(obj);
   }

   public static AutomationClip readAutomation(Resource obj)
      throws IOException
   {
      return instance.readAutomation(obj);
   }

   public static AutomationClip readAutomationData(Resource obj)
      throws IOException
   {
      return instance.readAutomationData(obj);
   }

   public static ClipContent readClip(Resource obj)
      throws IOException
   {
      return instance.readClip(obj);
   }

   public static ClipPatch readPatch(Resource obj) throws IOException
   {
      return instance.readPatch(obj);
   }

   public static String getVersionString()
   {
      return instance.getVersionString();
   }

   public static int getCount()
   {
      return instance.getCount();
   }

   public static Payload createPayload(AutomationState obj)
   {
      return instance.createPayload(obj);
   }

   public static ClipContent read(Resource obj, ReadMode id)
   {
      // Unlike the other read methods, this overload declares no IOException.
      return instance.read(obj, id);
   }

   public static ClipContent readFromFile(Resource obj) throws IOException
   {
      return instance.readFromFile(obj);
   }

   public static ClipContent readFromStream(Resource obj)
      throws IOException
   {
      return instance.readFromStream(obj);
   }

   public static ClipContent readFromBytes(Resource obj) throws IOException
   {
      return instance.readFromBytes(obj);
   }

   public static ModelObject create(ModelId id)
   {
      return instance.create(id);
   }

   public static CheckedModelObject createChecked(ModelId id)
   {
      // Only this factory asserts its argument; create passes a null id straight to the provider.
      assert FloatAppCommonModule.assertMorgan(id != null);
      return instance.createChecked(id);
   }

   public static ClipContent readFromPath(Resource path) throws IOException
   {
      return instance.readFromPath(path);
   }

   public static Axis getAxis()
   {
      return instance.getAxis();
   }

   public static ViewDescriptor viewA()
   {
      // Each view accessor returns the provider's descriptor unchanged; none is cached here.
      return instance.viewA();
   }

   public static ViewDescriptor viewB()
   {
      return instance.viewB();
   }

   public static ViewDescriptor viewC()
   {
      return instance.viewC();
   }

   public static ViewDescriptor viewD()
   {
      return instance.viewD();
   }

   public static Payload createPayload(List obj)
   {
      return instance.createPayload(obj);
   }

   public static RawClip readRaw(Resource lpf) throws IOException
   {
      return instance.readRaw(lpf);
   }

   public static String formatString(String id, Object... args)
   {
      // Passes the varargs array unchanged to the string table's format for the given id.
      return instance.getStringTable().format(id, args);
   }

   public static SourceHandle convert(SourceDescriptor obj)
   {
      // Which convert overload runs is chosen at compile time from the descriptor's static type.
      return instance.convert(obj);
   }

   public static DeviceHandle convert(DeviceDescriptor obj)
   {
      return instance.convert(obj);
   }

   public static String describe(List descObjects)
   {
      return instance.describe(descObjects);
   }

   public static String getProductName()
   {
      return instance.getProductName();
   }

   public static ViewDescriptor viewG() {
      return instance.viewG();
   }

   public static MediaTypeRegistry getMediaTypes() {
      return instance.getMediaTypes();
   }

   public static ViewDescriptor viewE() {
      return instance.viewE();
   }

   public static ViewDescriptor viewF() {
      return instance.viewF();
   }

   /** The project the user works in, or null when none is open. */
   public static ProjectScope currentProject() {
      return instance.currentProject();
   }

   /** The text for the key in the user's language. */
   public static String translate(String key) {
      // Delegates to getString, so it uses the same provider string table.
      return getString(key);
   }
}
