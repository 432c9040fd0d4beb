/*
 * Lets a hardware action drive a bound target with a double level.
 */
package unnamed;

import com.drarovan.extension.controller.api.HardwareActionBindable;

public interface HardwareValueBindable extends ActionTarget, HardwareActionBindable {
    void invokedByHardwareAction(double level);
}
