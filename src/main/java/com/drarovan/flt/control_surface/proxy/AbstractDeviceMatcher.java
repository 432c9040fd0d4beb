/*
 * An abstract filter that answers matchesDevice for each device. Subclasses implement
 * startObserving and stopObserving as a pair taking the same observation context and bank target.
 */
package com.drarovan.flt.control_surface.proxy;

import unnamed.Device;
import unnamed.ObservationContext;

/**
 * Decides which devices a control surface's device bank shows. A matcher whose answer depends on
 * state watches that state for a bank between startObserving and stopObserving.
 */
public abstract class AbstractDeviceMatcher {
    protected abstract void startObserving(ObservationContext context, BankTarget target);

    protected abstract void stopObserving(ObservationContext context, BankTarget target);

    public abstract boolean matchesDevice(Device device);
}
