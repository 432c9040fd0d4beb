/*
 * Names the storable node classes. SerialInput appends a constant's name to this package's name
 * and loads that class, so a constant and its class must keep the same name.
 */
package com.drarovan.nitro;

/**
 * Identifies a stored node's class; each constant is named after the class it stands for, which
 * is rebuilt through its (SerialInput) constructor. Stored by ordinal: append new constants.
 */
enum NitroClassId
{
    BooleanType,
    BooleanValueExpression,
    OrExpression,
    OrOrExpression,
    OrOrReduceExpression,
    PointerDereferenceExpression,
    AudioPortType,
    EventPortType,
    ValuePortType,
    OutputAudioPortType,
    OutputEventPortType,
    OutputValuePortType
}
