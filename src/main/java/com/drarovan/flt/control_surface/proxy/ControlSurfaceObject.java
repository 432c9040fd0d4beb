package com.drarovan.flt.control_surface.proxy;

/**
 * An object of a controller script's surface, as the program keeps it; the API objects handed to
 * the script hang under one.
 */
public class ControlSurfaceObject {
}
