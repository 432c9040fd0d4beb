/*
 * Models a chain of devices nested in another device: a fixed key, an ordered device list and one
 * send per effect channel. Both lists are document children, exposed through the descriptor's
 * child contexts and restored through Document.restoreChildren. Every insert or removal records
 * the list change, then changes the live list, then adopts the new node or keeps the removed one
 * as deleted. Devices change through the DeviceList methods; sends change only from this package.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.base.async.ResultCallback;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.ramona.core.ModelRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BaseDescriptor;
import unnamed.ChildListContext;
import unnamed.PropertyDescriptor;

/**
 * A device chain inside a device: a drum pad's chain (known by its key), an effect channel or a
 * selector's chain. Its mixer has one send to each effect channel of the device that holds it.
 */
public class NestedDeviceChain extends DeviceChain implements DeviceList {
    static final PropertyDescriptor DEVICES = new PropertyDescriptor("devices",
            o -> List.copyOf(((NestedDeviceChain) o).devices),
            (o, v) -> Document.restoreChildren((NestedDeviceChain) o, "devices", ((NestedDeviceChain) o).devices, (List<?>) v));
    static final PropertyDescriptor SENDS = new PropertyDescriptor("sends",
            o -> List.copyOf(((NestedDeviceChain) o).sends),
            (o, v) -> Document.restoreChildren((NestedDeviceChain) o, "sends", ((NestedDeviceChain) o).sends, (List<?>) v));

    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("NestedDeviceChain", 8) {
        {
            addContext(new ChildListContext(node -> ((NestedDeviceChain) node).devices));
            addContext(new ChildListContext(node -> ((NestedDeviceChain) node).sends));
        }
    };

    private final int key;
    private final List<Device> devices = new ArrayList<>();
    private final List<Send> sends = new ArrayList<>();

    /**
     * Each of the sendCount sends is added through addSend and recorded: 2 gives two sends and two
     * recorded changes, and 0 or less gives none.
     */
    protected NestedDeviceChain(int key, int sendCount) {
        this.key = key;
        for (int i = 0; i < sendCount; i++)
            addSend();
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    /** The key of a drum pad's chain (the note it plays on); the index of other chains. */
    public int getKey() {
        return key;
    }

    @Override
    public int size() {
        return devices.size();
    }

    @Override
    public List<Device> devices() {
        return Collections.unmodifiableList(devices);
    }

    @Override
    public void insert(Device device, int index, boolean select, ResultCallback inserted) {
        // ArrayList.add throws for an index outside 0 to size(). The callback may be null; when
        // given, it gets the device once it is adopted.
        recordListChange(DEVICES, devices, list -> list.add(index, device));
        devices.add(index, device);
        Document.adopt(this, "devices", device);
        if (inserted != null)
            inserted.onSuccess(device);
    }

    @Override
    public void remove(Device device) {
        // A device not in the chain leaves it unchanged and records nothing.
        final int index = devices.indexOf(device);
        if (index < 0)
            return;
        // The recorded and the applied removal use the same index, found before either runs, so
        // both take the first occurrence.
        recordListChange(DEVICES, devices, list -> list.remove(index));
        devices.remove(index);
        Document.keepDeleted(this, device);
    }

    @Override
    public ModelRef holder() {
        return this;
    }

    /** The chain's sends, in the order of the effect channels they go to. */
    public List<Send> getSends() {
        return Collections.unmodifiableList(sends);
    }

    /** Adds a send to a new effect channel, at the end; recorded for undo. */
    void addSend() {
        final Send send = new Send();
        recordListChange(SENDS, sends, list -> list.add(send));
        sends.add(send);
        Document.adopt(this, "sends", send);
    }

    /** Takes away the send to the effect channel at index; recorded for undo. */
    void removeSend(int index) {
        // index counts from 0 in effect-channel order; the removed send is kept as deleted for
        // undo.
        recordListChange(SENDS, sends, list -> list.remove(index));
        final Send send = sends.remove(index);
        Document.keepDeleted(this, send);
    }
}
