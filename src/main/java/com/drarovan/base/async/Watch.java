package com.drarovan.base.async;

/** A watch a worker keeps: told when what it watches has changed. */
public interface Watch {
}
