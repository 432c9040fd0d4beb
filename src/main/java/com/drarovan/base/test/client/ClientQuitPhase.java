/*
 * The steps for making a test client's application go, each one making a single TestClient
 * request. The declaration order runs from asking the application to exit to just dropping the
 * connection, and values() returns them in that order.
 */
package com.drarovan.base.test.client;

/**
 * The ways of asking a test client's application to go, from the gentlest to the last resort of
 * just dropping the connection.
 */
enum ClientQuitPhase
{
   /** Ask the application to exit, and close the connection. */
   EXIT {
      @Override
      void apply(final TestClient client)
      {
         client.requestExit();
      }
   },
   /** Ask the application to stop what it is running. */
   STOP {
      @Override
      void apply(final TestClient client)
      {
         client.requestStop();
      }
   },
   /** Ask the application to kill itself. */
   KILL {
      @Override
      void apply(final TestClient client)
      {
         client.requestKill();
      }
   },
   /** Close the connection and leave the application running. */
   SHUTDOWN_CLIENT {
      @Override
      void apply(final TestClient client)
      {
         client.shutdown();
      }
   };

   /**
    * Each constant supplies its own body, so any new constant must implement apply.
    */
   abstract void apply(TestClient client);
}
