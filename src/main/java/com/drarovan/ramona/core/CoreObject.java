package com.drarovan.ramona.core;

/** An object of the model core, whatever view of it a caller holds (see unnamed.NodeLevels). */
public interface CoreObject {
}
