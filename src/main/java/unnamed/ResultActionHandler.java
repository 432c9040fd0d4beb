/*
 * Click handler for a result row that runs the row's toggle-button action; runIfEnabled checks
 * first that the action is enabled, and run does not check.
 */
package unnamed;

class ResultActionHandler implements ClickHandler
{
   ResultActionHandler(PreviewableResult result)
   {
      host = result;
   }

   public void run()
   {
      host.container.getAction().run();
   }

   public void runIfEnabled()
   {
      if (host.container.isActionEnabled())
      {
         host.container.getAction().run();
      }
   }

   final PreviewableResult host;
}
