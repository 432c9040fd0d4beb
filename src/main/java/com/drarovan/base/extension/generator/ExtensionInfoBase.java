/*
 * Base of extension descriptions. It holds the name, version, id and required API version, and
 * supplies the notEmpty check and the template-name hook. Subclasses chain verify through super,
 * each adding its own notEmpty checks.
 */
package com.drarovan.base.extension.generator;

import java.util.UUID;

@SuppressWarnings("unused")
public abstract class ExtensionInfoBase {
  private String mName;
  private String mVersion;
  private UUID mExtensionId;
  private int mRequiredAPIVersion;

  public String getName() {
    return mName;
  }

  public void setName(final String name) {
    mName = name;
  }

  public String getVersion() {
    return mVersion;
  }

  public void setVersion(final String version) {
    mVersion = version;
  }

  public UUID getExtensionId() {
    return mExtensionId;
  }

  public void setExtensionId(final UUID extensionId) {
    mExtensionId = extensionId;
  }

  /**
   * Throws NullPointerException when no id has been set.
   */
  public String getExtensionIdString() {
    return mExtensionId.toString();
  }

  public int getRequiredAPIVersion() {
    return mRequiredAPIVersion;
  }

  public void setRequiredAPIVersion(final int requiredAPIVersion) {
    mRequiredAPIVersion = requiredAPIVersion;
  }

  public void verify() throws ExtensionException {
    notEmpty(mName, "Name");
    notEmpty(mVersion, "Version");
  }

  protected final void notEmpty(final String str, final String name)
      throws ExtensionException {
    // Null and "" both fail, but a blank string such as " " passes. The message starts with the
    // field label, as in "Version cannot be empty".
    if (str == null || str.isEmpty()) {
      throw new ExtensionException(name + " cannot be empty");
    }
  }

  /**
   * Names the template directory that generateDriverFiles loads from the generator's templates.
   */
  protected abstract String getTemplateName();
}
