/*
 * Immutable pair set once in the constructor: the device-descriptor expression and the matcher for
 * a configuration. Both are kept as given; this class neither parses the expressions nor combines
 * them, leaving that to whatever reads the getters.
 */
package com.drarovan.extension.controller;

/**
 * What a controller extension asks of a USB device: an expression over the device descriptor, and
 * a matcher for one of its configurations.
 */
public class UsbDeviceMatcher {
    private final String expression;
    private final UsbConfigurationMatcher configurationMatcher;

    public UsbDeviceMatcher(String expression, UsbConfigurationMatcher configurationMatcher) {
        this.expression = expression;
        this.configurationMatcher = configurationMatcher;
    }

    public String getExpression() {
        return expression;
    }

    public UsbConfigurationMatcher getConfigurationMatcher() {
        return configurationMatcher;
    }
}
