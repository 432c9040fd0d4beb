/*
 * Upgrade for two timeline class ids that resets the gain property to 0.0. An existing number
 * element is overwritten in place; otherwise a new double property is written.
 */
package unnamed;

import com.drarovan.base.serial.ClassId;
import com.drarovan.base.serial.PropertyId;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;
import com.drarovan.base.serial.file.ObjectUpgrade;

public class GainSerializer
   extends ObjectUpgrade
{
   @Override
   protected void upgrade(final PropertyBag source, final PropertyBag target) throws IncorrectPropertyElementTypeException, MissingPropertyElementException
   {
      // A null result means no number element exists under the gain id, and the else branch
      // creates one. Either way the target ends with gain 0.0.
      final NumberElement feedbackContainer = (NumberElement) findElement(target, GainSerializer.gainProperty, NumberElement.class, false);
      if (feedbackContainer != null) {
         feedbackContainer.setValue(Double.valueOf(0.0));
      }
      else {
         target.setDouble(GainSerializer.gainProperty, 0.0);
      }
   }

   public GainSerializer() {
      super(60L, new ClassId[]{new ClassId(191, "float_core.instrument_note_clip_content_timeline"), new ClassId(261, "float_core.audio_note_clip_content_timeline")});
   }

   private static final PropertyId gainProperty = new PropertyId(2368);
}
