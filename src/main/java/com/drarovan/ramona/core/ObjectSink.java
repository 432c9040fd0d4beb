/*
 * Called once per collected object by ObjectCollector subclasses.
 */
package com.drarovan.ramona.core;

/**
 * Receives the objects that an ObjectCollector collects.
 */
public interface ObjectSink
{
    void add(Object object);
}
