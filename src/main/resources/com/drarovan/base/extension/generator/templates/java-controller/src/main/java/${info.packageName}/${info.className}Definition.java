/*
 * Describes a controller extension through fixed string and number answers taken from the
 * generator's info fields, and creates the matching controller. The extension id is parsed into a
 * UUID once, when the class is initialized.
 */
package ${info.packageName};

import java.util.UUID;

import com.drarovan.extension.controller.ControllerExtensionDefinition;
import com.drarovan.extension.controller.api.ControllerHost;

/** Describes the ${info.name} controller extension to the program and creates its controller. */
public class ${info.className}Definition extends ControllerExtensionDefinition {
  // UUID.fromString throws IllegalArgumentException for a malformed id, which makes class
  // initialization fail.
  private static final UUID EXTENSION_ID = UUID.fromString("${info.extensionIdString}");

  @Override
  public String getName() {
    return "${info.name}";
  }

  @Override
  public String getVersion() {
    return "${info.version}";
  }

  @Override
  public UUID getExtensionId() {
    return EXTENSION_ID;
  }

  @Override
  public String getVendor() {
    return "${info.vendor}";
  }

  @Override
  public String getAuthor() {
    return "${info.author}";
  }

  @Override
  public int getRequiredAPIVersion() {
    return ${info.requiredAPIVersion};
  }

  @Override
  public int getNumMidiInPorts() {
    return ${info.numMidiInPorts};
  }

  @Override
  public int getNumMidiOutPorts() {
    return ${info.numMidiOutPorts};
  }

  @Override
  public ${info.className} createInstance(final ControllerHost host) {
    // Passes this definition to the controller so it can read these answers.
    return new ${info.className}(this, host);
  }
}
