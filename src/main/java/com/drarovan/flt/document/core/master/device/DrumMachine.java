/*
 * Splits the drum machine's nested chains into pads and effect channels. getPad makes a pad the
 * first time its key is asked for and passes the current number of effect channels. Adding an
 * effect channel gives each existing pad a send. Deleting one removes the pads' sends at that
 * channel's index, so the sends stay in step with the channels. getComponents lists the pads and
 * then the channels, and Device.getNestedDevices and DevicePreset rely on that order. The channel
 * list and the selected pad are recorded for undo.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.packaging.core.DeviceIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DrumPad;
import unnamed.DrumPadContainer;
import unnamed.PropertyDescriptor;

/**
 * The drum machine: a chain per drum pad (made when the pad is first asked for, counted once it
 * holds a device) and effect channels side by side, to which each pad's mixer has a send.
 */
public class DrumMachine extends Device implements ParallelEffectChainContainer, DrumPadContainer {
    /**
     * The reader copies the list, so a recorded state does not change later; the writer restores
     * the channels as children.
     */
    static final PropertyDescriptor CHANNELS = new PropertyDescriptor("effect_channels",
            o -> List.copyOf(((DrumMachine) o).effectChannels),
            (o, v) -> Document.restoreChildren((DrumMachine) o, "effect_channels", ((DrumMachine) o).effectChannels, (List<?>) v));
    /**
     * The writer sets the field directly, so restoring a value does not record it again.
     */
    static final PropertyDescriptor SELECTED_PAD = new PropertyDescriptor("selected_pad",
            o -> ((DrumMachine) o).selectedPad, (o, v) -> ((DrumMachine) o).selectedPad = (NestedDeviceChain) v);

    private final List<NestedDeviceChain> pads = new ArrayList<>();
    private final List<NestedDeviceChain> effectChannels = new ArrayList<>();
    private NestedDeviceChain selectedPad;

    DrumMachine(DeviceIds.Descriptor device) {
        super(device);
    }

    @Override
    public List<NestedDeviceChain> getComponents() {
        // Builds a new list on each call, so a caller's list does not follow later pads or
        // channels.
        final List<NestedDeviceChain> components = new ArrayList<>(pads);
        components.addAll(effectChannels);
        return components;
    }

    /** The chain of the pad with this key, made the first time it is asked for. */
    public NestedDeviceChain getPad(int key) {
        // A linear search by key. A key not found makes a new pad, which is added to the end of
        // pads and attached under "pads".
        for (NestedDeviceChain pad : pads)
            if (pad.getKey() == key)
                return pad;
        final NestedDeviceChain pad = new DrumPad(key, effectChannels.size());
        pads.add(pad);
        Document.adopt(this, "pads", pad);
        return pad;
    }

    @Override
    public DrumPad getDrumPad(int key) {
        return (DrumPad) getPad(key);
    }

    /** The pad at pos, in the order the pads were made. */
    @Override
    public NestedDeviceChain getChainAt(int pos) {
        // Indexes only the pads, in the order they were made; a position outside that range
        // throws.
        return pads.get(pos);
    }

    /** The number of pads that hold a device. */
    public int getPadCount() {
        // Pads made by getPad that are still empty are not counted. Example: three pads asked for,
        // one of them holding a device, gives 1.
        int count = 0;
        for (NestedDeviceChain pad : pads)
            if (pad.size() > 0)
                count++;
        return count;
    }

    public NestedDeviceChain getSelectedPad() {
        return selectedPad;
    }

    /** Makes the pad the selected one; recorded for undo. */
    public void selectPad(NestedDeviceChain pad) {
        // Recorded before the field changes, with the new pad as the value.
        recordChange(SELECTED_PAD, this, pad);
        selectedPad = pad;
    }

    public List<NestedDeviceChain> getEffectChannels() {
        return Collections.unmodifiableList(effectChannels);
    }

    /** Adds an effect channel at the end, and to each pad's mixer a send to it; recorded for undo. */
    public NestedDeviceChain addEffectChannel() {
        // The new channel gets the current number of channels as its first argument; with two
        // channels it gets 2. Every existing pad then gets one more send.
        final NestedDeviceChain channel = new NestedDeviceChain(effectChannels.size(), 0);
        recordListChange(CHANNELS, effectChannels, list -> list.add(channel));
        effectChannels.add(channel);
        Document.adopt(this, "effect_channels", channel);
        for (NestedDeviceChain pad : pads)
            pad.addSend();
        return channel;
    }

    /** Deletes the effect channel and each pad's send to it; recorded for undo. */
    public void deleteEffectChannel(NestedDeviceChain channel) {
        // An unknown channel returns without recording anything. The index is captured so the
        // recorded change removes the channel at that position.
        final int index = effectChannels.indexOf(channel);
        if (index < 0)
            return;
        recordListChange(CHANNELS, effectChannels, list -> list.remove(index));
        effectChannels.remove(index);
        Document.keepDeleted(this, channel);
        // Each pad removes the send at the same index, so the sends after it stay aligned with the
        // channels that shift down.
        for (NestedDeviceChain pad : pads)
            pad.removeSend(index);
    }
}
