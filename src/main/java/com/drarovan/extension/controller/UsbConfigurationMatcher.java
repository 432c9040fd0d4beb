/*
 * Immutable holder of one expression, stored as given without parsing; a UsbDeviceMatcher carries
 * one alongside its device expression.
 */
package com.drarovan.extension.controller;

/**
 * What a controller extension asks of a USB device's configuration: an expression over the
 * configuration descriptor.
 */
public class UsbConfigurationMatcher {
    private final String expression;

    public UsbConfigurationMatcher(String expression) {
        this.expression = expression;
    }

    public String getExpression() {
        return expression;
    }
}
