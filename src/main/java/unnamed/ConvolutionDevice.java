/*
 * Keeps one impulse response, starting from the library's default. setImpulse records the change
 * through the IMPULSE descriptor and then assigns the field, while the descriptor's getter and
 * setter read and write that field directly.
 */
package unnamed;

import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.packaging.core.DeviceIds;

/** The Convolution effect: it convolves its input with an impulse response from the impulse library. */
public class ConvolutionDevice extends Device
{
    /**
     * The setter lambda writes the field without calling recordChange, unlike setImpulse.
     */
    static final PropertyDescriptor IMPULSE = new PropertyDescriptor("impulse", o -> ((ConvolutionDevice) o).impulse,
        (o, v) -> ((ConvolutionDevice) o).impulse = (ImpulseLibrary.Impulse) v);

    private ImpulseLibrary.Impulse impulse = ImpulseLibrary.getDefault();

    public ConvolutionDevice(final DeviceIds.Descriptor device)
    {
        super(device);
    }

    /** Loads the impulse response in place of the one the device has; recorded for undo. */
    public void setImpulse(final ImpulseLibrary.Impulse impulse)
    {
        // recordChange runs before the assignment, while the field still holds the old impulse.
        recordChange(IMPULSE, this, impulse);
        this.impulse = impulse;
    }
}
