package com.drarovan.ramona.core;

/**
 * A message handed to a MessageListener.
 */
public class Message
{
}
