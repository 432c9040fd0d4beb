/*
 * Turns the listener leak tracker on around one listener registration and checks that the snapshot
 * credits the registration to this test method, not to the tracker or to ListenerSupport.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ListenerLeakTrackerTest
{
   /** A registration is reported from the code that asked for it, not from the tracker's own frames. */
   @Test
   void aRegistrationIsReportedFromItsCaller()
   {
      ListenerLeakTracker.enable();
      try
      {
         final ListenerSupport node = new ListenerSupport();
         node.addListener(event -> {
         });
         // The first snapshot entry is the one registration made above.
         final String caller = ((CallerCount) ListenerLeakTracker.getSnapshot().get(0)).getCaller();
         assertTrue(caller.startsWith(getClass().getName() + ".aRegistrationIsReportedFromItsCaller:"), caller);
         assertTrue(node.hasListeners());
      }
      finally
      {
         // Disabling in finally keeps the tracker from staying on for other tests when an
         // assertion fails.
         ListenerLeakTracker.disable();
      }
   }
}
