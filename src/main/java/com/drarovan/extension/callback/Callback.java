package com.drarovan.extension.callback;

/**
 * A function of a controller script that the program calls back, on the script's thread, when
 * something the script observes changes.
 */
public interface Callback {
}
