/*
 * A controller extension that hands its definition and host to ControllerExtension and leaves init
 * and exit empty for hardware setup and release.
 */
package ${info.packageName};

import com.drarovan.extension.controller.ControllerExtension;
import com.drarovan.extension.controller.api.ControllerHost;

/** The ${info.name} controller: set up the hardware in init and release it in exit. */
public class ${info.className} extends ControllerExtension {
  // Protected, so it is reached through the definition's createInstance in the same package.
  protected ${info.className}(final ${info.className}Definition definition,
      final ControllerHost host) {
    super(definition, host);
  }

  @Override
  public void init() {
  }

  @Override
  public void exit() {
  }
}
