/*
 * Stores one text property and nineteen double properties for an automatable parameter, and every
 * property uses the same chain of calls. The public setter asserts access and calls a final assign
 * method, which returns early when the value is unchanged. The protected change method stores the
 * new value, calls an overridable hook with the old value, and then notifies listeners. Listeners
 * are kept in static HashMaps, one per property, keyed by instance; dispose removes this
 * instance's entries from all of them. The many interface getters return either the shared
 * descriptor or the object the model registry resolves for this instance.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.DoubleParameterRef;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.core.ModelRegistry;
import com.drarovan.ramona.core.StringValueView;

import java.util.HashMap;

/**
 * Abstract, so only subclasses are instantiated. The assign methods are final, so their
 * equal-value early return cannot be overridden, while the change and on...Changed methods are
 * protected and may be overridden. getCoreObject casts this to AutomatableNode, so a concrete
 * subclass must also be one for that call and every getter that uses it to succeed.
 */
public abstract class AutomatableParameter
    extends AbstractModel
    implements Automatable2
{
    /**
     * Only calls the superclass constructor. The instance initializer at the end of the class runs
     * after super() returns, so superclass constructor code that reads these fields sees null text
     * and 0.0 for every double, including scale, ratio, width and volume, whose normal start value
     * is 1.0.
     */
    protected AutomatableParameter()
    {
        super();
    }
    /**
     * Final and empty, so calling it has no effect and subclasses cannot override it to add setup.
     */
    protected final void initialize()
    {
    }
    @Override
    public void dispose()
    {
        // With assertions enabled, disposing an object that is already disposed fails here before
        // any map is touched. With assertions disabled the cleanup runs again, and the removals
        // are harmless because HashMap.remove on a missing key changes nothing.
        if(!assertionsDisabled && !(Check.isTrue(!isDisposed())))
        {
            throw new AssertionError();
        } else
        {
            // The listener maps are static and use this object as a key, so this instance's entry
            // must be removed from each one. Otherwise the shared maps would keep a reference to
            // the disposed object and its listener list. Each map needs a null check because a map
            // only exists after some instance has added a listener for that property.
            if(textListeners != null)
                textListeners.remove(this);
            if(valueListeners != null)
                valueListeners.remove(this);
            if(modulationListeners != null)
                modulationListeners.remove(this);
            if(panListeners != null)
                panListeners.remove(this);
            if(velocityListeners != null)
                velocityListeners.remove(this);
            if(scaleListeners != null)
                scaleListeners.remove(this);
            if(ratioListeners != null)
                ratioListeners.remove(this);
            if(attackListeners != null)
                attackListeners.remove(this);
            if(decayListeners != null)
                decayListeners.remove(this);
            if(sustainListeners != null)
                sustainListeners.remove(this);
            if(releaseListeners != null)
                releaseListeners.remove(this);
            if(delayListeners != null)
                delayListeners.remove(this);
            if(timeListeners != null)
                timeListeners.remove(this);
            if(feedbackListeners != null)
                feedbackListeners.remove(this);
            if(driveListeners != null)
                driveListeners.remove(this);
            if(mixListeners != null)
                mixListeners.remove(this);
            if(depthListeners != null)
                depthListeners.remove(this);
            if(widthListeners != null)
                widthListeners.remove(this);
            if(volumeListeners != null)
                volumeListeners.remove(this);
            if(toneListeners != null)
                toneListeners.remove(this);
            // The superclass disposal runs only after all twenty listener maps no longer contain
            // this instance. By the time the superclass sees the object, no listener registered on
            // it can be found through this class.
            super.dispose();
            return;
        }
    }
    public AutomatableNode getCoreObject()
    {
        // Passes this object, cast to AutomatableNode, to the registry singleton and casts the
        // result back. The first cast throws ClassCastException if the concrete subclass is not an
        // AutomatableNode. Several interface getters near the end of the class return this result.
        return (AutomatableNode)ModelRegistry.getInstance().resolve((AutomatableNode)this);
    }
    public AutomatableParameterDescriptor getDescriptor()
    {
        // Every instance returns the same shared descriptor. The field handles used by all
        // get...Parameter methods are therefore identical across instances, and only the owner
        // object passed alongside them differs.
        return AutomatableParameterDescriptor.INSTANCE;
    }
    public ParentNode getParentNode()
    {
        // Narrows the inherited parent to ParentNode, so a parent of any other type makes this
        // throw ClassCastException. The getParent override below returns this result.
        return (ParentNode)super.getParent();
    }
    public StringValueView getTextParameter()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // A new view is built from this object and the descriptor's text field on each call.
            // changeText calls this for every notification, so each event carries its own view
            // object rather than a cached one.
            return new StringValueView(this, getDescriptor().getTextField());
        }
    }
    public String getText()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // Starts as an empty string from the instance initializer. The change path calls
            // equals on the incoming string before storing it, so null cannot be stored through
            // the setter chain.
            return text;
        }
    }
    public void setText(String s)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // The access assertion is made here, not in assignText. Code that calls assignText
            // directly avoids this check, but changeText repeats the same assertion when the text
            // actually changes.
            assignText(s);
            return;
        }
    }
    public final void assignText(String s)
    {
        // Null is rejected here only when assertions are enabled. With assertions disabled, a null
        // argument reaches s.equals on the next step and throws NullPointerException, so null is
        // still never stored.
        if(!assertionsDisabled && !(Check.isTrue(s != null)))
        {
            throw new AssertionError();
        }
        // Equal strings end the call with no store, hook or event. Because String.equals is
        // case-sensitive, text "Gain" assigned "Gain" stops here, while "gain" goes on to
        // changeText.
        if(s.equals(text))
        {
            return;
        } else
        {
            changeText(s);
            return;
        }
    }
    /**
     * Performs the actual update. It repeats the comparison so the method stays correct when a
     * subclass calls it directly without going through assignText; only when the strings really
     * differ does it store, run the hook and notify.
     */
    protected void changeText(String s)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(s != null))
        {
            throw new AssertionError();
        }
        if(!s.equals(text))
        {
            // The previous string is saved before the field is overwritten because both the hook
            // and the listeners receive it. By the time either runs, the field already holds the
            // new text.
            String s1 = text;
            text = s;
            // The hook runs before any listener, so a subclass override sees the change first. If
            // the hook throws, no listener is notified, even though the new text has already been
            // stored.
            onTextChanged(s1);
            if(textListeners != null)
            {
                // Fetches only this instance's list from the static map. A non-null map just means
                // some instance once registered a text listener; listeners of other instances sit
                // under other keys and are not notified.
                ListenerList listenerlist = (ListenerList)textListeners.get(this);
                // Arguments are the parameter view, then the new value, then the old value.
                // Changing "A" to "B" fires with "B" followed by "A".
                if(listenerlist != null)
                    listenerlist.fireValueChanged(getTextParameter(), s, s1);
            }
        }
    }
    /**
     * Overridable hook whose argument is the previous text; the new text is already in the field.
     * The base version only repeats the access assertion that changeText made just before calling
     * it.
     */
    protected void onTextChanged(String s)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            return;
        }
    }
    /**
     * Registers a text listener for this instance. With assertions enabled it requires a non-null
     * listener, allowed access and an object that is not yet disposed; it then creates the shared
     * map and this instance's list as needed.
     */
    public void addTextListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(Check.isTrue(valuelistener != null)))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(Check.isTrue(!isDisposed())))
        {
            throw new AssertionError();
        }
        // The static map is created lazily with initial capacity one, so it stays null until some
        // instance registers a text listener. Once created it is never set back to null, even
        // after it becomes empty.
        if(textListeners == null)
            textListeners = new HashMap(1);
        // The lookup is keyed by this instance, so HashMap finds the list through this object's
        // hashCode and equals. A subclass that overrides equals would share one list with every
        // instance that compares equal to it.
        ListenerList listenerlist = (ListenerList)textListeners.get(this);
        if(listenerlist == null)
        {
            listenerlist = new ListenerList();
            textListeners.put(this, listenerlist);
        }
        // Whether adding the same listener twice creates two entries is decided by ListenerList,
        // not by this method.
        listenerlist.addListener(valuelistener);
    }
    /**
     * Unregisters a text listener for this instance. The listener argument itself is not checked
     * for null here.
     */
    public void removeTextListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        // With assertions enabled, calling this before any instance has ever added a text listener
        // fails here, because the static map is still null.
        if(!assertionsDisabled && !(Check.isTrue(textListeners != null)))
        {
            throw new AssertionError();
        }
        // With assertions disabled, the same situation is handled by this guard and the call does
        // nothing. It also does nothing when this instance has no list of its own.
        if(textListeners != null)
        {
            ListenerList listenerlist = (ListenerList)textListeners.get(this);
            if(listenerlist != null)
            {
                listenerlist.removeListener(valuelistener);
                // An emptied list is removed so the static map stops holding this instance as a
                // key. A later addTextListener then creates a fresh list.
                if(listenerlist.getListenerCount() == 0)
                    textListeners.remove(this);
            }
        }
    }
    public DoubleParameterRef getValueParameter()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // Builds a new reference pairing this object with the descriptor's value field.
            // changeValue passes it as the first argument of every value notification.
            return new DoubleParameterRef(this, getDescriptor().getValueField());
        }
    }
    public double getValue()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // Starts at 0.0 from the instance initializer.
            return value;
        }
    }
    public void setValue(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // Only this public entry point asserts access before the equality test; assignValue
            // itself does not assert access.
            assignValue(d);
            return;
        }
    }
    public final void assignValue(double d)
    {
        // This uses primitive double ==, which has two edge cases. 0.0 and -0.0 compare equal, so
        // moving from 0.0 to -0.0 returns here and the field keeps 0.0. NaN never equals itself,
        // so assigning NaN always continues to changeValue, even when the value is already NaN.
        if(d == value)
            return;
        else
        {
            changeValue(d);
            return;
        }
    }
    /**
     * Protected update step for value that subclasses may also call directly. Because it repeats
     * the != test, a direct call with the current value does nothing beyond the access assertion.
     */
    protected void changeValue(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
            throw new AssertionError();
        // If the field already holds NaN, NaN != NaN is true. Each further NaN assignment
        // therefore stores again, calls the hook and fires listeners with NaN as both the new and
        // the old value.
        if(d != value)
        {
            // Worked case: value 0.0 set to 0.75 leaves the field at 0.75, calls
            // onValueChanged(0.0), and then fires listeners with 0.75 as new and 0.0 as old.
            double d1 = value;
            value = d;
            onValueChanged(d1);
            if(valueListeners != null)
            {
                // Listeners registered by other instances are stored under their own keys and are
                // not included in this lookup.
                ListenerList listenerlist = (ListenerList)valueListeners.get(this);
                if(listenerlist != null)
                    listenerlist.fireValueChanged(getValueParameter(), d, d1);
            }
        }
    }
    /**
     * Overridable hook that receives the previous value; the new value must be read from the field
     * or from getValue.
     */
    protected void onValueChanged(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            return;
        }
    }
    /**
     * Follows the same checks and creation steps as addTextListener, but against the separate
     * static map that only value notifications read.
     */
    public void addValueListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(Check.isTrue(valuelistener != null)))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(Check.isTrue(!isDisposed())))
        {
            throw new AssertionError();
        }
        // One map serves the value listeners of every instance of every subclass, because the
        // field is static rather than per object.
        if(valueListeners == null)
            valueListeners = new HashMap(1);
        ListenerList listenerlist = (ListenerList)valueListeners.get(this);
        if(listenerlist == null)
        {
            listenerlist = new ListenerList();
            valueListeners.put(this, listenerlist);
        }
        listenerlist.addListener(valuelistener);
    }
    /**
     * Follows the same path as removeTextListener: assert that the map exists, guard against null,
     * then drop this instance's key when its list becomes empty.
     */
    public void removeValueListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(Check.isTrue(valueListeners != null)))
        {
            throw new AssertionError();
        }
        if(valueListeners != null)
        {
            ListenerList listenerlist = (ListenerList)valueListeners.get(this);
            if(listenerlist != null)
            {
                listenerlist.removeListener(valuelistener);
                if(listenerlist.getListenerCount() == 0)
                    valueListeners.remove(this);
            }
        }
    }
    public DoubleParameterRef getModulationParameter()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // Each call constructs a new reference over the modulation field, so two calls never
            // return the same object.
            return new DoubleParameterRef(this, getDescriptor().getModulationField());
        }
    }
    public double getModulation()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // Starts at 0.0, like value.
            return modulation;
        }
    }
    public void setModulation(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // Routes through the final assignModulation, so the equality early return always
            // applies on this path.
            assignModulation(d);
            return;
        }
    }
    public final void assignModulation(double d)
    {
        // Because modulation starts at 0.0, setModulation(0.0) on a fresh instance returns here
        // without a hook call or an event.
        if(d == modulation)
            return;
        else
        {
            changeModulation(d);
            return;
        }
    }
    /**
     * A caller that enters here directly still meets the access assertion, because this method
     * makes it itself.
     */
    protected void changeModulation(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
            throw new AssertionError();
        if(d != modulation)
        {
            double d1 = modulation;
            modulation = d;
            // onModulationChanged receives the old number while the field already holds the new
            // one. An override that reads the field and the argument can therefore compute the
            // step; for example 0.2 to 0.5 gives an argument of 0.2 and a field of 0.5.
            onModulationChanged(d1);
            if(modulationListeners != null)
            {
                ListenerList listenerlist = (ListenerList)modulationListeners.get(this);
                // No event is raised when this instance has never registered a modulation listener
                // or has since removed all of them, even if the map exists for other instances.
                if(listenerlist != null)
                    listenerlist.fireValueChanged(getModulationParameter(), d, d1);
            }
        }
    }
    /**
     * The base hook does nothing except assert access.
     */
    protected void onModulationChanged(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            return;
        }
    }
    /**
     * Registering after dispose is rejected only while assertions are enabled. With them disabled,
     * a listener added after dispose recreates this instance's entry, and dispose does not run
     * again to clear it.
     */
    public void addModulationListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(Check.isTrue(valuelistener != null)))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(Check.isTrue(!isDisposed())))
        {
            throw new AssertionError();
        }
        // Created by whichever instance first registers a modulation listener.
        if(modulationListeners == null)
            modulationListeners = new HashMap(1);
        ListenerList listenerlist = (ListenerList)modulationListeners.get(this);
        // When this instance has no list yet, a new one is created and stored under this key
        // before the listener is added.
        if(listenerlist == null)
        {
            listenerlist = new ListenerList();
            modulationListeners.put(this, listenerlist);
        }
        listenerlist.addListener(valuelistener);
    }
    public void removeModulationListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        // With assertions enabled, removal fails if no modulation listener has ever been added by
        // any instance.
        if(!assertionsDisabled && !(Check.isTrue(modulationListeners != null)))
        {
            throw new AssertionError();
        }
        if(modulationListeners != null)
        {
            ListenerList listenerlist = (ListenerList)modulationListeners.get(this);
            if(listenerlist != null)
            {
                listenerlist.removeListener(valuelistener);
                // When the list becomes empty its key is removed, so the map holds keys only for
                // instances that still have listeners.
                if(listenerlist.getListenerCount() == 0)
                    modulationListeners.remove(this);
            }
        }
    }
    public DoubleParameterRef getPanParameter()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // A fresh reference over the pan field, built with the shared descriptor's field
            // handle.
            return new DoubleParameterRef(this, getDescriptor().getPanField());
        }
    }
    public double getPan()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // Starts at 0.0.
            return pan;
        }
    }
    public void setPan(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // Asserts access and then delegates to the final assignPan.
            assignPan(d);
            return;
        }
    }
    public final void assignPan(double d)
    {
        // Worked case: with pan at 0.0, setPan(-0.5) fails this test. changePan then stores -0.5,
        // calls onPanChanged(0.0), and fires listeners with -0.5 and 0.0. Repeating setPan(-0.5)
        // stops here.
        if(d == pan)
            return;
        else
        {
            changePan(d);
            return;
        }
    }
    protected void changePan(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
            throw new AssertionError();
        if(d != pan)
        {
            // The old pan value is saved before the write because both the hook and the event
            // carry it.
            double d1 = pan;
            pan = d;
            onPanChanged(d1);
            if(panListeners != null)
            {
                // Only listeners registered on this instance receive the pan event.
                ListenerList listenerlist = (ListenerList)panListeners.get(this);
                if(listenerlist != null)
                    listenerlist.fireValueChanged(getPanParameter(), d, d1);
            }
        }
    }
    /**
     * Overridable hook receiving the previous pan value.
     */
    protected void onPanChanged(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            return;
        }
    }
    /**
     * Adds a pan listener; the map and the per-instance list are created on first use.
     */
    public void addPanListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(Check.isTrue(valuelistener != null)))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(Check.isTrue(!isDisposed())))
        {
            throw new AssertionError();
        }
        // Lazily created static map for pan listeners, with initial capacity one.
        if(panListeners == null)
            panListeners = new HashMap(1);
        ListenerList listenerlist = (ListenerList)panListeners.get(this);
        if(listenerlist == null)
        {
            listenerlist = new ListenerList();
            panListeners.put(this, listenerlist);
        }
        listenerlist.addListener(valuelistener);
    }
    public void removePanListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        // Asserts that the pan map exists, so with assertions enabled the call fails if no pan
        // listener was ever added by any instance.
        if(!assertionsDisabled && !(Check.isTrue(panListeners != null)))
        {
            throw new AssertionError();
        }
        if(panListeners != null)
        {
            ListenerList listenerlist = (ListenerList)panListeners.get(this);
            if(listenerlist != null)
            {
                listenerlist.removeListener(valuelistener);
                // An empty pan list is dropped, so the next addPanListener for this instance
                // starts a new list.
                if(listenerlist.getListenerCount() == 0)
                    panListeners.remove(this);
            }
        }
    }
    public DoubleParameterRef getVelocityParameter()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // A new reference over the velocity field on each call.
            return new DoubleParameterRef(this, getDescriptor().getVelocityField());
        }
    }
    public double getVelocity()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // Starts at 0.0.
            return velocity;
        }
    }
    public void setVelocity(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            assignVelocity(d);
            return;
        }
    }
    public final void assignVelocity(double d)
    {
        // A repeated set with the same number, such as 0.8 twice, reaches changeVelocity only the
        // first time, so listeners see a single event.
        if(d == velocity)
            return;
        else
        {
            changeVelocity(d);
            return;
        }
    }
    protected void changeVelocity(double d)
    {
        // Asserts access again, so direct calls from subclasses are checked too.
        if(!assertionsDisabled && !(isAccessAllowed()))
            throw new AssertionError();
        if(d != velocity)
        {
            double d1 = velocity;
            velocity = d;
            // If onVelocityChanged throws, the new velocity stays stored but no listener hears of
            // the change.
            onVelocityChanged(d1);
            if(velocityListeners != null)
            {
                ListenerList listenerlist = (ListenerList)velocityListeners.get(this);
                // Listeners are fired with the velocity reference, then the new value, then the
                // old value.
                if(listenerlist != null)
                    listenerlist.fireValueChanged(getVelocityParameter(), d, d1);
            }
        }
    }
    /**
     * Overridable hook receiving the previous velocity.
     */
    protected void onVelocityChanged(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            return;
        }
    }
    /**
     * Adding a velocity listener has no effect on other properties' maps; each property keeps its
     * own static map.
     */
    public void addVelocityListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(Check.isTrue(valuelistener != null)))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(Check.isTrue(!isDisposed())))
        {
            throw new AssertionError();
        }
        // Created lazily with initial capacity one.
        if(velocityListeners == null)
            velocityListeners = new HashMap(1);
        ListenerList listenerlist = (ListenerList)velocityListeners.get(this);
        if(listenerlist == null)
        {
            listenerlist = new ListenerList();
            velocityListeners.put(this, listenerlist);
        }
        listenerlist.addListener(valuelistener);
    }
    public void removeVelocityListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        // With assertions enabled, removal fails while the velocity map has never been created.
        if(!assertionsDisabled && !(Check.isTrue(velocityListeners != null)))
        {
            throw new AssertionError();
        }
        if(velocityListeners != null)
        {
            ListenerList listenerlist = (ListenerList)velocityListeners.get(this);
            if(listenerlist != null)
            {
                listenerlist.removeListener(valuelistener);
                // Removes this instance's key once its velocity list is empty.
                if(listenerlist.getListenerCount() == 0)
                    velocityListeners.remove(this);
            }
        }
    }
    public DoubleParameterRef getScaleParameter()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // A new reference over the scale field.
            return new DoubleParameterRef(this, getDescriptor().getScaleField());
        }
    }
    public double getScale()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // Unlike most properties here, scale starts at 1.0 rather than 0.0.
            return scale;
        }
    }
    public void setScale(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            assignScale(d);
            return;
        }
    }
    public final void assignScale(double d)
    {
        // Because scale starts at 1.0, setScale(1.0) on a fresh instance returns here with no
        // event. setScale(0.0), by contrast, fires with 0.0 as new and 1.0 as old.
        if(d == scale)
            return;
        else
        {
            changeScale(d);
            return;
        }
    }
    protected void changeScale(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
            throw new AssertionError();
        if(d != scale)
        {
            // The old scale is captured so the event and the hook can report, for example, 1.0
            // when the new scale is 2.0.
            double d1 = scale;
            scale = d;
            onScaleChanged(d1);
            if(scaleListeners != null)
            {
                ListenerList listenerlist = (ListenerList)scaleListeners.get(this);
                // Fires only for listeners stored under this instance.
                if(listenerlist != null)
                    listenerlist.fireValueChanged(getScaleParameter(), d, d1);
            }
        }
    }
    /**
     * Overridable hook receiving the previous scale.
     */
    protected void onScaleChanged(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            return;
        }
    }
    /**
     * Registers a scale listener through the same lazy map-and-list creation used by the other
     * properties.
     */
    public void addScaleListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(Check.isTrue(valuelistener != null)))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(Check.isTrue(!isDisposed())))
        {
            throw new AssertionError();
        }
        // The static scale map is created on first use.
        if(scaleListeners == null)
            scaleListeners = new HashMap(1);
        ListenerList listenerlist = (ListenerList)scaleListeners.get(this);
        if(listenerlist == null)
        {
            listenerlist = new ListenerList();
            scaleListeners.put(this, listenerlist);
        }
        listenerlist.addListener(valuelistener);
    }
    public void removeScaleListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        // The map-exists assertion applies to scale as well.
        if(!assertionsDisabled && !(Check.isTrue(scaleListeners != null)))
        {
            throw new AssertionError();
        }
        if(scaleListeners != null)
        {
            ListenerList listenerlist = (ListenerList)scaleListeners.get(this);
            if(listenerlist != null)
            {
                listenerlist.removeListener(valuelistener);
                // An empty scale list is pruned.
                if(listenerlist.getListenerCount() == 0)
                    scaleListeners.remove(this);
            }
        }
    }
    public DoubleParameterRef getRatioParameter()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // A new reference over the ratio field.
            return new DoubleParameterRef(this, getDescriptor().getRatioField());
        }
    }
    public double getRatio()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // Starts at 1.0, like scale.
            return ratio;
        }
    }
    public void setRatio(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            assignRatio(d);
            return;
        }
    }
    public final void assignRatio(double d)
    {
        // setRatio(1.0) on a fresh instance returns here; setRatio(4.0) goes on to changeRatio and
        // reports 1.0 as the old value.
        if(d == ratio)
            return;
        else
        {
            changeRatio(d);
            return;
        }
    }
    protected void changeRatio(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
            throw new AssertionError();
        if(d != ratio)
        {
            double d1 = ratio;
            ratio = d;
            // The hook is called before listeners, with the previous ratio as its argument.
            onRatioChanged(d1);
            if(ratioListeners != null)
            {
                ListenerList listenerlist = (ListenerList)ratioListeners.get(this);
                // Reads this instance's ratio list from the static map.
                if(listenerlist != null)
                    listenerlist.fireValueChanged(getRatioParameter(), d, d1);
            }
        }
    }
    /**
     * Overridable hook receiving the previous ratio.
     */
    protected void onRatioChanged(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            return;
        }
    }
    /**
     * Adds a ratio listener under this instance's key.
     */
    public void addRatioListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(Check.isTrue(valuelistener != null)))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(Check.isTrue(!isDisposed())))
        {
            throw new AssertionError();
        }
        // Lazily created with initial capacity one.
        if(ratioListeners == null)
            ratioListeners = new HashMap(1);
        ListenerList listenerlist = (ListenerList)ratioListeners.get(this);
        if(listenerlist == null)
        {
            listenerlist = new ListenerList();
            ratioListeners.put(this, listenerlist);
        }
        listenerlist.addListener(valuelistener);
    }
    public void removeRatioListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        // Asserts that some instance has created the ratio map.
        if(!assertionsDisabled && !(Check.isTrue(ratioListeners != null)))
        {
            throw new AssertionError();
        }
        if(ratioListeners != null)
        {
            ListenerList listenerlist = (ListenerList)ratioListeners.get(this);
            if(listenerlist != null)
            {
                listenerlist.removeListener(valuelistener);
                // Drops this instance's key when its ratio list is empty.
                if(listenerlist.getListenerCount() == 0)
                    ratioListeners.remove(this);
            }
        }
    }
    public DoubleParameterRef getAttackParameter()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // A new reference over the attack field.
            return new DoubleParameterRef(this, getDescriptor().getAttackField());
        }
    }
    public double getAttack()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // Starts at 0.0.
            return attack;
        }
    }
    public void setAttack(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            assignAttack(d);
            return;
        }
    }
    public final void assignAttack(double d)
    {
        // Returns early when the new number equals the current attack. Because == treats 0.0 and
        // -0.0 as equal, setAttack(-0.0) on a fresh instance fires nothing.
        if(d == attack)
            return;
        else
        {
            changeAttack(d);
            return;
        }
    }
    protected void changeAttack(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
            throw new AssertionError();
        if(d != attack)
        {
            // The old attack is saved before the write.
            double d1 = attack;
            attack = d;
            onAttackChanged(d1);
            if(attackListeners != null)
            {
                ListenerList listenerlist = (ListenerList)attackListeners.get(this);
                // Notifies only this instance's attack listeners.
                if(listenerlist != null)
                    listenerlist.fireValueChanged(getAttackParameter(), d, d1);
            }
        }
    }
    /**
     * Overridable hook receiving the previous attack.
     */
    protected void onAttackChanged(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            return;
        }
    }
    /**
     * Registers an attack listener; with assertions enabled, a disposed object is refused.
     */
    public void addAttackListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(Check.isTrue(valuelistener != null)))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(Check.isTrue(!isDisposed())))
        {
            throw new AssertionError();
        }
        // The static attack map is created on first use.
        if(attackListeners == null)
            attackListeners = new HashMap(1);
        ListenerList listenerlist = (ListenerList)attackListeners.get(this);
        if(listenerlist == null)
        {
            listenerlist = new ListenerList();
            attackListeners.put(this, listenerlist);
        }
        listenerlist.addListener(valuelistener);
    }
    public void removeAttackListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        // Asserts that the attack map exists.
        if(!assertionsDisabled && !(Check.isTrue(attackListeners != null)))
        {
            throw new AssertionError();
        }
        if(attackListeners != null)
        {
            ListenerList listenerlist = (ListenerList)attackListeners.get(this);
            if(listenerlist != null)
            {
                listenerlist.removeListener(valuelistener);
                // Removes this instance's key from the attack map when its list is empty.
                if(listenerlist.getListenerCount() == 0)
                    attackListeners.remove(this);
            }
        }
    }
    public DoubleParameterRef getDecayParameter()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // A new reference over the decay field.
            return new DoubleParameterRef(this, getDescriptor().getDecayField());
        }
    }
    public double getDecay()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // Starts at 0.0.
            return decay;
        }
    }
    public void setDecay(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            assignDecay(d);
            return;
        }
    }
    public final void assignDecay(double d)
    {
        // Returns early when the new number equals the current decay.
        if(d == decay)
            return;
        else
        {
            changeDecay(d);
            return;
        }
    }
    protected void changeDecay(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
            throw new AssertionError();
        if(d != decay)
        {
            // The old decay value is kept for the hook and the event.
            double d1 = decay;
            decay = d;
            onDecayChanged(d1);
            if(decayListeners != null)
            {
                ListenerList listenerlist = (ListenerList)decayListeners.get(this);
                // Fetches this instance's decay list.
                if(listenerlist != null)
                    listenerlist.fireValueChanged(getDecayParameter(), d, d1);
            }
        }
    }
    /**
     * Overridable hook receiving the previous decay.
     */
    protected void onDecayChanged(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            return;
        }
    }
    /**
     * Registers a decay listener.
     */
    public void addDecayListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(Check.isTrue(valuelistener != null)))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(Check.isTrue(!isDisposed())))
        {
            throw new AssertionError();
        }
        // The static decay map is created on first use.
        if(decayListeners == null)
            decayListeners = new HashMap(1);
        ListenerList listenerlist = (ListenerList)decayListeners.get(this);
        if(listenerlist == null)
        {
            listenerlist = new ListenerList();
            decayListeners.put(this, listenerlist);
        }
        listenerlist.addListener(valuelistener);
    }
    public void removeDecayListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        // Asserts that the decay map exists.
        if(!assertionsDisabled && !(Check.isTrue(decayListeners != null)))
        {
            throw new AssertionError();
        }
        if(decayListeners != null)
        {
            ListenerList listenerlist = (ListenerList)decayListeners.get(this);
            if(listenerlist != null)
            {
                listenerlist.removeListener(valuelistener);
                // Prunes an empty decay list.
                if(listenerlist.getListenerCount() == 0)
                    decayListeners.remove(this);
            }
        }
    }
    public DoubleParameterRef getSustainParameter()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // A new reference over the sustain field.
            return new DoubleParameterRef(this, getDescriptor().getSustainField());
        }
    }
    public double getSustain()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // Starts at 0.0.
            return sustain;
        }
    }
    public void setSustain(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            assignSustain(d);
            return;
        }
    }
    public final void assignSustain(double d)
    {
        // Returns early when the new number equals the current sustain.
        if(d == sustain)
            return;
        else
        {
            changeSustain(d);
            return;
        }
    }
    protected void changeSustain(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
            throw new AssertionError();
        if(d != sustain)
        {
            // The old sustain value is kept for the hook and the event; for example, 0.0 becomes
            // 0.6 and listeners receive 0.6 and 0.0.
            double d1 = sustain;
            sustain = d;
            onSustainChanged(d1);
            if(sustainListeners != null)
            {
                ListenerList listenerlist = (ListenerList)sustainListeners.get(this);
                // Fires only for listeners stored under this instance.
                if(listenerlist != null)
                    listenerlist.fireValueChanged(getSustainParameter(), d, d1);
            }
        }
    }
    /**
     * Overridable hook receiving the previous sustain.
     */
    protected void onSustainChanged(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            return;
        }
    }
    /**
     * Registers a sustain listener.
     */
    public void addSustainListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(Check.isTrue(valuelistener != null)))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(Check.isTrue(!isDisposed())))
        {
            throw new AssertionError();
        }
        // The static sustain map is created on first use.
        if(sustainListeners == null)
            sustainListeners = new HashMap(1);
        ListenerList listenerlist = (ListenerList)sustainListeners.get(this);
        if(listenerlist == null)
        {
            listenerlist = new ListenerList();
            sustainListeners.put(this, listenerlist);
        }
        listenerlist.addListener(valuelistener);
    }
    public void removeSustainListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        // Asserts that the sustain map exists.
        if(!assertionsDisabled && !(Check.isTrue(sustainListeners != null)))
        {
            throw new AssertionError();
        }
        if(sustainListeners != null)
        {
            ListenerList listenerlist = (ListenerList)sustainListeners.get(this);
            if(listenerlist != null)
            {
                listenerlist.removeListener(valuelistener);
                // Prunes an empty sustain list.
                if(listenerlist.getListenerCount() == 0)
                    sustainListeners.remove(this);
            }
        }
    }
    public DoubleParameterRef getReleaseParameter()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // A new reference over the release field.
            return new DoubleParameterRef(this, getDescriptor().getReleaseField());
        }
    }
    public double getRelease()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // Starts at 0.0.
            return release;
        }
    }
    public void setRelease(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            assignRelease(d);
            return;
        }
    }
    public final void assignRelease(double d)
    {
        // Returns early when the new number equals the current release.
        if(d == release)
            return;
        else
        {
            changeRelease(d);
            return;
        }
    }
    protected void changeRelease(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
            throw new AssertionError();
        if(d != release)
        {
            // The old release value is saved before the write.
            double d1 = release;
            release = d;
            onReleaseChanged(d1);
            if(releaseListeners != null)
            {
                ListenerList listenerlist = (ListenerList)releaseListeners.get(this);
                // Fetches this instance's release list.
                if(listenerlist != null)
                    listenerlist.fireValueChanged(getReleaseParameter(), d, d1);
            }
        }
    }
    /**
     * Overridable hook receiving the previous release.
     */
    protected void onReleaseChanged(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            return;
        }
    }
    /**
     * Registers a release listener.
     */
    public void addReleaseListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(Check.isTrue(valuelistener != null)))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(Check.isTrue(!isDisposed())))
        {
            throw new AssertionError();
        }
        // The static release map is created on first use.
        if(releaseListeners == null)
            releaseListeners = new HashMap(1);
        ListenerList listenerlist = (ListenerList)releaseListeners.get(this);
        if(listenerlist == null)
        {
            listenerlist = new ListenerList();
            releaseListeners.put(this, listenerlist);
        }
        listenerlist.addListener(valuelistener);
    }
    public void removeReleaseListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        // Asserts that the release map exists.
        if(!assertionsDisabled && !(Check.isTrue(releaseListeners != null)))
        {
            throw new AssertionError();
        }
        if(releaseListeners != null)
        {
            ListenerList listenerlist = (ListenerList)releaseListeners.get(this);
            if(listenerlist != null)
            {
                listenerlist.removeListener(valuelistener);
                // Prunes an empty release list.
                if(listenerlist.getListenerCount() == 0)
                    releaseListeners.remove(this);
            }
        }
    }
    public DoubleParameterRef getDelayParameter()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // A new reference over the delay field.
            return new DoubleParameterRef(this, getDescriptor().getDelayField());
        }
    }
    public double getDelay()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // Starts at 0.0.
            return delay;
        }
    }
    public void setDelay(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            assignDelay(d);
            return;
        }
    }
    public final void assignDelay(double d)
    {
        // Returns early when the new number equals the current delay.
        if(d == delay)
            return;
        else
        {
            changeDelay(d);
            return;
        }
    }
    protected void changeDelay(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
            throw new AssertionError();
        if(d != delay)
        {
            // The old delay value is saved before the write.
            double d1 = delay;
            delay = d;
            onDelayChanged(d1);
            if(delayListeners != null)
            {
                ListenerList listenerlist = (ListenerList)delayListeners.get(this);
                // Fires only for this instance's delay listeners.
                if(listenerlist != null)
                    listenerlist.fireValueChanged(getDelayParameter(), d, d1);
            }
        }
    }
    /**
     * Overridable hook receiving the previous delay.
     */
    protected void onDelayChanged(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            return;
        }
    }
    /**
     * Registers a delay listener.
     */
    public void addDelayListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(Check.isTrue(valuelistener != null)))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(Check.isTrue(!isDisposed())))
        {
            throw new AssertionError();
        }
        // The static delay map is created on first use.
        if(delayListeners == null)
            delayListeners = new HashMap(1);
        ListenerList listenerlist = (ListenerList)delayListeners.get(this);
        if(listenerlist == null)
        {
            listenerlist = new ListenerList();
            delayListeners.put(this, listenerlist);
        }
        listenerlist.addListener(valuelistener);
    }
    public void removeDelayListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        // Asserts that the delay map exists.
        if(!assertionsDisabled && !(Check.isTrue(delayListeners != null)))
        {
            throw new AssertionError();
        }
        if(delayListeners != null)
        {
            ListenerList listenerlist = (ListenerList)delayListeners.get(this);
            if(listenerlist != null)
            {
                listenerlist.removeListener(valuelistener);
                // Prunes an empty delay list.
                if(listenerlist.getListenerCount() == 0)
                    delayListeners.remove(this);
            }
        }
    }
    public DoubleParameterRef getTimeParameter()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // A new reference over the time field.
            return new DoubleParameterRef(this, getDescriptor().getTimeField());
        }
    }
    public double getTime()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // Starts at 0.0.
            return time;
        }
    }
    public void setTime(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            assignTime(d);
            return;
        }
    }
    public final void assignTime(double d)
    {
        // Returns early when the new number equals the current time.
        if(d == time)
            return;
        else
        {
            changeTime(d);
            return;
        }
    }
    protected void changeTime(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
            throw new AssertionError();
        if(d != time)
        {
            // The old time value is saved before the write.
            double d1 = time;
            time = d;
            onTimeChanged(d1);
            if(timeListeners != null)
            {
                ListenerList listenerlist = (ListenerList)timeListeners.get(this);
                // Fetches this instance's time list.
                if(listenerlist != null)
                    listenerlist.fireValueChanged(getTimeParameter(), d, d1);
            }
        }
    }
    /**
     * Overridable hook receiving the previous time.
     */
    protected void onTimeChanged(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            return;
        }
    }
    /**
     * Registers a time listener.
     */
    public void addTimeListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(Check.isTrue(valuelistener != null)))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(Check.isTrue(!isDisposed())))
        {
            throw new AssertionError();
        }
        // The static time map is created on first use.
        if(timeListeners == null)
            timeListeners = new HashMap(1);
        ListenerList listenerlist = (ListenerList)timeListeners.get(this);
        if(listenerlist == null)
        {
            listenerlist = new ListenerList();
            timeListeners.put(this, listenerlist);
        }
        listenerlist.addListener(valuelistener);
    }
    public void removeTimeListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        // Asserts that the time map exists.
        if(!assertionsDisabled && !(Check.isTrue(timeListeners != null)))
        {
            throw new AssertionError();
        }
        if(timeListeners != null)
        {
            ListenerList listenerlist = (ListenerList)timeListeners.get(this);
            if(listenerlist != null)
            {
                listenerlist.removeListener(valuelistener);
                // Prunes an empty time list.
                if(listenerlist.getListenerCount() == 0)
                    timeListeners.remove(this);
            }
        }
    }
    public DoubleParameterRef getFeedbackParameter()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // A new reference over the feedback field.
            return new DoubleParameterRef(this, getDescriptor().getFeedbackField());
        }
    }
    public double getFeedback()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // Starts at 0.0.
            return feedback;
        }
    }
    public void setFeedback(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            assignFeedback(d);
            return;
        }
    }
    public final void assignFeedback(double d)
    {
        // Returns early when the new number equals the current feedback.
        if(d == feedback)
            return;
        else
        {
            changeFeedback(d);
            return;
        }
    }
    protected void changeFeedback(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
            throw new AssertionError();
        if(d != feedback)
        {
            // The old feedback value is saved before the write.
            double d1 = feedback;
            feedback = d;
            onFeedbackChanged(d1);
            if(feedbackListeners != null)
            {
                ListenerList listenerlist = (ListenerList)feedbackListeners.get(this);
                // Fires only for this instance's feedback listeners.
                if(listenerlist != null)
                    listenerlist.fireValueChanged(getFeedbackParameter(), d, d1);
            }
        }
    }
    /**
     * Overridable hook receiving the previous feedback.
     */
    protected void onFeedbackChanged(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            return;
        }
    }
    /**
     * Registers a feedback listener.
     */
    public void addFeedbackListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(Check.isTrue(valuelistener != null)))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(Check.isTrue(!isDisposed())))
        {
            throw new AssertionError();
        }
        // The static feedback map is created on first use.
        if(feedbackListeners == null)
            feedbackListeners = new HashMap(1);
        ListenerList listenerlist = (ListenerList)feedbackListeners.get(this);
        if(listenerlist == null)
        {
            listenerlist = new ListenerList();
            feedbackListeners.put(this, listenerlist);
        }
        listenerlist.addListener(valuelistener);
    }
    public void removeFeedbackListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        // Asserts that the feedback map exists.
        if(!assertionsDisabled && !(Check.isTrue(feedbackListeners != null)))
        {
            throw new AssertionError();
        }
        if(feedbackListeners != null)
        {
            ListenerList listenerlist = (ListenerList)feedbackListeners.get(this);
            if(listenerlist != null)
            {
                listenerlist.removeListener(valuelistener);
                // Prunes an empty feedback list.
                if(listenerlist.getListenerCount() == 0)
                    feedbackListeners.remove(this);
            }
        }
    }
    public DoubleParameterRef getDriveParameter()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // A new reference over the drive field.
            return new DoubleParameterRef(this, getDescriptor().getDriveField());
        }
    }
    public double getDrive()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // Starts at 0.0.
            return drive;
        }
    }
    public void setDrive(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            assignDrive(d);
            return;
        }
    }
    public final void assignDrive(double d)
    {
        // Returns early when the new number equals the current drive.
        if(d == drive)
            return;
        else
        {
            changeDrive(d);
            return;
        }
    }
    protected void changeDrive(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
            throw new AssertionError();
        if(d != drive)
        {
            // The old drive value is saved before the write.
            double d1 = drive;
            drive = d;
            onDriveChanged(d1);
            if(driveListeners != null)
            {
                ListenerList listenerlist = (ListenerList)driveListeners.get(this);
                // Fetches this instance's drive list.
                if(listenerlist != null)
                    listenerlist.fireValueChanged(getDriveParameter(), d, d1);
            }
        }
    }
    /**
     * Overridable hook receiving the previous drive.
     */
    protected void onDriveChanged(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            return;
        }
    }
    /**
     * Registers a drive listener.
     */
    public void addDriveListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(Check.isTrue(valuelistener != null)))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(Check.isTrue(!isDisposed())))
        {
            throw new AssertionError();
        }
        // The static drive map is created on first use.
        if(driveListeners == null)
            driveListeners = new HashMap(1);
        ListenerList listenerlist = (ListenerList)driveListeners.get(this);
        if(listenerlist == null)
        {
            listenerlist = new ListenerList();
            driveListeners.put(this, listenerlist);
        }
        listenerlist.addListener(valuelistener);
    }
    public void removeDriveListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        // Asserts that the drive map exists.
        if(!assertionsDisabled && !(Check.isTrue(driveListeners != null)))
        {
            throw new AssertionError();
        }
        if(driveListeners != null)
        {
            ListenerList listenerlist = (ListenerList)driveListeners.get(this);
            if(listenerlist != null)
            {
                listenerlist.removeListener(valuelistener);
                // Prunes an empty drive list.
                if(listenerlist.getListenerCount() == 0)
                    driveListeners.remove(this);
            }
        }
    }
    public DoubleParameterRef getMixParameter()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // A new reference over the mix field.
            return new DoubleParameterRef(this, getDescriptor().getMixField());
        }
    }
    public double getMix()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // Starts at 0.0.
            return mix;
        }
    }
    public void setMix(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            assignMix(d);
            return;
        }
    }
    public final void assignMix(double d)
    {
        // Returns early when the new number equals the current mix.
        if(d == mix)
            return;
        else
        {
            changeMix(d);
            return;
        }
    }
    protected void changeMix(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
            throw new AssertionError();
        if(d != mix)
        {
            // The old mix value is saved before the write.
            double d1 = mix;
            mix = d;
            onMixChanged(d1);
            if(mixListeners != null)
            {
                ListenerList listenerlist = (ListenerList)mixListeners.get(this);
                // Fires only for this instance's mix listeners.
                if(listenerlist != null)
                    listenerlist.fireValueChanged(getMixParameter(), d, d1);
            }
        }
    }
    /**
     * Overridable hook receiving the previous mix.
     */
    protected void onMixChanged(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            return;
        }
    }
    /**
     * Registers a mix listener.
     */
    public void addMixListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(Check.isTrue(valuelistener != null)))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(Check.isTrue(!isDisposed())))
        {
            throw new AssertionError();
        }
        // The static mix map is created on first use.
        if(mixListeners == null)
            mixListeners = new HashMap(1);
        ListenerList listenerlist = (ListenerList)mixListeners.get(this);
        if(listenerlist == null)
        {
            listenerlist = new ListenerList();
            mixListeners.put(this, listenerlist);
        }
        listenerlist.addListener(valuelistener);
    }
    public void removeMixListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        // Asserts that the mix map exists.
        if(!assertionsDisabled && !(Check.isTrue(mixListeners != null)))
        {
            throw new AssertionError();
        }
        if(mixListeners != null)
        {
            ListenerList listenerlist = (ListenerList)mixListeners.get(this);
            if(listenerlist != null)
            {
                listenerlist.removeListener(valuelistener);
                // Prunes an empty mix list.
                if(listenerlist.getListenerCount() == 0)
                    mixListeners.remove(this);
            }
        }
    }
    public DoubleParameterRef getDepthParameter()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // A new reference over the depth field.
            return new DoubleParameterRef(this, getDescriptor().getDepthField());
        }
    }
    public double getDepth()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // Starts at 0.0.
            return depth;
        }
    }
    public void setDepth(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            assignDepth(d);
            return;
        }
    }
    public final void assignDepth(double d)
    {
        // Returns early when the new number equals the current depth.
        if(d == depth)
            return;
        else
        {
            changeDepth(d);
            return;
        }
    }
    protected void changeDepth(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
            throw new AssertionError();
        if(d != depth)
        {
            // The old depth value is saved before the write.
            double d1 = depth;
            depth = d;
            onDepthChanged(d1);
            if(depthListeners != null)
            {
                ListenerList listenerlist = (ListenerList)depthListeners.get(this);
                // Fetches this instance's depth list.
                if(listenerlist != null)
                    listenerlist.fireValueChanged(getDepthParameter(), d, d1);
            }
        }
    }
    /**
     * Overridable hook receiving the previous depth.
     */
    protected void onDepthChanged(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            return;
        }
    }
    /**
     * Registers a depth listener.
     */
    public void addDepthListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(Check.isTrue(valuelistener != null)))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(Check.isTrue(!isDisposed())))
        {
            throw new AssertionError();
        }
        // The static depth map is created on first use.
        if(depthListeners == null)
            depthListeners = new HashMap(1);
        ListenerList listenerlist = (ListenerList)depthListeners.get(this);
        if(listenerlist == null)
        {
            listenerlist = new ListenerList();
            depthListeners.put(this, listenerlist);
        }
        listenerlist.addListener(valuelistener);
    }
    public void removeDepthListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        // Asserts that the depth map exists.
        if(!assertionsDisabled && !(Check.isTrue(depthListeners != null)))
        {
            throw new AssertionError();
        }
        if(depthListeners != null)
        {
            ListenerList listenerlist = (ListenerList)depthListeners.get(this);
            if(listenerlist != null)
            {
                listenerlist.removeListener(valuelistener);
                // Prunes an empty depth list.
                if(listenerlist.getListenerCount() == 0)
                    depthListeners.remove(this);
            }
        }
    }
    public DoubleParameterRef getWidthParameter()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // A new reference over the width field.
            return new DoubleParameterRef(this, getDescriptor().getWidthField());
        }
    }
    /**
     * Reads width even though it is named getWidthValue, while the matching setter and assign
     * methods use the plain name Width.
     */
    public double getWidthValue()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // Starts at 1.0.
            return width;
        }
    }
    public void setWidth(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            assignWidth(d);
            return;
        }
    }
    public final void assignWidth(double d)
    {
        // Because width starts at 1.0, setWidth(1.0) on a fresh instance returns here.
        // setWidth(0.5) fires with 0.5 as new and 1.0 as old.
        if(d == width)
            return;
        else
        {
            changeWidth(d);
            return;
        }
    }
    protected void changeWidth(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
            throw new AssertionError();
        if(d != width)
        {
            // The old width value is saved before the write.
            double d1 = width;
            width = d;
            onWidthChanged(d1);
            if(widthListeners != null)
            {
                ListenerList listenerlist = (ListenerList)widthListeners.get(this);
                // Fires only for this instance's width listeners.
                if(listenerlist != null)
                    listenerlist.fireValueChanged(getWidthParameter(), d, d1);
            }
        }
    }
    /**
     * Overridable hook receiving the previous width.
     */
    protected void onWidthChanged(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            return;
        }
    }
    /**
     * Registers a width listener.
     */
    public void addWidthListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(Check.isTrue(valuelistener != null)))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(Check.isTrue(!isDisposed())))
        {
            throw new AssertionError();
        }
        // The static width map is created on first use.
        if(widthListeners == null)
            widthListeners = new HashMap(1);
        ListenerList listenerlist = (ListenerList)widthListeners.get(this);
        if(listenerlist == null)
        {
            listenerlist = new ListenerList();
            widthListeners.put(this, listenerlist);
        }
        listenerlist.addListener(valuelistener);
    }
    public void removeWidthListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        // Asserts that the width map exists.
        if(!assertionsDisabled && !(Check.isTrue(widthListeners != null)))
        {
            throw new AssertionError();
        }
        if(widthListeners != null)
        {
            ListenerList listenerlist = (ListenerList)widthListeners.get(this);
            if(listenerlist != null)
            {
                listenerlist.removeListener(valuelistener);
                // Prunes an empty width list.
                if(listenerlist.getListenerCount() == 0)
                    widthListeners.remove(this);
            }
        }
    }
    public DoubleParameterRef getVolumeParameter()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // A new reference over the volume field.
            return new DoubleParameterRef(this, getDescriptor().getVolumeField());
        }
    }
    public double getVolume()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // Starts at 1.0.
            return volume;
        }
    }
    public void setVolume(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            assignVolume(d);
            return;
        }
    }
    public final void assignVolume(double d)
    {
        // With volume at its starting value of 1.0, setVolume(1.0) returns here, and
        // setVolume(0.0) fires with 0.0 and 1.0.
        if(d == volume)
            return;
        else
        {
            changeVolume(d);
            return;
        }
    }
    protected void changeVolume(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
            throw new AssertionError();
        if(d != volume)
        {
            // The old volume value is saved before the write.
            double d1 = volume;
            volume = d;
            onVolumeChanged(d1);
            if(volumeListeners != null)
            {
                ListenerList listenerlist = (ListenerList)volumeListeners.get(this);
                // Fetches this instance's volume list.
                if(listenerlist != null)
                    listenerlist.fireValueChanged(getVolumeParameter(), d, d1);
            }
        }
    }
    /**
     * Overridable hook receiving the previous volume.
     */
    protected void onVolumeChanged(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            return;
        }
    }
    /**
     * Registers a volume listener.
     */
    public void addVolumeListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(Check.isTrue(valuelistener != null)))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(Check.isTrue(!isDisposed())))
        {
            throw new AssertionError();
        }
        // The static volume map is created on first use.
        if(volumeListeners == null)
            volumeListeners = new HashMap(1);
        ListenerList listenerlist = (ListenerList)volumeListeners.get(this);
        if(listenerlist == null)
        {
            listenerlist = new ListenerList();
            volumeListeners.put(this, listenerlist);
        }
        listenerlist.addListener(valuelistener);
    }
    public void removeVolumeListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        // Asserts that the volume map exists.
        if(!assertionsDisabled && !(Check.isTrue(volumeListeners != null)))
        {
            throw new AssertionError();
        }
        if(volumeListeners != null)
        {
            ListenerList listenerlist = (ListenerList)volumeListeners.get(this);
            if(listenerlist != null)
            {
                listenerlist.removeListener(valuelistener);
                // Prunes an empty volume list.
                if(listenerlist.getListenerCount() == 0)
                    volumeListeners.remove(this);
            }
        }
    }
    public DoubleParameterRef getToneParameter()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // A new reference over the tone field.
            return new DoubleParameterRef(this, getDescriptor().getToneField());
        }
    }
    public double getTone()
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            // Starts at 0.0.
            return tone;
        }
    }
    public void setTone(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            assignTone(d);
            return;
        }
    }
    public final void assignTone(double d)
    {
        // Returns early when the new number equals the current tone.
        if(d == tone)
            return;
        else
        {
            changeTone(d);
            return;
        }
    }
    protected void changeTone(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
            throw new AssertionError();
        if(d != tone)
        {
            // The old tone value is saved before the write.
            double d1 = tone;
            tone = d;
            onToneChanged(d1);
            if(toneListeners != null)
            {
                ListenerList listenerlist = (ListenerList)toneListeners.get(this);
                // Fires only for this instance's tone listeners.
                if(listenerlist != null)
                    listenerlist.fireValueChanged(getToneParameter(), d, d1);
            }
        }
    }
    /**
     * Overridable hook receiving the previous tone.
     */
    protected void onToneChanged(double d)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        } else
        {
            return;
        }
    }
    /**
     * Registers a tone listener.
     */
    public void addToneListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(Check.isTrue(valuelistener != null)))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        if(!assertionsDisabled && !(Check.isTrue(!isDisposed())))
        {
            throw new AssertionError();
        }
        // The static tone map is created on first use.
        if(toneListeners == null)
            toneListeners = new HashMap(1);
        ListenerList listenerlist = (ListenerList)toneListeners.get(this);
        if(listenerlist == null)
        {
            listenerlist = new ListenerList();
            toneListeners.put(this, listenerlist);
        }
        listenerlist.addListener(valuelistener);
    }
    public void removeToneListener(ValueListener valuelistener)
    {
        if(!assertionsDisabled && !(isAccessAllowed()))
        {
            throw new AssertionError();
        }
        // Asserts that the tone map exists.
        if(!assertionsDisabled && !(Check.isTrue(toneListeners != null)))
        {
            throw new AssertionError();
        }
        if(toneListeners != null)
        {
            ListenerList listenerlist = (ListenerList)toneListeners.get(this);
            if(listenerlist != null)
            {
                listenerlist.removeListener(valuelistener);
                // Prunes an empty tone list, which completes the twentieth and last property.
                if(listenerlist.getListenerCount() == 0)
                    toneListeners.remove(this);
            }
        }
    }
    @Override
    public void checkInvariants() throws InvariantFailedException
    {
        // Adds no checks of its own; only the superclass invariants are verified, and no property
        // value here is range-checked.
        super.checkInvariants();
    }
    @Override
    public BaseDescriptor getBaseDescriptor()
    {
        // Returns the same shared descriptor singleton as getDescriptor.
        return getDescriptor();
    }
    @Override
    public Node getParent()
    {
        // Delegates to getParentNode, so a parent that is not a ParentNode throws
        // ClassCastException here too.
        return getParentNode();
    }
    @Override
    public ChannelRef getChannelRef()
    {
        // Returns the registry-resolved object, so it throws the same ClassCastException as
        // getCoreObject when this is not an AutomatableNode.
        return getCoreObject();
    }
    @Override
    public ValueDescriptor2 getNodeDescriptor()
    {
        // Returns the shared descriptor.
        return getDescriptor();
    }
    @Override
    public AbstractModel getAbstractNode()
    {
        // Returns the registry-resolved object.
        return getCoreObject();
    }
    @Override
    public DisplayElementPanelItemWidget getPanelItemDisplay()
    {
        // Returns the shared descriptor.
        return getDescriptor();
    }
    @Override
    public ModelNode getModelNode()
    {
        // Returns the registry-resolved object.
        return getCoreObject();
    }
    @Override
    public ModelDescriptor getParameterInfo()
    {
        // Returns the shared descriptor.
        return getDescriptor();
    }
    @Override
    public BaseObject getAutomatableObject()
    {
        // Returns the registry-resolved object.
        return getCoreObject();
    }
    @Override
    public ParameterDisplay getParameterDisplay()
    {
        // Returns the shared descriptor.
        return getDescriptor();
    }
    @Override
    public ContextProvider getContextProvider()
    {
        // Returns the registry-resolved object.
        return getCoreObject();
    }
    @Override
    public ModelObject getModelObject()
    {
        // Returns the registry-resolved object.
        return getCoreObject();
    }
    @Override
    public ObjectDescriptor getObjectDescriptor()
    {
        // Returns the shared descriptor.
        return getDescriptor();
    }
    @Override
    public Object clone()
    {
        // Returns whatever the registry resolves for this instance; this method neither constructs
        // a new object nor copies any field.
        return getCoreObject();
    }
    /**
     * Static, so a single map holds the text listeners of every instance. Keys are instances and
     * values are their ListenerList, and the map stays null until the first addTextListener call.
     */
    private static HashMap textListeners;
    /**
     * Protected, so subclasses can write it directly and bypass the equality check, the hook and
     * the listeners.
     */
    protected String text;
    /**
     * Static map of value listeners keyed by instance, shared across all subclasses.
     */
    private static HashMap valueListeners;
    /**
     * Protected storage for value; writing it directly sends no notification.
     */
    protected double value;
    private static HashMap modulationListeners;
    protected double modulation;
    private static HashMap panListeners;
    protected double pan;
    private static HashMap velocityListeners;
    protected double velocity;
    private static HashMap scaleListeners;
    protected double scale;
    private static HashMap ratioListeners;
    protected double ratio;
    private static HashMap attackListeners;
    protected double attack;
    private static HashMap decayListeners;
    protected double decay;
    private static HashMap sustainListeners;
    protected double sustain;
    private static HashMap releaseListeners;
    protected double release;
    private static HashMap delayListeners;
    protected double delay;
    private static HashMap timeListeners;
    protected double time;
    private static HashMap feedbackListeners;
    protected double feedback;
    private static HashMap driveListeners;
    protected double drive;
    private static HashMap mixListeners;
    protected double mix;
    private static HashMap depthListeners;
    protected double depth;
    private static HashMap widthListeners;
    protected double width;
    private static HashMap volumeListeners;
    protected double volume;
    private static HashMap toneListeners;
    protected double tone;
    /**
     * Computed once when the class is initialized. When it is true, every assertion-gated
     * precondition in the class is skipped and only the ordinary null guards and equality tests
     * remain.
     */
    static final boolean assertionsDisabled = !AutomatableParameter.class.desiredAssertionStatus();
    {
        // Instance initializer that runs for each new object after the superclass constructor
        // returns, setting the starting value that every assign method compares against.
        text = "";
        value = 0.0D;
        modulation = 0.0D;
        pan = 0.0D;
        velocity = 0.0D;
        // Scale starts at 1.0, so the first event for it reports 1.0 as the old value.
        scale = 1.0D;
        // Ratio also starts at 1.0.
        ratio = 1.0D;
        attack = 0.0D;
        decay = 0.0D;
        sustain = 0.0D;
        release = 0.0D;
        delay = 0.0D;
        time = 0.0D;
        feedback = 0.0D;
        drive = 0.0D;
        mix = 0.0D;
        depth = 0.0D;
        // Width starts at 1.0.
        width = 1.0D;
        // Volume starts at 1.0.
        volume = 1.0D;
        // Tone starts at 0.0, like every other double property not set to 1.0.
        tone = 0.0D;
    }
}
