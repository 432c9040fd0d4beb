package com.drarovan.ramona.core;

/** The record a model keeps of one of its objects: it stands for the object to those who observe it. */
public record ModelRecord(Object object)
{
}
