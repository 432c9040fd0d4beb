package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * A connection to an IDE's assertion listener on this machine (loopback only). Requests and answers
 * are JSON lines; an answer carries the request's "id" and a "command". A line with a command and
 * no id comes from the IDE on its own: "bypass-all" runs the callback given to {@link #connect}.
 */
final class IdeConnection
{
   private static final JsonNode CLOSED = IdeMessages.json().createObjectNode();

   private final Socket socket;
   private final Writer out;
   private final long sessionId;
   private final AtomicLong requestIds = new AtomicLong();
   private final Set<String> ignored = ConcurrentHashMap.newKeySet();
   private final LinkedBlockingQueue<JsonNode> answers = new LinkedBlockingQueue<>();
   private volatile boolean open = true;

   private IdeConnection(final Socket socket, final Runnable onBypassAll) throws IOException
   {
      this.socket = socket;
      this.out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
      this.sessionId = System.nanoTime() ^ ProcessHandle.current().pid() << 32;
      final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
      final Thread reader = new Thread(() -> read(in, onBypassAll), "IDE assertion connection");
      reader.setDaemon(true);
      reader.start();
      write(IdeMessages.request("hello", 0).put("session", sessionId).put("pid", ProcessHandle.current().pid()).toString());
   }

   /** Connects to the IDE listening on the given port of this machine. */
   static IdeConnection connect(final int port, final Runnable onBypassAll) throws IOException
   {
      return new IdeConnection(new Socket(InetAddress.getLoopbackAddress(), port), onBypassAll);
   }

   private void read(final BufferedReader in, final Runnable onBypassAll)
   {
      try
      {
         for (String line; (line = in.readLine()) != null; )
         {
            final JsonNode answer = IdeMessages.json().readTree(line);
            if (answer.has("id"))
            {
               answers.add(answer);
            }
            else if ("bypass-all".equals(answer.path("command").asText()))
            {
               onBypassAll.run();
            }
         }
      }
      catch (final IOException e)
      {
         BaseIdeAssertionsModule.moduleInfo.info("IDE assertion connection ended", e);
      }
      finally
      {
         close();
      }
   }

   /** Sends a request and waits for the IDE's command for it. */
   String send(final long id, final String request) throws IOException
   {
      write(request);
      try
      {
         while (true)
         {
            final JsonNode answer = answers.take();
            if (answer == CLOSED)
            {
               answers.add(CLOSED);
               throw new IOException("The IDE closed the assertion connection");
            }
            if (answer.path("id").asLong() == id)
            {
               return answer.path("command").asText();
            }
         }
      }
      catch (final InterruptedException e)
      {
         Thread.currentThread().interrupt();
         throw new IOException("Interrupted while waiting for the IDE", e);
      }
   }

   private synchronized void write(final String line) throws IOException
   {
      out.write(line);
      out.write('\n');
      out.flush();
   }

   long nextRequestId()
   {
      return requestIds.incrementAndGet();
   }

   long getSessionId()
   {
      return sessionId;
   }

   boolean isOpen()
   {
      return open;
   }

   boolean isIgnored(final String key)
   {
      return ignored.contains(key);
   }

   void ignore(final String key)
   {
      ignored.add(key);
   }

   /** Tells the IDE that an ignored call site failed again; it answers nothing. */
   void noteIgnored(final String key)
   {
      try
      {
         write(IdeMessages.request("ignored", nextRequestId()).put("key", key).toString());
      }
      catch (final IOException e)
      {
         close();
      }
   }

   void close()
   {
      if (open)
      {
         open = false;
         answers.add(CLOSED);
         try
         {
            socket.close();
         }
         catch (final IOException e)
         {
            // Already gone.
         }
      }
   }
}
