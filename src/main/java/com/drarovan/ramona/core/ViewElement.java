package com.drarovan.ramona.core;

/** What draws a widget: its painter, which a colour can be bound to. */
public interface ViewElement
{
}
