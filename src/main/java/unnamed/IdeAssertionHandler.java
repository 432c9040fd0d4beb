package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;
import java.util.function.IntSupplier;

/// An [AssertionHandler] that forwards assertion failures to an IDE listening on a local port and
/// passes them on to the next handler when no IDE decides them.
///
/// The port comes from the `DRAROVAN_IDE_ASSERTION_PORT` environment variable or, when that is not
/// set, from `~/.bitwigdev/intellij-assertions.port`.
public class IdeAssertionHandler
   extends AssertionHandler
{
   /// File holding the port of the IDE assertion listener.
   public static final File PORT_FILE = new File(System.getProperty("user.home"), ".bitwigdev/intellij-assertions.port");

   /**
    * Five seconds, in nanoseconds.
    */
   private static final long RETRY_INTERVAL_NS = 5_000_000_000L;

   /// Resolves the port an IDE listens on; a non-positive value means none.
   private final IntSupplier portSupplier;

   /// Receives `true` when the IDE requests bypassing all assertions; when `null`, this handler
   /// disables itself instead.
   private final Consumer disabled;

   private final AssertionHandler next;

   /// Guards the connection state fields.
   private final Object lock = new Object();

   private IdeConnection connection;

   /**
    * Read only when no open connection exists, so it is not cleared after a successful connect.
    */
   private boolean unavailable;

   private long unavailableSince;

   /// Set when all assertions are bypassed and no [#disabled] consumer is given.
   private volatile boolean disabledLocally;

   /// Default construction: resolve the port with [#readPort].
   ///
   /// **next** is the handler the report is passed on to whenever the IDE does not decide it.
   ///
   /// **disabled** receives `true` when the IDE requests bypassing all assertions.
   public IdeAssertionHandler(AssertionHandler next, Consumer disabled)
   {
      this(next, disabled, IdeAssertionHandler::readPort);
   }

   IdeAssertionHandler(AssertionHandler next, Consumer disabled, IntSupplier portSupplier)
   {
      this.next = next;
      this.disabled = disabled;
      this.portSupplier = portSupplier;
   }

   /// Guards against reports raised while this thread is already handling one.
   private static final ThreadLocal<Boolean> reentrant = ThreadLocal.withInitial(() -> false);

   /// Intentionally empty; called when the IDE answers "break".
   static void breakpointHook(long sessionId, long requestId)
   {
   }

   @Override
   public boolean handle(String sentence, CheckModule checkModule, Severity severity, String message, StackTraceElement[] stackTrace)
   {
      // A report raised while this thread is already handling one returns false and never reaches
      // next.
      if (disabledLocally || reentrant.get())
      {
         return false;
      }
      reentrant.set(true);
      try
      {
         Boolean ideDecision = handleReport(sentence, checkModule, severity, message, stackTrace);
         if (ideDecision != null)
         {
            return ideDecision.booleanValue();
         }
         // Without a next handler, an undecided report does not throw.
         return next != null && next.handle(sentence, checkModule, severity, message, stackTrace);
      }
      finally
      {
         reentrant.set(false);
      }
   }

   /// Sends the failure to the IDE.
   ///
   /// The returned decision - `true` means throwing, `false` a bypass, `null` that no IDE decided.
   private Boolean handleReport(String sentence, CheckModule checkModule, Severity severity, String message,
      StackTraceElement[] stackTrace)
   {
      IdeConnection ide = acquireConnection();
      if (ide == null)
      {
         return null;
      }
      String key = callSiteKey(stackTrace);
      if (ide.isIgnored(key))
      {
         // This call site is already marked as ignored.
         ide.noteIgnored(key);
         return false;
      }
      long id = ide.nextRequestId();
      // A null module is sent as an empty name.
      String name = checkModule != null ? checkModule.getName() : "";
      long sendStartNanos = System.nanoTime();
      try
      {
         String response = ide.send(id, IdeMessages.report(id, key, sentence, name, severity.name(), message,
            Thread.currentThread().getName(), stackTrace));
         // The watchdog is reset before the hook and the follow-up request, which waits for the
         // IDE's decision.
         if ("break".equals(response))
         {
            Watchdog.reset();
            breakpointHook(ide.getSessionId(), id);
            response = ide.send(id, IdeMessages.decisionRequest(id));
         }
         return handleResponse(ide, key, response);
      }
      catch (IOException e)
      {
         BaseIdeAssertionsModule.moduleInfo.warn("Lost the IDE assertion connection, falling back", e);
         releaseConnection(ide);
         return null;
      }
      finally
      {
         // Runs on success and on failure. Any exchange longer than one second also resets the
         // watchdog.
         if (System.nanoTime() - sendStartNanos > 1_000_000_000L)
         {
            Watchdog.reset();
         }
      }
   }

   private boolean handleResponse(IdeConnection ide, String key, String command)
   {
      // Unknown commands count as a bypass, the same as "ignore-always" but without marking the
      // site.
      switch (command)
      {
         case "throw":
            return true;
         case "ignore-always":
            ide.ignore(key);
            return false;
         case "bypass-all":
            bypassAll();
            return false;
         default:
            return false;
      }
   }

   private void bypassAll()
   {
      // With a consumer given, the local flag is never set, so this handler keeps forwarding
      // reports.
      if (disabled != null)
      {
         disabled.accept(true);
      }
      else
      {
         disabledLocally = true;
      }
   }

   /// Returns the live connection, (re)connecting when possible - after a failed attempt, retries
   /// are throttled to one per [#RETRY_INTERVAL_NS].
   private IdeConnection acquireConnection()
   {
      synchronized (lock)
      {
         if (connection != null && connection.isOpen())
         {
            return connection;
         }
         connection = null;
         // After a failure at time t, no attempt is made before t plus five seconds. Callers get
         // null meanwhile.
         if (unavailable && System.nanoTime() - unavailableSince < RETRY_INTERVAL_NS)
         {
            return null;
         }
         int port = portSupplier.getAsInt();
         // A non-positive port skips connecting and still starts the retry wait.
         if (port > 0)
         {
            try
            {
               // The IDE can also trigger bypassAll through this callback, outside any report.
               connection = IdeConnection.connect(port, this::bypassAll);
            }
            catch (IOException e)
            {
               BaseIdeAssertionsModule.moduleInfo.info("No IDE listening for assertions on port " + port, e);
            }
         }
         if (connection == null)
         {
            unavailable = true;
            unavailableSince = System.nanoTime();
         }
         return connection;
      }
   }

   private void releaseConnection(IdeConnection ide)
   {
      // Closed outside the lock. The field is cleared only if it still holds this connection, so
      // one opened meanwhile by another thread is kept.
      ide.close();
      synchronized (lock)
      {
         if (connection == ide)
         {
            connection = null;
         }
         // Throttle reconnect attempts after a lost connection.
         unavailable = true;
         unavailableSince = System.nanoTime();
      }
   }

   /// The "ignore-always" key: the first frame of the check's caller, past Thread.getStackTrace,
   /// the reporter and the check's own class, which identifies the call site independent of the
   /// message.
   static String callSiteKey(StackTraceElement[] stackTrace)
   {
      int frame = 0;
      while (frame < stackTrace.length - 1 && (stackTrace[frame].getClassName().equals(Thread.class.getName())
         || stackTrace[frame].getClassName().equals(AssertionReporter.class.getName())))
         frame++;
      final String checkClass = stackTrace[frame].getClassName();
      while (frame < stackTrace.length - 1 && stackTrace[frame].getClassName().equals(checkClass))
         frame++;
      // An empty stack trace throws here. Parts are joined without separators: class "a.B", method
      // "run", line 12 gives "a.Brun12".
      StackTraceElement topFrame = stackTrace[frame];
      return topFrame.getClassName() + topFrame.getMethodName() + topFrame.getLineNumber();
   }

   /// Resolves the port of an IDE: the `DRAROVAN_IDE_ASSERTION_PORT` environment variable wins over
   /// the [#PORT_FILE]; `-1` when neither gives a valid port.
   public static int readPort()
   {
      String fromEnv = System.getenv("DRAROVAN_IDE_ASSERTION_PORT");
      try
      {
         if (fromEnv != null && !fromEnv.isBlank())
         {
            // A set but non-numeric variable yields -1 without falling back to the file.
            return Integer.parseInt(fromEnv.trim());
         }
         if (!PORT_FILE.isFile())
         {
            return -1;
         }
         return Integer.parseInt(Files.readString(PORT_FILE.toPath(), StandardCharsets.UTF_8).trim());
      }
      catch (IOException | NumberFormatException e)
      {
         return -1;
      }
   }
}
