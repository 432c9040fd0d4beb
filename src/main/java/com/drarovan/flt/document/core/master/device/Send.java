/*
 * A ButtonRef starting at 0.0 that is also its own send value: getSendValue returns this, so the
 * send and its value are one object.
 */
package com.drarovan.flt.document.core.master.device;

import unnamed.ButtonRef;
import unnamed.SendModule;
import unnamed.SendValueAtom;

/**
 * A send of a nested chain's mixer to one effect channel: its level, 0..1, none at first.
 */
public class Send extends ButtonRef implements SendModule, SendValueAtom {
    Send() {
        super(0.0);
        initialize();
    }

    @Override
    public SendValueAtom getSendValue() {
        return this;
    }
}
