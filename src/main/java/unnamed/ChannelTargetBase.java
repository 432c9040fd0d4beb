/*
 * Automation target whose targets are Channel objects. The generic isApplicable, getOwner and
 * getTargetChannelGroup cast their ModelObject argument to Channel and delegate to
 * channel-specific methods; accepts() is the test that makes those casts succeed. Duplicate,
 * delete, select, activate and deactivate are all reported as supported, and select, activate and
 * deactivate hand the list to ChannelActions together with this target. requiresChannel() controls
 * both the inactive-channel test and the two extra ids registered for this target.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Channel;
import com.drarovan.flt.document.core.master.ChannelActions;
import com.drarovan.flt.document.core.master.ChannelGroup;
import com.drarovan.flt.document.core.master.ChannelOwner;
import com.drarovan.flt.document.core.master.ObjectDirectory;
import com.drarovan.ramona.core.IdTable;
import com.drarovan.ramona.core.ModelObject;

import java.util.Collection;
import java.util.List;

public abstract class ChannelTargetBase
   extends AutomationTargetBase
{

protected  ChannelTargetBase()
{
}

/**
 * Returns false only when requiresChannel() is true, the channel is inactive, the context has a
 * channel group, and the group's channel at the context's absolute index is not enabled. In every
 * other case the superclass check decides. For example, an inactive channel whose group entry at
 * that index is enabled still goes on to super.isApplicable.
 */
public boolean isChannelApplicable(
   AutomationContext context, Channel channel)
{
   ChannelGroup document = context.getChannelGroup();
   if (requiresChannel() && !channel.isActive()) {
      if (document != null) {
         int absoluteIndex = context.getAbsoluteIndex();
         if (!document.getChannelAt(absoluteIndex).isEnabled()) {
            return false;
         }
      }
   }
   return super.isApplicable(context, channel);
}

/**
 * A subclass returning false skips the inactive-channel test above and the two ids added in
 * registerIds.
 */
protected boolean requiresChannel()
{
   return true;
}

@Override
public boolean supportsDuplicate()
{
   return true;
}

/**
 * A channel that is itself a ChannelOwner is its own owner; otherwise the nearest ChannelOwner
 * ancestor is looked up. The context is not used.
 */
public ChannelOwner getChannelOwner(
   Channel channel, AutomationContext context)
{
   if (channel instanceof ChannelOwner)
   {
      return (ChannelOwner) channel;
   }
   return (ChannelOwner) channel.findAncestor(ChannelOwner.class);
}

@Override
public boolean supportsDelete()
{
   return true;
}

/**
 * All-or-nothing: a single non-deletable channel blocks the whole set, and an empty collection
 * gives true. The raw collection is cast unchecked, so a non-Channel element throws
 * ClassCastException during iteration.
 */
@Override
public boolean canDelete(
   Collection channels)
{
   for (Channel channel : (Collection<Channel>) channels) {
      if (!channel.isDeletable()) {
         return false;
      }
   }
   return true;
}

/**
 * Cutting is allowed exactly when deleting is.
 */
@Override
public boolean canCut(Collection channels)
{
   return canDelete(channels);
}

/**
 * Uses the same all-or-nothing rule as canDelete, but with isDuplicable; the context is ignored.
 */
@Override
public boolean canDuplicate(
   Collection channels, AutomationContext context)
{
   for (Channel channel : (Collection<Channel>) channels) {
      if (!channel.isDuplicable()) {
         return false;
      }
   }
   return true;
}

@Override
public boolean supportsSelect()
{
   return true;
}

@Override
public boolean canSelect(
   Collection channels)
{
   return true;
}

@Override
public void select(
   List channels, AutomationContext context)
{
   ChannelActions.select(this, channels);
}

@Override
public boolean supportsActivate()
{
   return true;
}

/**
 * Returns true as soon as one channel is inactive, so a mixed set can be activated; an empty
 * collection gives false.
 */
@Override
public boolean canActivate(Collection channels)
{
   for (Channel channel : (Collection<Channel>) channels) {
      if (!channel.isActive()) {
         return true;
      }
   }
   return false;
}

@Override
public void activate(List channels, AutomationContext context)
{
   ChannelActions.activate(this, channels);
}

@Override
public boolean supportsDeactivate()
{
   return true;
}

/**
 * Mirrors canActivate: one active channel is enough, and an empty collection gives false.
 */
@Override
public boolean canDeactivate(Collection channels)
{
   for (Channel channel : (Collection<Channel>) channels) {
      if (channel.isActive()) {
         return true;
      }
   }
   return false;
}

@Override
public void deactivate(List channels, AutomationContext context)
{
   ChannelActions.deactivate(this, channels);
}

public ChannelGroup getChannelGroupOf(Channel channel)
{
   return channel.getChannelGroup();
}

/**
 * These are default hooks: each handle method returns false and each after method is empty, for
 * subclasses to override.
 */
public boolean handleDelete(List keyframes)
{
   return false;
}

public boolean handleActivate(List keyframes)
{
   return false;
}

public boolean handleDeactivate(List keyframes)
{
   return false;
}

public void afterDelete(List keyframes)
{
}

public void afterActivate(List keyframes)
{
}

public void afterDeactivate(List keyframes)
{
}

@Override
public boolean accepts(ModelObject target)
{
   return target instanceof Channel;
}

@Override
public String getTargetName()
{
   return "channel";
}

/**
 * The two ids are added after the superclass's ids, and only while requiresChannel() is true.
 */
@Override
protected void registerIds(IdTable table, Descriptor target)
{
   super.registerIds(table, target);
   if (requiresChannel()) {
      table.addId(5106);
      table.addId(4992);
   }
}

@Override
protected void registerMappings(IdTable table, ObjectDirectory objektDir)
{
   super.registerMappings(table, objektDir);
   table.addMapping(objektDir, 661, 347);
   table.addMapping(objektDir, 661, 1356);
   table.addMapping(objektDir, 661, 13580);
   table.addMapping(objektDir, 1220, 712);
   table.addMapping(objektDir, 1219, 712);
   table.addMapping(objektDir, 1230, 210);
   table.addMapping(objektDir, 568, 424);
   table.addMapping(objektDir, 661, 4992);
}

/**
 * A target that is not a Channel makes this cast throw ClassCastException; accepts() is the
 * matching test.
 */
@Override
public boolean isApplicable(AutomationContext context, ModelObject target)
{
   return this.isChannelApplicable(context, (Channel) target);
}

@Override
public ChannelOwner getOwner(ModelObject target, AutomationContext context)
{
   return this.getChannelOwner((Channel) target, context);
}

@Override
public ChannelGroup getTargetChannelGroup(ModelObject target)
{
   return this.getChannelGroupOf((Channel) target);
}
}
