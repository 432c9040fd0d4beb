/*
 * Lays out the sizer's child to fill the whole result row, at position zero with the row's current
 * width and height.
 */
package unnamed;

class ResultLayoutCallback implements LayoutCallback
{
   ResultLayoutCallback(PreviewableResult result)
   {
      host = result;
   }

   public void layout(BaseObject node)
   {
      node.setPosition(0L, 0L);
      node.setSize(host.getWidth(), host.getHeight());
   }

   final PreviewableResult host;
}
