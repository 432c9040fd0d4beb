/*
 * Describes a controller extension generated from the javascript-controller template, adding only
 * an optional script file name.
 */
package com.drarovan.base.extension.generator;

import com.drarovan.base.io.FileNames;

@SuppressWarnings({"WeakerAccess", "unused"})
public class JavascriptControllerExtensionInfo extends ControllerExtensionInfo {
  private String mFileName;

  public String getFileName() {
    // An unset or empty file name falls back to one derived from the extension name by
    // FileNames.toFileName.
    return mFileName != null && !mFileName.isEmpty() ?
        mFileName :
        FileNames.toFileName(getName());
  }

  public void setFileName(final String fileName) {
    mFileName = fileName;
  }

  @Override
  protected String getTemplateName() {
    return "javascript-controller";
  }
}
