/*
 * Runs a fake IDE on a loopback socket and installs an IdeAssertionHandler that connects to it.
 * The listener thread reads one JSON request per line, records each request's type and answers
 * every "report" with the next scripted command. Two failed checks from one call site and one from
 * another must produce hello, report, ignored, report: the first report is answered
 * "ignore-always", which silences that site, and the other site's report is answered "throw".
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

class IdeAssertionHandlerTest
{
   /** An IDE on a loopback port decides failed checks: "ignore-always" silences the check's call site, not its other call sites; "throw" throws. */
   @Test
   void theIdeDecidesEachCallSite() throws Exception
   {
      // Written by the listener thread and read by the test thread, so the list must tolerate
      // concurrent access.
      final List<String> received = new CopyOnWriteArrayList<>();
      // Port 0 picks a free port, and the backlog of 1 is enough for the handler's single
      // connection.
      try (ServerSocket ide = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
      {
         final Thread listener = new Thread(() -> {
            final List<String> commands = List.of("ignore-always", "throw");
            try (Socket socket = ide.accept();
                 BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                 PrintWriter out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8))
            {
               int answered = 0;
               for (String line; (line = in.readLine()) != null; )
               {
                  final JsonNode request = new ObjectMapper().readTree(line);
                  received.add(request.get("type").asText());
                  if (request.get("type").asText().equals("report"))
                     out.println("{\"id\":" + request.get("id").asLong() + ",\"command\":\"" + commands.get(answered++) + "\"}");
               }
            }
            catch (final Exception e)
            {
               // A failure is recorded as text so it shows up in the final list comparison instead
               // of dying silently on the thread.
               received.add(e.toString());
            }
         });
         // As a daemon, a listener still blocked in accept or readLine cannot keep the JVM alive.
         listener.setDaemon(true);
         listener.start();

         final AssertionHandler previous = AssertionHandler.getCurrent();
         // The port is supplied lazily through ide::getLocalPort, so the handler learns it when it
         // connects.
         AssertionHandler.setCurrent(new IdeAssertionHandler(null, null, ide::getLocalPort));
         try
         {
            for (int i = 0; i < 2; i++)
               assertTrue(FloatMainApp.checkMajor(false));
            // A different call site is reported again, gets "throw", and the check returns false.
            assertFalse(FloatMainApp.checkMajor(false));
         }
         finally
         {
            // The previous handler is restored even if a check throws, so later tests keep their
            // own handler.
            AssertionHandler.setCurrent(previous);
         }
         ide.close();
         // The listener runs on its own thread, so the test polls for up to five seconds until
         // four entries have arrived.
         final long until = System.currentTimeMillis() + 5000;
         while (received.size() < 4 && System.currentTimeMillis() < until)
            Thread.sleep(10);
         assertEquals(List.of("hello", "report", "ignored", "report"), received);
      }
   }
}
