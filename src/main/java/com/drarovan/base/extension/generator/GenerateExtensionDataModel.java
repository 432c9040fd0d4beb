/*
 * Wraps a controller description so that templates reach its properties through getInfo during
 * generation.
 */
package com.drarovan.base.extension.generator;

import unnamed.TemplateDataModel;

public class GenerateExtensionDataModel extends TemplateDataModel {
  private final ControllerExtensionInfo mInfo;

  public GenerateExtensionDataModel(final ControllerExtensionInfo info) {
    mInfo = info;
  }

  public ControllerExtensionInfo getInfo() {
    return mInfo;
  }
}
