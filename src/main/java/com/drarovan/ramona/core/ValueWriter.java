/*
 * Sink for values, called once per value in writing order.
 */
package com.drarovan.ramona.core;

/** Takes the values a write task writes, in order. */
public interface ValueWriter
{
    void write(Object value);
}
