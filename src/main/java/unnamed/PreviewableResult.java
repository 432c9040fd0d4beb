/*
 * Builds a clickable result row whose toggle button plays or stops a preview of one file through a
 * FileCacheType host. init stacks the anchor object above a sizing panel that holds the padded
 * toggle, wires the button's action, and binds the node's playing value to whether the host is
 * playing this entry's title. The button shows only while the row is hovered or playing, and both
 * hover and playing changes go through refreshHover. Attaching registers the row with the host and
 * detaching unregisters it.
 */
package unnamed;

import com.drarovan.base.io.FileLocation;

public  class PreviewableResult extends PlayableNode implements PreviewableResultModel
{
   private final BooleanCell hover = new BooleanCell(false);

   public static PreviewableResult create(Object item, FileLocation entry, BaseObject anchor, FileCacheType previewer, ModelObject2 dragSource)
   {
      // create is the entry point: it runs init and then completeInit, and asserts that the result
      // ends up initialized.
      final PreviewableResult result = new PreviewableResult();
      result.init(item, entry, anchor, previewer, dragSource);
      result.completeInit();

      assert BaseSearchCoreChecks.check(result.isInitialized());
      return result;

   }

   protected PreviewableResult()
   {
   }

   protected final void init(Object item, FileLocation entry, BaseObject anchor, FileCacheType previewer, ModelObject2 dragSource)
   {
      super.initNode();

      this.host = previewer;

      this.sizer = CustomLayoutPanel.create();
      dragSource.setFocusable(false);

      this.container = ToggleButton.create();
      this.container.setAlignmentX(1.0F);
      this.container.setAlignmentY(0.5F);
      this.panel = Container.wrap(this.container, 4, 8, 0, 0);
      this.panel.setFillWidth(true);
      this.panel.setFillHeight(true);
      this.sizer.add(this.panel, new ResultLayoutCallback(this));
      this.layout = StackPanel.create();
      this.layout.add(anchor);
      this.layout.add(this.sizer);
      this.setChild(this.layout);

      ObservableValue titleCvt = new ConstantValue(entry.toString());
      // An empty title leaves the button with no action and no bindings, so the row never starts
      // playback.
      if (!((String) titleCvt.getValue()).isEmpty())
      {
         // Toggles preview playback of this entry and selects it in the source list
         this.container.setAction(() ->
         {
            if (this.isPlaying())
            {
               host.stop();
            }
            else
            {
               host.play((String) titleCvt.getValue());
               // Besides playing, a click moves the source list's anchor to this item, and it
               // selects the anchor only if the item is not already selected.
               SelectionModel ctx = dragSource.getSelection();
               ctx.setAnchor(item);

               if (!ctx.isSelected(item))
               {
                  ctx.selectAnchor();
               }
            }

         }
         );
         // Playing is true only when the host is playing and its current item equals this entry's
         // title; starting another entry therefore turns this row off.
         bind(getPlayingValue(), new AndValue(host.playingValue(), new EqualsValue(host.currentItemValue(), titleCvt)));
         // The button's pressed state follows the node's playing value.
         bind(this.container.selectedValue(), getPlayingValue());
      }

      finishInit();
      // Sets the starting state: the button is hidden unless the bindings already report playing.
      this.refreshHover();
   }

   protected ClickHandler createClickHandler(double x, double y, RenderLayer layer)
   {
      return new ResultActionHandler(this);
   }

   protected void onAttached()
   {
      super.onAttached();
      this.host.register();
   }

   protected void onDetached()
   {
      // Unregisters from the host before the parent's detach runs, the reverse of the order used
      // in onAttached.
      this.host.unregister();
      super.onDetached();
   }

   public boolean isClickable()
   {
      return true;
   }

   protected void onMouseEnter(MouseEnterEvent event)
   {
      super.onMouseEnter(event);
      hover.set(true);
      this.refreshHover();
   }

   protected void onMouseExit(MouseExitEvent event)
   {
      super.onMouseExit(event);
      hover.set(false);
      this.refreshHover();
   }

   protected void onPlayingChanged(boolean oldPlaying)
   {
      super.onPlayingChanged(oldPlaying);
      this.refreshHover();
   }

   private void refreshHover()
   {
      // The button is visible while hovered or playing; for example, a playing row keeps its
      // button after the mouse leaves. The background tint follows hover only.
      boolean on = hover.get() || isPlaying();
      this.container.setVisible(on);
      boolean hoverOn = hover.get();
      panel.setBackground(hoverOn ? getTheme().getColor("Dark tree hover background change")
                        : getTheme().getTransparent());

   }

   ToggleButton container;

   private  CustomLayoutPanel sizer;
   private  StackPanel layout;
   private Container panel;

   private FileCacheType host;
}
