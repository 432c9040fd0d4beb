/*
 * Builds the JSON lines exchanged with the IDE's assertion listener from one shared ObjectMapper.
 * request makes the base object with a type and an id, report adds the details of a failed check
 * to it, and decisionRequest is that base object with type decision.
 */
package unnamed;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * The lines sent to the IDE's assertion listener: one JSON object per line, with a "type" and the
 * request id the IDE answers under.
 */
final class IdeMessages
{
   /**
    * An ObjectMapper can be shared across threads once it is configured, so one instance serves
    * every call, and json exposes it to the package.
    */
   private static final ObjectMapper JSON = new ObjectMapper();

   private IdeMessages()
   {
   }

   /** A failed check: where it failed, what it said and on which thread. */
   static String report(final long id, final String key, final String sentence, final String module,
      final String severity, final String message, final String thread, final StackTraceElement[] stackTrace)
   {
      final ObjectNode report = request("report", id);
      report.put("key", key);
      report.put("sentence", sentence);
      report.put("module", module);
      report.put("severity", severity);
      report.put("message", message);
      report.put("thread", thread);
      // Each frame is stored as its toString text, in the order of the trace; an empty trace gives
      // an empty stack array.
      final ArrayNode frames = report.putArray("stack");
      for (final StackTraceElement frame : stackTrace)
      {
         frames.add(frame.toString());
      }
      // ObjectNode.toString writes compact JSON on a single line, which the one-object-per-line
      // format needs.
      return report.toString();
   }

   /** Asks the IDE for its decision on a report after it stopped at the breakpoint hook. */
   static String decisionRequest(final long id)
   {
      return request("decision", id).toString();
   }

   static ObjectNode request(final String type, final long id)
   {
      return JSON.createObjectNode().put("type", type).put("id", id);
   }

   static ObjectMapper json()
   {
      return JSON;
   }
}
