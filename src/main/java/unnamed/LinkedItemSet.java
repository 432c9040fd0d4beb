/*
 * Edit session over a collection of parameter events that works on copies. The constructor groups
 * the events, copies each one into its container, and indexes the copies by container in position
 * order. refresh snapshots each copy's value, collects links to clip-following automation lanes,
 * and rebuilds. setAmount restores the snapshot before every rebuild. A rebuild lets the subclass
 * recompute the view through rebuildView and then re-adds link copies to the lanes, but only when
 * amount is non-zero. release invalidates the containers and removes the added links.
 */
package unnamed;

import com.drarovan.flt.document.core.master.EventEditSession;
import com.drarovan.flt.document.core.master.EventGrouping;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class LinkedItemSet extends EventEditSession {

    public LinkedItemSet(Element element, Collection collection, double d) {
        super(element.getDocument());

        context = element;
        items = collection;
        amount = d;
        groupSet = new EventGrouping(items);
        // The copy list, the per-container map and the value store are all sized to the number of
        // items given.
        int i = items.size();
        flatList = new ArrayList(i);
        byOwner = new ObjectHashMap(i);
        laneStore = new EventValueHashStore(i);

        // every event is copied into its container, kept sorted by position
        Iterator iterator = groupSet.groups().iterator();
        do {
            if(!iterator.hasNext())
                break;
            EventGroup group = (EventGroup)iterator.next();
            EventContainer container = group.getContainer();
            Iterator iterator1 = groupSet.eventsOf(group).iterator();
            do {
                if(!iterator1.hasNext())
                    break;
                ParameterEvent event = (ParameterEvent)iterator1.next();
                ParameterEvent copy = event.copyEvent();
                // The copy is created and then given the original's state through setFrom before
                // it goes into any list or container.
                copy.setFrom((EventState) event);
                flatList.add(copy);
                List list = (List)byOwner.get(container);
                if(list == null)
                {
                    list = new ArrayList(8);
                    byOwner.put(container, list);
                }
                // The index comes from the copy's position, so for copies at 1.0 and 3.0 a new
                // copy at 2.0 goes in at index 1.
                list.add(SortedLists.insertionIndex(list, copy.getPosition(), true), copy);
                container.add((LaneEntry) copy);
            } while(true);
        } while(true);
    }

    @Override
    public void refresh()
    {
        for(Iterator iterator = flatList.iterator(); iterator.hasNext();)
        {
            ParameterEvent event = (ParameterEvent)iterator.next();
            // Snapshots each copy's current value into laneStore; loadItem later reads these
            // values, so refresh must run before setAmount.
            storeItem(event);
        }

        // Links are collected before rebuild so that applyLinks has pending entries to add.
        collectLinks();
        rebuild();
    }

    protected void storeItem(ParameterEvent event)
    {
        laneStore.put(event, event.getValue());
    }

    protected void loadItem(ParameterEvent event)
    {
        event.changeValue(laneStore.get(event));
    }

    @Override
    public void release()
    {
        EventGroup group;
        // Every group's container is invalidated before the added link copies are taken out of
        // their lanes.
        for(Iterator iterator = groupSet.groups().iterator(); iterator.hasNext(); group.getContainer().invalidate())
            group = (EventGroup)iterator.next();

        detachLinks();
    }

    public boolean containsItem(ParameterEvent event)
    {
        // True only for the copies stored by refresh, since laneStore is keyed by those copies.
        return laneStore.contains(event);
    }

    public EventGrouping getGroupSet()
    {
        return groupSet;
    }

    public Collection getItems()
    {
        return items;
    }

    public Collection getFlatList()
    {
        return flatList;
    }

    public List itemsFor(EventContainer container)
    {
        return (List)byOwner.get(container);
    }

    public double getAmount()
    {
        return amount;
    }

    public void setAmount(double d)
    {
        amount = d;
        // Each copy is reset to its refresh snapshot before rebuild, so rebuildView always starts
        // from the same values instead of the previous rebuild's output.
        for(Iterator iterator = flatList.iterator(); iterator.hasNext();)
        {
            ParameterEvent event = (ParameterEvent)iterator.next();
            loadItem(event);
        }

        rebuild();
    }

    protected abstract void rebuildView();

    /**
     * Returning null means this event gets no link on the given lane.
     */
    protected abstract EventTarget createLink(ClipLane clipLane, ParameterEvent event);

    protected abstract void attachLink(ClipLane clipLane, EventTarget target, ParameterEvent event);

    private void rebuild()
    {
        // The view is rebuilt before the links are re-added.
        rebuildView();
        applyLinks();
    }

    private void collectLinks()
    {
        EventGroup group;
        AutomationLane automationlane;
        Iterator iterator1;

        for(Iterator iterator = groupSet.groups().iterator(); iterator.hasNext();)
            if((group = (EventGroup)iterator.next()).getOwner() instanceof SelectionItem item)
            {
                if(item.getMainGroup() == group)
                {
                    Iterator iterator2 = item.getAutomationLanes().iterator();
                    while(iterator2.hasNext()) 
                        if((automationlane = (AutomationLane)iterator2.next()) != null && automationlane.followsClip(true))
                        {
                            ClipLane cliplane = automationlane.getClips();
                            iterator1 = groupSet.eventsOf(group).iterator();
                            while(iterator1.hasNext()) 
                            {
                                ParameterEvent event = (ParameterEvent)iterator1.next();
                                EventTarget target = createLink(cliplane, event);
                                // A target that is already one of the grouping's own events is
                                // skipped, so no link duplicates an event being edited.
                                if(target != null && !groupSet.allEvents().contains(target))
                                    pendingLinks.add(new PendingLink(cliplane, target, event));
                            }
                        }
                }
            }

    }

    private void applyLinks()
    {
        // Old link copies are always removed first; with amount 0.0 they are not re-added, so the
        // lanes are left without links.
        detachLinks();
        if(amount != 0.0D)
        {
            for(Iterator iterator = pendingLinks.iterator(); iterator.hasNext();)
            {
                PendingLink pending = (PendingLink)iterator.next();
                // A fresh copy of the target goes into the lane, and pending.link keeps it so
                // detachLinks can remove exactly that copy.
                EventTarget target = pending.target.copyTarget();
                target.copyFrom((EventState) pending.target);
                pending.lane.add((LaneEntry) target);
                pending.link = target;
                attachLink(pending.lane, target, pending.event);
            }

        }
    }

    private void detachLinks()
    {
        PendingLink pending;
        for(Iterator iterator = pendingLinks.iterator(); iterator.hasNext();)
        {
            pending = (PendingLink)iterator.next();
            // Skips entries whose link was never applied or has already been removed.
            if(pending.link == null)
                continue;
            pending.lane.remove((LaneEntry) pending.link, true);
            pending.link = null;
        }

    }

    public Element getContext()
    {
        return context;
    }

    private final Element context;
    private final EventGrouping groupSet;
    private final Collection items;
    private final List flatList;
    private final ObjectMap byOwner;
    private final List pendingLinks = new ArrayList();
    private double amount;
    /**
     * Maps each event copy to the value captured by the last refresh.
     */
    private EventValueStore laneStore;
}
