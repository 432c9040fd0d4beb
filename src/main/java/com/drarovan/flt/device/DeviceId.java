package com.drarovan.flt.device;

/** The id of a kind of device, such as a plug-in ("plugin:" and its file's path). */
public record DeviceId(String id) {
}
