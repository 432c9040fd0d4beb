/*
 * Holds the layout state of one view: two scroll positions, a row height and a set of visibility
 * flags, each with a getter, setter, apply, store, change hook and add/remove listener methods. A
 * setter either passes the value to a bound property found by name or calls apply, which ignores
 * unchanged values and hands real changes to store. Store writes the field, runs the overridable
 * change hook and then notifies the listeners registered for this instance. Listeners live in
 * per-field static maps shared by all instances and keyed by instance; each map is created by the
 * first add and this instance's entries are cleared in dispose. The interface adapters at the end
 * route either to the single shared descriptor or to the registry-resolved ViewSettings.
 */
package unnamed;

import com.drarovan.ramona.core.BoolParameterRef;
import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.IntParameterRef;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ModelRegistry;

import java.util.HashMap;

/**
 * Abstract base for a concrete ViewSettings type: asViewSettings casts this to ViewSettings, so a
 * subclass that does not implement ViewSettings fails with a ClassCastException in every adapter
 * method that goes through it.
 */
public abstract class AbstractViewSettings extends ViewNode implements SettingsHolder {
   protected AbstractViewSettings() {}

   /**
    * Empty and final, so subclasses cannot add setup work through this method; every starting
    * value comes from the field initializers at the end of the class instead.
    */
   protected final void setUp() {}

   @Override
   public void dispose() {
      // Calling dispose twice trips this assertion when assertions are enabled; with assertions
      // off, the second call repeats the removals, which change nothing because the entries are
      // already gone.
      assert Check.isTrue(!isDisposed());

      // Listener lists live in shared static maps keyed by instance, so drop this instance's entries.
      if (sceneScrollPositionListeners != null) {
         // Removing the whole map entry discards every listener this instance had for the field at
         // once, without calling removeListener for each one and without notifying anyone.
         sceneScrollPositionListeners.remove(this);
      }

      if (remoteControlsScrollPositionListeners != null) {
         remoteControlsScrollPositionListeners.remove(this);
      }

      if (remoteControlsVisibleListeners != null) {
         remoteControlsVisibleListeners.remove(this);
      }

      if (commentsVisibleListeners != null) {
         commentsVisibleListeners.remove(this);
      }

      if (mainVisibleListeners != null) {
         mainVisibleListeners.remove(this);
      }

      if (trackLanesVisibleListeners != null) {
         trackLanesVisibleListeners.remove(this);
      }

      if (metersVisibleListeners != null) {
         metersVisibleListeners.remove(this);
      }

      if (automationVisibleListeners != null) {
         automationVisibleListeners.remove(this);
      }

      if (clocksVisibleListeners != null) {
         clocksVisibleListeners.remove(this);
      }

      if (deviceVisibleListeners != null) {
         deviceVisibleListeners.remove(this);
      }

      if (clipLauncherVisibleListeners != null) {
         clipLauncherVisibleListeners.remove(this);
      }

      if (browserVisibleListeners != null) {
         browserVisibleListeners.remove(this);
      }

      if (sendsSectionVisibleListeners != null) {
         sendsSectionVisibleListeners.remove(this);
      }

      if (effectsVisibleListeners != null) {
         effectsVisibleListeners.remove(this);
      }

      if (panelVisibleListeners != null) {
         panelVisibleListeners.remove(this);
      }
      if (ioSectionVisibleListeners != null) {
         ioSectionVisibleListeners.remove(this);
      }
      if (routingVisibleListeners != null) {
         routingVisibleListeners.remove(this);
      }
      if (deviceChainSectionVisibleListeners != null) {
         deviceChainSectionVisibleListeners.remove(this);
      }

      if(notesVisibleListeners != null) {
         notesVisibleListeners.remove(this);
      }

      if (crossfadeSectionVisibleListeners != null) {
         crossfadeSectionVisibleListeners.remove(this);
      }
      if(rowHeightListeners != null) {
         rowHeightListeners.remove(this);
      }
      if (clipLauncherBigHeightListeners != null) {
         clipLauncherBigHeightListeners.remove(this);
      }

      // The parent dispose runs only after all of this class's listener entries have been removed
      // from the static maps.
      super.dispose();
   }

   /**
    * Casts this to ViewSettings and passes it to the ModelRegistry singleton, returning whatever
    * the registry resolves it to, cast back to ViewSettings. All of the as-adapter overrides at
    * the end of the class, and clone, go through this call.
    */
   public ViewSettings asViewSettings() {
      return (ViewSettings)ModelRegistry.getInstance().resolve((ViewSettings)this);
   }

   /**
    * Returns the shared ViewSettingsDescriptor.INSTANCE, so every instance reports the same
    * descriptor object; the parameter refs and the descriptor adapters read their field metadata
    * from it.
    */
   public ViewSettingsDescriptor getDescriptor() {
      return ViewSettingsDescriptor.INSTANCE;
   }

   /**
    * Builds a new IntParameterRef on each call, pairing this instance with the descriptor's field
    * entry; storeSceneScrollPosition calls it to label every change event it fires, so each event
    * carries a fresh reference object.
    */
   public IntParameterRef sceneScrollPositionParameter() {
      assert isAccessAllowed();
      return new IntParameterRef(this, this.getDescriptor().sceneScrollPositionField());
   }

   /**
    * Within this class the field changes only through storeSceneScrollPosition, so a value handed
    * to a bound property shows up here only once something calls applySceneScrollPosition with it.
    */
   public int getSceneScrollPosition() {
      assert isAccessAllowed();
      return this.sceneScrollPosition;
   }

   /**
    * Takes one of two paths: a bound property named scene_scroll_position receives the value, or,
    * when no such property exists, applySceneScrollPosition updates the field and fires the
    * events. The lookup result is cast to DoubleProperty, so a property of another type under that
    * name fails with a ClassCastException.
    */
   public void setSceneScrollPosition(int newValue) {
      assert isAccessAllowed();
      // The bounds span the full int range, so every int passes through unchanged: 300 stays 300,
      // and Integer.MIN_VALUE stays Integer.MIN_VALUE.
      newValue = Math.min(Math.max(newValue, -2147483648), 2147483647);
      // A bound property takes precedence over the local field.
      DoubleProperty prop = (DoubleProperty)findProperty("scene_scroll_position");
      if (prop != null) {
         // When the property exists but is not settable, the call returns without changing
         // anything and does not fall back to the local field, so the request has no effect at
         // all.
         if (prop.isSettable()) {
            // Only the property receives the value here; this method neither writes the local
            // field nor fires listeners on this path.
            prop.setIntegerValue(newValue);
         }
      } else {
         this.applySceneScrollPosition(newValue);
      }
   }

   /**
    * Final gate in front of store: an equal value returns at once, so with the position at 4,
    * apply(4) produces no hook call and no event, while apply(7) passes on to
    * storeSceneScrollPosition.
    */
   public final void applySceneScrollPosition(int newValue) {
      if (newValue == this.sceneScrollPosition) {
         return;
      }
      this.storeSceneScrollPosition(newValue);
   }

   /**
    * Protected so that subclasses can override or call it directly; in this class
    * applySceneScrollPosition is its only caller. The range assertions hold for any int, so they
    * can never fail.
    */
   protected void storeSceneScrollPosition(int newValue) {
      assert Check.isTrue(newValue >= -2147483648);
      assert Check.isTrue(newValue <= 2147483647);
      assert isAccessAllowed();
      // Repeats apply's equality test because a subclass can reach this method without going
      // through apply; an equal value leaves the field untouched and fires nothing.
      if (newValue != this.sceneScrollPosition) {
         int oldValue = this.sceneScrollPosition;
         this.sceneScrollPosition = newValue;
         // The hook runs after the field already holds the new value and before any listener is
         // notified, and it receives only the old value; the new one can be read from the field.
         this.onSceneScrollPositionChanged(oldValue);
         if (sceneScrollPositionListeners != null) {
            // Only this instance's list is looked up, because the static map holds lists for every
            // instance; an instance that never added a listener gets null here and fires nothing.
            ListenerList listeners = (ListenerList)sceneScrollPositionListeners.get(this);
            if (listeners != null) {
               // For a change from 4 to 7, listeners receive a new scene scroll parameter ref,
               // newValue 7 and oldValue 4, in that argument order.
               listeners.fireValueChanged(this.sceneScrollPositionParameter(), newValue, oldValue);
            }
         }

      }
   }

   /**
    * Empty in this class; a subclass override sees only real changes, because store calls it only
    * when the new value differs from the old one.
    */
   protected void onSceneScrollPositionChanged(int pvOldValue) {
      assert isAccessAllowed();
   }

   /**
    * The asserts reject a null listener and registration on a disposed node, but only when
    * assertions are enabled; without them a null reaches addListener unchecked.
    */
   public void addSceneScrollPositionListener(ValueListener l) {
      assert Check.isTrue(l != null);
      assert isAccessAllowed();
      assert Check.isTrue(!isDisposed());
      if (sceneScrollPositionListeners == null) {
         // The static map is created on the first add from any instance, with an initial capacity
         // of one, and then kept for the rest of the class's life.
         sceneScrollPositionListeners = new HashMap(1);
      }
      ListenerList listeners = (ListenerList)sceneScrollPositionListeners.get(this);
      // The first listener for this instance creates its list and stores it under this instance;
      // later adds reuse that list.
      if (listeners == null) {
         listeners = new ListenerList();
         sceneScrollPositionListeners.put(this, listeners);
      }
      listeners.addListener(l);
   }

   /**
    * Removes one listener from this instance's list and drops the list from the map once it is
    * empty. Removing a listener that was never added has whatever effect
    * ListenerList.removeListener gives it.
    */
   public void removeSceneScrollPositionListener(ValueListener l) {
      assert isAccessAllowed();
      // Asserts that some add has already happened for this field; with assertions off, a removal
      // before any add finds a null map and does nothing.
      assert Check.isTrue(sceneScrollPositionListeners != null);
      if (sceneScrollPositionListeners != null) {
         ListenerList listeners = (ListenerList)sceneScrollPositionListeners.get(this);
         if (listeners != null) {
            listeners.removeListener(l);
            // Dropping the empty list keeps the static map from holding an entry for this instance
            // with nothing to notify; a later add creates a fresh list.
            if (listeners.getListenerCount() == 0) {
               sceneScrollPositionListeners.remove(this);
            }
         }
      }
   }

   public IntParameterRef remoteControlsScrollPositionParameter() {
      assert isAccessAllowed();
      // Like the scene scroll ref, a new IntParameterRef is built on every call, here from the
      // remote-controls scroll field entry of the shared descriptor.
      return new IntParameterRef(this, this.getDescriptor().remoteControlsScrollPositionField());
   }

   public int getRemoteControlsScrollPosition() {
      assert isAccessAllowed();
      return this.remoteControlsScrollPosition;
   }

   /**
    * Same two-path setter as the scene scroll position, looking up the bound property
    * remote_controls_scroll_position and casting it to DoubleProperty before using its integer
    * setter.
    */
   public void setRemoteControlsScrollPosition(int newValue) {
      assert isAccessAllowed();
      // The full-range clamp changes no int value; -1, for example, reaches the property or apply
      // as -1.
      newValue = Math.min(Math.max(newValue, -2147483648), 2147483647);
      DoubleProperty prop = (DoubleProperty)findProperty("remote_controls_scroll_position");
      if (prop != null) {
         if (prop.isSettable()) {
            prop.setIntegerValue(newValue);
         }
      } else {
         this.applyRemoteControlsScrollPosition(newValue);
      }
   }

   public final void applyRemoteControlsScrollPosition(int newValue) {
      if (newValue == this.remoteControlsScrollPosition) {
         return;
      }
      this.storeRemoteControlsScrollPosition(newValue);
   }

   /**
    * Writes the field, calls onRemoteControlsScrollPositionChanged with the old value and then
    * notifies this instance's listeners; a change from 0 to 12 fires newValue 12 and oldValue 0.
    */
   protected void storeRemoteControlsScrollPosition(int newValue) {
      assert Check.isTrue(newValue >= -2147483648);
      assert Check.isTrue(newValue <= 2147483647);
      assert isAccessAllowed();
      if (newValue != this.remoteControlsScrollPosition) {
         int oldValue = this.remoteControlsScrollPosition;
         this.remoteControlsScrollPosition = newValue;
         this.onRemoteControlsScrollPositionChanged(oldValue);
         if (remoteControlsScrollPositionListeners != null) {
            ListenerList listeners = (ListenerList)remoteControlsScrollPositionListeners.get(this);
            if (listeners != null) {
               listeners.fireValueChanged(this.remoteControlsScrollPositionParameter(), newValue, oldValue);
            }
         }

      }
   }

   protected void onRemoteControlsScrollPositionChanged(int pvOldValue) {
      assert isAccessAllowed();
   }

   /**
    * Registering through this method creates the shared remote-controls scroll map on first use,
    * so the null check in dispose guards against that map not existing yet.
    */
   public void addRemoteControlsScrollPositionListener(ValueListener l) {
      assert Check.isTrue(l != null);
      assert isAccessAllowed();
      assert Check.isTrue(!isDisposed());
      if (remoteControlsScrollPositionListeners == null) {
         remoteControlsScrollPositionListeners = new HashMap(1);
      }
      ListenerList listeners = (ListenerList)remoteControlsScrollPositionListeners.get(this);
      if (listeners == null) {
         listeners = new ListenerList();
         remoteControlsScrollPositionListeners.put(this, listeners);
      }
      listeners.addListener(l);
   }

   /**
    * Once the last listener is removed, this instance's entry is removed from the map, so the next
    * add starts from a new ListenerList.
    */
   public void removeRemoteControlsScrollPositionListener(ValueListener l) {
      assert isAccessAllowed();
      assert Check.isTrue(remoteControlsScrollPositionListeners != null);
      if (remoteControlsScrollPositionListeners != null) {
         ListenerList listeners = (ListenerList)remoteControlsScrollPositionListeners.get(this);
         if (listeners != null) {
            listeners.removeListener(l);
            if (listeners.getListenerCount() == 0) {
               remoteControlsScrollPositionListeners.remove(this);
            }
         }
      }
   }

   /**
    * Returns a new BoolParameterRef for the remote-controls visibility field; this ref labels
    * every event fired by storeRemoteControlsVisible.
    */
   public BoolParameterRef remoteControlsVisibleParameter() {
      assert isAccessAllowed();
      return new BoolParameterRef(this, this.getDescriptor().remoteControlsVisibleField());
   }

   public boolean isRemoteControlsVisible() {
      assert isAccessAllowed();
      return this.remoteControlsVisible;
   }

   /**
    * Boolean form of the bound-property setter: a property named are_remote_controls_visible takes
    * the value when it is settable, is left alone when it is not, and only without any such
    * property does applyRemoteControlsVisible run.
    */
   public void setRemoteControlsVisible(boolean newValue) {
      assert isAccessAllowed();
      BoolProperty prop = findProperty("are_remote_controls_visible");
      if (prop != null) {
         if (prop.isSettable()) {
            prop.setValue(newValue);
         }
      } else {
         this.applyRemoteControlsVisible(newValue);
      }
   }

   public final void applyRemoteControlsVisible(boolean newValue) {
      if (newValue == this.remoteControlsVisible) {
         return;
      }
      this.storeRemoteControlsVisible(newValue);
   }

   /**
    * The flag starts false, so the first real change is to true: the hook receives false and
    * listeners receive newValue true with oldValue false.
    */
   protected void storeRemoteControlsVisible(boolean newValue) {
      assert isAccessAllowed();
      if (newValue != this.remoteControlsVisible) {
         boolean oldValue = this.remoteControlsVisible;
         this.remoteControlsVisible = newValue;
         this.onRemoteControlsVisibleChanged(oldValue);
         if (remoteControlsVisibleListeners != null) {
            ListenerList listeners = (ListenerList)remoteControlsVisibleListeners.get(this);
            if (listeners != null) {
               listeners.fireValueChanged(this.remoteControlsVisibleParameter(), newValue, oldValue);
            }
         }

      }
   }

   protected void onRemoteControlsVisibleChanged(boolean pvOldValue) {
      assert isAccessAllowed();
   }

   /**
    * Listeners for this flag are stored per instance in a static map, so two view settings objects
    * never see each other's visibility events.
    */
   public void addRemoteControlsVisibleListener(ValueListener l) {
      assert Check.isTrue(l != null);
      assert isAccessAllowed();
      assert Check.isTrue(!isDisposed());
      if (remoteControlsVisibleListeners == null) {
         remoteControlsVisibleListeners = new HashMap(1);
      }
      ListenerList listeners = (ListenerList)remoteControlsVisibleListeners.get(this);
      if (listeners == null) {
         listeners = new ListenerList();
         remoteControlsVisibleListeners.put(this, listeners);
      }
      listeners.addListener(l);
   }

   public void removeRemoteControlsVisibleListener(ValueListener l) {
      assert isAccessAllowed();
      assert Check.isTrue(remoteControlsVisibleListeners != null);
      if (remoteControlsVisibleListeners != null) {
         ListenerList listeners = (ListenerList)remoteControlsVisibleListeners.get(this);
         if (listeners != null) {
            listeners.removeListener(l);
            if (listeners.getListenerCount() == 0) {
               remoteControlsVisibleListeners.remove(this);
            }
         }
      }
   }

   /**
    * A new BoolParameterRef is built on each call for the comments visibility field and is passed
    * as the first argument of every comments change event.
    */
   public BoolParameterRef commentsVisibleParameter() {
      assert isAccessAllowed();
      return new BoolParameterRef(this, this.getDescriptor().commentsVisibleField());
   }

   public boolean isCommentsVisible() {
      assert isAccessAllowed();
      return this.commentsVisible;
   }

   /**
    * Goes through the bound property are_comments_visible when one is found; a property that
    * exists but is not settable silently swallows the request.
    */
   public void setCommentsVisible(boolean newValue) {
      assert isAccessAllowed();
      BoolProperty prop = findProperty("are_comments_visible");
      if (prop != null) {
         if (prop.isSettable()) {
            prop.setValue(newValue);
         }
      } else {
         this.applyCommentsVisible(newValue);
      }
   }

   public final void applyCommentsVisible(boolean newValue) {
      if (newValue == this.commentsVisible) {
         return;
      }
      this.storeCommentsVisible(newValue);
   }

   /**
    * Field, hook, then listeners: a subclass overriding onCommentsVisibleChanged can rely on
    * isCommentsVisible already returning the new value while listeners have not yet been told.
    */
   protected void storeCommentsVisible(boolean newValue) {
      assert isAccessAllowed();
      if (newValue != this.commentsVisible) {
         boolean oldValue = this.commentsVisible;
         this.commentsVisible = newValue;
         this.onCommentsVisibleChanged(oldValue);
         if (commentsVisibleListeners != null) {
            ListenerList listeners = (ListenerList)commentsVisibleListeners.get(this);
            if (listeners != null) {
               listeners.fireValueChanged(this.commentsVisibleParameter(), newValue, oldValue);
            }
         }

      }
   }

   protected void onCommentsVisibleChanged(boolean pvOldValue) {
      assert isAccessAllowed();
   }

   public void addCommentsVisibleListener(ValueListener l) {
      assert Check.isTrue(l != null);
      assert isAccessAllowed();
      assert Check.isTrue(!isDisposed());
      if (commentsVisibleListeners == null) {
         commentsVisibleListeners = new HashMap(1);
      }
      ListenerList listeners = (ListenerList)commentsVisibleListeners.get(this);
      if (listeners == null) {
         listeners = new ListenerList();
         commentsVisibleListeners.put(this, listeners);
      }
      listeners.addListener(l);
   }

   public void removeCommentsVisibleListener(ValueListener l) {
      assert isAccessAllowed();
      assert Check.isTrue(commentsVisibleListeners != null);
      if (commentsVisibleListeners != null) {
         ListenerList listeners = (ListenerList)commentsVisibleListeners.get(this);
         if (listeners != null) {
            listeners.removeListener(l);
            if (listeners.getListenerCount() == 0) {
               commentsVisibleListeners.remove(this);
            }
         }
      }
   }

   /**
    * The parameter ref for the main visibility flag is rebuilt on each call from this instance and
    * the descriptor's field entry.
    */
   public BoolParameterRef mainVisibleParameter() {
      assert isAccessAllowed();
      return new BoolParameterRef(this, this.getDescriptor().mainVisibleField());
   }

   public boolean isMainVisible() {
      assert isAccessAllowed();
      return this.mainVisible;
   }

   /**
    * Unlike the bound-property setters, this one does no property lookup: every call goes straight
    * to applyMainVisible, so the local field is always the place where the value lands.
    */
   public void setMainVisible(boolean newValue) {
      assert isAccessAllowed();
      this.applyMainVisible(newValue);
   }

   public final void applyMainVisible(boolean newValue) {
      if (newValue == this.mainVisible) {
         return;
      }
      this.storeMainVisible(newValue);
   }

   /**
    * The flag starts true; setting it to false calls the hook with true and then fires newValue
    * false and oldValue true to this instance's listeners.
    */
   protected void storeMainVisible(boolean newValue) {
      assert isAccessAllowed();
      if (newValue != this.mainVisible) {
         boolean oldValue = this.mainVisible;
         this.mainVisible = newValue;
         this.onMainVisibleChanged(oldValue);
         if (mainVisibleListeners != null) {
            ListenerList listeners = (ListenerList)mainVisibleListeners.get(this);
            if (listeners != null) {
               listeners.fireValueChanged(this.mainVisibleParameter(), newValue, oldValue);
            }
         }

      }
   }

   protected void onMainVisibleChanged(boolean pvOldValue) {
      assert isAccessAllowed();
   }

   /**
    * When the first listener is added for any instance, the shared main visibility map is created;
    * dispose later removes only this instance's entry from it.
    */
   public void addMainVisibleListener(ValueListener l) {
      assert Check.isTrue(l != null);
      assert isAccessAllowed();
      assert Check.isTrue(!isDisposed());
      if (mainVisibleListeners == null) {
         mainVisibleListeners = new HashMap(1);
      }
      ListenerList listeners = (ListenerList)mainVisibleListeners.get(this);
      if (listeners == null) {
         listeners = new ListenerList();
         mainVisibleListeners.put(this, listeners);
      }
      listeners.addListener(l);
   }

   public void removeMainVisibleListener(ValueListener l) {
      assert isAccessAllowed();
      assert Check.isTrue(mainVisibleListeners != null);
      if (mainVisibleListeners != null) {
         ListenerList listeners = (ListenerList)mainVisibleListeners.get(this);
         if (listeners != null) {
            listeners.removeListener(l);
            if (listeners.getListenerCount() == 0) {
               mainVisibleListeners.remove(this);
            }
         }
      }
   }

   /**
    * A fresh BoolParameterRef for the track lanes visibility field is created each time a track
    * lanes event fires.
    */
   public BoolParameterRef trackLanesVisibleParameter() {
      assert isAccessAllowed();
      return new BoolParameterRef(this, this.getDescriptor().trackLanesVisibleField());
   }

   public boolean isTrackLanesVisible() {
      assert isAccessAllowed();
      return this.trackLanesVisible;
   }

   /**
    * No bound property is consulted; the value goes directly to applyTrackLanesVisible, which
    * ignores a value equal to the current one.
    */
   public void setTrackLanesVisible(boolean newValue) {
      assert isAccessAllowed();
      this.applyTrackLanesVisible(newValue);
   }

   public final void applyTrackLanesVisible(boolean newValue) {
      if (newValue == this.trackLanesVisible) {
         return;
      }
      this.storeTrackLanesVisible(newValue);
   }

   /**
    * Reached only from applyTrackLanesVisible within this class; the inner check still protects a
    * subclass that calls it directly with the current value.
    */
   protected void storeTrackLanesVisible(boolean newValue) {
      assert isAccessAllowed();
      if (newValue != this.trackLanesVisible) {
         boolean oldValue = this.trackLanesVisible;
         this.trackLanesVisible = newValue;
         this.onTrackLanesVisibleChanged(oldValue);
         if (trackLanesVisibleListeners != null) {
            ListenerList listeners = (ListenerList)trackLanesVisibleListeners.get(this);
            if (listeners != null) {
               listeners.fireValueChanged(this.trackLanesVisibleParameter(), newValue, oldValue);
            }
         }

      }
   }

   protected void onTrackLanesVisibleChanged(boolean pvOldValue) {
      assert isAccessAllowed();
   }

   /**
    * Each instance gets its own ListenerList inside the shared static track lanes map, created on
    * the first add for that instance.
    */
   public void addTrackLanesVisibleListener(ValueListener l) {
      assert Check.isTrue(l != null);
      assert isAccessAllowed();
      assert Check.isTrue(!isDisposed());
      if (trackLanesVisibleListeners == null) {
         trackLanesVisibleListeners = new HashMap(1);
      }
      ListenerList listeners = (ListenerList)trackLanesVisibleListeners.get(this);
      if (listeners == null) {
         listeners = new ListenerList();
         trackLanesVisibleListeners.put(this, listeners);
      }
      listeners.addListener(l);
   }

   public void removeTrackLanesVisibleListener(ValueListener l) {
      assert isAccessAllowed();
      assert Check.isTrue(trackLanesVisibleListeners != null);
      if (trackLanesVisibleListeners != null) {
         ListenerList listeners = (ListenerList)trackLanesVisibleListeners.get(this);
         if (listeners != null) {
            listeners.removeListener(l);
            if (listeners.getListenerCount() == 0) {
               trackLanesVisibleListeners.remove(this);
            }
         }
      }
   }

   /**
    * The meters visibility parameter ref is built on each call and carries this instance plus the
    * descriptor's meters field.
    */
   public BoolParameterRef metersVisibleParameter() {
      assert isAccessAllowed();
      return new BoolParameterRef(this, this.getDescriptor().metersVisibleField());
   }

   public boolean isMetersVisible() {
      assert isAccessAllowed();
      return this.metersVisible;
   }

   /**
    * Routes through the bound property are_meters_visible when one exists; without it,
    * applyMetersVisible writes the field, which starts false.
    */
   public void setMetersVisible(boolean newValue) {
      assert isAccessAllowed();
      BoolProperty prop = findProperty("are_meters_visible");
      if (prop != null) {
         if (prop.isSettable()) {
            prop.setValue(newValue);
         }
      } else {
         this.applyMetersVisible(newValue);
      }
   }

   public final void applyMetersVisible(boolean newValue) {
      if (newValue == this.metersVisible) {
         return;
      }
      this.storeMetersVisible(newValue);
   }

   /**
    * A change from false to true stores true, calls onMetersVisibleChanged(false) and then fires
    * newValue true, oldValue false.
    */
   protected void storeMetersVisible(boolean newValue) {
      assert isAccessAllowed();
      if (newValue != this.metersVisible) {
         boolean oldValue = this.metersVisible;
         this.metersVisible = newValue;
         this.onMetersVisibleChanged(oldValue);
         if (metersVisibleListeners != null) {
            ListenerList listeners = (ListenerList)metersVisibleListeners.get(this);
            if (listeners != null) {
               listeners.fireValueChanged(this.metersVisibleParameter(), newValue, oldValue);
            }
         }

      }
   }

   protected void onMetersVisibleChanged(boolean pvOldValue) {
      assert isAccessAllowed();
   }

   public void addMetersVisibleListener(ValueListener l) {
      assert Check.isTrue(l != null);
      assert isAccessAllowed();
      assert Check.isTrue(!isDisposed());
      if (metersVisibleListeners == null) {
         metersVisibleListeners = new HashMap(1);
      }
      ListenerList listeners = (ListenerList)metersVisibleListeners.get(this);
      if (listeners == null) {
         listeners = new ListenerList();
         metersVisibleListeners.put(this, listeners);
      }
      listeners.addListener(l);
   }

   /**
    * The assertion expects the shared meters map to exist; without assertions a removal before any
    * add does nothing.
    */
   public void removeMetersVisibleListener(ValueListener l) {
      assert isAccessAllowed();
      assert Check.isTrue(metersVisibleListeners != null);
      if (metersVisibleListeners != null) {
         ListenerList listeners = (ListenerList)metersVisibleListeners.get(this);
         if (listeners != null) {
            listeners.removeListener(l);
            if (listeners.getListenerCount() == 0) {
               metersVisibleListeners.remove(this);
            }
         }
      }
   }

   /**
    * Each call yields a new BoolParameterRef for the automation visibility field of the shared
    * descriptor.
    */
   public BoolParameterRef automationVisibleParameter() {
      assert isAccessAllowed();
      return new BoolParameterRef(this, this.getDescriptor().automationVisibleField());
   }

   public boolean isAutomationVisible() {
      assert isAccessAllowed();
      return this.automationVisible;
   }

   /**
    * Direct path with no property lookup: the value goes to applyAutomationVisible and from there,
    * if it differs, to storeAutomationVisible.
    */
   public void setAutomationVisible(boolean newValue) {
      assert isAccessAllowed();
      this.applyAutomationVisible(newValue);
   }

   public final void applyAutomationVisible(boolean newValue) {
      if (newValue == this.automationVisible) {
         return;
      }
      this.storeAutomationVisible(newValue);
   }

   /**
    * The old value is captured before the assignment so that both the hook and the listeners can
    * receive it after the field holds the new value.
    */
   protected void storeAutomationVisible(boolean newValue) {
      assert isAccessAllowed();
      if (newValue != this.automationVisible) {
         boolean oldValue = this.automationVisible;
         this.automationVisible = newValue;
         this.onAutomationVisibleChanged(oldValue);
         if (automationVisibleListeners != null) {
            ListenerList listeners = (ListenerList)automationVisibleListeners.get(this);
            if (listeners != null) {
               listeners.fireValueChanged(this.automationVisibleParameter(), newValue, oldValue);
            }
         }

      }
   }

   protected void onAutomationVisibleChanged(boolean pvOldValue) {
      assert isAccessAllowed();
   }

   public void addAutomationVisibleListener(ValueListener l) {
      assert Check.isTrue(l != null);
      assert isAccessAllowed();
      assert Check.isTrue(!isDisposed());
      if (automationVisibleListeners == null) {
         automationVisibleListeners = new HashMap(1);
      }
      ListenerList listeners = (ListenerList)automationVisibleListeners.get(this);
      if (listeners == null) {
         listeners = new ListenerList();
         automationVisibleListeners.put(this, listeners);
      }
      listeners.addListener(l);
   }

   public void removeAutomationVisibleListener(ValueListener l) {
      assert isAccessAllowed();
      assert Check.isTrue(automationVisibleListeners != null);
      if (automationVisibleListeners != null) {
         ListenerList listeners = (ListenerList)automationVisibleListeners.get(this);
         if (listeners != null) {
            listeners.removeListener(l);
            if (listeners.getListenerCount() == 0) {
               automationVisibleListeners.remove(this);
            }
         }
      }
   }

   /**
    * The clocks visibility parameter ref is created fresh for every call and event.
    */
   public BoolParameterRef clocksVisibleParameter() {
      assert isAccessAllowed();
      return new BoolParameterRef(this, this.getDescriptor().clocksVisibleField());
   }

   public boolean isClocksVisible() {
      assert isAccessAllowed();
      return this.clocksVisible;
   }

   /**
    * Uses the bound property are_clocks_visible when present; only in its absence does
    * applyClocksVisible change the local field, which starts false.
    */
   public void setClocksVisible(boolean newValue) {
      assert isAccessAllowed();
      BoolProperty prop = findProperty("are_clocks_visible");
      if (prop != null) {
         if (prop.isSettable()) {
            prop.setValue(newValue);
         }
      } else {
         this.applyClocksVisible(newValue);
      }
   }

   public final void applyClocksVisible(boolean newValue) {
      if (newValue == this.clocksVisible) {
         return;
      }
      this.storeClocksVisible(newValue);
   }

   /**
    * Hook before listeners: onClocksVisibleChanged runs with the old flag before any clocks
    * listener of this instance hears about the change.
    */
   protected void storeClocksVisible(boolean newValue) {
      assert isAccessAllowed();
      if (newValue != this.clocksVisible) {
         boolean oldValue = this.clocksVisible;
         this.clocksVisible = newValue;
         this.onClocksVisibleChanged(oldValue);
         if (clocksVisibleListeners != null) {
            ListenerList listeners = (ListenerList)clocksVisibleListeners.get(this);
            if (listeners != null) {
               listeners.fireValueChanged(this.clocksVisibleParameter(), newValue, oldValue);
            }
         }

      }
   }

   protected void onClocksVisibleChanged(boolean pvOldValue) {
      assert isAccessAllowed();
   }

   public void addClocksVisibleListener(ValueListener l) {
      assert Check.isTrue(l != null);
      assert isAccessAllowed();
      assert Check.isTrue(!isDisposed());
      if (clocksVisibleListeners == null) {
         clocksVisibleListeners = new HashMap(1);
      }
      ListenerList listeners = (ListenerList)clocksVisibleListeners.get(this);
      if (listeners == null) {
         listeners = new ListenerList();
         clocksVisibleListeners.put(this, listeners);
      }
      listeners.addListener(l);
   }

   public void removeClocksVisibleListener(ValueListener l) {
      assert isAccessAllowed();
      assert Check.isTrue(clocksVisibleListeners != null);
      if (clocksVisibleListeners != null) {
         ListenerList listeners = (ListenerList)clocksVisibleListeners.get(this);
         if (listeners != null) {
            listeners.removeListener(l);
            if (listeners.getListenerCount() == 0) {
               clocksVisibleListeners.remove(this);
            }
         }
      }
   }

   /**
    * Returns a new BoolParameterRef for the device visibility field, used as the first argument of
    * each device visibility event.
    */
   public BoolParameterRef deviceVisibleParameter() {
      assert isAccessAllowed();
      return new BoolParameterRef(this, this.getDescriptor().deviceVisibleField());
   }

   public boolean isDeviceVisible() {
      assert isAccessAllowed();
      return this.deviceVisible;
   }

   /**
    * No bound-property lookup for this flag; every call goes directly to applyDeviceVisible.
    */
   public void setDeviceVisible(boolean newValue) {
      assert isAccessAllowed();
      this.applyDeviceVisible(newValue);
   }

   public final void applyDeviceVisible(boolean newValue) {
      if (newValue == this.deviceVisible) {
         return;
      }
      this.storeDeviceVisible(newValue);
   }

   /**
    * With the flag at its default true, setDeviceVisible(true) stops in apply, while
    * setDeviceVisible(false) reaches this method and fires newValue false, oldValue true.
    */
   protected void storeDeviceVisible(boolean newValue) {
      assert isAccessAllowed();
      if (newValue != this.deviceVisible) {
         boolean oldValue = this.deviceVisible;
         this.deviceVisible = newValue;
         this.onDeviceVisibleChanged(oldValue);
         if (deviceVisibleListeners != null) {
            ListenerList listeners = (ListenerList)deviceVisibleListeners.get(this);
            if (listeners != null) {
               listeners.fireValueChanged(this.deviceVisibleParameter(), newValue, oldValue);
            }
         }

      }
   }

   protected void onDeviceVisibleChanged(boolean pvOldValue) {
      assert isAccessAllowed();
   }

   public void addDeviceVisibleListener(ValueListener l) {
      assert Check.isTrue(l != null);
      assert isAccessAllowed();
      assert Check.isTrue(!isDisposed());
      if (deviceVisibleListeners == null) {
         deviceVisibleListeners = new HashMap(1);
      }
      ListenerList listeners = (ListenerList)deviceVisibleListeners.get(this);
      if (listeners == null) {
         listeners = new ListenerList();
         deviceVisibleListeners.put(this, listeners);
      }
      listeners.addListener(l);
   }

   public void removeDeviceVisibleListener(ValueListener l) {
      assert isAccessAllowed();
      assert Check.isTrue(deviceVisibleListeners != null);
      if (deviceVisibleListeners != null) {
         ListenerList listeners = (ListenerList)deviceVisibleListeners.get(this);
         if (listeners != null) {
            listeners.removeListener(l);
            if (listeners.getListenerCount() == 0) {
               deviceVisibleListeners.remove(this);
            }
         }
      }
   }

   /**
    * A fresh parameter ref for the clip launcher visibility field is built on each call.
    */
   public BoolParameterRef clipLauncherVisibleParameter() {
      assert isAccessAllowed();
      return new BoolParameterRef(this, this.getDescriptor().clipLauncherVisibleField());
   }

   public boolean isClipLauncherVisible() {
      assert isAccessAllowed();
      return this.clipLauncherVisible;
   }

   /**
    * The bound property here is named is_clip_launcher_visible; a non-settable property leaves
    * both the property and the local field unchanged.
    */
   public void setClipLauncherVisible(boolean newValue) {
      assert isAccessAllowed();
      BoolProperty prop = findProperty("is_clip_launcher_visible");
      if (prop != null) {
         if (prop.isSettable()) {
            prop.setValue(newValue);
         }
      } else {
         this.applyClipLauncherVisible(newValue);
      }
   }

   public final void applyClipLauncherVisible(boolean newValue) {
      if (newValue == this.clipLauncherVisible) {
         return;
      }
      this.storeClipLauncherVisible(newValue);
   }

   /**
    * Writes the new flag, calls the clip launcher hook with the old one, then notifies only this
    * instance's clip launcher listeners.
    */
   protected void storeClipLauncherVisible(boolean newValue) {
      assert isAccessAllowed();
      if (newValue != this.clipLauncherVisible) {
         boolean oldValue = this.clipLauncherVisible;
         this.clipLauncherVisible = newValue;
         this.onClipLauncherVisibleChanged(oldValue);
         if (clipLauncherVisibleListeners != null) {
            ListenerList listeners = (ListenerList)clipLauncherVisibleListeners.get(this);
            if (listeners != null) {
               listeners.fireValueChanged(this.clipLauncherVisibleParameter(), newValue, oldValue);
            }
         }

      }
   }

   protected void onClipLauncherVisibleChanged(boolean pvOldValue) {
      assert isAccessAllowed();
   }

   public void addClipLauncherVisibleListener(ValueListener l) {
      assert Check.isTrue(l != null);
      assert isAccessAllowed();
      assert Check.isTrue(!isDisposed());
      if (clipLauncherVisibleListeners == null) {
         clipLauncherVisibleListeners = new HashMap(1);
      }
      ListenerList listeners = (ListenerList)clipLauncherVisibleListeners.get(this);
      if (listeners == null) {
         listeners = new ListenerList();
         clipLauncherVisibleListeners.put(this, listeners);
      }
      listeners.addListener(l);
   }

   public void removeClipLauncherVisibleListener(ValueListener l) {
      assert isAccessAllowed();
      assert Check.isTrue(clipLauncherVisibleListeners != null);
      if (clipLauncherVisibleListeners != null) {
         ListenerList listeners = (ListenerList)clipLauncherVisibleListeners.get(this);
         if (listeners != null) {
            listeners.removeListener(l);
            if (listeners.getListenerCount() == 0) {
               clipLauncherVisibleListeners.remove(this);
            }
         }
      }
   }

   /**
    * Each call produces a new BoolParameterRef for the browser visibility field.
    */
   public BoolParameterRef browserVisibleParameter() {
      assert isAccessAllowed();
      return new BoolParameterRef(this, this.getDescriptor().browserVisibleField());
   }

   public boolean isBrowserVisible() {
      assert isAccessAllowed();
      return this.browserVisible;
   }

   /**
    * Goes directly to applyBrowserVisible with no property lookup, so the field, which starts
    * true, is always where the value lands.
    */
   public void setBrowserVisible(boolean newValue) {
      assert isAccessAllowed();
      this.applyBrowserVisible(newValue);
   }

   public final void applyBrowserVisible(boolean newValue) {
      if (newValue == this.browserVisible) {
         return;
      }
      this.storeBrowserVisible(newValue);
   }

   /**
    * The field write, the hook call and the listener notification happen in that fixed order for
    * every real change, and for equal values none of them happens.
    */
   protected void storeBrowserVisible(boolean newValue) {
      assert isAccessAllowed();
      if (newValue != this.browserVisible) {
         boolean oldValue = this.browserVisible;
         this.browserVisible = newValue;
         this.onBrowserVisibleChanged(oldValue);
         if (browserVisibleListeners != null) {
            ListenerList listeners = (ListenerList)browserVisibleListeners.get(this);
            if (listeners != null) {
               listeners.fireValueChanged(this.browserVisibleParameter(), newValue, oldValue);
            }
         }

      }
   }

   protected void onBrowserVisibleChanged(boolean pvOldValue) {
      assert isAccessAllowed();
   }

   public void addBrowserVisibleListener(ValueListener l) {
      assert Check.isTrue(l != null);
      assert isAccessAllowed();
      assert Check.isTrue(!isDisposed());
      if (browserVisibleListeners == null) {
         browserVisibleListeners = new HashMap(1);
      }
      ListenerList listeners = (ListenerList)browserVisibleListeners.get(this);
      if (listeners == null) {
         listeners = new ListenerList();
         browserVisibleListeners.put(this, listeners);
      }
      listeners.addListener(l);
   }

   public void removeBrowserVisibleListener(ValueListener l) {
      assert isAccessAllowed();
      assert Check.isTrue(browserVisibleListeners != null);
      if (browserVisibleListeners != null) {
         ListenerList listeners = (ListenerList)browserVisibleListeners.get(this);
         if (listeners != null) {
            listeners.removeListener(l);
            if (listeners.getListenerCount() == 0) {
               browserVisibleListeners.remove(this);
            }
         }
      }
   }

   /**
    * The sends section visibility parameter ref is rebuilt on every call from this instance and
    * the descriptor.
    */
   public BoolParameterRef sendsSectionVisibleParameter() {
      assert isAccessAllowed();
      return new BoolParameterRef(this, this.getDescriptor().sendsSectionVisibleField());
   }

   public boolean isSendsSectionVisible() {
      assert isAccessAllowed();
      return this.sendsSectionVisible;
   }

   /**
    * Bound property is_sends_section_visible takes priority; without one, applySendsSectionVisible
    * updates the field, which starts true.
    */
   public void setSendsSectionVisible(boolean newValue) {
      assert isAccessAllowed();
      BoolProperty prop = findProperty("is_sends_section_visible");
      if (prop != null) {
         if (prop.isSettable()) {
            prop.setValue(newValue);
         }
      } else {
         this.applySendsSectionVisible(newValue);
      }
   }

   public final void applySendsSectionVisible(boolean newValue) {
      if (newValue == this.sendsSectionVisible) {
         return;
      }
      this.storeSendsSectionVisible(newValue);
   }

   /**
    * A change from true to false calls onSendsSectionVisibleChanged(true) and then fires newValue
    * false, oldValue true.
    */
   protected void storeSendsSectionVisible(boolean newValue) {
      assert isAccessAllowed();
      if (newValue != this.sendsSectionVisible) {
         boolean oldValue = this.sendsSectionVisible;
         this.sendsSectionVisible = newValue;
         this.onSendsSectionVisibleChanged(oldValue);
         if (sendsSectionVisibleListeners != null) {
            ListenerList listeners = (ListenerList)sendsSectionVisibleListeners.get(this);
            if (listeners != null) {
               listeners.fireValueChanged(this.sendsSectionVisibleParameter(), newValue, oldValue);
            }
         }

      }
   }

   protected void onSendsSectionVisibleChanged(boolean pvOldValue) {
      assert isAccessAllowed();
   }

   public void addSendsSectionVisibleListener(ValueListener l) {
      assert Check.isTrue(l != null);
      assert isAccessAllowed();
      assert Check.isTrue(!isDisposed());
      if (sendsSectionVisibleListeners == null) {
         sendsSectionVisibleListeners = new HashMap(1);
      }
      ListenerList listeners = (ListenerList)sendsSectionVisibleListeners.get(this);
      if (listeners == null) {
         listeners = new ListenerList();
         sendsSectionVisibleListeners.put(this, listeners);
      }
      listeners.addListener(l);
   }

   public void removeSendsSectionVisibleListener(ValueListener l) {
      assert isAccessAllowed();
      assert Check.isTrue(sendsSectionVisibleListeners != null);
      if (sendsSectionVisibleListeners != null) {
         ListenerList listeners = (ListenerList)sendsSectionVisibleListeners.get(this);
         if (listeners != null) {
            listeners.removeListener(l);
            if (listeners.getListenerCount() == 0) {
               sendsSectionVisibleListeners.remove(this);
            }
         }
      }
   }

   /**
    * A new BoolParameterRef for the effects visibility field is created each time it is requested.
    */
   public BoolParameterRef effectsVisibleParameter() {
      assert isAccessAllowed();
      return new BoolParameterRef(this, this.getDescriptor().effectsVisibleField());
   }

   public boolean isEffectsVisible() {
      assert isAccessAllowed();
      return this.effectsVisible;
   }

   /**
    * Direct setter with no bound-property lookup; equal values stop in applyEffectsVisible.
    */
   public void setEffectsVisible(boolean newValue) {
      assert isAccessAllowed();
      this.applyEffectsVisible(newValue);
   }

   public final void applyEffectsVisible(boolean newValue) {
      if (newValue == this.effectsVisible) {
         return;
      }
      this.storeEffectsVisible(newValue);
   }

   /**
    * Within this class only applyEffectsVisible calls this method, after filtering out equal
    * values; the repeated check matters for direct calls from subclasses.
    */
   protected void storeEffectsVisible(boolean newValue) {
      assert isAccessAllowed();
      if (newValue != this.effectsVisible) {
         boolean oldValue = this.effectsVisible;
         this.effectsVisible = newValue;
         this.onEffectsVisibleChanged(oldValue);
         if (effectsVisibleListeners != null) {
            ListenerList listeners = (ListenerList)effectsVisibleListeners.get(this);
            if (listeners != null) {
               listeners.fireValueChanged(this.effectsVisibleParameter(), newValue, oldValue);
            }
         }

      }
   }

   protected void onEffectsVisibleChanged(boolean pvOldValue) {
      assert isAccessAllowed();
   }

   public void addEffectsVisibleListener(ValueListener l) {
      assert Check.isTrue(l != null);
      assert isAccessAllowed();
      assert Check.isTrue(!isDisposed());
      if (effectsVisibleListeners == null) {
         effectsVisibleListeners = new HashMap(1);
      }
      ListenerList listeners = (ListenerList)effectsVisibleListeners.get(this);
      if (listeners == null) {
         listeners = new ListenerList();
         effectsVisibleListeners.put(this, listeners);
      }
      listeners.addListener(l);
   }

   public void removeEffectsVisibleListener(ValueListener l) {
      assert isAccessAllowed();
      assert Check.isTrue(effectsVisibleListeners != null);
      if (effectsVisibleListeners != null) {
         ListenerList listeners = (ListenerList)effectsVisibleListeners.get(this);
         if (listeners != null) {
            listeners.removeListener(l);
            if (listeners.getListenerCount() == 0) {
               effectsVisibleListeners.remove(this);
            }
         }
      }
   }

   /**
    * Returns a new BoolParameterRef for the panel visibility field each time.
    */
   public BoolParameterRef panelVisibleParameter() {
      assert isAccessAllowed();
      return new BoolParameterRef(this, this.getDescriptor().panelVisibleField());
   }

   public boolean isPanelVisible() {
      assert isAccessAllowed();
      return this.panelVisible;
   }

   /**
    * No property lookup: the value goes to applyPanelVisible and then, if it differs from the
    * current flag, to storePanelVisible.
    */
   public void setPanelVisible(boolean newValue) {
      assert isAccessAllowed();
      this.applyPanelVisible(newValue);
   }

   public final void applyPanelVisible(boolean newValue) {
      if (newValue == this.panelVisible) {
         return;
      }
      this.storePanelVisible(newValue);
   }

   /**
    * The panel flag starts true; the first change to false calls the hook with true and fires
    * newValue false, oldValue true.
    */
   protected void storePanelVisible(boolean newValue) {
      assert isAccessAllowed();
      if (newValue != this.panelVisible) {
         boolean oldValue = this.panelVisible;
         this.panelVisible = newValue;
         this.onPanelVisibleChanged(oldValue);
         if (panelVisibleListeners != null) {
            ListenerList listeners = (ListenerList)panelVisibleListeners.get(this);
            if (listeners != null) {
               listeners.fireValueChanged(this.panelVisibleParameter(), newValue, oldValue);
            }
         }

      }
   }

   protected void onPanelVisibleChanged(boolean pvOldValue) {
      assert isAccessAllowed();
   }

   public void addPanelVisibleListener(ValueListener l) {
      assert Check.isTrue(l != null);
      assert isAccessAllowed();
      assert Check.isTrue(!isDisposed());
      if (panelVisibleListeners == null) {
         panelVisibleListeners = new HashMap(1);
      }
      ListenerList listeners = (ListenerList)panelVisibleListeners.get(this);
      if (listeners == null) {
         listeners = new ListenerList();
         panelVisibleListeners.put(this, listeners);
      }
      listeners.addListener(l);
   }

   public void removePanelVisibleListener(ValueListener l) {
      assert isAccessAllowed();
      assert Check.isTrue(panelVisibleListeners != null);
      if (panelVisibleListeners != null) {
         ListenerList listeners = (ListenerList)panelVisibleListeners.get(this);
         if (listeners != null) {
            listeners.removeListener(l);
            if (listeners.getListenerCount() == 0) {
               panelVisibleListeners.remove(this);
            }
         }
      }
   }

   /**
    * The I/O section parameter ref is built fresh on every call from this instance and the
    * descriptor.
    */
   public BoolParameterRef ioSectionVisibleParameter() {
      assert isAccessAllowed();
      return new BoolParameterRef(this, this.getDescriptor().ioSectionVisibleField());
   }

   public boolean isIoSectionVisible() {
      assert isAccessAllowed();
      return this.ioSectionVisible;
   }

   /**
    * Uses the bound property is_io_section_visible when it exists; only without one does
    * applyIoSectionVisible write the local field.
    */
   public void setIoSectionVisible(boolean newValue) {
      assert isAccessAllowed();
      BoolProperty prop = findProperty("is_io_section_visible");
      if (prop != null) {
         if (prop.isSettable()) {
            prop.setValue(newValue);
         }
      } else {
         this.applyIoSectionVisible(newValue);
      }
   }

   public final void applyIoSectionVisible(boolean newValue) {
      if (newValue == this.ioSectionVisible) {
         return;
      }
      this.storeIoSectionVisible(newValue);
   }

   /**
    * Writes the field, calls onIoSectionVisibleChanged with the previous flag, then fires to this
    * instance's I/O section listeners if any are registered.
    */
   protected void storeIoSectionVisible(boolean newValue) {
      assert isAccessAllowed();
      if (newValue != this.ioSectionVisible) {
         boolean oldValue = this.ioSectionVisible;
         this.ioSectionVisible = newValue;
         this.onIoSectionVisibleChanged(oldValue);
         if (ioSectionVisibleListeners != null) {
            ListenerList listeners = (ListenerList)ioSectionVisibleListeners.get(this);
            if (listeners != null) {
               listeners.fireValueChanged(this.ioSectionVisibleParameter(), newValue, oldValue);
            }
         }

      }
   }

   protected void onIoSectionVisibleChanged(boolean pvOldValue) {
      assert isAccessAllowed();
   }

   public void addIoSectionVisibleListener(ValueListener l) {
      assert Check.isTrue(l != null);
      assert isAccessAllowed();
      assert Check.isTrue(!isDisposed());
      if (ioSectionVisibleListeners == null) {
         ioSectionVisibleListeners = new HashMap(1);
      }
      ListenerList listeners = (ListenerList)ioSectionVisibleListeners.get(this);
      if (listeners == null) {
         listeners = new ListenerList();
         ioSectionVisibleListeners.put(this, listeners);
      }
      listeners.addListener(l);
   }

   public void removeIoSectionVisibleListener(ValueListener l) {
      assert isAccessAllowed();
      assert Check.isTrue(ioSectionVisibleListeners != null);
      if (ioSectionVisibleListeners != null) {
         ListenerList listeners = (ListenerList)ioSectionVisibleListeners.get(this);
         if (listeners != null) {
            listeners.removeListener(l);
            if (listeners.getListenerCount() == 0) {
               ioSectionVisibleListeners.remove(this);
            }
         }
      }
   }

   /**
    * Each call yields a new BoolParameterRef for the routing visibility field.
    */
   public BoolParameterRef routingVisibleParameter() {
      assert isAccessAllowed();
      return new BoolParameterRef(this, this.getDescriptor().routingVisibleField());
   }

   public boolean isRoutingVisible() {
      assert isAccessAllowed();
      return this.routingVisible;
   }

   /**
    * No bound-property lookup for routing; every call is passed to applyRoutingVisible.
    */
   public void setRoutingVisible(boolean newValue) {
      assert isAccessAllowed();
      this.applyRoutingVisible(newValue);
   }

   public final void applyRoutingVisible(boolean newValue) {
      if (newValue == this.routingVisible) {
         return;
      }
      this.storeRoutingVisible(newValue);
   }

   /**
    * Old value captured, field written, hook called, listeners fired: the same order as every
    * other store method in this class.
    */
   protected void storeRoutingVisible(boolean newValue) {
      assert isAccessAllowed();
      if (newValue != this.routingVisible) {
         boolean oldValue = this.routingVisible;
         this.routingVisible = newValue;
         this.onRoutingVisibleChanged(oldValue);
         if (routingVisibleListeners != null) {
            ListenerList listeners = (ListenerList)routingVisibleListeners.get(this);
            if (listeners != null) {
               listeners.fireValueChanged(this.routingVisibleParameter(), newValue, oldValue);
            }
         }

      }
   }

   protected void onRoutingVisibleChanged(boolean pvOldValue) {
      assert isAccessAllowed();
   }

   public void addRoutingVisibleListener(ValueListener l) {
      assert Check.isTrue(l != null);
      assert isAccessAllowed();
      assert Check.isTrue(!isDisposed());
      if (routingVisibleListeners == null) {
         routingVisibleListeners = new HashMap(1);
      }
      ListenerList listeners = (ListenerList)routingVisibleListeners.get(this);
      if (listeners == null) {
         listeners = new ListenerList();
         routingVisibleListeners.put(this, listeners);
      }
      listeners.addListener(l);
   }

   public void removeRoutingVisibleListener(ValueListener l) {
      assert isAccessAllowed();
      assert Check.isTrue(routingVisibleListeners != null);
      if (routingVisibleListeners != null) {
         ListenerList listeners = (ListenerList)routingVisibleListeners.get(this);
         if (listeners != null) {
            listeners.removeListener(l);
            if (listeners.getListenerCount() == 0) {
               routingVisibleListeners.remove(this);
            }
         }
      }
   }

   /**
    * A new parameter ref for the device chain section visibility field is created per call.
    */
   public BoolParameterRef deviceChainSectionVisibleParameter() {
      assert isAccessAllowed();
      return new BoolParameterRef(this, this.getDescriptor().deviceChainSectionVisibleField());
   }

   public boolean isDeviceChainSectionVisible() {
      assert isAccessAllowed();
      return this.deviceChainSectionVisible;
   }

   /**
    * The bound property is named is_device_chain_section_visible; when it is found but not
    * settable, the requested value is dropped.
    */
   public void setDeviceChainSectionVisible(boolean newValue) {
      assert isAccessAllowed();
      BoolProperty prop = findProperty("is_device_chain_section_visible");
      if (prop != null) {
         if (prop.isSettable()) {
            prop.setValue(newValue);
         }
      } else {
         this.applyDeviceChainSectionVisible(newValue);
      }
   }

   public final void applyDeviceChainSectionVisible(boolean newValue) {
      if (newValue == this.deviceChainSectionVisible) {
         return;
      }
      this.storeDeviceChainSectionVisible(newValue);
   }

   /**
    * From the default true, a change to false calls the hook with true and then notifies this
    * instance's listeners with newValue false, oldValue true.
    */
   protected void storeDeviceChainSectionVisible(boolean newValue) {
      assert isAccessAllowed();
      if (newValue != this.deviceChainSectionVisible) {
         boolean oldValue = this.deviceChainSectionVisible;
         this.deviceChainSectionVisible = newValue;
         this.onDeviceChainSectionVisibleChanged(oldValue);
         if (deviceChainSectionVisibleListeners != null) {
            ListenerList listeners = (ListenerList)deviceChainSectionVisibleListeners.get(this);
            if (listeners != null) {
               listeners.fireValueChanged(this.deviceChainSectionVisibleParameter(), newValue, oldValue);
            }
         }

      }
   }

   protected void onDeviceChainSectionVisibleChanged(boolean pvOldValue) {
      assert isAccessAllowed();
   }

   public void addDeviceChainSectionVisibleListener(ValueListener l) {
      assert Check.isTrue(l != null);
      assert isAccessAllowed();
      assert Check.isTrue(!isDisposed());
      if (deviceChainSectionVisibleListeners == null) {
         deviceChainSectionVisibleListeners = new HashMap(1);
      }
      ListenerList listeners = (ListenerList)deviceChainSectionVisibleListeners.get(this);
      if (listeners == null) {
         listeners = new ListenerList();
         deviceChainSectionVisibleListeners.put(this, listeners);
      }
      listeners.addListener(l);
   }

   public void removeDeviceChainSectionVisibleListener(ValueListener l) {
      assert isAccessAllowed();
      assert Check.isTrue(deviceChainSectionVisibleListeners != null);
      if (deviceChainSectionVisibleListeners != null) {
         ListenerList listeners = (ListenerList)deviceChainSectionVisibleListeners.get(this);
         if (listeners != null) {
            listeners.removeListener(l);
            if (listeners.getListenerCount() == 0) {
               deviceChainSectionVisibleListeners.remove(this);
            }
         }
      }
   }

   /**
    * Returns a fresh BoolParameterRef for the notes visibility field.
    */
   public BoolParameterRef notesVisibleParameter() {
      assert isAccessAllowed();
      return new BoolParameterRef(this, this.getDescriptor().notesVisibleField());
   }

   public boolean isNotesVisible() {
      assert isAccessAllowed();
      return this.notesVisible;
   }

   /**
    * Direct setter: no property lookup, the value goes straight to applyNotesVisible.
    */
   public void setNotesVisible(boolean newValue) {
      assert isAccessAllowed();
      this.applyNotesVisible(newValue);
   }

   public final void applyNotesVisible(boolean newValue) {
      if (newValue == this.notesVisible) {
         return;
      }
      this.storeNotesVisible(newValue);
   }

   /**
    * Equal values never reach the hook or the listeners, because both apply and this method
    * compare against the current notes flag first.
    */
   protected void storeNotesVisible(boolean newValue) {
      assert isAccessAllowed();
      if (newValue != this.notesVisible) {
         boolean oldValue = this.notesVisible;
         this.notesVisible = newValue;
         this.onNotesVisibleChanged(oldValue);
         if (notesVisibleListeners != null) {
            ListenerList listeners = (ListenerList)notesVisibleListeners.get(this);
            if (listeners != null) {
               listeners.fireValueChanged(this.notesVisibleParameter(), newValue, oldValue);
            }
         }

      }
   }

   protected void onNotesVisibleChanged(boolean pvOldValue) {
      assert isAccessAllowed();
   }

   public void addNotesVisibleListener(ValueListener l) {
      assert Check.isTrue(l != null);
      assert isAccessAllowed();
      assert Check.isTrue(!isDisposed());
      if(notesVisibleListeners == null) {
         notesVisibleListeners = new HashMap(1);
      }
      ListenerList listeners = (ListenerList)notesVisibleListeners.get(this);
      if (listeners == null) {
         listeners = new ListenerList();
         notesVisibleListeners.put(this, listeners);
      }
      listeners.addListener(l);
   }

   public void removeNotesVisibleListener(ValueListener l) {
      assert isAccessAllowed();
      assert Check.isTrue(notesVisibleListeners != null);
      if(notesVisibleListeners != null) {
         ListenerList listeners = (ListenerList)notesVisibleListeners.get(this);
         if(listeners != null) {
            listeners.removeListener(l);
            if(listeners.getListenerCount() == 0) {
               notesVisibleListeners.remove(this);
            }
         }
      }
   }

   /**
    * The crossfade section parameter ref is rebuilt on each call from this instance and the
    * descriptor's field entry.
    */
   public BoolParameterRef crossfadeSectionVisibleParameter() {
      assert isAccessAllowed();
      return new BoolParameterRef(this, this.getDescriptor().crossfadeSectionVisibleField());
   }

   public boolean isCrossfadeSectionVisible() {
      assert isAccessAllowed();
      return this.crossfadeSectionVisible;
   }

   /**
    * Bound property is_crossfade_section_visible takes the value when found; otherwise
    * applyCrossfadeSectionVisible updates the field, which starts false.
    */
   public void setCrossfadeSectionVisible(boolean newValue) {
      assert isAccessAllowed();
      BoolProperty prop = findProperty("is_crossfade_section_visible");
      if (prop != null) {
         if (prop.isSettable()) {
            prop.setValue(newValue);
         }
      } else {
         this.applyCrossfadeSectionVisible(newValue);
      }
   }
   public final void applyCrossfadeSectionVisible(boolean newValue) {
      if (newValue == this.crossfadeSectionVisible) {
         return;
      }
      this.storeCrossfadeSectionVisible(newValue);
   }
   /**
    * A change from the default false to true calls onCrossfadeSectionVisibleChanged(false) and
    * fires newValue true, oldValue false.
    */
   protected void storeCrossfadeSectionVisible(boolean newValue) {
      assert isAccessAllowed();
      if (newValue != this.crossfadeSectionVisible) {
         boolean oldValue = this.crossfadeSectionVisible;
         this.crossfadeSectionVisible = newValue;
         this.onCrossfadeSectionVisibleChanged(oldValue);
         if (crossfadeSectionVisibleListeners != null) {
            ListenerList listeners = (ListenerList)crossfadeSectionVisibleListeners.get(this);
            if (listeners != null) {
               listeners.fireValueChanged(this.crossfadeSectionVisibleParameter(), newValue, oldValue);
            }
         }

      }
   }
   protected void onCrossfadeSectionVisibleChanged(boolean pvOldValue) {
      assert isAccessAllowed();
   }
   public void addCrossfadeSectionVisibleListener(ValueListener l) {
      assert Check.isTrue(l != null);
      assert isAccessAllowed();
      assert Check.isTrue(!isDisposed());
      if (crossfadeSectionVisibleListeners == null) {
         crossfadeSectionVisibleListeners = new HashMap(1);
      }
      ListenerList listeners = (ListenerList)crossfadeSectionVisibleListeners.get(this);
      if (listeners == null) {
         listeners = new ListenerList();
         crossfadeSectionVisibleListeners.put(this, listeners);
      }
      listeners.addListener(l);
   }
   public void removeCrossfadeSectionVisibleListener(ValueListener l) {
      assert isAccessAllowed();
      assert Check.isTrue(crossfadeSectionVisibleListeners != null);
      if (crossfadeSectionVisibleListeners != null) {
         ListenerList listeners = (ListenerList)crossfadeSectionVisibleListeners.get(this);
         if (listeners != null) {
            listeners.removeListener(l);
            if (listeners.getListenerCount() == 0) {
               crossfadeSectionVisibleListeners.remove(this);
            }
         }
      }
   }

   /**
    * A new IntParameterRef is built per call for the row height field; storeRowHeight passes it as
    * the first argument of each row height event.
    */
   public IntParameterRef rowHeightParameter() {
       assert isAccessAllowed();
       return new IntParameterRef(this, this.getDescriptor().rowHeightField());
   }
   public int getRowHeight() {
       assert isAccessAllowed();
       return this.rowHeight;
   }
   /**
    * No bound-property lookup; the full-range clamp is applied inline and leaves every int
    * unchanged, so 200 reaches applyRowHeight as 200.
    */
   public void setRowHeight(int newValue) {
       assert isAccessAllowed();
       this.applyRowHeight(Math.min(Math.max(newValue, -2147483648), 2147483647));
   }
   /**
    * With the height at its default 150, applyRowHeight(150) returns at once and only a different
    * value reaches storeRowHeight.
    */
   public final void applyRowHeight(int newValue) {
       if (newValue == this.rowHeight) {
           return;
       }
       this.storeRowHeight(newValue);
   }
   /**
    * The range assertions cover every possible int and cannot fail; no other bound on the height
    * is enforced in this class, so zero or negative heights are stored as given.
    */
   protected void storeRowHeight(int newValue) {
       assert Check.isTrue(newValue >= -2147483648);
       assert Check.isTrue(newValue <= 2147483647);
       assert isAccessAllowed();
       if (newValue != this.rowHeight) {
           int oldValue = this.rowHeight;
           this.rowHeight = newValue;
           this.onRowHeightChanged(oldValue);
           if (rowHeightListeners != null) {
               ListenerList listeners = (ListenerList)rowHeightListeners.get(this);
               if (listeners != null) {
                   // Trace from the default: setting 200 stores 200, calls
                   // onRowHeightChanged(150), then fires newValue 200, oldValue 150.
                   listeners.fireValueChanged(this.rowHeightParameter(), newValue, oldValue);
               }
           }

       }
   }
   protected void onRowHeightChanged(int pvOldValue) {
       assert isAccessAllowed();
   }
   /**
    * The row height map is static like the others, so it is shared by all instances and keyed by
    * the instance that registers.
    */
   public void addRowHeightListener(ValueListener l) {
       assert Check.isTrue(l != null);
       assert isAccessAllowed();
       assert Check.isTrue(!isDisposed());
       if (rowHeightListeners == null) {
           rowHeightListeners = new HashMap(1);
       }
       ListenerList listeners = (ListenerList)rowHeightListeners.get(this);
       if (listeners == null) {
           listeners = new ListenerList();
           rowHeightListeners.put(this, listeners);
       }
       listeners.addListener(l);
   }
   public void removeRowHeightListener(ValueListener l) {
       assert isAccessAllowed();
       assert Check.isTrue(rowHeightListeners != null);
       if (rowHeightListeners != null) {
           ListenerList listeners = (ListenerList)rowHeightListeners.get(this);
           if (listeners != null) {
               listeners.removeListener(l);
               if (listeners.getListenerCount() == 0) {
                   rowHeightListeners.remove(this);
               }
           }
       }
   }

   /**
    * Each call returns a new BoolParameterRef for the clip launcher big height field.
    */
   public BoolParameterRef clipLauncherBigHeightParameter() {
       assert isAccessAllowed();
       return new BoolParameterRef(this, this.getDescriptor().clipLauncherBigHeightField());
   }
   public boolean isClipLauncherBigHeight() {
       assert isAccessAllowed();
       return this.clipLauncherBigHeight;
   }
   /**
    * Bound property is_clip_launcher_big_height is used when present; otherwise
    * applyClipLauncherBigHeight writes the local flag, which starts false.
    */
   public void setClipLauncherBigHeight(boolean newValue) {
       assert isAccessAllowed();
       BoolProperty prop = findProperty("is_clip_launcher_big_height");
       if (prop != null) {
           if (prop.isSettable()) {
               prop.setValue(newValue);
           }
       } else {
           this.applyClipLauncherBigHeight(newValue);
       }
   }
   public final void applyClipLauncherBigHeight(boolean newValue) {
       if (newValue == this.clipLauncherBigHeight) {
           return;
       }
       this.storeClipLauncherBigHeight(newValue);
   }
   /**
    * Writes the flag, runs the big height hook with the old flag, then notifies this instance's
    * big height listeners, in that order.
    */
   protected void storeClipLauncherBigHeight(boolean newValue) {
       assert isAccessAllowed();
       if (newValue != this.clipLauncherBigHeight) {
           boolean oldValue = this.clipLauncherBigHeight;
           this.clipLauncherBigHeight = newValue;
           this.onClipLauncherBigHeightChanged(oldValue);
           if (clipLauncherBigHeightListeners != null) {
               ListenerList listeners = (ListenerList)clipLauncherBigHeightListeners.get(this);
               if (listeners != null) {
                   listeners.fireValueChanged(this.clipLauncherBigHeightParameter(), newValue, oldValue);
               }
           }

       }
   }
   protected void onClipLauncherBigHeightChanged(boolean pvOldValue) {
       assert isAccessAllowed();
   }
   public void addClipLauncherBigHeightListener(ValueListener l) {
       assert Check.isTrue(l != null);
       assert isAccessAllowed();
       assert Check.isTrue(!isDisposed());
       if (clipLauncherBigHeightListeners == null) {
           clipLauncherBigHeightListeners = new HashMap(1);
       }
       ListenerList listeners = (ListenerList)clipLauncherBigHeightListeners.get(this);
       if (listeners == null) {
           listeners = new ListenerList();
           clipLauncherBigHeightListeners.put(this, listeners);
       }
       listeners.addListener(l);
   }
   public void removeClipLauncherBigHeightListener(ValueListener l) {
       assert isAccessAllowed();
       assert Check.isTrue(clipLauncherBigHeightListeners != null);
       if (clipLauncherBigHeightListeners != null) {
           ListenerList listeners = (ListenerList)clipLauncherBigHeightListeners.get(this);
           if (listeners != null) {
               listeners.removeListener(l);
               if (listeners.getListenerCount() == 0) {
                   clipLauncherBigHeightListeners.remove(this);
               }
           }
       }
   }

    /**
     * Adds no invariant checks of its own; everything checked comes from the parent
     * implementation.
     */
    @Override
    public void checkInvariants() throws InvariantFailedException {
        super.checkInvariants();
    }

    /**
     * This and the other descriptor overrides below all return getDescriptor(), so each descriptor
     * view of this node is the same ViewSettingsDescriptor.INSTANCE object.
     */
    @Override
    public BaseDescriptor getBaseDescriptor() {
        return this.getDescriptor();
    }

    /**
     * This and the other as-adapters below all return asViewSettings(), so each call performs a
     * registry resolve and a cast rather than returning this directly.
     */
    @Override
    public ChannelRef asChannelRef() {
        return this.asViewSettings();
    }

    @Override
    public ObjectDescriptor getObjectDescriptor() {
        return this.getDescriptor();
    }

    @Override
    public com.drarovan.ramona.core.ModelObject asModelObject() {
        return this.asViewSettings();
    }

    @Override
    public TypedDescriptor getTypedDescriptor() {
        return this.getDescriptor();
    }

    @Override
    public TypedObjectInterface asTypedObject() {
        return this.asViewSettings();
    }

    @Override
    public ModelDescriptor getModelNode() {
        return this.getDescriptor();
    }

    @Override
    public ViewNode asViewNode() {
        return this.asViewSettings();
    }

    @Override
    public ModelDescriptor getModelDescriptor() {
        return this.getDescriptor();
    }

    @Override
    public BaseObject asBaseObject() {
        return this.asViewSettings();
    }

    @Override
    public ParameterDisplay getParameterDisplay() {
        return this.getDescriptor();
    }

    @Override
    public ContextProvider asContextProvider() {
        return this.asViewSettings();
    }

    @Override
    public ModelRef asModelRef() {
        return this.asViewSettings();
    }

    @Override
    public CurveSpec getCurveSpec() {
        return this.getDescriptor();
    }

    /**
     * Returns the registry-resolved ViewSettings from asViewSettings rather than constructing a
     * new object, so no field of this instance is copied here.
     */
    @Override
    public Object clone() {
        return this.asViewSettings();
    }

   /**
    * Both scroll positions start at 0 and are changed only through their store methods within this
    * class.
    */
   protected int sceneScrollPosition = 0;
   /**
    * Static, so one map serves all instances; it maps an instance to its ListenerList and stays
    * null until the first add for this field.
    */
   private static HashMap sceneScrollPositionListeners;
   protected int remoteControlsScrollPosition = 0;
   private static HashMap remoteControlsScrollPositionListeners;
   protected boolean remoteControlsVisible = false;
   private static HashMap remoteControlsVisibleListeners;
   protected boolean commentsVisible = false;
   private static HashMap commentsVisibleListeners;
   /**
    * Visibility defaults differ per flag: main, track lanes, automation, device, clip launcher,
    * browser, sends, effects, panel, I/O, routing, device chain and notes start true.
    */
   protected boolean mainVisible = true;
   private static HashMap mainVisibleListeners;
   protected boolean trackLanesVisible = true;
   private static HashMap trackLanesVisibleListeners;
   protected boolean metersVisible = false;
   private static HashMap metersVisibleListeners;
   protected boolean automationVisible = true;
   private static HashMap automationVisibleListeners;
   protected boolean clocksVisible = false;
   private static HashMap clocksVisibleListeners;
   protected boolean deviceVisible = true;
   private static HashMap deviceVisibleListeners;
   protected boolean clipLauncherVisible = true;
   private static HashMap clipLauncherVisibleListeners;
   protected boolean browserVisible = true;
   private static HashMap browserVisibleListeners;
   protected boolean sendsSectionVisible = true;
   private static HashMap sendsSectionVisibleListeners;
   protected boolean effectsVisible = true;
   private static HashMap effectsVisibleListeners;
   protected boolean panelVisible = true;
   private static HashMap panelVisibleListeners;
   protected boolean ioSectionVisible = true;
   private static HashMap ioSectionVisibleListeners;
   protected boolean routingVisible = true;
   private static HashMap routingVisibleListeners;
   protected boolean deviceChainSectionVisible = true;
   private static HashMap deviceChainSectionVisibleListeners;
   protected boolean notesVisible = true;
   private static HashMap notesVisibleListeners;
   /**
    * Crossfade section starts hidden, like remote controls, comments, meters and clocks, whose
    * flags also start false.
    */
   protected boolean crossfadeSectionVisible = false;
   private static HashMap crossfadeSectionVisibleListeners;

   /**
    * Row height starts at 150, the oldValue carried by the first row height change event.
    */
   protected int rowHeight = 150;
   private static HashMap rowHeightListeners;

   /**
    * The big height flag starts false; its listeners live in their own static map like every other
    * field here.
    */
   protected boolean clipLauncherBigHeight = false;
   private static HashMap clipLauncherBigHeightListeners;
}
