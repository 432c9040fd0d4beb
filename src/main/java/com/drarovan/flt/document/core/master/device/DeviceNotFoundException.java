package com.drarovan.flt.document.core.master.device;

/**
 * A device was looked up in a device chain and is not there.
 */
public class DeviceNotFoundException extends Exception {
}
