package com.drarovan.ramona.core;

/**
 * The setup of the test a {@link Fixture} is told about before it runs.
 */
public interface FixtureContext
{
}
