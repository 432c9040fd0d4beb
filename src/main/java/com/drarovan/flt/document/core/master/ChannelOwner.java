package com.drarovan.flt.document.core.master;

/** A model node that owns channels. */
public interface ChannelOwner {
}
