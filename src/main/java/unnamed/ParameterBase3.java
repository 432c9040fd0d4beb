package unnamed;

import com.drarovan.ramona.core.BoolParameterRef;
import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.FloatParameterRef;
import com.drarovan.ramona.core.IntParameterRef;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ModelRegistry;
import com.drarovan.ramona.core.ReferenceParameter;

import java.util.HashMap;

/**
 * Base model for a parameter with the properties active, offset, gain, mix, playing, soloed,
 * bypassed and source. Every setter follows the same chain: set clamps, apply skips equal values,
 * and change stores the value, calls the onXChanged hook, then notifies listeners.
 */
public abstract class ParameterBase3 extends ModelBase implements Disposable
{
    protected ParameterBase3()
    {
    }

    protected final void initDefaults()
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dispose()
    {
        // Disposing twice is a caller error. The instance is removed from every static listener
        // map before the base disposal, so no listener list survives it.
        assert Check.check(!isDisposed());

        if (activeListeners != null) {
            activeListeners.remove(this);
        }

        if (offsetListeners != null) {
            offsetListeners.remove(this);
        }

        if (gainListeners != null) {
            gainListeners.remove(this);
        }

        if (mixListeners != null) {
            mixListeners.remove(this);
        }

        if (playingListeners != null) {
            playingListeners.remove(this);
        }

        if (soloedListeners != null) {
            soloedListeners.remove(this);
        }

        if (bypassedListeners != null) {
            bypassedListeners.remove(this);
        }

        if (sourceListeners != null) {
            sourceListeners.remove(this);
        }

        super.dispose();
    }

    /**
     * Returns the core instance.
     */
    public Layout getCore()
    {
        // Resolves this instance through the model registry instead of returning this, so callers
        // get whatever instance the registry maps it to.
        return (Layout) ModelRegistry.getInstance().resolve((Layout) this);
    }

    public Descriptor getType()
    {
        // All instances share one descriptor, which supplies the field objects used in parameter
        // references.
        return Descriptor.INSTANCE;
    }

    public BoolParameterRef activeParam()
    {
        assert isAccessible();

        // A new reference object is built on every call. Compare these references by content, not
        // by identity.
        return new BoolParameterRef(this, getType().getActiveField());
    }

    public boolean isActive()
    {
        assert isAccessible();

        return active;
    }

    public void setActive(boolean newVal)
    {
        assert isAccessible();

        applyActive(newVal);
    }

    public final void applyActive(boolean newVal)
    {
        // Skips the call to changeActive when the value is unchanged. changeActive checks again
        // because subclasses may call it directly.
        if (newVal == active)
            return;

        changeActive(newVal);
    }

    protected void changeActive(boolean newVal)
    {
        assert isAccessible();

        if (newVal != active) {
            boolean oldVal = active;
            active = newVal;
            // The field already holds the new value when the hook runs. The hook gets only the old
            // value and runs before any listener is notified.
            onActiveChanged(oldVal);

            if (activeListeners != null) {
                final ListenerList list = (ListenerList) activeListeners.get(this);

                if (list != null) {
                    // Listeners get a fresh parameter reference plus the new and old values, in
                    // that order.
                    list.fireValueChanged(activeParam(), newVal, oldVal);
                }
            }
        }
    }

    /**
     * Called when the property 'active' has changed.
     */
    protected void onActiveChanged(boolean oldVal)
    {
        assert isAccessible();
    }

    public void addActiveListener(ValueListener l)
    {
        // A null listener is rejected only while assertions are enabled.
        assert Check.check(l != null);
        assert isAccessible();
        // Listeners may not be added after disposal, because dispose has already cleared this
        // instance's entries.
        assert Check.check(!isDisposed());

        if (activeListeners == null) {
            // Created lazily on the first listener for any instance. It is never reset to null, so
            // later null checks only matter before the first add.
            activeListeners = new HashMap(1);
        }

        ListenerList list = (ListenerList) activeListeners.get(this);

        if (list == null) {
            list = new ListenerList();
            activeListeners.put(this, list);
        }

        // If the same listener is added twice, the behaviour depends on ListenerList; this method
        // does not guard against it.
        list.addListener(l);
    }

    public void removeActiveListener(ValueListener l)
    {
        assert isAccessible();
        // Removing a listener before any was ever added is treated as a caller error when
        // assertions are on. With assertions off, the null check makes it a no-op.
        assert Check.check(activeListeners != null);

        if (activeListeners != null) {
            final ListenerList list = (ListenerList) activeListeners.get(this);

            if (list != null) {
                list.removeListener(l);

                // Drops the entry once the list is empty, so the static map does not keep an
                // instance alive that no longer has listeners.
                if (list.getListenerCount() == 0) {
                    activeListeners.remove(this);
                }
            }
        }
    }

    /**
     * Listener list for property active.
     */
    private static HashMap activeListeners;

    public IntParameterRef offsetParam()
    {
        assert isAccessible();

        return new IntParameterRef(this, getType().getOffsetField());
    }

    public int getOffset()
    {
        assert isAccessible();

        return offset;
    }

    public void setOffset(int newVal)
    {
        assert isAccessible();

        // Clamps to the range of the short backing field before the narrowing cast in
        // changeOffset. For example, 40000 becomes 32767 instead of wrapping to -25536.
        applyOffset(Math.min(Math.max(newVal, -32768), 32767));
    }

    public final void applyOffset(int newVal)
    {
        if (newVal == offset)
            return;

        changeOffset(newVal);
    }

    protected void changeOffset(int newVal)
    {
        // Callers that reach this protected method directly must already respect the short range,
        // because the cast below does not clamp.
        assert Check.check(newVal >= -32768);
        assert Check.check(newVal <= 32767);
        assert isAccessible();

        if (newVal != offset) {
            short oldVal = offset;
            offset = (short) newVal;
            onOffsetChanged(oldVal);

            if (offsetListeners != null) {
                final ListenerList list = (ListenerList) offsetListeners.get(this);

                if (list != null) {
                    // The old short value is widened to int so both values reach listeners as the
                    // same type.
                    list.fireValueChanged(offsetParam(), newVal, (int) oldVal);
                }
            }
        }
    }

    /**
     * Called when the property 'offset' has changed.
     */
    protected void onOffsetChanged(int oldVal)
    {
        assert isAccessible();
    }

    public void addOffsetListener(ValueListener l)
    {
        assert Check.check(l != null);
        assert isAccessible();
        assert Check.check(!isDisposed());

        if (offsetListeners == null) {
            offsetListeners = new HashMap(1);
        }

        ListenerList list = (ListenerList) offsetListeners.get(this);

        if (list == null) {
            list = new ListenerList();
            offsetListeners.put(this, list);
        }

        list.addListener(l);
    }

    public void removeOffsetListener(ValueListener l)
    {
        assert isAccessible();
        assert Check.check(offsetListeners != null);

        if (offsetListeners != null) {
            final ListenerList list = (ListenerList) offsetListeners.get(this);

            if (list != null) {
                list.removeListener(l);

                if (list.getListenerCount() == 0) {
                    offsetListeners.remove(this);
                }
            }
        }
    }

    /**
     * Listener list for property offset.
     */
    private static HashMap offsetListeners;

    public FloatParameterRef gainParam()
    {
        assert isAccessible();

        return new FloatParameterRef(this, getType().getGainField());
    }

    public float getGain()
    {
        assert isAccessible();

        return gain;
    }

    public void setGain(float newVal)
    {
        assert isAccessible();

        // Gain is only bounded below. For example, -0.5 is stored as 0.0, and values above 1.0 are
        // kept.
        applyGain(Math.max(newVal, 0.0f));
    }

    public final void applyGain(float newVal)
    {
        if (newVal == gain)
            return;

        changeGain(newVal);
    }

    protected void changeGain(float newVal)
    {
        assert Check.check(newVal >= 0.0f);
        assert isAccessible();

        if (newVal != gain) {
            float oldVal = gain;
            gain = newVal;
            onGainChanged(oldVal);

            if (gainListeners != null) {
                final ListenerList list = (ListenerList) gainListeners.get(this);

                if (list != null) {
                    list.fireValueChanged(gainParam(), newVal, oldVal);
                }
            }
        }
    }

    /**
     * Called when the property 'gain' has changed.
     */
    protected void onGainChanged(float oldVal)
    {
        assert isAccessible();
    }

    public void addGainListener(ValueListener l)
    {
        assert Check.check(l != null);
        assert isAccessible();
        assert Check.check(!isDisposed());

        if (gainListeners == null) {
            gainListeners = new HashMap(1);
        }

        ListenerList list = (ListenerList) gainListeners.get(this);

        if (list == null) {
            list = new ListenerList();
            gainListeners.put(this, list);
        }

        list.addListener(l);
    }

    public void removeGainListener(ValueListener l)
    {
        assert isAccessible();
        assert Check.check(gainListeners != null);

        if (gainListeners != null) {
            final ListenerList list = (ListenerList) gainListeners.get(this);

            if (list != null) {
                list.removeListener(l);

                if (list.getListenerCount() == 0) {
                    gainListeners.remove(this);
                }
            }
        }
    }

    /**
     * Listener list for property gain.
     */
    private static HashMap gainListeners;

    public FloatParameterRef mixParam()
    {
        assert isAccessible();

        return new FloatParameterRef(this, getType().getMixField());
    }

    public float getMix()
    {
        assert isAccessible();

        return mix;
    }

    public void setMix(float newVal)
    {
        assert isAccessible();

        // Mix is clamped to 0..1. For example, 1.3 becomes 1.0 and -0.2 becomes 0.0.
        applyMix(Math.min(Math.max(newVal, 0.0f), 1.0f));
    }

    public final void applyMix(float newVal)
    {
        if (newVal == mix)
            return;

        changeMix(newVal);
    }

    protected void changeMix(float newVal)
    {
        assert Check.check(newVal >= 0.0f);
        assert Check.check(newVal <= 1.0f);
        assert isAccessible();

        if (newVal != mix) {
            float oldVal = mix;
            mix = newVal;
            onMixChanged(oldVal);

            if (mixListeners != null) {
                final ListenerList list = (ListenerList) mixListeners.get(this);

                if (list != null) {
                    list.fireValueChanged(mixParam(), newVal, oldVal);
                }
            }
        }
    }

    /**
     * Called when the property 'mix' has changed.
     */
    protected void onMixChanged(float oldVal)
    {
        assert isAccessible();
    }

    public void addMixListener(ValueListener l)
    {
        assert Check.check(l != null);
        assert isAccessible();
        assert Check.check(!isDisposed());

        if (mixListeners == null) {
            mixListeners = new HashMap(1);
        }

        ListenerList list = (ListenerList) mixListeners.get(this);

        if (list == null) {
            list = new ListenerList();
            mixListeners.put(this, list);
        }

        list.addListener(l);
    }

    public void removeMixListener(ValueListener l)
    {
        assert isAccessible();
        assert Check.check(mixListeners != null);

        if (mixListeners != null) {
            final ListenerList list = (ListenerList) mixListeners.get(this);

            if (list != null) {
                list.removeListener(l);

                if (list.getListenerCount() == 0) {
                    mixListeners.remove(this);
                }
            }
        }
    }

    /**
     * Listener list for property mix.
     */
    private static HashMap mixListeners;

    public BoolParameterRef playingParam()
    {
        assert isAccessible();

        return new BoolParameterRef(this, getType().getPlayingField());
    }

    public boolean isPlaying()
    {
        assert isAccessible();

        return playing;
    }

    public void setPlaying(boolean newVal)
    {
        assert isAccessible();

        applyPlaying(newVal);
    }

    public final void applyPlaying(boolean newVal)
    {
        if (newVal == playing)
            return;

        changePlaying(newVal);
    }

    protected void changePlaying(boolean newVal)
    {
        assert isAccessible();

        if (newVal != playing) {
            boolean oldVal = playing;
            playing = newVal;
            onPlayingChanged(oldVal);

            if (playingListeners != null) {
                final ListenerList list = (ListenerList) playingListeners.get(this);

                if (list != null) {
                    list.fireValueChanged(playingParam(), newVal, oldVal);
                }
            }
        }
    }

    /**
     * Called when the property 'playing' has changed.
     */
    protected void onPlayingChanged(boolean oldVal)
    {
        assert isAccessible();
    }

    public void addPlayingListener(ValueListener l)
    {
        assert Check.check(l != null);
        assert isAccessible();
        assert Check.check(!isDisposed());

        if (playingListeners == null) {
            playingListeners = new HashMap(1);
        }

        ListenerList list = (ListenerList) playingListeners.get(this);

        if (list == null) {
            list = new ListenerList();
            playingListeners.put(this, list);
        }

        list.addListener(l);
    }

    public void removePlayingListener(ValueListener l)
    {
        assert isAccessible();
        assert Check.check(playingListeners != null);

        if (playingListeners != null) {
            final ListenerList list = (ListenerList) playingListeners.get(this);

            if (list != null) {
                list.removeListener(l);

                if (list.getListenerCount() == 0) {
                    playingListeners.remove(this);
                }
            }
        }
    }

    /**
     * Listener list for property playing.
     */
    private static HashMap playingListeners;

    public BoolParameterRef soloedParam()
    {
        assert isAccessible();

        return new BoolParameterRef(this, getType().getSoloedField());
    }

    public boolean isSoloed()
    {
        assert isAccessible();

        return soloed;
    }

    public void setSoloed(boolean newVal)
    {
        assert isAccessible();

        applySoloed(newVal);
    }

    public final void applySoloed(boolean newVal)
    {
        if (newVal == soloed)
            return;

        changeSoloed(newVal);
    }

    protected void changeSoloed(boolean newVal)
    {
        assert isAccessible();

        if (newVal != soloed) {
            boolean oldVal = soloed;
            soloed = newVal;
            onSoloedChanged(oldVal);

            if (soloedListeners != null) {
                final ListenerList list = (ListenerList) soloedListeners.get(this);

                if (list != null) {
                    list.fireValueChanged(soloedParam(), newVal, oldVal);
                }
            }
        }
    }

    /**
     * Called when the property 'soloed' has changed.
     */
    protected void onSoloedChanged(boolean oldVal)
    {
        assert isAccessible();
    }

    public void addSoloedListener(ValueListener l)
    {
        assert Check.check(l != null);
        assert isAccessible();
        assert Check.check(!isDisposed());

        if (soloedListeners == null) {
            soloedListeners = new HashMap(1);
        }

        ListenerList list = (ListenerList) soloedListeners.get(this);

        if (list == null) {
            list = new ListenerList();
            soloedListeners.put(this, list);
        }

        list.addListener(l);
    }

    public void removeSoloedListener(ValueListener l)
    {
        assert isAccessible();
        assert Check.check(soloedListeners != null);

        if (soloedListeners != null) {
            final ListenerList list = (ListenerList) soloedListeners.get(this);

            if (list != null) {
                list.removeListener(l);

                if (list.getListenerCount() == 0) {
                    soloedListeners.remove(this);
                }
            }
        }
    }

    /**
     * Listener list for property soloed.
     */
    private static HashMap soloedListeners;

    public BoolParameterRef bypassedParam()
    {
        assert isAccessible();

        return new BoolParameterRef(this, getType().getBypassedField());
    }

    public boolean isBypassed()
    {
        assert isAccessible();

        return bypassed;
    }

    public void setBypassed(boolean newVal)
    {
        assert isAccessible();

        applyBypassed(newVal);
    }

    public final void applyBypassed(boolean newVal)
    {
        if (newVal == bypassed)
            return;

        changeBypassed(newVal);
    }

    protected void changeBypassed(boolean newVal)
    {
        assert isAccessible();

        if (newVal != bypassed) {
            boolean oldVal = bypassed;
            bypassed = newVal;
            onBypassedChanged(oldVal);

            if (bypassedListeners != null) {
                final ListenerList list = (ListenerList) bypassedListeners.get(this);

                if (list != null) {
                    list.fireValueChanged(bypassedParam(), newVal, oldVal);
                }
            }
        }
    }

    /**
     * Called when the property 'bypassed' has changed.
     */
    protected void onBypassedChanged(boolean oldVal)
    {
        assert isAccessible();
    }

    public void addBypassedListener(ValueListener l)
    {
        assert Check.check(l != null);
        assert isAccessible();
        assert Check.check(!isDisposed());

        if (bypassedListeners == null) {
            bypassedListeners = new HashMap(1);
        }

        ListenerList list = (ListenerList) bypassedListeners.get(this);

        if (list == null) {
            list = new ListenerList();
            bypassedListeners.put(this, list);
        }

        list.addListener(l);
    }

    public void removeBypassedListener(ValueListener l)
    {
        assert isAccessible();
        assert Check.check(bypassedListeners != null);

        if (bypassedListeners != null) {
            final ListenerList list = (ListenerList) bypassedListeners.get(this);

            if (list != null) {
                list.removeListener(l);

                if (list.getListenerCount() == 0) {
                    bypassedListeners.remove(this);
                }
            }
        }
    }

    /**
     * Listener list for property bypassed.
     */
    private static HashMap bypassedListeners;

    public ValueSource getSource()
    {
        assert isAccessible();

        return source;
    }

    public void setSource(ValueProvider2 p)
    {
        assert isAccessible();
        // Accepts the wider ValueProvider2 type, but only null or a ValueSource is valid.
        assert Check.check(p == null || p instanceof ValueSource);
        assert isAccessible();

        // A non-null value that is not a ValueSource fails this cast with ClassCastException when
        // assertions are disabled.
        applySource((ValueSource) p);
    }

    public final void applySource(ValueSource newVal)
    {
        assert Check.check(newVal == null || newVal instanceof ValueSource);
        assert isAccessible();

        // Null-aware equality check: two nulls, or two sources that are equal, make the call a
        // no-op.
        if ((source == null && newVal == null) || (source != null && newVal != null && source.equals(newVal)))
            return;

        changeSource(newVal);
    }

    protected void changeSource(ValueSource newVal)
    {
        assert newVal == null || newVal instanceof ValueSource;
        assert isAccessible();

        // Read once per call, so attaching the new value and detaching the old one both use the
        // same strength decision.
        final boolean registerRef = getType().getSourceField().getStrength() == ReferenceStrength.STRONG;

        // Uses equals rather than identity, so replacing the source with an equal object changes
        // nothing and notifies no one. The null checks make null-to-null a no-op and any change
        // between null and non-null count as a change.
        if ((source == null && newVal != null) || (source != null && !source.equals(newVal))) {
            ValueSource oldVal = source;
            source = newVal;

            // Ownership is only taken when the source field is declared STRONG. The new source
            // gets its owner and reference registration before the hook and listeners run, so they
            // already see it attached.
            if (newVal != null && registerRef) {
                newVal.setOwner(getType().getSourceField(), this);
                registerReference(newVal);
            }

            onSourceChanged(oldVal);

            if (sourceListeners != null) {
                final ListenerList list = (ListenerList) sourceListeners.get(this);

                if (list != null) {
                    list.fireValueChanged(new ReferenceParameter(this, getType().getSourceField()), newVal, oldVal);
                }
            }

            // The old source keeps its owner until after the hook and listeners have run, so they
            // can still inspect it. It is only detached if it was attached under the same STRONG
            // rule.
            if (oldVal != null && registerRef) {
                oldVal.setOwner(null, null);
            }
        }
    }

    /**
     * Called when the property 'source' has changed.
     */
    protected void onSourceChanged(ValueSource oldVal)
    {
        assert isAccessible();
    }

    public void addSourceListener(ValueListener l)
    {
        assert Check.check(l != null);
        assert isAccessible();
        assert Check.check(!isDisposed());

        if (sourceListeners == null) {
            sourceListeners = new HashMap(1);
        }

        ListenerList list = (ListenerList) sourceListeners.get(this);

        if (list == null) {
            list = new ListenerList();
            sourceListeners.put(this, list);
        }

        list.addListener(l);
    }

    public void removeSourceListener(ValueListener l)
    {
        assert Check.check(l != null);
        assert isAccessible();
        assert Check.check(sourceListeners != null);

        if (sourceListeners != null) {
            final ListenerList list = (ListenerList) sourceListeners.get(this);

            if (list != null) {
                list.removeListener(l);

                if (list.getListenerCount() == 0) {
                    sourceListeners.remove(this);
                }
            }
        }
    }

    /**
     * Listener list for property source.
     */
    private static HashMap sourceListeners;

    /**
     * {@inheritDoc}
     */
    @Override
    public void validate() throws InvariantFailedException
    {
        super.validate();
    }

    /**
     * Defaults: the parameter starts active and playing, not soloed or bypassed, with offset 2,
     * gain 1.0, mix 0.0 and no source.
     */
    protected boolean active = true;

    /**
     * Stored as a short, which is why setOffset clamps to -32768..32767.
     */
    protected short offset = 2;

    protected float gain = 1.0f;

    protected float mix = 0.0f;

    protected boolean playing = true;

    protected boolean soloed = false;

    protected boolean bypassed = false;

    /**
     * Starts as null. getSource may return null until a source is set.
     */
    protected ValueSource source;

    @Override
    public BaseDescriptor getTimeline() {
        return this.getType();
    }

    @Override
    public ChannelRef getHandle() {
        return this.getCore();
    }

    @Override
    public Settings getSettings() {
        return this.getType();
    }

    @Override
    public ModelBase getHost() {
        return this.getCore();
    }

    @Override
    public ModelDescriptor getClock() {
        return this.getType();
    }

    @Override
    public BaseObject getHandleRef() {
        return this.getCore();
    }

    @Override
    public ParameterDisplay getRegistry() {
        return this.getType();
    }

    @Override
    public ContextProvider getOwnerRef() {
        return this.getCore();
    }

    @Override
    public ModelRef getContext() {
        return this.getCore();
    }

    @Override
    public Category getMeta() {
        return this.getType();
    }

    @Override
    public Object clone() {
        return this.getCore();
    }
}
