package com.drarovan.ramona.core;

/** A model node seen at the core level of its class hierarchy (see unnamed.NodeAdapter). */
public interface CoreObject
{
}
