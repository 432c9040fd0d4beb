package com.drarovan.flt.app.agent_debug;

import com.drarovan.ramona.core.Controller;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.TreeListener;
import com.drarovan.ramona.core.ValueFormatter;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import unnamed.AttributeDefinition;
import unnamed.FloatAgentDebugModule;
import unnamed.JsonFields;

/**
 * The watches on model objects, and a bounded buffer of the changes they report.
 */
final class WatchRegistry {

  /**
   * Starts a watch on {@code observed}.
   *
   * <p>An object is watched at most once at a time: stop the first watch, then ask again.
   */
  String addWatch(ModelRef observed, String interested, String label) {
    assert FloatAgentDebugModule.check(observed != null);
    final Watch watch;
    synchronized (watches) {
      // Each Watch keeps its target strongly reachable until it is stopped, so the count is capped
      // at 8.
      if (watches.size() >= MAX_WATCHES) {
        throw new IllegalStateException(
            "there are already " + MAX_WATCHES + " watches, and each one holds its object alive "
                + "until it is stopped - send unwatch watch=all");
      }
      for (Watch candidate : watches) {
        // Identity, not equals: two distinct but equal objects can each have their own watch.
        if (candidate.target == observed) {
          throw new IllegalStateException(
              "watch " + candidate.id + " is already on that object - stop it first, "
                  + "or watch a different one");
        }
      }
      // Ids start at 1, so 0 is never a watch id and readChanges can use it to mean every watch.
      watch = new Watch(this, ++nextWatchId, observed, interested, label);
      // Listed before it is registered on the object.
      watches.add(watch);
    }
    // Registering happens outside the registry lock, so the object's watcher code never runs while
    // that lock is held.
    observed.addTreeListener(watch);
    StringBuilder sb = new StringBuilder(512);
    sb.append("{ ");
    watch.describeTo(sb);
    JsonFields.appendText(
        sb, false, "hint", "do the thing by hand, then read changes; unwatch when you are done with it");
    sb.append(" }");
    return sb.toString();
  }

  /** Stops one watch, or all of them. */
  String removeWatches(int watchId, boolean all) {
    List<Watch> stopped = new ArrayList<>();
    int remaining;
    synchronized (watches) {
      for (Watch candidate : watches) {
        if (all || candidate.id == watchId) {
          stopped.add(candidate);
        }
      }
      if (stopped.isEmpty()) {
        throw new IllegalArgumentException(
            all
                ? "there are no watches to stop"
                : "no watch " + watchId + " - send watches for the ones there are");
      }
      watches.removeAll(stopped);
      remaining = watches.size();
    }
    // Unregistered outside the lock.
    for (Watch watch : stopped) {
      // A disposed target is only dropped from the list; it is not asked to unregister.
      if (!watch.target.isDisposed()) {
        watch.target.removeTreeListener(watch);
      }
    }
    StringBuilder sb = new StringBuilder(128);
    sb.append("{ ");
    JsonFields.appendField(sb, true, "stopped", stopped.size());
    JsonFields.appendField(sb, false, "remaining", remaining);
    sb.append(" }");
    return sb.toString();
  }

  /** The active watches with everything needed to stop them again. */
  String listWatches() {
    StringBuilder sb = new StringBuilder(1024);
    synchronized (watches) {
      sb.append("{ ");
      JsonFields.appendField(sb, true, "watches", watches.size());
      JsonFields.appendField(sb, false, "watching", "[");
      for (int i = 0; i < watches.size(); i++) {
        if (i > 0) {
          sb.append(",");
        }
        sb.append("\n  { ");
        watches.get(i).describeTo(sb);
        sb.append(" }");
      }
      sb.append("\n] }");
    }
    return sb.toString();
  }

  /**
   * The recorded changes, oldest first; {@code clear} empties the buffer after reading.
   *
   * <p>A {@code watchId} other than 0 restricts the report to one watch; {@code limit} to the most recent entries.
   */
  String readChanges(int watchId, int limit, boolean clear) {
    boolean watching;
    // The two locks are taken one after the other and never nested here.
    synchronized (watches) {
      watching = !watches.isEmpty();
    }
    StringBuilder sb = new StringBuilder(16 * 1024);
    synchronized (changes) {
      // recordedCount is never reset, not even by clear, so once anything has been recorded this
      // never throws, even with no watches.
      if (!watching && recordedCount == 0) {
        throw new IllegalStateException("nothing is being watched - send watch id=<n> first");
      }
      List<String> matching = new ArrayList<>(changes.size());
      for (Change change : changes) {
        if (watchId != 0 && change.id != watchId) {
          continue;
        }
        matching.add(change.text);
      }
      // With 10 matching and limit 3, first is 7: the last 3 are reported and 7 are elided. A
      // limit above the count reports all of them.
      int first = Math.max(0, matching.size() - Math.max(0, limit));
      sb.append("{ ");
      JsonFields.appendField(sb, true, "reported", matching.size() - first);
      JsonFields.appendField(sb, false, "recorded", recordedCount);
      if (droppedCount > 0) {
        JsonFields.appendField(sb, false, "dropped", droppedCount);
      }
      if (first > 0) {
        JsonFields.appendField(sb, false, "elided", first);
      }
      JsonFields.appendField(sb, false, "changes", "[");
      for (int i = first; i < matching.size(); i++) {
        if (i > first) {
          sb.append(",");
        }
        sb.append("\n  ").append(matching.get(i));
      }
      sb.append("\n]");
      // Clears the whole buffer, including entries the watchId filter left out; recordedCount is
      // kept.
      if (clear) {
        changes.clear();
        droppedCount = 0;
        JsonFields.appendField(sb, false, "cleared", true);
      }
    }
    sb.append(" }");
    return sb.toString();
  }

  /** Appends one change and drops the oldest entry once the bounded buffer is full. */
  private void recordChange(int id, String text) {
    synchronized (changes) {
      // The buffer never grows past 2000 entries; each eviction is counted until the next clear.
      if (changes.size() == MAX_CHANGES) {
        changes.removeFirst();
        droppedCount++;
      }
      changes.addLast(new Change(id, text));
      recordedCount++;
    }
  }

  /** Renders a value through the core's value formatter. */
  static String formatValue(Object value) {
    StringBuilder sb = new StringBuilder(32);
    ValueFormatter.append(sb, value);
    return sb.toString();
  }

  private static final int MAX_WATCHES = 8;
  private static final int MAX_CHANGES = 2000;

  private final List<Watch> watches = new ArrayList<>();
  private final Deque<Change> changes = new ArrayDeque<>(MAX_CHANGES);

  final long startTime = System.currentTimeMillis();

  private int nextWatchId;
  private int recordedCount;
  private int droppedCount;

  /**
   * A watch on one object: told of every change below it, it records those of the watched class
   * (any, when none is given) and, with a member, only those that changed that attribute's value.
   */
  static final class Watch implements TreeListener {
    final WatchRegistry registry;
    final int id;
    final ModelRef target;
    /** The attribute watched, or null for any change. */
    final String interested;
    /** Part of the class name of the objects watched, or null for all. */
    final String label;
    private final Map<Controller, String> lastValues = new WeakHashMap<>();

    Watch(WatchRegistry registry, int id, ModelRef target, String interested, String label) {
      this.registry = registry;
      this.id = id;
      this.target = target;
      this.interested = interested;
      this.label = label;
    }

    @Override
    public void nodeChanged(Controller node) {
      if (label != null && !node.getClass().getSimpleName().contains(label)) {
        return;
      }
      String value = null;
      if (interested != null) {
        AttributeDefinition attribute = node.getDescriptor().findAttribute(interested);
        if (attribute == null) {
          return;
        }
        value = formatValue(attribute.get(node));
        synchronized (lastValues) {
          if (Objects.equals(lastValues.put(node, value), value)) {
            return;
          }
        }
      }
      StringBuilder sb = new StringBuilder(128);
      sb.append("{ ");
      JsonFields.appendField(sb, true, "ms", System.currentTimeMillis() - registry.startTime);
      JsonFields.appendField(sb, false, "watch", id);
      JsonFields.appendText(sb, false, "class", node.getClass().getSimpleName());
      JsonFields.appendField(sb, false, "id", node.getId());
      if (interested != null) {
        JsonFields.appendText(sb, false, "member", interested);
        JsonFields.appendText(sb, false, "value", value);
      }
      sb.append(" }");
      registry.recordChange(id, sb.toString());
    }

    void describeTo(StringBuilder sb) {
      JsonFields.appendField(sb, true, "watch", id);
      JsonFields.appendText(sb, false, "target", target.displayName());
      JsonFields.appendField(sb, false, "id", target.getId());
      JsonFields.appendText(sb, false, "member", interested);
      JsonFields.appendText(sb, false, "class", label);
    }
  }
}
