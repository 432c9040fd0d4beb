/*
 * Describes a controller extension generated from the java-controller template. It adds class
 * name, package and Maven coordinates to the controller fields and verifies that they form a valid
 * Java class name.
 */
package com.drarovan.base.extension.generator;

import javax.lang.model.SourceVersion;

@SuppressWarnings("unused")
public class JavaControllerExtensionInfo extends ControllerExtensionInfo {
  private String mClassName;
  private String mPackageName;
  private String mGroupId;
  private String mArtifactId;

  @Override
  public void verify() throws ExtensionException {
    super.verify();

    notEmpty(mClassName, "Class Name");
    notEmpty(mPackageName, "Package Name");

    notEmpty(mGroupId, "Maven Group Id");
    notEmpty(mArtifactId, "Maven Artifact Id");

    // isName rejects keywords and malformed identifiers: "Main" passes, while "class" and "2Main"
    // fail.
    if (!SourceVersion.isName(mClassName)) {
      throw new ExtensionException(mClassName + " is not a valid Java identifier");
    }

    // Checking the joined name also catches a bad package. For example, package "com.2x" with
    // class "Main" gives "com.2x.Main", which is rejected because "2x" is not an identifier.
    final String fullClassName = mPackageName + "." + mClassName;

    if (!SourceVersion.isName(fullClassName)) {
      throw new ExtensionException(fullClassName + " is not a valid fully qualified Java class" +
          " name");
    }
  }

  public String getClassName() {
    return mClassName;
  }

  public void setClassName(final String className) {
    mClassName = className;
  }

  public String getFullClassName() {
    // Joined the same way as in verify, so templates see the exact name that was validated.
    return mPackageName + "." + mClassName;
  }

  public String getPackageName() {
    return mPackageName;
  }

  public void setPackageName(final String packageName) {
    mPackageName = packageName;
  }

  public String getGroupId() {
    return mGroupId;
  }

  public void setGroupId(final String groupId) {
    mGroupId = groupId;
  }

  public String getArtifactId() {
    return mArtifactId;
  }

  public void setArtifactId(final String artifactId) {
    mArtifactId = artifactId;
  }

  @Override
  protected String getTemplateName() {
    return "java-controller";
  }
}
