/*
 * Holds the vendor, author and MIDI port counts of a controller extension description and turns a
 * filled-in description into generated files. generateDriverFiles validates first and wraps the
 * description in a data model. It then takes the template directory named by the subclass's
 * getTemplateName from the generator stored in ExtensionGeneratorHolder and renders that directory
 * into output. ExtensionGeneratorHolder.setGenerator must have run before generation.
 */
package com.drarovan.base.extension.generator;

import unnamed.ExtensionGenerator;
import unnamed.FileEntry;
import unnamed.TemplateException;
import unnamed.TemplateProcessor;

@SuppressWarnings({"WeakerAccess", "unused", "SameParameterValue"})
public abstract class ControllerExtensionInfo extends ExtensionInfoBase {
  private String mVendor;
  private String mAuthor;
  private int mNumMidiInPorts;
  private int mNumMidiOutPorts;

  public String getVendor() {
    return mVendor;
  }

  public void setVendor(final String vendor) {
    mVendor = vendor;
  }

  public String getAuthor() {
    return mAuthor;
  }

  public void setAuthor(final String author) {
    mAuthor = author;
  }

  public int getNumMidiInPorts() {
    return mNumMidiInPorts;
  }

  public void setNumMidiInPorts(final int numMidiInPorts) {
    mNumMidiInPorts = numMidiInPorts;
  }

  public int getNumMidiOutPorts() {
    return mNumMidiOutPorts;
  }

  public void setNumMidiOutPorts(final int numMidiOutPorts) {
    mNumMidiOutPorts = numMidiOutPorts;
  }

  @Override
  public void verify() throws ExtensionException {
    // The base checks run first, so a description missing both its name and its vendor reports the
    // name.
    super.verify();

    notEmpty(mVendor, "Vendor");
    notEmpty(mAuthor, "Author");
  }

  public void generateDriverFiles(final FileEntry output)
      throws ExtensionException, TemplateException {
    // A validation failure throws before any template is looked up or any output is written.
    verify();

    final GenerateExtensionDataModel model = new GenerateExtensionDataModel(this);

    final ExtensionGenerator generator = ExtensionGeneratorHolder.getGenerator();

    final FileEntry templateDirectory = generator.getTemplates().getDirectory(getTemplateName());

    final TemplateProcessor templateManager = new TemplateProcessor(templateDirectory);

    templateManager.generate(model, output);
  }
}
