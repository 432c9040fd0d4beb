/*
 * A RelativeHardwareValueMatcher given to setAdjustValueMatcher picks which controller messages
 * adjust it.
 */
package com.drarovan.extension.controller.api;

/** A control that reports how far it was turned (an endless encoder), not where it stands. */
public interface RelativeHardwareControl extends HardwareElement {
    void setAdjustValueMatcher(RelativeHardwareValueMatcher matcher);
}
