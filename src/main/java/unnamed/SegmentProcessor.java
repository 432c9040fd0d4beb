/*
 * Shifts a set of parameter events by an amount while snapshotting their positions in four maps
 * sized to the item count. storeItem records each event's start, end and release, and for eligible
 * events each hit point's position; loadItem writes these back to eligible events. rebuildView
 * hands the flat list, amount and includeDisabled flag to SegmentUpdater, and attachLink re-places
 * a linked target offset by the amount.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import com.drarovan.flt.document.core.master.SegmentUpdater;

public class SegmentProcessor extends LinkedItemSet
{
   
   private final boolean includeDisabled;
   
   private DoubleMap startStore;
   private DoubleMap endStore;
   private DoubleMap releaseStore;
   private DoubleMap childStore;
   
   public SegmentProcessor(Element specs, Collection items, boolean includeDisabled, double amount)
   {
      super(specs, items, amount);
      this.includeDisabled = includeDisabled;
      int size = items.size();
      this.startStore = new DoubleArrayMap(size);
      this.endStore = new DoubleArrayMap(size);
      this.releaseStore = new DoubleArrayMap(size);
      this.childStore = new DoubleArrayMap(size);
   }

   @Override
   protected void rebuildView()
   {
      SegmentUpdater.update(this.getContext(), this.getFlatList(), this.getAmount(), this.includeDisabled, this);
   }
   
   // Inactive events and loop settings with content are not processed
   private boolean isEligible(ParameterEvent event)
   {
      if (!event.isActive())
         return false;
      if (event instanceof ClipLoopSettings && ((ClipLoopSettings) event).getContent().count() > 0)
         return false;
      return true;
   }
   
   @Override
   protected void storeItem(ParameterEvent event)
   {
      super.storeItem(event);
      this.startStore.put(event, event.getPosition());
      this.endStore.put(event, event.getEnd());
      this.releaseStore.put(event, event.getRelease().getPosition());

      if (this.isEligible(event))
      {
         // Eligible events must also be HitSource, since the cast is unchecked; hits whose point
         // is null are skipped and get no stored position.
         List<Hit> children = ((HitSource) event).getHits().getItems();
         for (Hit hit : children)
         {
            PositionedItem point = hit.getPoint();
            if (point != null)
               this.childStore.put(hit, point.getPosition());
         }
      }
   }
   
   @Override
   protected void loadItem(ParameterEvent event)
   {
      super.loadItem(event);
      if (this.isEligible(event))
      {
         HitSource hitSource = (HitSource) event;
         // Values come from the maps filled by storeItem, so loadItem relies on storeItem having
         // run for this event.
         event.setPosition(this.startStore.get(event), this.includeDisabled);
         event.setSelected(this.containsItem(event));
         event.getRelease().setPosition(this.releaseStore.get(event));
         event.setEnd(this.endStore.get(event));
         List<Hit> children = hitSource.getHits().getItems();
         for (Hit hit : children)
         {
            PointItem point = (PointItem) hit.getPoint();
            if (point != null)
               point.setPosition(this.childStore.get(hit), true, this.getContext());
         }
      }
   }
   
   @Override
   protected EventTarget createLink(ClipLane item, ParameterEvent event)
   {
      // The lane item at the event's position counts as a link only when its own position matches
      // by NumberUtil.isEqual. For example, an event at 4.0 and an item at 4.0 yield that item,
      // while an item starting at 3.5 yields null.
      EventTarget link = (EventTarget) item.getItemAt(event.getPosition());
      if (link != null && NumberUtil.isEqual(link.getPosition(), event.getPosition()))
      {
         return link;
      }
      else
      {
         return null;
      }
   }
   
   @Override
   protected void attachLink(ClipLane item, EventTarget link, ParameterEvent event)
   {
      // The target lands at its current position plus the amount; with amount 2.0, a link at 4.0
      // moves to 6.0.
      item.placeItem(link, link.getPosition() + this.getAmount(), true, this.getContext(), true);
   }
   
   public double getStartValue(ParameterEvent item)
   {
      return this.startStore.get(item);
   }
   
}
