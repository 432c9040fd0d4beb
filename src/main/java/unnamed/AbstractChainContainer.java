/*
 * Holds a model node's two bounded counts, an ordered list of child nodes, two unbounded doubles
 * and a play mode, and records each change through the host's field descriptors before notifying
 * listeners. Each property follows the same chain. A public final setter calls a protected
 * override point, which calls a public final equality-guarded setter, which calls a protected
 * change method that records the change, stores the value, runs an empty hook and fires the
 * per-instance listener list. Child edits go through attachChild and detachChild, which record the
 * edit, keep each child's owner in step and fire list events. Field references and descriptors all
 * come from getHost, and the interface getters hand out either the host or createView's result.
 */
package unnamed;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ChoiceParameter;
import com.drarovan.ramona.core.DoubleParameterRef;
import com.drarovan.ramona.core.IntParameterRef;
import com.drarovan.ramona.core.ListRef;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.serial.DocumentReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractChainContainer extends BankRef implements ModelItem {
   // Listener registries are shared by all instances and keyed by the owning instance; created lazily.
   protected byte mainCount;
   private static HashMap mainCountListeners;
   protected byte secondaryCount;
   private static HashMap secondaryCountListeners;
   /**
    * Null until onCreate, readFrom or the first attachChild creates it, and null again after
    * removeAllChildren; the readers below treat null as an empty list.
    */
   protected List children;
   private static HashMap childListListeners;
   protected double offset;
   private static HashMap offsetListeners;
   protected double scale;
   private static HashMap scaleListeners;
   protected PlayMode playMode;
   private static HashMap playModeListeners;

   /**
    * Both counts start at 3, offset at 0, scale at 1 and play mode at CLIP; children stays null
    * until onCreate or readFrom builds it.
    */
   protected AbstractChainContainer() {
      this.mainCount = ( byte )3;
      this.secondaryCount = ( byte )3;
      this.offset = 0.0D;
      this.scale = 1.0D;
      this.playMode = PlayMode.CLIP;
   }

   protected final void initializeDefaults() {
   }

   @Override
   protected void onCreate() {
      super.onCreate();
      // Copies the subclass's default list into a fresh ArrayList, so later inserts and removals
      // never touch the list buildChildList returned. Owners are set directly, without
      // recordInsert or list events, so building the defaults is not recorded as an edit.
      List initialChildren = this.buildChildList();
      this.children = new ArrayList( initialChildren );
      Iterator iterator = this.children.iterator();

      while(iterator.hasNext()) {
         ChainChild child = ( ChainChild )iterator.next();
         child.setOwner(( Context )this.getHost().childrenField(), ( ModelRef )this);
      }

   }

   /**
    * Supplies the default children; each element must be a ChainChild, since onCreate and readFrom
    * cast every entry.
    */
   protected abstract List buildChildList();

   @Override
   public void readFrom( DocumentReader reader ) throws InvalidDocumentException {
      super.readFrom( reader );
      // Builds the defaults only when no list exists after the superclass has read the document,
      // so a list that already exists is left as it is.
      if ( this.children == null ) {
         List initialChildren = this.buildChildList();
         this.children = new ArrayList( initialChildren );
         Iterator iterator = this.children.iterator();

         while(iterator.hasNext()) {
            ChainChild child = ( ChainChild )iterator.next();
            child.setOwner(( Context )this.getHost().childrenField(), ( ModelRef )this);
         }
      }

   }

   @Override
   public void dispose() {
      // Removing this instance from each static registry drops the shared maps' reference to it;
      // without this, disposed instances and their listeners would stay reachable through those
      // maps.
      assert Checks.isTrue( !this.isDisposed() );

      if ( mainCountListeners != null ) {
         mainCountListeners.remove( this );
      }

      if ( secondaryCountListeners != null ) {
         secondaryCountListeners.remove( this );
      }

      if ( childListListeners != null ) {
         childListListeners.remove( this );
      }

      if ( offsetListeners != null ) {
         offsetListeners.remove( this );
      }

      if ( scaleListeners != null ) {
         scaleListeners.remove( this );
      }

      if ( playModeListeners != null ) {
         playModeListeners.remove( this );
      }

      super.dispose();
   }

   public abstract ChainView createView();

   /**
    * Every recordChange, field reference and host-returning getter below goes through this method,
    * so in this class as shown they throw IllegalStateException unless a subclass overrides it.
    */
   public ChainHost getHost() {
      throw new IllegalStateException();
   }

   /**
    * Builds a new IntParameterRef on each call; changeMainCount passes one to listeners as the
    * source of the event.
    */
   public IntParameterRef getMainTarget() {
      assert this.canAccess();

      return new IntParameterRef( this, this.getHost().mainCountField() );
   }

   public int getMainCount() {
      assert this.canAccess();

      return this.mainCount;
   }

   public final void setMainCount( int count ) {
      assert this.canAccess();

      this.clampAndSetMainCount( count );
   }

   protected void clampAndSetMainCount( int count ) {
      assert this.canAccess();

      assert this.canAccess();

      // Counts are kept within 1..32.
      this.setMainCountValue( Math.min( Math.max( count, 1 ), 32 ) );
   }

   /**
    * Skips clamping, so a caller must pass 1..32 itself; changeMainCount only asserts the range.
    * When the value is unchanged it returns without recording or notifying.
    */
   public final void setMainCountValue( int count ) {
      if ( count != this.mainCount ) {
         this.changeMainCount( count );
      }

   }

   /**
    * Repeats the equality guard so subclasses can call it directly. The order matters: the change
    * is recorded while the field still holds the old value, then the field is stored, then
    * onMainCountChanged sees the old value, then listeners receive the new and the old value.
    */
   protected void changeMainCount( int count ) {
      assert Checks.isTrue( count >= 1 );

      assert Checks.isTrue( count <= 32 );

      assert this.canAccess();

      if ( count != this.mainCount ) {
         this.recordChange( this.getHost().mainCountField(), this, count );
         byte oldCount = this.mainCount;
         // The cast keeps the value exactly, because the asserted range 1..32 fits in a byte.
         this.mainCount = ( byte )count;
         this.onMainCountChanged( oldCount );
         if ( mainCountListeners != null ) {
            ListenerList listeners = ( ListenerList )mainCountListeners.get( this );
            if ( listeners != null ) {
               listeners.fireValueChanged( this.getMainTarget(), count, ( int )oldCount );
            }
         }
      }

   }

   protected void onMainCountChanged( int oldCount ) {
      assert this.canAccess();

   }

   /**
    * Creates the shared map and this instance's ListenerList on first use, so an instance with no
    * listeners has no entry in the map.
    */
   public void addMainCountListener( ValueListener listener ) {
      assert Checks.isTrue( listener != null );

      assert this.canAccess();

      assert Checks.isTrue( !this.isDisposed() );

      if ( mainCountListeners == null ) {
         mainCountListeners = new HashMap( 1 );
      }

      ListenerList listeners = ( ListenerList )mainCountListeners.get( this );
      if ( listeners == null ) {
         listeners = new ListenerList();
         mainCountListeners.put( this, listeners );
      }

      listeners.addListener( listener );
   }

   /**
    * Drops this instance's entry once its last listener is gone, so an empty ListenerList is not
    * left in the map. With assertions off, a call made before any registry exists does nothing.
    */
   public void removeMainCountListener( ValueListener listener ) {
      assert this.canAccess();

      assert Checks.isTrue( mainCountListeners != null );

      if ( mainCountListeners != null ) {
         ListenerList listeners = ( ListenerList )mainCountListeners.get( this );
         if ( listeners != null ) {
            listeners.removeListener( listener );
            if ( listeners.getListenerCount() == 0 ) {
               mainCountListeners.remove( this );
            }
         }
      }

   }

   public IntParameterRef getSecondaryTarget() {
      assert this.canAccess();

      return new IntParameterRef( this, this.getHost().secondaryCountField() );
   }

   public int getSecondaryCount() {
      assert this.canAccess();

      return this.secondaryCount;
   }

   public final void setSecondaryCount( int count ) {
      assert this.canAccess();

      this.clampAndSetSecondaryCount( count );
   }

   protected void clampAndSetSecondaryCount( int count ) {
      assert this.canAccess();

      assert this.canAccess();

      // Same clamping as the main count: 0 becomes 1 and 33 becomes 32.
      this.setSecondaryCountValue( Math.min( Math.max( count, 1 ), 32 ) );
   }

   public final void setSecondaryCountValue( int count ) {
      if ( count != this.secondaryCount ) {
         this.changeSecondaryCount( count );
      }

   }

   /**
    * Same record, store, hook, notify order as changeMainCount, applied to the second count.
    */
   protected void changeSecondaryCount( int count ) {
      assert Checks.isTrue( count >= 1 );

      assert Checks.isTrue( count <= 32 );

      assert this.canAccess();

      if ( count != this.secondaryCount ) {
         this.recordChange( this.getHost().secondaryCountField(), this, count );
         byte oldCount = this.secondaryCount;
         this.secondaryCount = ( byte )count;
         this.onSecondaryCountChanged( oldCount );
         if ( secondaryCountListeners != null ) {
            ListenerList listeners = ( ListenerList )secondaryCountListeners.get( this );
            if ( listeners != null ) {
               listeners.fireValueChanged( this.getSecondaryTarget(), count, ( int )oldCount );
            }
         }
      }

   }

   protected void onSecondaryCountChanged( int oldCount ) {
      assert this.canAccess();

   }

   public void addSecondaryCountListener( ValueListener listener ) {
      assert Checks.isTrue( listener != null );

      assert this.canAccess();

      assert Checks.isTrue( !this.isDisposed() );

      if ( secondaryCountListeners == null ) {
         secondaryCountListeners = new HashMap( 1 );
      }

      ListenerList listeners = ( ListenerList )secondaryCountListeners.get( this );
      if ( listeners == null ) {
         listeners = new ListenerList();
         secondaryCountListeners.put( this, listeners );
      }

      listeners.addListener( listener );
   }

   public void removeSecondaryCountListener( ValueListener listener ) {
      assert this.canAccess();

      assert Checks.isTrue( secondaryCountListeners != null );

      if ( secondaryCountListeners != null ) {
         ListenerList listeners = ( ListenerList )secondaryCountListeners.get( this );
         if ( listeners != null ) {
            listeners.removeListener( listener );
            if ( listeners.getListenerCount() == 0 ) {
               secondaryCountListeners.remove( this );
            }
         }
      }

   }

   /**
    * Returns a read-only view over the live list, so later edits show through it; returns an empty
    * list when children is null.
    */
   public List getChildren() {
      assert this.canAccess();

      return this.children == null ? Collections.emptyList() : Collections.unmodifiableList( this.children );
   }

   @Override
   public ListRef getChildListRef() {
      assert this.canAccess();

      return this.getHost().childrenField().refFor( this );
   }

   public int getChildCount() {
      assert this.canAccess();

      return this.children == null ? 0 : this.children.size();
   }

   public ChainChild getChild( int index ) {
      assert Checks.isTrue( index >= 0 );

      assert Checks.isTrue( index < this.getChildCount() );

      assert this.canAccess();

      return ( ChainChild )this.children.get( index );
   }

   /**
    * Returns -1 when no list exists or the node is not in it.
    */
   public int indexOfChild( Node node ) {
      assert Checks.isTrue( node != null );

      assert Checks.isTrue( node instanceof ChainChild );

      assert this.canAccess();

      return this.children == null ? -1 : this.children.indexOf( node );
   }

   public void insertChild( ChainChild child, int index ) {
      assert this.canAccess();

      this.attachChild( child, index );
   }

   /**
    * Inserting at the current count appends; with no list the index is 0.
    */
   public final void appendChild( ChainChild child ) {
      assert this.canAccess();

      this.insertChild( child, this.getChildCount() );
   }

   /**
    * Looks up the index by equals and passes the flag unchanged to recordRemove. A child not in
    * the list gives -1, which detachChild's assertion rejects.
    */
   public void removeChild( ChainChild child, boolean flag ) {
      assert this.canAccess();

      this.detachChild( child, this.children.indexOf( child ), flag );
   }

   /**
    * Null is rejected with IllegalArgumentException even when assertions are off. The other
    * preconditions (not already present, no owner, index within 0..count) are only asserted.
    */
   public void attachChild( ChainChild child, int index ) {
      if ( child == null ) {
         throw new IllegalArgumentException();
      } else {
         assert Checks.isTrue( this.children == null || !this.children.contains( child ) );

         assert Checks.isTrue( child.getOwner() == null );

         assert Checks.isTrue( index >= 0 && index <= this.getChildCount() );

         assert this.canAccess();

         // Creates the list lazily, so a container built without onCreate or readFrom gets one on
         // its first insert.
         if ( this.children == null ) {
            int initialCapacity = 2;
            this.children = new ArrayList( 2 );
         }

         // Records the insert before changing the list, then adds the child, sets its owner, runs
         // onChildAdded and fires a single-element insert at index.
         this.recordInsert( this.getHost().childrenField(), this, child, index );
         this.children.add( index, child );
         child.setOwner(( Context )this.getHost().childrenField(), ( ModelRef )this);
         this.onChildAdded( child );
         if ( childListListeners != null ) {
            ListenerList notifier = ( ListenerList )childListListeners.get( this );
            if ( notifier != null ) {
               notifier.fireInserted( this.getHost().childrenField().refFor( this ), index, 1 );
            }
         }

      }
   }

   /**
    * Unlike attachChild, it records and fires the removal before touching the list, so listeners
    * still find the child at index when notified. Only then is the child removed and its owner
    * cleared.
    */
   protected void detachChild( ChainChild child, int index, boolean flag ) {
      assert Checks.isTrue( child != null );

      assert Checks.isTrue( this.children != null );

      assert Checks.isTrue( this.children.contains( child ) );

      assert Checks.isTrue( child.getOwner() == this );

      assert Checks.isTrue( index >= 0 && index < this.children.size() );

      assert Checks.isTrue( (( ChainChild )this.children.get( index )).equals( child ) );

      assert this.canAccess();

      this.recordRemove( this.getHost().childrenField(), this, child, index, flag );
      if ( childListListeners != null ) {
         ListenerList notifier = ( ListenerList )childListListeners.get( this );
         if ( notifier != null ) {
            notifier.fireRemoved( this.getHost().childrenField().refFor( this ), index, 1 );
         }
      }

      this.children.remove( index );
      child.setOwner(( Context )null, ( ModelRef )null );
   }

   /**
    * Does nothing when the list is null or empty. Otherwise it records one clear and fires one
    * removal event covering the whole range; for example, three children fire removed from index 0
    * with count 3. Then every owner is cleared, and children goes back to null rather than to an
    * empty list.
    */
   protected void removeAllChildren() {
      assert this.canAccess();

      if ( this.children != null && !this.children.isEmpty() ) {
         this.recordClear( this.getHost().childrenField(), this );
         if ( childListListeners != null ) {
            ListenerList notifier = ( ListenerList )childListListeners.get( this );
            if ( notifier != null ) {
               notifier.fireRemoved( this.getHost().childrenField().refFor( this ), 0, this.children.size() );
            }
         }

         Iterator iterator = this.children.iterator();

         while(iterator.hasNext()) {
            ChainChild child = ( ChainChild )iterator.next();
            child.setOwner(( Context )null, ( ModelRef )null);
         }

         this.children = null;
      }

   }

   /**
    * Child listeners are registered together with the list reference, unlike value listeners.
    * removeChildListener drops the entry when hasListeners reports none left.
    */
   public void addChildListener( ListListener listener ) {
      assert Checks.isTrue( listener != null );

      assert this.canAccess();

      assert Checks.isTrue( !this.isDisposed() );

      if ( childListListeners == null ) {
         childListListeners = new HashMap( 1 );
      }

      ListenerList notifier = ( ListenerList )childListListeners.get( this );
      if ( notifier == null ) {
         notifier = new ListenerList();
         childListListeners.put( this, notifier );
      }

      notifier.addListener( this.getChildListRef(), listener );
   }

   public void removeChildListener( ListListener listener ) {
      assert Checks.isTrue( listener != null );

      assert this.canAccess();

      assert Checks.isTrue( childListListeners != null );

      if ( childListListeners != null ) {
         ListenerList notifier = ( ListenerList )childListListeners.get( this );
         if ( notifier != null ) {
            notifier.removeListener( this.getChildListRef(), listener );
            if ( !notifier.hasListeners() ) {
               childListListeners.remove( this );
            }
         }
      }

   }

   @Override
   public DoubleParameterRef getOffsetTarget() {
      assert this.canAccess();

      return new DoubleParameterRef( this, this.getHost().offsetField() );
   }

   public double getOffset() {
      assert this.canAccess();

      return this.offset;
   }

   public final void setOffset( double value ) {
      assert this.canAccess();

      this.applyOffset( value );
   }

   /**
    * No range is applied to the offset; this override point passes the value straight on.
    */
   protected void applyOffset( double value ) {
      assert this.canAccess();

      assert this.canAccess();

      this.setOffsetIfChanged( value );
   }

   /**
    * Doubles are compared with !=, so 0.0 and -0.0 count as equal and skip the change, while NaN
    * never equals the stored value and is recorded and notified on every call.
    */
   public final void setOffsetIfChanged( double value ) {
      if ( value != this.offset ) {
         this.changeOffset( value );
      }

   }

   /**
    * Same record, store, hook, notify order as the count properties, with the old double passed to
    * onOffsetChanged and to listeners.
    */
   protected void changeOffset( double value ) {
      assert this.canAccess();

      if ( value != this.offset ) {
         this.recordChange( this.getHost().offsetField(), this, value );
         double oldOffset = this.offset;
         this.offset = value;
         this.onOffsetChanged( oldOffset );
         if ( offsetListeners != null ) {
            ListenerList listeners = ( ListenerList )offsetListeners.get( this );
            if ( listeners != null ) {
               listeners.fireValueChanged( this.getOffsetTarget(), value, oldOffset );
            }
         }
      }

   }

   protected void onOffsetChanged( double oldOffset ) {
      assert this.canAccess();

   }

   public void addOffsetListener( ValueListener listener ) {
      assert Checks.isTrue( listener != null );

      assert this.canAccess();

      assert Checks.isTrue( !this.isDisposed() );

      if ( offsetListeners == null ) {
         offsetListeners = new HashMap( 1 );
      }

      ListenerList listeners = ( ListenerList )offsetListeners.get( this );
      if ( listeners == null ) {
         listeners = new ListenerList();
         offsetListeners.put( this, listeners );
      }

      listeners.addListener( listener );
   }

   public void removeOffsetListener( ValueListener listener ) {
      assert this.canAccess();

      assert Checks.isTrue( offsetListeners != null );

      if ( offsetListeners != null ) {
         ListenerList listeners = ( ListenerList )offsetListeners.get( this );
         if ( listeners != null ) {
            listeners.removeListener( listener );
            if ( listeners.getListenerCount() == 0 ) {
               offsetListeners.remove( this );
            }
         }
      }

   }

   @Override
   public DoubleParameterRef getScaleTarget() {
      assert this.canAccess();

      return new DoubleParameterRef( this, this.getHost().scaleField() );
   }

   public double getScale() {
      assert this.canAccess();

      return this.scale;
   }

   public final void setScale( double value ) {
      assert this.canAccess();

      this.applyScale( value );
   }

   /**
    * Scale has no clamping either, so zero or negative values pass through unchanged.
    */
   protected void applyScale( double value ) {
      assert this.canAccess();

      assert this.canAccess();

      this.setScaleIfChanged( value );
   }

   public final void setScaleIfChanged( double value ) {
      if ( value != this.scale ) {
         this.changeScale( value );
      }

   }

   protected void changeScale( double value ) {
      assert this.canAccess();

      if ( value != this.scale ) {
         this.recordChange( this.getHost().scaleField(), this, value );
         double oldScale = this.scale;
         this.scale = value;
         this.onScaleChanged( oldScale );
         if ( scaleListeners != null ) {
            ListenerList listeners = ( ListenerList )scaleListeners.get( this );
            if ( listeners != null ) {
               listeners.fireValueChanged( this.getScaleTarget(), value, oldScale );
            }
         }
      }

   }

   protected void onScaleChanged( double oldScale ) {
      assert this.canAccess();

   }

   public void addScaleListener( ValueListener listener ) {
      assert Checks.isTrue( listener != null );

      assert this.canAccess();

      assert Checks.isTrue( !this.isDisposed() );

      if ( scaleListeners == null ) {
         scaleListeners = new HashMap( 1 );
      }

      ListenerList listeners = ( ListenerList )scaleListeners.get( this );
      if ( listeners == null ) {
         listeners = new ListenerList();
         scaleListeners.put( this, listeners );
      }

      listeners.addListener( listener );
   }

   public void removeScaleListener( ValueListener listener ) {
      assert this.canAccess();

      assert Checks.isTrue( scaleListeners != null );

      if ( scaleListeners != null ) {
         ListenerList listeners = ( ListenerList )scaleListeners.get( this );
         if ( listeners != null ) {
            listeners.removeListener( listener );
            if ( listeners.getListenerCount() == 0 ) {
               scaleListeners.remove( this );
            }
         }
      }

   }

   /**
    * Creates a fresh ChoiceParameter on each call, bound to the host's playModeField.
    */
   public ChoiceParameter getPlayModeTarget() {
      assert this.canAccess();

      return new ChoiceParameter( this, this.getHost().playModeField() );
   }

   public PlayMode getPlayMode() {
      assert this.canAccess();

      return this.playMode;
   }

   public final void setPlayMode( PlayMode mode ) {
      assert this.canAccess();

      this.applyPlayMode( mode );
   }

   protected void applyPlayMode( PlayMode mode ) {
      assert this.canAccess();

      this.setPlayModeIfChanged( mode );
   }

   /**
    * Compares with equals rather than identity. A null mode is only asserted against; with
    * assertions off, mode.equals throws NullPointerException.
    */
   public final void setPlayModeIfChanged( PlayMode mode ) {
      assert Checks.isTrue( mode != null );

      if ( !mode.equals( this.playMode ) ) {
         this.changePlayMode( mode );
      }

   }

   /**
    * Repeats the equality guard, so a direct call by a subclass still records nothing when the
    * mode is unchanged.
    */
   protected void changePlayMode( PlayMode mode ) {
      assert this.canAccess();

      assert Checks.isTrue( mode != null );

      if ( !mode.equals( this.playMode ) ) {
         this.recordChange( this.getHost().playModeField(), this, mode );
         PlayMode oldMode = this.playMode;
         this.playMode = mode;
         this.onPlayModeChanged( oldMode );
         if ( playModeListeners != null ) {
            ListenerList listeners = ( ListenerList )playModeListeners.get( this );
            if ( listeners != null ) {
               listeners.fireValueChanged( this.getPlayModeTarget(), mode, oldMode );
            }
         }
      }

   }

   protected void onPlayModeChanged( PlayMode oldMode ) {
      assert this.canAccess();

   }

   public void addPlayModeListener( ValueListener listener ) {
      assert Checks.isTrue( listener != null );

      assert this.canAccess();

      assert Checks.isTrue( !this.isDisposed() );

      if ( playModeListeners == null ) {
         playModeListeners = new HashMap( 1 );
      }

      ListenerList listeners = ( ListenerList )playModeListeners.get( this );
      if ( listeners == null ) {
         listeners = new ListenerList();
         playModeListeners.put( this, listeners );
      }

      listeners.addListener( listener );
   }

   public void removePlayModeListener( ValueListener listener ) {
      assert this.canAccess();

      assert Checks.isTrue( playModeListeners != null );

      if ( playModeListeners != null ) {
         ListenerList listeners = ( ListenerList )playModeListeners.get( this );
         if ( listeners != null ) {
            listeners.removeListener( listener );
            if ( listeners.getListenerCount() == 0 ) {
               playModeListeners.remove( this );
            }
         }
      }

   }

   /**
    * Wraps this container as the action's owner and records the action through dispatchAction.
    */
   protected void addDefaultAction() {
      this.dispatchAction( new ChainAction(( ActionOwner )this) );
   }

   /**
    * Actions only go into the change record on actionField; nothing here stores them or fires
    * listeners.
    */
   protected void dispatchAction( ChainAction action ) {
      this.recordChange( this.getHost().actionField(), this, action );
   }

   /**
    * Descriptor-style getters return the host itself, while the reference-style getters below
    * return whatever createView produces.
    */
   @Override
   public BaseDescriptor getBaseDescriptor() {
      return this.getHost();
   }

   @Override
   public ChannelRef getChannelRef() {
      return this.createView();
   }

   @Override
   public AtomBase getAtomBase() {
      return this.getHost();
   }

   @Override
   public BankRef getBankRef() {
      return this.createView();
   }

   @Override
   public StepRef getStepRef() {
      return this.getHost();
   }

   @Override
   public PadRef getPadRef() {
      return this.createView();
   }

   @Override
   public ModeRef getModeRef() {
      return this.getHost();
   }

   @Override
   public ModulationSource getModulationSource() {
      return this.createView();
   }

   @Override
   public TrackRef getTrackRef() {
      return this.getHost();
   }

   @Override
   public LayerRef getLayerRef() {
      return this.createView();
   }

   @Override
   public ModelRef getModelRef() {
      return this.createView();
   }

   @Override
   public CurveSpec getCurveSpec() {
      return this.getHost();
   }

   /**
    * Copies no fields; it returns createView's result, the same as the view getters above.
    */
   @Override
   public Object clone() {
      return this.createView();
   }
}
