package com.drarovan.flt.control_surface.proxy;

/**
 * The device bank of a control surface that a matcher filters.
 */
public interface BankTarget {
}
