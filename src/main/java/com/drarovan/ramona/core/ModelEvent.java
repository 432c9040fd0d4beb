package com.drarovan.ramona.core;

/**
 * A message about the model, handed to a ModelListener.
 */
public class ModelEvent extends Message
{
}
