/*
 * Checked exception for descriptions that fail validation, carrying a message such as "Vendor
 * cannot be empty".
 */
package com.drarovan.base.extension.generator;

public class ExtensionException extends Exception {
  public ExtensionException(final String message) {
    super(message);
  }
}
