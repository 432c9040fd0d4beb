/*
 * Holds a parameter node's label and a set of named double settings, each kept in a protected
 * field and changed through the same chain: setX asserts access and calls the final updateX, which
 * drops values equal to the current one; the overridable storeX then writes the field, runs the
 * empty onXChanged hook with the old value and notifies this instance's listeners with a freshly
 * built change event. Listener lists live in one static map per property, shared by every
 * instance, created on the first add and keyed by the owning instance. dispose may run only once
 * and clears this instance's entries from every map before the superclass disposes. The trailing
 * overrides answer by returning either getParamSpec() or the registry-resolved getCore().
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.DoubleParameterRef;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ModelRegistry;
import com.drarovan.ramona.core.StringValueView;

import java.util.HashMap;

/**
 * Subclasses customize changes by overriding storeX or the onXChanged hooks; updateX is final, so
 * its equality short-circuit always runs before storeX when changes come through setX or updateX.
 */
abstract public class AbstractParameter2 extends ModelNode
    implements ParameterOwner3
{
    /**
     * Sets nothing itself: every value field starts from its declared initializer and no listener
     * entry exists for the new instance until an add call creates one.
     */
    protected AbstractParameter2( )
    {
    }

    /**
     * Final and empty, so calling it changes no value and no listener map, and subclasses cannot
     * give it behavior.
     */
    protected final void init( )
    {
    }

    /**
     * Clearing the entries matters because the maps are static: a HashMap key holds a strong
     * reference, so without these removals a disposed instance and every listener registered on it
     * would stay reachable for as long as the class is loaded.
     */
    @Override
    public void dispose( )
    {
        // A second dispose trips this assertion when assertions are enabled; with them off, it
        // finds nothing left to remove and calls super.dispose() again.
        assert Check.isTrue( !isDisposed( ) );

        // A null map means no instance has ever added a label listener, so there is no entry to
        // remove; the same null test guards each map below, since they are created independently.
        if (labelListeners != null)
        {
            // HashMap.remove on a key that is absent does nothing, so instances that never
            // registered a listener of this kind pass through safely.
            labelListeners.remove( this );
        }
        if (offsetListeners != null)
        {
            offsetListeners.remove( this );
        }
        if (gainListeners != null)
        {
            gainListeners.remove( this );
        }
        if (scaleListeners != null)
        {
            scaleListeners.remove( this );
        }
        if (ratioListeners != null)
        {
            ratioListeners.remove( this );
        }
        if (minLimitListeners != null)
        {
            minLimitListeners.remove( this );
        }
        if (maxLimitListeners != null)
        {
            maxLimitListeners.remove( this );
        }
        if (attackListeners != null)
        {
            attackListeners.remove( this );
        }
        if (releaseListeners != null)
        {
            releaseListeners.remove( this );
        }
        if (depthListeners != null)
        {
            depthListeners.remove( this );
        }
        if (rateListeners != null)
        {
            rateListeners.remove( this );
        }
        if (phaseListeners != null)
        {
            phaseListeners.remove( this );
        }
        if (widthListeners != null)
        {
            widthListeners.remove( this );
        }
        if (panListeners != null)
        {
            panListeners.remove( this );
        }
        if (mixListeners != null)
        {
            mixListeners.remove( this );
        }
        if (driveListeners != null)
        {
            driveListeners.remove( this );
        }
        if (toneListeners != null)
        {
            toneListeners.remove( this );
        }
        if (levelListeners != null)
        {
            levelListeners.remove( this );
        }
        if (feedbackListeners != null)
        {
            feedbackListeners.remove( this );
        }
        if (thresholdListeners != null)
        {
            thresholdListeners.remove( this );
        }
        if (ceilingListeners != null)
        {
            ceilingListeners.remove( this );
        }
        if (biasListeners != null)
        {
            biasListeners.remove( this );
        }
        if (spreadListeners != null)
        {
            spreadListeners.remove( this );
        }
        if (shiftListeners != null)
        {
            shiftListeners.remove( this );
        }
        if (detuneListeners != null)
        {
            detuneListeners.remove( this );
        }
        if (intensityListeners != null)
        {
            intensityListeners.remove( this );
        }
        if (smoothingListeners != null)
        {
            smoothingListeners.remove( this );
        }
        if (delayListeners != null)
        {
            delayListeners.remove( this );
        }
        if (sustainListeners != null)
        {
            sustainListeners.remove( this );
        }
        if (decayListeners != null)
        {
            decayListeners.remove( this );
        }
        if (kneeListeners != null)
        {
            kneeListeners.remove( this );
        }
        if (holdListeners != null)
        {
            holdListeners.remove( this );
        }
        if (weightListeners != null)
        {
            weightListeners.remove( this );
        }

        // Runs only after every map has dropped this instance, so the superclass dispose sees an
        // instance with no registered value listeners left.
        super.dispose( );
    }

    /**
     * Passes this instance, cast to DeviceContext, to the shared ModelRegistry and casts what
     * resolve returns back to DeviceContext; both casts need the objects to be DeviceContext
     * instances at run time, otherwise ClassCastException is thrown. Several getters at the end of
     * the class delegate here.
     */
    public DeviceContext getCore( )
    {
        return (DeviceContext)ModelRegistry.getInstance( )
            .resolve( (DeviceContext)this );
    }

    /**
     * All instances share the single ParameterSpec3.INSTANCE, and every property descriptor used in
     * change events comes from it.
     */
    public ParameterSpec3 getParamSpec( )
    {
        return ParameterSpec3.INSTANCE;
    }

    /**
     * Must keep calling super.getNode() rather than getNode(): getNode below returns
     * getParentNode(), so calling the override here would recurse until the stack overflows. The
     * cast requires the superclass node to be a TrackNode.
     */
    public TrackNode getParentNode( )
    {
        return (TrackNode)super.getNode( );
    }

    /**
     * A new StringValueView pairs this instance with the label descriptor on each call; storeLabel
     * only calls it once a listener list for this instance exists, so unobserved changes build no
     * event object.
     */
    public StringValueView createLabelChangeEvent( )
    {
        assert isAccessible( );

        return new StringValueView( this, getParamSpec( ).labelProperty( ) );
    }

    /**
     * Reading is guarded by the same accessibility assertion as writing, so even a getter call on
     * an inaccessible node fails when assertions are enabled.
     */
    public String getLabel( )
    {
        assert isAccessible( );

        return label;
    }

    /**
     * Public entry point: asserts access, then routes through updateLabel so a caller gets the
     * same no-change filtering whether it calls set or update.
     */
    public void setLabel( String value )
    {
        assert isAccessible( );

        updateLabel( value );
    }

    public final void updateLabel( String value )
    {
        // With assertions disabled a null value passes this check, but value.equals on the next
        // statement then throws NullPointerException, so null still cannot reach storeLabel
        // through this path.
        assert Check.isTrue( ( value != null ) );

        // Compares with String.equals, so a different String object with the same characters
        // counts as unchanged: setting "A" when label already holds "A" returns here and no
        // listener hears about it.
        if (value.equals( label ))
        {
            return;
        }

        storeLabel( value );
    }

    /**
     * Overridable write step; an override that does not call super skips the field update, the
     * onLabelChanged hook and every listener notification.
     */
    protected void storeLabel( String value )
    {
        assert isAccessible( );
        assert value != null;

        // The check is repeated because storeLabel is protected and can be called directly, for
        // example by a subclass, without passing through updateLabel.
        if (!value.equals( label ))
        {
            // The old value is captured before the assignment so that both the hook and the
            // listeners can receive it alongside the new one.
            String oldValue = label;

            // The field changes before the hook and the listeners run, so any of them calling
            // getLabel() already sees the new value.
            label = value;
            // If the hook throws, label keeps the new value and no listener is notified, because
            // the assignment has already happened and notification comes after the hook.
            onLabelChanged( oldValue );

            // The static map stays null until some instance adds a label listener; even when it
            // exists, the get below can return null because only other instances are listening.
            if (labelListeners != null)
            {
                ListenerList listeners = (ListenerList)labelListeners
                    .get( this );
                if (listeners != null)
                {
                    // Listeners receive the event, then the new value, then the old one; the
                    // arguments are fixed here, so a listener that changes label again does not
                    // alter what later listeners in this same round are given.
                    listeners.fireValueChanged( createLabelChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    /**
     * Empty hook, called after the field is written and before listeners hear of it; it receives
     * only the old value, and the new one is read from the field.
     */
    protected void onLabelChanged( String oldValue )
    {
        assert isAccessible( );
    }

    /**
     * Registration is filed under this instance's key, so a label change on another instance never
     * reaches this listener even though the map is shared.
     */
    public void addLabelListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        // Adding to a disposed instance is rejected when assertions are on, since dispose has
        // already removed this instance's entries and a new one would remain in the static map.
        assert Check.isTrue( !isDisposed( ) );

        // Created lazily with initial capacity 1 and grown by HashMap as more instances register;
        // nothing in this class sets the field back to null, so once any instance adds a label
        // listener the map stays allocated.
        if (labelListeners == null)
        {
            labelListeners = new HashMap( 1 );
        }

        // The raw map returns Object, hence the cast; every value put into these maps is a
        // ListenerList, so the cast holds.
        ListenerList listeners = (ListenerList)labelListeners.get( this );
        if (listeners == null)
        {
            // A list is created only when this instance has none yet, so later adds from the same
            // instance append to the existing list.
            listeners = new ListenerList( );
            labelListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    /**
     * Unlike the add methods, this does not assert that the instance is undisposed, so a listener
     * can still be removed after dispose; the lookup then finds no entry and nothing happens.
     */
    public void removeLabelListener( ValueListener listener )
    {
        assert isAccessible( );
        // Fires when assertions are enabled and no instance has ever added a label listener; with
        // assertions off, the null test below turns the same call into a no-op.
        assert Check.isTrue( labelListeners != null );

        if (labelListeners != null)
        {
            ListenerList listeners = (ListenerList)labelListeners.get( this );
            if (listeners != null)
            {
                listeners.removeListener( listener );
                // An emptied list is dropped so the shared map keeps no key for this instance; the
                // next add then creates a fresh list.
                if (listeners.getListenerCount( ) == 0)
                {
                    labelListeners.remove( this );
                }
            }
        }
    }

    /**
     * Same construction as the label event, but a DoubleParameterRef bound to the offset
     * descriptor of the shared spec; one new ref is built per notified change.
     */
    public DoubleParameterRef createOffsetChangeEvent( )
    {
        assert isAccessible( );

        return new DoubleParameterRef( this, getParamSpec( ).offsetProperty( ) );
    }

    /**
     * Returns the stored double as is; offset starts at 0.0 and only storeOffset or a subclass
     * writing the protected field directly changes it.
     */
    public double getOffset( )
    {
        assert isAccessible( );

        return offset;
    }

    public void setOffset( double value )
    {
        assert isAccessible( );

        updateOffset( value );
    }

    /**
     * Has no accessibility assertion of its own, so an unchanged value returns before
     * storeOffset's assertion is ever reached; only an actual change gets checked.
     */
    public final void updateOffset( double value )
    {
        // Primitive == treats 0.0 and -0.0 as equal, so on a fresh instance setOffset(-0.0)
        // returns here with no event; NaN never equals itself, so storing NaN over NaN passes this
        // test every time and notifies listeners again.
        if (value == offset)
        {
            return;
        }

        storeOffset( value );
    }

    /**
     * Protected so subclasses can intercept the write; the field, the hook and the notification
     * all happen here, so an override must call super to keep them.
     */
    protected void storeOffset( double value )
    {
        assert isAccessible( );

        // Repeats the test from updateOffset because this method may be called directly, bypassing
        // the final update step.
        if (value != offset)
        {
            double oldValue = offset;

            // Written before the hook and listeners run; a listener that calls setOffset with the
            // value it just received returns at updateOffset's check, because the field already
            // holds it.
            offset = value;
            onOffsetChanged( oldValue );

            if (offsetListeners != null)
            {
                ListenerList listeners = (ListenerList)offsetListeners
                    .get( this );
                if (listeners != null)
                {
                    // Worked example: on a fresh instance, setOffset(2.5) notifies each offset
                    // listener of this instance once with new value 2.5 and old value 0.0; a
                    // second setOffset(2.5) stops in updateOffset and notifies nobody.
                    listeners.fireValueChanged( createOffsetChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    /**
     * Empty hook called with the previous offset after the field already holds the new one;
     * subclasses that override it run before any listener.
     */
    protected void onOffsetChanged( double oldValue )
    {
        assert isAccessible( );
    }

    /**
     * Attaches to this instance's offset list only; the assertions reject a null listener, an
     * inaccessible node and a disposed instance when assertions are enabled.
     */
    public void addOffsetListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        if (offsetListeners == null)
        {
            // The first offset listener registered by any instance allocates the shared map; later
            // instances reuse it and add their own keys.
            offsetListeners = new HashMap( 1 );
        }

        ListenerList listeners = (ListenerList)offsetListeners.get( this );
        if (listeners == null)
        {
            listeners = new ListenerList( );
            offsetListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    /**
     * Removal goes through ListenerList.removeListener; this method only decides whether the
     * per-instance entry survives afterwards.
     */
    public void removeOffsetListener( ValueListener listener )
    {
        assert isAccessible( );
        assert Check.isTrue( offsetListeners != null );

        if (offsetListeners != null)
        {
            ListenerList listeners = (ListenerList)offsetListeners.get( this );
            if (listeners != null)
            {
                listeners.removeListener( listener );
                // When the last listener goes, the entry for this instance is removed, so
                // storeOffset skips event creation again for later changes.
                if (listeners.getListenerCount( ) == 0)
                {
                    offsetListeners.remove( this );
                }
            }
        }
    }

    /**
     * Built on demand from getParamSpec().gainProperty(); because the spec is one shared object,
     * every instance's gain events carry the same descriptor and differ only in the source
     * instance.
     */
    public DoubleParameterRef createGainChangeEvent( )
    {
        assert isAccessible( );

        return new DoubleParameterRef( this, getParamSpec( ).gainProperty( ) );
    }

    public double getGain( )
    {
        assert isAccessible( );

        return gain;
    }

    public void setGain( double value )
    {
        assert isAccessible( );

        updateGain( value );
    }

    /**
     * Worked example: gain starts at 0.0, so setGain(0.0) stops here; setGain(3.0) reaches
     * storeGain and notifies with (3.0, 0.0); repeating setGain(3.0) stops here again. Positive
     * infinity equals itself, so a repeated infinite value also stops.
     */
    public final void updateGain( double value )
    {
        if (value == gain)
        {
            return;
        }

        storeGain( value );
    }

    /**
     * Asserts access only when the value actually differs, because updateGain filters equal values
     * first when called through the setter.
     */
    protected void storeGain( double value )
    {
        assert isAccessible( );

        if (value != gain)
        {
            double oldValue = gain;

            gain = value;
            // Runs before notification, so a subclass reacting in this hook cannot see whether
            // listeners exist or what they will do.
            onGainChanged( oldValue );

            if (gainListeners != null)
            {
                ListenerList listeners = (ListenerList)gainListeners
                    .get( this );
                if (listeners != null)
                {
                    listeners.fireValueChanged( createGainChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onGainChanged( double oldValue )
    {
        assert isAccessible( );
    }

    /**
     * The listener list is per instance and per property: a gain listener hears gain changes of
     * this instance only, never other properties.
     */
    public void addGainListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        if (gainListeners == null)
        {
            gainListeners = new HashMap( 1 );
        }

        // A null result means this instance has no gain list yet, either because it never
        // registered one or because its last gain listener was removed.
        ListenerList listeners = (ListenerList)gainListeners.get( this );
        if (listeners == null)
        {
            listeners = new ListenerList( );
            gainListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    /**
     * Removing a listener that was never added leaves the list as ListenerList.removeListener
     * leaves it; the entry is dropped only if its count then reads zero.
     */
    public void removeGainListener( ValueListener listener )
    {
        assert isAccessible( );
        assert Check.isTrue( gainListeners != null );

        if (gainListeners != null)
        {
            ListenerList listeners = (ListenerList)gainListeners.get( this );
            if (listeners != null)
            {
                listeners.removeListener( listener );
                if (listeners.getListenerCount( ) == 0)
                {
                    // Dropping the empty list keeps the shared map's size equal to the number of
                    // instances that still have gain listeners.
                    gainListeners.remove( this );
                }
            }
        }
    }

    /**
     * Each call allocates a new ref; storeScale calls it once per notified change, after the
     * listener list lookup succeeds.
     */
    public DoubleParameterRef createScaleChangeEvent( )
    {
        assert isAccessible( );

        return new DoubleParameterRef( this, getParamSpec( ).scaleProperty( ) );
    }

    public double getScale( )
    {
        assert isAccessible( );

        return scale;
    }

    public void setScale( double value )
    {
        assert isAccessible( );

        updateScale( value );
    }

    /**
     * scale starts at 1.0, not 0.0, so on a new instance setScale(1.0) is filtered out here while
     * setScale(0.0) gets through and reports old value 1.0.
     */
    public final void updateScale( double value )
    {
        if (value == scale)
        {
            return;
        }

        storeScale( value );
    }

    /**
     * Reached only for a real change when called through setScale or updateScale, but a direct
     * call with the current value is filtered again by the check below.
     */
    protected void storeScale( double value )
    {
        assert isAccessible( );

        if (value != scale)
        {
            double oldValue = scale;

            scale = value;
            onScaleChanged( oldValue );

            if (scaleListeners != null)
            {
                ListenerList listeners = (ListenerList)scaleListeners
                    .get( this );
                if (listeners != null)
                {
                    // Arguments are the new value first and the old value second: after
                    // setScale(2.0) on a fresh instance, listeners see (2.0, 1.0).
                    listeners.fireValueChanged( createScaleChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onScaleChanged( double oldValue )
    {
        assert isAccessible( );
    }

    public void addScaleListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        // The map is shared across instances and allocated once; its size grows with the number of
        // instances that hold scale listeners, not with the number of listeners.
        if (scaleListeners == null)
        {
            scaleListeners = new HashMap( 1 );
        }

        ListenerList listeners = (ListenerList)scaleListeners.get( this );
        if (listeners == null)
        {
            listeners = new ListenerList( );
            scaleListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    public void removeScaleListener( ValueListener listener )
    {
        assert isAccessible( );
        assert Check.isTrue( scaleListeners != null );

        if (scaleListeners != null)
        {
            // Looks up only this instance's list, so a listener registered on another instance
            // cannot be removed through this one.
            ListenerList listeners = (ListenerList)scaleListeners.get( this );
            if (listeners != null)
            {
                listeners.removeListener( listener );
                if (listeners.getListenerCount( ) == 0)
                {
                    scaleListeners.remove( this );
                }
            }
        }
    }

    public DoubleParameterRef createRatioChangeEvent( )
    {
        assert isAccessible( );

        // Uses the ratio descriptor from the shared spec; the ref names the property and source,
        // while the values travel separately in fireValueChanged.
        return new DoubleParameterRef( this, getParamSpec( ).ratioProperty( ) );
    }

    public double getRatio( )
    {
        assert isAccessible( );

        return ratio;
    }

    public void setRatio( double value )
    {
        assert isAccessible( );

        updateRatio( value );
    }

    public final void updateRatio( double value )
    {
        // ratio starts at 1.0, so a first setRatio(1.0) produces nothing, while setRatio(0.5)
        // notifies with (0.5, 1.0).
        if (value == ratio)
        {
            return;
        }

        storeRatio( value );
    }

    protected void storeRatio( double value )
    {
        assert isAccessible( );

        if (value != ratio)
        {
            double oldValue = ratio;

            ratio = value;
            // If this hook throws, ratio already holds the new value and ratio listeners never
            // hear of the change.
            onRatioChanged( oldValue );

            if (ratioListeners != null)
            {
                ListenerList listeners = (ListenerList)ratioListeners.get( 
                    this );
                if (listeners != null)
                {
                    listeners.fireValueChanged( createRatioChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onRatioChanged( double oldValue )
    {
        assert isAccessible( );
    }

    /**
     * Listeners are filed under this instance's key, so changing ratio on another instance does
     * not reach them even though all instances share the map.
     */
    public void addRatioListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        if (ratioListeners == null)
        {
            ratioListeners = new HashMap( 1 );
        }

        ListenerList listeners = (ListenerList)ratioListeners.get( this );
        if (listeners == null)
        {
            listeners = new ListenerList( );
            // The new list is put into the map before the listener is added, so the entry exists
            // even if addListener itself fails.
            ratioListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    public void removeRatioListener( ValueListener listener )
    {
        assert isAccessible( );
        // Asserts only that some instance has created the map; it does not check that this
        // particular instance has a list, which the null test below handles.
        assert Check.isTrue( ratioListeners != null );

        if (ratioListeners != null)
        {
            ListenerList listeners = (ListenerList)ratioListeners.get( this );
            if (listeners != null)
            {
                listeners.removeListener( listener );
                if (listeners.getListenerCount( ) == 0)
                {
                    ratioListeners.remove( this );
                }
            }
        }
    }

    /**
     * Bound to the minLimit descriptor; like the other refs it is created per notification, not
     * cached on the instance.
     */
    public DoubleParameterRef createMinLimitChangeEvent( )
    {
        assert isAccessible( );

        return new DoubleParameterRef( this, getParamSpec( ).minLimitProperty( ) );
    }

    public double getMinLimit( )
    {
        assert isAccessible( );

        return minLimit;
    }

    public void setMinLimit( double value )
    {
        assert isAccessible( );

        updateMinLimit( value );
    }

    /**
     * minLimit starts at -100000.0, so setMinLimit(-100000.0) on a new instance stops here. Each
     * bound is stored on its own: changing minLimit notifies only minLimit listeners, and maxLimit
     * listeners hear nothing.
     */
    public final void updateMinLimit( double value )
    {
        if (value == minLimit)
        {
            return;
        }

        storeMinLimit( value );
    }

    protected void storeMinLimit( double value )
    {
        assert isAccessible( );

        if (value != minLimit)
        {
            double oldValue = minLimit;

            minLimit = value;
            onMinLimitChanged( oldValue );

            // Skipped entirely while no instance has a minLimit listener, so no event object is
            // built and no map lookup happens.
            if (minLimitListeners != null)
            {
                ListenerList listeners = (ListenerList)minLimitListeners
                    .get( this );
                if (listeners != null)
                {
                    listeners.fireValueChanged( createMinLimitChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onMinLimitChanged( double oldValue )
    {
        assert isAccessible( );
    }

    public void addMinLimitListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        if (minLimitListeners == null)
        {
            minLimitListeners = new HashMap( 1 );
        }

        ListenerList listeners = (ListenerList)minLimitListeners.get( this );
        // Creates this instance's list only on its first minLimit registration; other instances'
        // entries in the same map are left untouched.
        if (listeners == null)
        {
            listeners = new ListenerList( );
            minLimitListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    public void removeMinLimitListener( ValueListener listener )
    {
        // Allowed after dispose: only accessibility is asserted, and since dispose removed this
        // instance's entry the lookup returns null and nothing changes.
        assert isAccessible( );
        assert Check.isTrue( minLimitListeners != null );

        if (minLimitListeners != null)
        {
            ListenerList listeners = (ListenerList)minLimitListeners.get( 
                this );
            if (listeners != null)
            {
                listeners.removeListener( listener );
                if (listeners.getListenerCount( ) == 0)
                {
                    minLimitListeners.remove( this );
                }
            }
        }
    }

    /**
     * Bound to the maxLimit descriptor; a listener that handles both bounds can tell them apart by
     * the descriptor carried in the ref.
     */
    public DoubleParameterRef createMaxLimitChangeEvent( )
    {
        assert isAccessible( );

        return new DoubleParameterRef( this, getParamSpec( ).maxLimitProperty( ) );
    }

    public double getMaxLimit( )
    {
        assert isAccessible( );

        return maxLimit;
    }

    public void setMaxLimit( double value )
    {
        assert isAccessible( );

        updateMaxLimit( value );
    }

    /**
     * maxLimit starts at 100000.0; storing a value below the current minLimit is accepted here,
     * because only equality with the current maxLimit is checked.
     */
    public final void updateMaxLimit( double value )
    {
        if (value == maxLimit)
        {
            return;
        }

        storeMaxLimit( value );
    }

    protected void storeMaxLimit( double value )
    {
        assert isAccessible( );

        if (value != maxLimit)
        {
            double oldValue = maxLimit;

            maxLimit = value;
            // The hook runs before listeners, so a subclass that adjusts other fields here lets
            // listeners see those adjusted fields when they are notified.
            onMaxLimitChanged( oldValue );

            if (maxLimitListeners != null)
            {
                ListenerList listeners = (ListenerList)maxLimitListeners
                    .get( this );
                if (listeners != null)
                {
                    listeners.fireValueChanged( createMaxLimitChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onMaxLimitChanged( double oldValue )
    {
        assert isAccessible( );
    }

    public void addMaxLimitListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        // Shared across all instances; the first maxLimit listener anywhere allocates it.
        if (maxLimitListeners == null)
        {
            maxLimitListeners = new HashMap( 1 );
        }

        ListenerList listeners = (ListenerList)maxLimitListeners.get( this );
        if (listeners == null)
        {
            listeners = new ListenerList( );
            maxLimitListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    public void removeMaxLimitListener( ValueListener listener )
    {
        assert isAccessible( );
        // Fires under enabled assertions when no instance has ever registered a maxLimit listener,
        // even though the null test below would handle that case silently.
        assert Check.isTrue( maxLimitListeners != null );

        if (maxLimitListeners != null)
        {
            ListenerList listeners = (ListenerList)maxLimitListeners.get( 
                this );
            if (listeners != null)
            {
                listeners.removeListener( listener );
                if (listeners.getListenerCount( ) == 0)
                {
                    maxLimitListeners.remove( this );
                }
            }
        }
    }

    /**
     * Built only after the listener list for this instance has been found; listeners get a new ref
     * per change.
     */
    public DoubleParameterRef createAttackChangeEvent( )
    {
        assert isAccessible( );

        return new DoubleParameterRef( this, getParamSpec( ).attackProperty( ) );
    }

    public double getAttack( )
    {
        assert isAccessible( );

        return attack;
    }

    public void setAttack( double value )
    {
        assert isAccessible( );

        updateAttack( value );
    }

    /**
     * A listener that calls setAttack with the value it was just given returns here immediately,
     * because storeAttack assigned the field before notifying.
     */
    public final void updateAttack( double value )
    {
        if (value == attack)
        {
            return;
        }

        storeAttack( value );
    }

    protected void storeAttack( double value )
    {
        assert isAccessible( );

        if (value != attack)
        {
            // Captured before the write; it is the value the hook and listeners receive as old,
            // even if a listener later changes attack again.
            double oldValue = attack;

            attack = value;
            onAttackChanged( oldValue );

            if (attackListeners != null)
            {
                ListenerList listeners = (ListenerList)attackListeners
                    .get( this );
                if (listeners != null)
                {
                    // Reentrant example: attack is 0.0, setAttack(1.0) notifies listener A with
                    // (1.0, 0.0); if A calls setAttack(2.0), a nested round notifies with (2.0,
                    // 1.0), and any later listener in the first round is still handed (1.0, 0.0)
                    // though the field now holds 2.0.
                    listeners.fireValueChanged( createAttackChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onAttackChanged( double oldValue )
    {
        assert isAccessible( );
    }

    public void addAttackListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        if (attackListeners == null)
        {
            attackListeners = new HashMap( 1 );
        }

        // Raw HashMap lookup keyed by this instance; the cast is needed because the map is
        // untyped.
        ListenerList listeners = (ListenerList)attackListeners.get( this );
        if (listeners == null)
        {
            listeners = new ListenerList( );
            attackListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    public void removeAttackListener( ValueListener listener )
    {
        assert isAccessible( );
        assert Check.isTrue( attackListeners != null );

        if (attackListeners != null)
        {
            ListenerList listeners = (ListenerList)attackListeners.get( this );
            if (listeners != null)
            {
                // Once the count reaches zero, this instance's entry leaves the map, so
                // storeAttack stops building events for it.
                listeners.removeListener( listener );
                if (listeners.getListenerCount( ) == 0)
                {
                    attackListeners.remove( this );
                }
            }
        }
    }

    public DoubleParameterRef createReleaseChangeEvent( )
    {
        assert isAccessible( );

        // Refs for release changes use the release descriptor of the shared spec, created afresh
        // for each notified change.
        return new DoubleParameterRef( this, getParamSpec( ).releaseProperty( ) );
    }

    public double getRelease( )
    {
        assert isAccessible( );

        return release;
    }

    public void setRelease( double value )
    {
        assert isAccessible( );

        updateRelease( value );
    }

    /**
     * release starts at 0.0, so setRelease(-0.0) counts as equal and returns, because -0.0 == 0.0
     * for doubles.
     */
    public final void updateRelease( double value )
    {
        if (value == release)
        {
            return;
        }

        storeRelease( value );
    }

    protected void storeRelease( double value )
    {
        assert isAccessible( );

        if (value != release)
        {
            double oldValue = release;

            release = value;
            // Called with the previous release value; the new one is already in the field.
            onReleaseChanged( oldValue );

            if (releaseListeners != null)
            {
                ListenerList listeners = (ListenerList)releaseListeners.get( 
                    this );
                if (listeners != null)
                {
                    listeners.fireValueChanged( createReleaseChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onReleaseChanged( double oldValue )
    {
        assert isAccessible( );
    }

    public void addReleaseListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        if (releaseListeners == null)
        {
            // Allocation happens once for all instances; capacity 1 is only the starting size.
            releaseListeners = new HashMap( 1 );
        }

        ListenerList listeners = (ListenerList)releaseListeners.get( this );
        if (listeners == null)
        {
            listeners = new ListenerList( );
            releaseListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    public void removeReleaseListener( ValueListener listener )
    {
        assert isAccessible( );
        assert Check.isTrue( releaseListeners != null );

        if (releaseListeners != null)
        {
            ListenerList listeners = (ListenerList)releaseListeners.get( 
                this );
            if (listeners != null)
            {
                listeners.removeListener( listener );
                // Leaves the map in place even when it becomes empty; only the per-instance entry
                // is removed.
                if (listeners.getListenerCount( ) == 0)
                {
                    releaseListeners.remove( this );
                }
            }
        }
    }

    /**
     * Depth change events name the depth descriptor; the source passed is this instance, not its
     * core or parent node.
     */
    public DoubleParameterRef createDepthChangeEvent( )
    {
        assert isAccessible( );

        return new DoubleParameterRef( this, getParamSpec( ).depthProperty( ) );
    }

    public double getDepth( )
    {
        assert isAccessible( );

        return depth;
    }

    public void setDepth( double value )
    {
        assert isAccessible( );

        updateDepth( value );
    }

    /**
     * depth starts at 1.0, so on a new instance setDepth(1.0) does nothing, while setDepth(0.0)
     * notifies with old value 1.0.
     */
    public final void updateDepth( double value )
    {
        if (value == depth)
        {
            return;
        }

        storeDepth( value );
    }

    protected void storeDepth( double value )
    {
        assert isAccessible( );

        if (value != depth)
        {
            double oldValue = depth;

            // Assigned before the hook; getDepth() called from the hook or from a listener returns
            // the new value.
            depth = value;
            onDepthChanged( oldValue );

            if (depthListeners != null)
            {
                ListenerList listeners = (ListenerList)depthListeners.get( 
                    this );
                if (listeners != null)
                {
                    listeners.fireValueChanged( createDepthChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onDepthChanged( double oldValue )
    {
        assert isAccessible( );
    }

    /**
     * Requires a non-null listener, an accessible node and an undisposed instance, each checked
     * only when assertions are enabled.
     */
    public void addDepthListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        if (depthListeners == null)
        {
            depthListeners = new HashMap( 1 );
        }

        ListenerList listeners = (ListenerList)depthListeners.get( this );
        if (listeners == null)
        {
            listeners = new ListenerList( );
            depthListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    public void removeDepthListener( ValueListener listener )
    {
        assert isAccessible( );
        // With assertions off and no depth map yet, the call falls through the null test and
        // returns without effect.
        assert Check.isTrue( depthListeners != null );

        if (depthListeners != null)
        {
            ListenerList listeners = (ListenerList)depthListeners.get( this );
            if (listeners != null)
            {
                listeners.removeListener( listener );
                if (listeners.getListenerCount( ) == 0)
                {
                    depthListeners.remove( this );
                }
            }
        }
    }

    public DoubleParameterRef createRateChangeEvent( )
    {
        assert isAccessible( );

        // Rate refs come from the shared spec's rate descriptor and are built per notified change.
        return new DoubleParameterRef( this, getParamSpec( ).rateProperty( ) );
    }

    public double getRate( )
    {
        assert isAccessible( );

        return rate;
    }

    public void setRate( double value )
    {
        assert isAccessible( );

        updateRate( value );
    }

    /**
     * rate starts at 1.0; setRate(1.0) on a fresh instance is filtered here, and setRate(2.0)
     * notifies with (2.0, 1.0).
     */
    public final void updateRate( double value )
    {
        if (value == rate)
        {
            return;
        }

        storeRate( value );
    }

    protected void storeRate( double value )
    {
        assert isAccessible( );

        if (value != rate)
        {
            double oldValue = rate;

            rate = value;
            // Overriding this hook is the way to react to rate changes inside a subclass without
            // registering a listener; it runs once per actual change.
            onRateChanged( oldValue );

            if (rateListeners != null)
            {
                ListenerList listeners = (ListenerList)rateListeners.get( 
                    this );
                if (listeners != null)
                {
                    listeners.fireValueChanged( createRateChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onRateChanged( double oldValue )
    {
        assert isAccessible( );
    }

    public void addRateListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        if (rateListeners == null)
        {
            rateListeners = new HashMap( 1 );
        }

        // Looks up this instance's list in the shared rate map; a null result means no rate
        // listener is registered here.
        ListenerList listeners = (ListenerList)rateListeners.get( this );
        if (listeners == null)
        {
            listeners = new ListenerList( );
            rateListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    public void removeRateListener( ValueListener listener )
    {
        assert isAccessible( );
        assert Check.isTrue( rateListeners != null );

        if (rateListeners != null)
        {
            ListenerList listeners = (ListenerList)rateListeners.get( this );
            // The entry survives while at least one rate listener remains; only an empty list is
            // removed.
            if (listeners != null)
            {
                listeners.removeListener( listener );
                if (listeners.getListenerCount( ) == 0)
                {
                    rateListeners.remove( this );
                }
            }
        }
    }

    /**
     * Phase refs use the phase descriptor; the old and new values are passed beside the ref, not
     * stored in it.
     */
    public DoubleParameterRef createPhaseChangeEvent( )
    {
        assert isAccessible( );

        return new DoubleParameterRef( this, getParamSpec( ).phaseProperty( ) );
    }

    public double getPhase( )
    {
        assert isAccessible( );

        return phase;
    }

    public void setPhase( double value )
    {
        assert isAccessible( );

        updatePhase( value );
    }

    public final void updatePhase( double value )
    {
        // Exact double comparison: a value that differs in the last bit, such as 0.1 + 0.2 against
        // 0.3, counts as a change and notifies listeners.
        if (value == phase)
        {
            return;
        }

        storePhase( value );
    }

    protected void storePhase( double value )
    {
        assert isAccessible( );

        if (value != phase)
        {
            double oldValue = phase;

            phase = value;
            // If this hook throws, phase keeps the new value and phase listeners are skipped for
            // this change.
            onPhaseChanged( oldValue );

            if (phaseListeners != null)
            {
                ListenerList listeners = (ListenerList)phaseListeners.get( 
                    this );
                if (listeners != null)
                {
                    listeners.fireValueChanged( createPhaseChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onPhaseChanged( double oldValue )
    {
        assert isAccessible( );
    }

    public void addPhaseListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        if (phaseListeners == null)
        {
            // The shared phase map is created here the first time any instance adds a phase
            // listener.
            phaseListeners = new HashMap( 1 );
        }

        ListenerList listeners = (ListenerList)phaseListeners.get( this );
        if (listeners == null)
        {
            listeners = new ListenerList( );
            phaseListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    public void removePhaseListener( ValueListener listener )
    {
        assert isAccessible( );
        assert Check.isTrue( phaseListeners != null );

        if (phaseListeners != null)
        {
            ListenerList listeners = (ListenerList)phaseListeners.get( this );
            if (listeners != null)
            {
                listeners.removeListener( listener );
                if (listeners.getListenerCount( ) == 0)
                {
                    // Removing the emptied list keeps storePhase from creating events for an
                    // instance nobody is listening to.
                    phaseListeners.remove( this );
                }
            }
        }
    }

    /**
     * Width refs use the width descriptor of the shared spec.
     */
    public DoubleParameterRef createWidthChangeEvent( )
    {
        assert isAccessible( );

        return new DoubleParameterRef( this, getParamSpec( ).widthProperty( ) );
    }

    /**
     * Getter for the width field; it carries the same accessibility assertion as every other
     * getter.
     */
    public double getWidthValue( )
    {
        assert isAccessible( );

        return width;
    }

    public void setWidth( double value )
    {
        assert isAccessible( );

        updateWidth( value );
    }

    /**
     * width starts at 0.0, so setWidth(0.0) on a new instance returns here and notifies nobody.
     */
    public final void updateWidth( double value )
    {
        if (value == width)
        {
            return;
        }

        storeWidth( value );
    }

    protected void storeWidth( double value )
    {
        assert isAccessible( );

        if (value != width)
        {
            double oldValue = width;

            width = value;
            onWidthChanged( oldValue );

            if (widthListeners != null)
            {
                ListenerList listeners = (ListenerList)widthListeners.get( 
                    this );
                if (listeners != null)
                {
                    // Listeners receive the new width first and the old one second; after
                    // setWidth(4.0) on a fresh instance that is (4.0, 0.0).
                    listeners.fireValueChanged( createWidthChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onWidthChanged( double oldValue )
    {
        assert isAccessible( );
    }

    public void addWidthListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        if (widthListeners == null)
        {
            widthListeners = new HashMap( 1 );
        }

        ListenerList listeners = (ListenerList)widthListeners.get( this );
        // A null result means this instance has no width list yet, so one is created and stored
        // under its key.
        if (listeners == null)
        {
            listeners = new ListenerList( );
            widthListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    public void removeWidthListener( ValueListener listener )
    {
        assert isAccessible( );
        assert Check.isTrue( widthListeners != null );

        // Guards against the map never having been created, which happens when no instance has
        // ever added a width listener.
        if (widthListeners != null)
        {
            ListenerList listeners = (ListenerList)widthListeners.get( this );
            if (listeners != null)
            {
                listeners.removeListener( listener );
                if (listeners.getListenerCount( ) == 0)
                {
                    widthListeners.remove( this );
                }
            }
        }
    }

    /**
     * Pan refs name the pan descriptor; every instance shares that descriptor through the single
     * spec.
     */
    public DoubleParameterRef createPanChangeEvent( )
    {
        assert isAccessible( );

        return new DoubleParameterRef( this, getParamSpec( ).panProperty( ) );
    }

    public double getPan( )
    {
        assert isAccessible( );

        return pan;
    }

    public void setPan( double value )
    {
        assert isAccessible( );

        updatePan( value );
    }

    public final void updatePan( double value )
    {
        // pan starts at 0.0; setPan(-0.0) is treated as no change because the two zeros compare
        // equal.
        if (value == pan)
        {
            return;
        }

        storePan( value );
    }

    protected void storePan( double value )
    {
        assert isAccessible( );

        if (value != pan)
        {
            double oldValue = pan;

            // Written before the hook and listeners, so a listener reading getPan() sees the value
            // it was passed as new.
            pan = value;
            onPanChanged( oldValue );

            if (panListeners != null)
            {
                ListenerList listeners = (ListenerList)panListeners.get( 
                    this );
                if (listeners != null)
                {
                    listeners.fireValueChanged( createPanChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onPanChanged( double oldValue )
    {
        assert isAccessible( );
    }

    public void addPanListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        // Allocated once for all instances; later adds on any instance only add keys or list
        // entries.
        if (panListeners == null)
        {
            panListeners = new HashMap( 1 );
        }

        ListenerList listeners = (ListenerList)panListeners.get( this );
        if (listeners == null)
        {
            listeners = new ListenerList( );
            panListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    public void removePanListener( ValueListener listener )
    {
        assert isAccessible( );
        assert Check.isTrue( panListeners != null );

        if (panListeners != null)
        {
            ListenerList listeners = (ListenerList)panListeners.get( this );
            if (listeners != null)
            {
                // Delegates to the list; the entry is then dropped only if no pan listener is left
                // for this instance.
                listeners.removeListener( listener );
                if (listeners.getListenerCount( ) == 0)
                {
                    panListeners.remove( this );
                }
            }
        }
    }

    /**
     * Mix refs use the mix descriptor and are built only when this instance has a mix listener
     * list.
     */
    public DoubleParameterRef createMixChangeEvent( )
    {
        assert isAccessible( );

        return new DoubleParameterRef( this, getParamSpec( ).mixProperty( ) );
    }

    public double getMix( )
    {
        assert isAccessible( );

        return mix;
    }

    public void setMix( double value )
    {
        assert isAccessible( );

        updateMix( value );
    }

    /**
     * mix starts at 0.0; setting the same value twice notifies at most once, since the second call
     * stops here.
     */
    public final void updateMix( double value )
    {
        if (value == mix)
        {
            return;
        }

        storeMix( value );
    }

    protected void storeMix( double value )
    {
        assert isAccessible( );

        if (value != mix)
        {
            double oldValue = mix;

            mix = value;
            // Receives the previous mix value; a subclass override runs before any registered
            // listener.
            onMixChanged( oldValue );

            if (mixListeners != null)
            {
                ListenerList listeners = (ListenerList)mixListeners.get( 
                    this );
                if (listeners != null)
                {
                    listeners.fireValueChanged( createMixChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onMixChanged( double oldValue )
    {
        assert isAccessible( );
    }

    public void addMixListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        if (mixListeners == null)
        {
            mixListeners = new HashMap( 1 );
        }

        // Per-instance lookup in the shared mix map; the cast is safe because only ListenerList
        // values are put in.
        ListenerList listeners = (ListenerList)mixListeners.get( this );
        if (listeners == null)
        {
            listeners = new ListenerList( );
            mixListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    public void removeMixListener( ValueListener listener )
    {
        assert isAccessible( );
        assert Check.isTrue( mixListeners != null );

        if (mixListeners != null)
        {
            ListenerList listeners = (ListenerList)mixListeners.get( this );
            if (listeners != null)
            {
                listeners.removeListener( listener );
                // Dropping the empty list means a later setMix on this instance skips event
                // construction entirely.
                if (listeners.getListenerCount( ) == 0)
                {
                    mixListeners.remove( this );
                }
            }
        }
    }

    /**
     * Drive refs pair this instance with the drive descriptor of the shared spec.
     */
    public DoubleParameterRef createDriveChangeEvent( )
    {
        assert isAccessible( );

        return new DoubleParameterRef( this, getParamSpec( ).driveProperty( ) );
    }

    public double getDrive( )
    {
        assert isAccessible( );

        return drive;
    }

    public void setDrive( double value )
    {
        assert isAccessible( );

        updateDrive( value );
    }

    public final void updateDrive( double value )
    {
        // Filters only exact equality; drive changes of any size, including tiny rounding
        // differences, pass through to storeDrive.
        if (value == drive)
        {
            return;
        }

        storeDrive( value );
    }

    protected void storeDrive( double value )
    {
        assert isAccessible( );

        if (value != drive)
        {
            double oldValue = drive;

            drive = value;
            onDriveChanged( oldValue );

            if (driveListeners != null)
            {
                ListenerList listeners = (ListenerList)driveListeners.get( 
                    this );
                if (listeners != null)
                {
                    // Notification happens after the hook; if the hook throws, these listeners are
                    // never called for this change.
                    listeners.fireValueChanged( createDriveChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onDriveChanged( double oldValue )
    {
        assert isAccessible( );
    }

    public void addDriveListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        // The drive map is static, so this null test is true at most until the first drive
        // listener is added by any instance.
        if (driveListeners == null)
        {
            driveListeners = new HashMap( 1 );
        }

        ListenerList listeners = (ListenerList)driveListeners.get( this );
        if (listeners == null)
        {
            listeners = new ListenerList( );
            driveListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    public void removeDriveListener( ValueListener listener )
    {
        assert isAccessible( );
        assert Check.isTrue( driveListeners != null );

        // The null guard makes removal harmless when the map was never created and assertions are
        // disabled.
        if (driveListeners != null)
        {
            ListenerList listeners = (ListenerList)driveListeners.get( this );
            if (listeners != null)
            {
                listeners.removeListener( listener );
                if (listeners.getListenerCount( ) == 0)
                {
                    driveListeners.remove( this );
                }
            }
        }
    }

    public DoubleParameterRef createToneChangeEvent( )
    {
        assert isAccessible( );

        // Tone refs use the tone descriptor; the source is always this instance.
        return new DoubleParameterRef( this, getParamSpec( ).toneProperty( ) );
    }

    public double getTone( )
    {
        assert isAccessible( );

        return tone;
    }

    public void setTone( double value )
    {
        assert isAccessible( );

        updateTone( value );
    }

    /**
     * tone starts at 0.0; setTone(0.0) on a new instance returns here without touching listeners.
     */
    public final void updateTone( double value )
    {
        if (value == tone)
        {
            return;
        }

        storeTone( value );
    }

    protected void storeTone( double value )
    {
        assert isAccessible( );

        if (value != tone)
        {
            double oldValue = tone;

            tone = value;
            // Called with the old tone after the field has changed; the new value is available
            // through getTone().
            onToneChanged( oldValue );

            if (toneListeners != null)
            {
                ListenerList listeners = (ListenerList)toneListeners.get( 
                    this );
                if (listeners != null)
                {
                    listeners.fireValueChanged( createToneChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onToneChanged( double oldValue )
    {
        assert isAccessible( );
    }

    public void addToneListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        if (toneListeners == null)
        {
            toneListeners = new HashMap( 1 );
        }

        // Finds this instance's tone list; creating it here means every instance keeps a separate
        // list in the one shared map.
        ListenerList listeners = (ListenerList)toneListeners.get( this );
        if (listeners == null)
        {
            listeners = new ListenerList( );
            toneListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    public void removeToneListener( ValueListener listener )
    {
        assert isAccessible( );
        assert Check.isTrue( toneListeners != null );

        if (toneListeners != null)
        {
            // Only this instance's list is consulted, so removing from one instance leaves
            // identical listeners on others in place.
            ListenerList listeners = (ListenerList)toneListeners.get( this );
            if (listeners != null)
            {
                listeners.removeListener( listener );
                if (listeners.getListenerCount( ) == 0)
                {
                    toneListeners.remove( this );
                }
            }
        }
    }

    /**
     * Level refs use the level descriptor of the shared spec and are created per notified change.
     */
    public DoubleParameterRef createLevelChangeEvent( )
    {
        assert isAccessible( );

        return new DoubleParameterRef( this, getParamSpec( ).levelProperty( ) );
    }

    public double getLevel( )
    {
        assert isAccessible( );

        return level;
    }

    public void setLevel( double value )
    {
        assert isAccessible( );

        updateLevel( value );
    }

    public final void updateLevel( double value )
    {
        // level starts at 0.0, so the first setLevel that changes anything must pass a value that
        // does not compare equal to 0.0.
        if (value == level)
        {
            return;
        }

        storeLevel( value );
    }

    protected void storeLevel( double value )
    {
        assert isAccessible( );

        if (value != level)
        {
            double oldValue = level;

            level = value;
            onLevelChanged( oldValue );

            // Skipped while no instance has a level listener, so writing level then costs only the
            // assignment and the hook.
            if (levelListeners != null)
            {
                ListenerList listeners = (ListenerList)levelListeners.get( 
                    this );
                if (listeners != null)
                {
                    listeners.fireValueChanged( createLevelChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onLevelChanged( double oldValue )
    {
        assert isAccessible( );
    }

    public void addLevelListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        if (levelListeners == null)
        {
            levelListeners = new HashMap( 1 );
        }

        ListenerList listeners = (ListenerList)levelListeners.get( this );
        if (listeners == null)
        {
            listeners = new ListenerList( );
            // The list is put into the map before the listener is added; a second add from the
            // same instance reuses it.
            levelListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    public void removeLevelListener( ValueListener listener )
    {
        assert isAccessible( );
        assert Check.isTrue( levelListeners != null );

        if (levelListeners != null)
        {
            ListenerList listeners = (ListenerList)levelListeners.get( this );
            if (listeners != null)
            {
                listeners.removeListener( listener );
                if (listeners.getListenerCount( ) == 0)
                {
                    // Removing the entry returns this instance to the unobserved state it had
                    // before its first level listener.
                    levelListeners.remove( this );
                }
            }
        }
    }

    /**
     * Feedback refs use the feedback descriptor; listeners can compare it with
     * getParamSpec().feedbackProperty() to identify the property.
     */
    public DoubleParameterRef createFeedbackChangeEvent( )
    {
        assert isAccessible( );

        return new DoubleParameterRef( this, getParamSpec( ).feedbackProperty( ) );
    }

    public double getFeedback( )
    {
        assert isAccessible( );

        return feedback;
    }

    public void setFeedback( double value )
    {
        assert isAccessible( );

        updateFeedback( value );
    }

    /**
     * A listener that sets feedback to the value it just received returns here, since the field
     * already holds it when notification runs.
     */
    public final void updateFeedback( double value )
    {
        if (value == feedback)
        {
            return;
        }

        storeFeedback( value );
    }

    protected void storeFeedback( double value )
    {
        assert isAccessible( );

        if (value != feedback)
        {
            double oldValue = feedback;

            feedback = value;
            // The hook sees the old feedback value; if it throws, the new value stays stored and
            // listeners are skipped.
            onFeedbackChanged( oldValue );

            if (feedbackListeners != null)
            {
                ListenerList listeners = (ListenerList)feedbackListeners
                    .get( this );
                if (listeners != null)
                {
                    listeners.fireValueChanged( createFeedbackChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onFeedbackChanged( double oldValue )
    {
        assert isAccessible( );
    }

    public void addFeedbackListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        if (feedbackListeners == null)
        {
            // Created with capacity 1 on first use by any instance and grown by HashMap as more
            // instances register.
            feedbackListeners = new HashMap( 1 );
        }

        ListenerList listeners = (ListenerList)feedbackListeners.get( this );
        if (listeners == null)
        {
            listeners = new ListenerList( );
            feedbackListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    public void removeFeedbackListener( ValueListener listener )
    {
        assert isAccessible( );
        assert Check.isTrue( feedbackListeners != null );

        if (feedbackListeners != null)
        {
            ListenerList listeners = (ListenerList)feedbackListeners.get( 
                this );
            if (listeners != null)
            {
                // Only an empty list is removed; remaining feedback listeners of this instance
                // keep receiving changes.
                listeners.removeListener( listener );
                if (listeners.getListenerCount( ) == 0)
                {
                    feedbackListeners.remove( this );
                }
            }
        }
    }

    /**
     * Threshold refs use the threshold descriptor and are built only when a listener list for this
     * instance exists.
     */
    public DoubleParameterRef createThresholdChangeEvent( )
    {
        assert isAccessible( );

        return new DoubleParameterRef( this, getParamSpec( ).thresholdProperty( ) );
    }

    public double getThreshold( )
    {
        assert isAccessible( );

        return threshold;
    }

    public void setThreshold( double value )
    {
        assert isAccessible( );

        updateThreshold( value );
    }

    public final void updateThreshold( double value )
    {
        // Exact equality check: setThreshold with a NaN value notifies on every call, because NaN
        // compares unequal even to itself.
        if (value == threshold)
        {
            return;
        }

        storeThreshold( value );
    }

    protected void storeThreshold( double value )
    {
        assert isAccessible( );

        if (value != threshold)
        {
            double oldValue = threshold;

            threshold = value;
            onThresholdChanged( oldValue );

            // Null until some instance adds a threshold listener; until then storeThreshold does
            // nothing beyond the write and the hook.
            if (thresholdListeners != null)
            {
                ListenerList listeners = (ListenerList)thresholdListeners.get( 
                    this );
                if (listeners != null)
                {
                    listeners.fireValueChanged( createThresholdChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onThresholdChanged( double oldValue )
    {
        assert isAccessible( );
    }

    public void addThresholdListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        if (thresholdListeners == null)
        {
            thresholdListeners = new HashMap( 1 );
        }

        // Looks up this instance's threshold list, creating one below when it is missing.
        ListenerList listeners = (ListenerList)thresholdListeners.get( 
            this );
        if (listeners == null)
        {
            listeners = new ListenerList( );
            thresholdListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    public void removeThresholdListener( ValueListener listener )
    {
        assert isAccessible( );
        assert Check.isTrue( thresholdListeners != null );

        if (thresholdListeners != null)
        {
            ListenerList listeners = (ListenerList)thresholdListeners.get( 
                this );
            if (listeners != null)
            {
                listeners.removeListener( listener );
                if (listeners.getListenerCount( ) == 0)
                {
                    // Emptied lists are removed so the shared threshold map keeps only instances
                    // that still have listeners.
                    thresholdListeners.remove( this );
                }
            }
        }
    }

    /**
     * Ceiling refs use the ceiling descriptor of the shared spec, built afresh for each notified
     * change.
     */
    public DoubleParameterRef createCeilingChangeEvent( )
    {
        assert isAccessible( );

        return new DoubleParameterRef( this, getParamSpec( ).ceilingProperty( ) );
    }

    public double getCeiling( )
    {
        assert isAccessible( );

        return ceiling;
    }

    public void setCeiling( double value )
    {
        assert isAccessible( );

        updateCeiling( value );
    }

    /**
     * ceiling starts at 0.0; setCeiling(0.0) on a new instance stops here and notifies nobody.
     */
    public final void updateCeiling( double value )
    {
        if (value == ceiling)
        {
            return;
        }

        storeCeiling( value );
    }

    protected void storeCeiling( double value )
    {
        assert isAccessible( );

        if (value != ceiling)
        {
            double oldValue = ceiling;

            // Assigned before the hook and listeners, so both observe the new ceiling through
            // getCeiling().
            ceiling = value;
            onCeilingChanged( oldValue );

            if (ceilingListeners != null)
            {
                ListenerList listeners = (ListenerList)ceilingListeners.get( 
                    this );
                if (listeners != null)
                {
                    listeners.fireValueChanged( createCeilingChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onCeilingChanged( double oldValue )
    {
        assert isAccessible( );
    }

    public void addCeilingListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        if (ceilingListeners == null)
        {
            ceilingListeners = new HashMap( 1 );
        }

        // Per-instance list lookup in the shared ceiling map; null means this instance has none
        // yet.
        ListenerList listeners = (ListenerList)ceilingListeners.get( this );
        if (listeners == null)
        {
            listeners = new ListenerList( );
            ceilingListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    public void removeCeilingListener( ValueListener listener )
    {
        assert isAccessible( );
        assert Check.isTrue( ceilingListeners != null );

        // Only reached when some instance has created the ceiling map; the lookup can still return
        // null for this instance.
        if (ceilingListeners != null)
        {
            ListenerList listeners = (ListenerList)ceilingListeners.get( 
                this );
            if (listeners != null)
            {
                listeners.removeListener( listener );
                if (listeners.getListenerCount( ) == 0)
                {
                    ceilingListeners.remove( this );
                }
            }
        }
    }

    public DoubleParameterRef createBiasChangeEvent( )
    {
        assert isAccessible( );

        // Bias refs use the bias descriptor; the ref carries no values, only the source and the
        // property.
        return new DoubleParameterRef( this, getParamSpec( ).biasProperty( ) );
    }

    public double getBias( )
    {
        assert isAccessible( );

        return bias;
    }

    public void setBias( double value )
    {
        assert isAccessible( );

        updateBias( value );
    }

    /**
     * bias starts at 0.0; setBias(-0.0) is filtered out because -0.0 == 0.0 holds for doubles.
     */
    public final void updateBias( double value )
    {
        if (value == bias)
        {
            return;
        }

        storeBias( value );
    }

    protected void storeBias( double value )
    {
        assert isAccessible( );

        if (value != bias)
        {
            double oldValue = bias;

            bias = value;
            onBiasChanged( oldValue );

            if (biasListeners != null)
            {
                // The lookup returns null when only other instances listen to bias, so no event is
                // built for this one.
                ListenerList listeners = (ListenerList)biasListeners.get( 
                    this );
                if (listeners != null)
                {
                    listeners.fireValueChanged( createBiasChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onBiasChanged( double oldValue )
    {
        assert isAccessible( );
    }

    public void addBiasListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        if (biasListeners == null)
        {
            biasListeners = new HashMap( 1 );
        }

        ListenerList listeners = (ListenerList)biasListeners.get( this );
        if (listeners == null)
        {
            // Creating the list and putting it in the map happen together, so every stored entry
            // holds a list.
            listeners = new ListenerList( );
            biasListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    public void removeBiasListener( ValueListener listener )
    {
        assert isAccessible( );
        assert Check.isTrue( biasListeners != null );

        if (biasListeners != null)
        {
            ListenerList listeners = (ListenerList)biasListeners.get( this );
            if (listeners != null)
            {
                listeners.removeListener( listener );
                // Removing the empty entry stops storeBias from building events for this instance
                // until a new listener arrives.
                if (listeners.getListenerCount( ) == 0)
                {
                    biasListeners.remove( this );
                }
            }
        }
    }

    /**
     * Spread refs use the spread descriptor and are created once per notified change.
     */
    public DoubleParameterRef createSpreadChangeEvent( )
    {
        assert isAccessible( );

        return new DoubleParameterRef( this, getParamSpec( ).spreadProperty( ) );
    }

    public double getSpread( )
    {
        assert isAccessible( );

        return spread;
    }

    public void setSpread( double value )
    {
        assert isAccessible( );

        updateSpread( value );
    }

    public final void updateSpread( double value )
    {
        // spread starts at 0.0, so the first setSpread that notifies must pass a value unequal to
        // 0.0.
        if (value == spread)
        {
            return;
        }

        storeSpread( value );
    }

    protected void storeSpread( double value )
    {
        assert isAccessible( );

        if (value != spread)
        {
            double oldValue = spread;

            spread = value;
            // Hook for subclasses, called with the old spread after the field changes and before
            // any listener.
            onSpreadChanged( oldValue );

            if (spreadListeners != null)
            {
                ListenerList listeners = (ListenerList)spreadListeners.get( 
                    this );
                if (listeners != null)
                {
                    listeners.fireValueChanged( createSpreadChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onSpreadChanged( double oldValue )
    {
        assert isAccessible( );
    }

    public void addSpreadListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        // The first spread listener from any instance creates the shared map; it is never reset to
        // null here.
        if (spreadListeners == null)
        {
            spreadListeners = new HashMap( 1 );
        }

        ListenerList listeners = (ListenerList)spreadListeners.get( this );
        if (listeners == null)
        {
            listeners = new ListenerList( );
            spreadListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    public void removeSpreadListener( ValueListener listener )
    {
        assert isAccessible( );
        assert Check.isTrue( spreadListeners != null );

        if (spreadListeners != null)
        {
            ListenerList listeners = (ListenerList)spreadListeners.get( this );
            if (listeners != null)
            {
                // Delegates removal to the list, then drops the entry if no spread listener of
                // this instance remains.
                listeners.removeListener( listener );
                if (listeners.getListenerCount( ) == 0)
                {
                    spreadListeners.remove( this );
                }
            }
        }
    }

    /**
     * Shift refs use the shift descriptor; every change builds a new ref.
     */
    public DoubleParameterRef createShiftChangeEvent( )
    {
        assert isAccessible( );

        return new DoubleParameterRef( this, getParamSpec( ).shiftProperty( ) );
    }

    public double getShift( )
    {
        assert isAccessible( );

        return shift;
    }

    public void setShift( double value )
    {
        assert isAccessible( );

        updateShift( value );
    }

    /**
     * A listener that calls setShift with the new value it was handed returns here, since the
     * field was written before notification.
     */
    public final void updateShift( double value )
    {
        if (value == shift)
        {
            return;
        }

        storeShift( value );
    }

    protected void storeShift( double value )
    {
        assert isAccessible( );

        if (value != shift)
        {
            double oldValue = shift;

            shift = value;
            onShiftChanged( oldValue );

            if (shiftListeners != null)
            {
                ListenerList listeners = (ListenerList)shiftListeners.get( 
                    this );
                if (listeners != null)
                {
                    // Listeners receive (new, old); after setShift(-1.0) on a fresh instance that
                    // is (-1.0, 0.0).
                    listeners.fireValueChanged( createShiftChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onShiftChanged( double oldValue )
    {
        assert isAccessible( );
    }

    public void addShiftListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        if (shiftListeners == null)
        {
            shiftListeners = new HashMap( 1 );
        }

        // Per-instance list in the shared shift map; null means this instance has no shift
        // listener yet.
        ListenerList listeners = (ListenerList)shiftListeners.get( this );
        if (listeners == null)
        {
            listeners = new ListenerList( );
            shiftListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    public void removeShiftListener( ValueListener listener )
    {
        assert isAccessible( );
        assert Check.isTrue( shiftListeners != null );

        if (shiftListeners != null)
        {
            ListenerList listeners = (ListenerList)shiftListeners.get( this );
            if (listeners != null)
            {
                listeners.removeListener( listener );
                if (listeners.getListenerCount( ) == 0)
                {
                    // Leaves the shared map in place; only this instance's empty entry is removed.
                    shiftListeners.remove( this );
                }
            }
        }
    }

    public DoubleParameterRef createDetuneChangeEvent( )
    {
        assert isAccessible( );

        // Detune refs pair this instance with the detune descriptor of the shared spec.
        return new DoubleParameterRef( this, getParamSpec( ).detuneProperty( ) );
    }

    public double getDetune( )
    {
        assert isAccessible( );

        return detune;
    }

    public void setDetune( double value )
    {
        assert isAccessible( );

        updateDetune( value );
    }

    /**
     * detune starts at 0.0; equal values, including -0.0, stop here without notifying.
     */
    public final void updateDetune( double value )
    {
        if (value == detune)
        {
            return;
        }

        storeDetune( value );
    }

    protected void storeDetune( double value )
    {
        assert isAccessible( );

        if (value != detune)
        {
            // Captured before the write so the hook and listeners get the value detune held before
            // this change.
            double oldValue = detune;

            detune = value;
            onDetuneChanged( oldValue );

            if (detuneListeners != null)
            {
                ListenerList listeners = (ListenerList)detuneListeners.get( 
                    this );
                if (listeners != null)
                {
                    listeners.fireValueChanged( createDetuneChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onDetuneChanged( double oldValue )
    {
        assert isAccessible( );
    }

    public void addDetuneListener( ValueListener listener )
    {
        // Rejects null listeners when assertions are enabled; with them off, a null listener is
        // passed on to ListenerList.addListener.
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        if (detuneListeners == null)
        {
            detuneListeners = new HashMap( 1 );
        }

        ListenerList listeners = (ListenerList)detuneListeners.get( this );
        if (listeners == null)
        {
            listeners = new ListenerList( );
            detuneListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    public void removeDetuneListener( ValueListener listener )
    {
        assert isAccessible( );
        assert Check.isTrue( detuneListeners != null );

        if (detuneListeners != null)
        {
            // The lookup is keyed by this instance only, so other instances' detune lists are
            // unaffected by this call.
            ListenerList listeners = (ListenerList)detuneListeners.get( 
                this );
            if (listeners != null)
            {
                listeners.removeListener( listener );
                if (listeners.getListenerCount( ) == 0)
                {
                    detuneListeners.remove( this );
                }
            }
        }
    }

    /**
     * Intensity refs use the intensity descriptor and are built only when this instance has an
     * intensity list.
     */
    public DoubleParameterRef createIntensityChangeEvent( )
    {
        assert isAccessible( );

        return new DoubleParameterRef( this, getParamSpec( ).intensityProperty( ) );
    }

    public double getIntensity( )
    {
        assert isAccessible( );

        return intensity;
    }

    public void setIntensity( double value )
    {
        assert isAccessible( );

        updateIntensity( value );
    }

    /**
     * intensity starts at 0.0; setIntensity(0.0) on a fresh instance returns here.
     */
    public final void updateIntensity( double value )
    {
        if (value == intensity)
        {
            return;
        }

        storeIntensity( value );
    }

    protected void storeIntensity( double value )
    {
        assert isAccessible( );

        if (value != intensity)
        {
            double oldValue = intensity;

            intensity = value;
            // If the hook throws, the new intensity is kept and intensity listeners are not
            // notified.
            onIntensityChanged( oldValue );

            if (intensityListeners != null)
            {
                ListenerList listeners = (ListenerList)intensityListeners
                    .get( this );
                if (listeners != null)
                {
                    listeners.fireValueChanged( createIntensityChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onIntensityChanged( double oldValue )
    {
        assert isAccessible( );
    }

    public void addIntensityListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        if (intensityListeners == null)
        {
            // Created once for all instances on the first intensity add; later calls only add keys
            // and listeners.
            intensityListeners = new HashMap( 1 );
        }

        ListenerList listeners = (ListenerList)intensityListeners.get( this );
        if (listeners == null)
        {
            listeners = new ListenerList( );
            intensityListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    public void removeIntensityListener( ValueListener listener )
    {
        assert isAccessible( );
        assert Check.isTrue( intensityListeners != null );

        // With assertions off and no intensity map, the null test makes removal a no-op.
        if (intensityListeners != null)
        {
            ListenerList listeners = (ListenerList)intensityListeners.get( 
                this );
            if (listeners != null)
            {
                listeners.removeListener( listener );
                if (listeners.getListenerCount( ) == 0)
                {
                    intensityListeners.remove( this );
                }
            }
        }
    }

    /**
     * Smoothing refs use the smoothing descriptor of the shared spec.
     */
    public DoubleParameterRef createSmoothingChangeEvent( )
    {
        assert isAccessible( );

        return new DoubleParameterRef( this, getParamSpec( ).smoothingProperty( ) );
    }

    public double getSmoothing( )
    {
        assert isAccessible( );

        return smoothing;
    }

    public void setSmoothing( double value )
    {
        assert isAccessible( );

        updateSmoothing( value );
    }

    /**
     * Exact double equality: 0.1 + 0.2 stored over 0.3 counts as a change, because the sum is not
     * exactly 0.3.
     */
    public final void updateSmoothing( double value )
    {
        if (value == smoothing)
        {
            return;
        }

        storeSmoothing( value );
    }

    protected void storeSmoothing( double value )
    {
        assert isAccessible( );

        if (value != smoothing)
        {
            double oldValue = smoothing;

            smoothing = value;
            onSmoothingChanged( oldValue );

            if (smoothingListeners != null)
            {
                // Looks up this instance's smoothing list; absent when only other instances
                // listen, so no event is built.
                ListenerList listeners = (ListenerList)smoothingListeners.get( 
                    this );
                if (listeners != null)
                {
                    listeners.fireValueChanged( createSmoothingChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onSmoothingChanged( double oldValue )
    {
        assert isAccessible( );
    }

    public void addSmoothingListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        if (smoothingListeners == null)
        {
            smoothingListeners = new HashMap( 1 );
        }

        // Per-instance lookup; a list is created below only when this instance has none.
        ListenerList listeners = (ListenerList)smoothingListeners.get( 
            this );
        if (listeners == null)
        {
            listeners = new ListenerList( );
            smoothingListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    public void removeSmoothingListener( ValueListener listener )
    {
        assert isAccessible( );
        assert Check.isTrue( smoothingListeners != null );

        if (smoothingListeners != null)
        {
            ListenerList listeners = (ListenerList)smoothingListeners.get( 
                this );
            if (listeners != null)
            {
                listeners.removeListener( listener );
                // An emptied list is dropped so the static map keeps no key for this instance.
                if (listeners.getListenerCount( ) == 0)
                {
                    smoothingListeners.remove( this );
                }
            }
        }
    }

    /**
     * Delay refs use the delay descriptor; one new ref per notified change.
     */
    public DoubleParameterRef createDelayChangeEvent( )
    {
        assert isAccessible( );

        return new DoubleParameterRef( this, getParamSpec( ).delayProperty( ) );
    }

    public double getDelay( )
    {
        assert isAccessible( );

        return delay;
    }

    public void setDelay( double value )
    {
        assert isAccessible( );

        updateDelay( value );
    }

    /**
     * delay starts at 0.0, so setDelay(0.0) on a new instance stops here and notifies nobody.
     */
    public final void updateDelay( double value )
    {
        if (value == delay)
        {
            return;
        }

        storeDelay( value );
    }

    protected void storeDelay( double value )
    {
        assert isAccessible( );

        if (value != delay)
        {
            double oldValue = delay;

            delay = value;
            // Called with the old delay after the write; a subclass can read the new value through
            // getDelay().
            onDelayChanged( oldValue );

            if (delayListeners != null)
            {
                ListenerList listeners = (ListenerList)delayListeners.get( 
                    this );
                if (listeners != null)
                {
                    listeners.fireValueChanged( createDelayChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onDelayChanged( double oldValue )
    {
        assert isAccessible( );
    }

    public void addDelayListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        if (delayListeners == null)
        {
            // The first delay listener anywhere allocates the shared map with capacity 1.
            delayListeners = new HashMap( 1 );
        }

        ListenerList listeners = (ListenerList)delayListeners.get( this );
        if (listeners == null)
        {
            listeners = new ListenerList( );
            delayListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    public void removeDelayListener( ValueListener listener )
    {
        assert isAccessible( );
        assert Check.isTrue( delayListeners != null );

        if (delayListeners != null)
        {
            // Only this instance's list is searched, so removing a listener here leaves the same
            // listener on other instances.
            ListenerList listeners = (ListenerList)delayListeners.get( this );
            if (listeners != null)
            {
                listeners.removeListener( listener );
                if (listeners.getListenerCount( ) == 0)
                {
                    delayListeners.remove( this );
                }
            }
        }
    }

    public DoubleParameterRef createSustainChangeEvent( )
    {
        assert isAccessible( );

        // Sustain refs use the sustain descriptor and are built only when a list exists for this
        // instance.
        return new DoubleParameterRef( this, getParamSpec( ).sustainProperty( ) );
    }

    public double getSustain( )
    {
        assert isAccessible( );

        return sustain;
    }

    public void setSustain( double value )
    {
        assert isAccessible( );

        updateSustain( value );
    }

    /**
     * sustain starts at 0.0; a repeated setSustain with the current value stops here every time.
     */
    public final void updateSustain( double value )
    {
        if (value == sustain)
        {
            return;
        }

        storeSustain( value );
    }

    protected void storeSustain( double value )
    {
        assert isAccessible( );

        if (value != sustain)
        {
            // Captured before assignment; the hook and listeners receive it as the old value.
            double oldValue = sustain;

            sustain = value;
            onSustainChanged( oldValue );

            if (sustainListeners != null)
            {
                ListenerList listeners = (ListenerList)sustainListeners.get( 
                    this );
                if (listeners != null)
                {
                    listeners.fireValueChanged( createSustainChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onSustainChanged( double oldValue )
    {
        assert isAccessible( );
    }

    public void addSustainListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        if (sustainListeners == null)
        {
            sustainListeners = new HashMap( 1 );
        }

        // Per-instance lookup in the shared sustain map; the cast holds because only ListenerList
        // values are stored.
        ListenerList listeners = (ListenerList)sustainListeners.get( this );
        if (listeners == null)
        {
            listeners = new ListenerList( );
            sustainListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    public void removeSustainListener( ValueListener listener )
    {
        assert isAccessible( );
        assert Check.isTrue( sustainListeners != null );

        // Reached only if some instance created the sustain map; the lookup may still be null for
        // this instance.
        if (sustainListeners != null)
        {
            ListenerList listeners = (ListenerList)sustainListeners.get( 
                this );
            if (listeners != null)
            {
                listeners.removeListener( listener );
                if (listeners.getListenerCount( ) == 0)
                {
                    sustainListeners.remove( this );
                }
            }
        }
    }

    /**
     * Decay refs use the decay descriptor of the shared spec, built per notified change.
     */
    public DoubleParameterRef createDecayChangeEvent( )
    {
        assert isAccessible( );

        return new DoubleParameterRef( this, getParamSpec( ).decayProperty( ) );
    }

    public double getDecay( )
    {
        assert isAccessible( );

        return decay;
    }

    public void setDecay( double value )
    {
        assert isAccessible( );

        updateDecay( value );
    }

    /**
     * decay starts at 0.0; setDecay(-0.0) counts as equal and returns without an event.
     */
    public final void updateDecay( double value )
    {
        if (value == decay)
        {
            return;
        }

        storeDecay( value );
    }

    protected void storeDecay( double value )
    {
        assert isAccessible( );

        if (value != decay)
        {
            double oldValue = decay;

            decay = value;
            // Hook for subclasses, run before decay listeners; a throw here leaves the new value
            // stored and skips notification.
            onDecayChanged( oldValue );

            if (decayListeners != null)
            {
                ListenerList listeners = (ListenerList)decayListeners.get( 
                    this );
                if (listeners != null)
                {
                    listeners.fireValueChanged( createDecayChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onDecayChanged( double oldValue )
    {
        assert isAccessible( );
    }

    public void addDecayListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        if (decayListeners == null)
        {
            // Allocated lazily the first time any instance adds a decay listener and kept from
            // then on.
            decayListeners = new HashMap( 1 );
        }

        ListenerList listeners = (ListenerList)decayListeners.get( this );
        if (listeners == null)
        {
            listeners = new ListenerList( );
            decayListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    public void removeDecayListener( ValueListener listener )
    {
        assert isAccessible( );
        assert Check.isTrue( decayListeners != null );

        if (decayListeners != null)
        {
            ListenerList listeners = (ListenerList)decayListeners.get( this );
            if (listeners != null)
            {
                listeners.removeListener( listener );
                if (listeners.getListenerCount( ) == 0)
                {
                    // Removing the empty entry lets storeDecay skip event construction for this
                    // instance again.
                    decayListeners.remove( this );
                }
            }
        }
    }

    public DoubleParameterRef createKneeChangeEvent( )
    {
        assert isAccessible( );

        // Knee refs use the knee descriptor; the source is this instance.
        return new DoubleParameterRef( this, getParamSpec( ).kneeProperty( ) );
    }

    public double getKnee( )
    {
        assert isAccessible( );

        return knee;
    }

    public void setKnee( double value )
    {
        assert isAccessible( );

        updateKnee( value );
    }

    /**
     * knee starts at 0.0; exact equality decides whether storeKnee runs.
     */
    public final void updateKnee( double value )
    {
        if (value == knee)
        {
            return;
        }

        storeKnee( value );
    }

    protected void storeKnee( double value )
    {
        assert isAccessible( );

        if (value != knee)
        {
            double oldValue = knee;

            // Written before the hook and listeners, so getKnee() already returns the new value
            // while they run.
            knee = value;
            onKneeChanged( oldValue );

            if (kneeListeners != null)
            {
                ListenerList listeners = (ListenerList)kneeListeners.get( 
                    this );
                if (listeners != null)
                {
                    listeners.fireValueChanged( createKneeChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onKneeChanged( double oldValue )
    {
        assert isAccessible( );
    }

    public void addKneeListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        if (kneeListeners == null)
        {
            kneeListeners = new HashMap( 1 );
        }

        ListenerList listeners = (ListenerList)kneeListeners.get( this );
        if (listeners == null)
        {
            // The new list is stored under this instance's key before the listener is added.
            listeners = new ListenerList( );
            kneeListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    public void removeKneeListener( ValueListener listener )
    {
        assert isAccessible( );
        assert Check.isTrue( kneeListeners != null );

        // The null guard handles the case where no instance ever added a knee listener and
        // assertions are disabled.
        if (kneeListeners != null)
        {
            ListenerList listeners = (ListenerList)kneeListeners.get( this );
            if (listeners != null)
            {
                listeners.removeListener( listener );
                if (listeners.getListenerCount( ) == 0)
                {
                    kneeListeners.remove( this );
                }
            }
        }
    }

    /**
     * Hold refs use the hold descriptor of the shared spec, created per notified change.
     */
    public DoubleParameterRef createHoldChangeEvent( )
    {
        assert isAccessible( );

        return new DoubleParameterRef( this, getParamSpec( ).holdProperty( ) );
    }

    public double getHold( )
    {
        assert isAccessible( );

        return hold;
    }

    public void setHold( double value )
    {
        assert isAccessible( );

        updateHold( value );
    }

    /**
     * hold starts at 0.0; setHold(0.0) on a fresh instance returns here without notifying.
     */
    public final void updateHold( double value )
    {
        if (value == hold)
        {
            return;
        }

        storeHold( value );
    }

    protected void storeHold( double value )
    {
        assert isAccessible( );

        if (value != hold)
        {
            double oldValue = hold;

            hold = value;
            onHoldChanged( oldValue );

            if (holdListeners != null)
            {
                // Null when only other instances listen to hold, in which case this change builds
                // no event.
                ListenerList listeners = (ListenerList)holdListeners.get( 
                    this );
                if (listeners != null)
                {
                    listeners.fireValueChanged( createHoldChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onHoldChanged( double oldValue )
    {
        assert isAccessible( );
    }

    public void addHoldListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        // Shared by all instances; created once, on the first hold listener added by any of them.
        if (holdListeners == null)
        {
            holdListeners = new HashMap( 1 );
        }

        ListenerList listeners = (ListenerList)holdListeners.get( this );
        if (listeners == null)
        {
            listeners = new ListenerList( );
            holdListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    public void removeHoldListener( ValueListener listener )
    {
        assert isAccessible( );
        assert Check.isTrue( holdListeners != null );

        if (holdListeners != null)
        {
            ListenerList listeners = (ListenerList)holdListeners.get( this );
            if (listeners != null)
            {
                // Removal is delegated to the list; the entry goes only if no hold listener of
                // this instance remains.
                listeners.removeListener( listener );
                if (listeners.getListenerCount( ) == 0)
                {
                    holdListeners.remove( this );
                }
            }
        }
    }

    /**
     * Weight refs use the weight descriptor; every instance shares that descriptor through the
     * single spec.
     */
    public DoubleParameterRef createWeightChangeEvent( )
    {
        assert isAccessible( );

        return new DoubleParameterRef( this, getParamSpec( ).weightProperty( ) );
    }

    public double getWeight( )
    {
        assert isAccessible( );

        return weight;
    }

    public void setWeight( double value )
    {
        assert isAccessible( );

        updateWeight( value );
    }

    /**
     * weight starts at 0.0; a listener that sets weight to the value it just received returns
     * here, since the field already holds it.
     */
    public final void updateWeight( double value )
    {
        if (value == weight)
        {
            return;
        }

        storeWeight( value );
    }

    protected void storeWeight( double value )
    {
        assert isAccessible( );

        if (value != weight)
        {
            double oldValue = weight;

            weight = value;
            // Receives the previous weight after the field has changed; subclass overrides run
            // before listeners.
            onWeightChanged( oldValue );

            if (weightListeners != null)
            {
                ListenerList listeners = (ListenerList)weightListeners.get( 
                    this );
                if (listeners != null)
                {
                    listeners.fireValueChanged( createWeightChangeEvent( ),
                        value, oldValue );
                }
            }
        }
    }

    protected void onWeightChanged( double oldValue )
    {
        assert isAccessible( );
    }

    /**
     * Attaches to this instance's weight list only; the assertions reject null listeners,
     * inaccessible nodes and disposed instances when enabled.
     */
    public void addWeightListener( ValueListener listener )
    {
        assert Check.isTrue( ( listener != null ) );
        assert isAccessible( );
        assert Check.isTrue( !isDisposed( ) );

        if (weightListeners == null)
        {
            weightListeners = new HashMap( 1 );
        }

        ListenerList listeners = (ListenerList)weightListeners.get( this );
        if (listeners == null)
        {
            listeners = new ListenerList( );
            weightListeners.put( this, listeners );
        }

        listeners.addListener( listener );
    }

    /**
     * Not asserted against disposal, so it can run after dispose; the entry is gone by then and
     * the call changes nothing.
     */
    public void removeWeightListener( ValueListener listener )
    {
        assert isAccessible( );
        assert Check.isTrue( weightListeners != null );

        if (weightListeners != null)
        {
            ListenerList listeners = (ListenerList)weightListeners.get( this );
            if (listeners != null)
            {
                listeners.removeListener( listener );
                if (listeners.getListenerCount( ) == 0)
                {
                    // Dropping the last entry leaves an empty but allocated weight map, which
                    // later adds reuse.
                    weightListeners.remove( this );
                }
            }
        }
    }

    /**
     * Adds no invariant checks of its own; validation at this level comes entirely from the
     * superclass.
     */
    @Override
    public void validate( ) throws InvariantFailedException
    {
        super.validate( );
    }

    /**
     * Returns getParentNode(), so callers of the Node view get the superclass node already cast to
     * TrackNode.
     */
    @Override
    public Node getNode( )
    {
        return getParentNode( );
    }

    /**
     * ParameterSpec3 must be assignable to BaseDescriptor for this return to compile; several
     * overrides below return the same spec object under other interface types.
     */
    @Override
    public BaseDescriptor getParamKind( )
    {
        return getParamSpec( );
    }

    /**
     * Goes through getCore(), so each call resolves this instance through the ModelRegistry again
     * rather than reading a stored field.
     */
    @Override
    public ChannelRef getDeviceContext( )
    {
        return getCore( );
    }

    /**
     * Returns the spec object under the DisplayElementPanelItemWidget type; the language requires
     * ParameterSpec3 to be assignable to it.
     */
    @Override
    public DisplayElementPanelItemWidget getDescriptor( )
    {
        return getParamSpec( );
    }

    @Override
    public ModelNode getBaseContext( )
    {
        return getCore( );
    }

    @Override
    public ModelDescriptor getValueRange( )
    {
        return getParamSpec( );
    }

    /**
     * Returns the resolved core under the BaseObject type; like the other core-returning
     * overrides, it repeats the registry lookup on each call.
     */
    @Override
    public BaseObject getContextHolder( )
    {
        return getCore( );
    }

    @Override
    public ParameterDisplay getParamMeta( )
    {
        return getParamSpec( );
    }

    @Override
    public ContextProvider getContextProvider( )
    {
        return getCore( );
    }

    /**
     * Same registry-resolved core, viewed as a ModelRef; DeviceContext must be assignable to
     * ModelRef for this to compile.
     */
    @Override
    public ModelRef getSourceContext( )
    {
        return getCore( );
    }

    /**
     * Returns the spec as a CurveSpec; every instance answers with the same object because
     * getParamSpec() returns one static instance.
     */
    @Override
    public CurveSpec getParamProvider( )
    {
        return getParamSpec( );
    }

    @Override
    public Object clone( )
    {
        return (Object)getCore( );
    }

    // Listener lists live in static maps keyed by the owning instance.
    private static HashMap labelListeners;
    /**
     * Protected, so subclasses can write it directly, but such writes bypass storeLabel, the hook
     * and every label listener.
     */
    protected String label = "";
    /**
     * Each listener map follows the same shape: null until the first add from any instance, then a
     * raw HashMap from owning instance to its ListenerList.
     */
    private static HashMap offsetListeners;
    /**
     * Defaults are plain field initializers; a value equal to the default is filtered out by
     * updateX on a new instance.
     */
    protected double offset = 0.0;
    private static HashMap gainListeners;
    protected double gain = 0.0;
    private static HashMap scaleListeners;
    /**
     * scale starts at 1.0 rather than 0.0, as do ratio, depth and rate, so on a new instance 1.0
     * is the value that produces no event for them.
     */
    protected double scale = 1.0;
    private static HashMap ratioListeners;
    protected double ratio = 1.0;
    private static HashMap minLimitListeners;
    /**
     * minLimit and maxLimit start at -100000.0 and 100000.0; storeMinLimit and storeMaxLimit write
     * whatever value they are given.
     */
    protected double minLimit = -100000.0;
    private static HashMap maxLimitListeners;
    protected double maxLimit = 100000.0;
    private static HashMap attackListeners;
    protected double attack = 0.0;
    private static HashMap releaseListeners;
    protected double release = 0.0;
    private static HashMap depthListeners;
    /**
     * depth is another of the fields that start at 1.0; setDepth(1.0) on a new instance is
     * filtered out.
     */
    protected double depth = 1.0;
    private static HashMap rateListeners;
    /**
     * rate is the last of the fields that start at 1.0; every field from phase onward starts at
     * 0.0.
     */
    protected double rate = 1.0;
    private static HashMap phaseListeners;
    protected double phase = 0.0;
    private static HashMap widthListeners;
    protected double width = 0.0;
    private static HashMap panListeners;
    protected double pan = 0.0;
    private static HashMap mixListeners;
    protected double mix = 0.0;
    private static HashMap driveListeners;
    protected double drive = 0.0;
    private static HashMap toneListeners;
    protected double tone = 0.0;
    private static HashMap levelListeners;
    protected double level = 0.0;
    private static HashMap feedbackListeners;
    protected double feedback = 0.0;
    private static HashMap thresholdListeners;
    protected double threshold = 0.0;
    private static HashMap ceilingListeners;
    protected double ceiling = 0.0;
    private static HashMap biasListeners;
    protected double bias = 0.0;
    private static HashMap spreadListeners;
    protected double spread = 0.0;
    private static HashMap shiftListeners;
    protected double shift = 0.0;
    private static HashMap detuneListeners;
    protected double detune = 0.0;
    private static HashMap intensityListeners;
    protected double intensity = 0.0;
    private static HashMap smoothingListeners;
    protected double smoothing = 0.0;
    private static HashMap delayListeners;
    protected double delay = 0.0;
    private static HashMap sustainListeners;
    protected double sustain = 0.0;
    private static HashMap decayListeners;
    protected double decay = 0.0;
    private static HashMap kneeListeners;
    protected double knee = 0.0;
    private static HashMap holdListeners;
    protected double hold = 0.0;
    private static HashMap weightListeners;
    /**
     * Like every value field, protected: direct writes from subclasses change the value without
     * running onWeightChanged or notifying weight listeners.
     */
    protected double weight = 0.0;
}
