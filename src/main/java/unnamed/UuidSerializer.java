/*
 * Upgrade for one class id that reads a UUID element from the target and writes an int derived
 * from it under another property. The original UUID property is left in place beside the new int.
 */
package unnamed;

import com.drarovan.base.serial.ClassId;
import com.drarovan.base.serial.PropertyId;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;
import com.drarovan.base.serial.file.ObjectUpgrade;

import java.util.UUID;

public class UuidSerializer
   extends ObjectUpgrade
{
   /**
    * Masking with ~0L keeps all 64 bits, so the int cast alone does the truncation to the low 32
    * bits of the least significant half. For example, 0x0000000100000005 gives 5.
    */
   private static int uuidToInt(final UUID uuid) {
      return (int)(uuid.getLeastSignificantBits() & ~0L);
   }

   @Override
   protected void upgrade(final PropertyBag source, final PropertyBag target) throws IncorrectPropertyElementTypeException, MissingPropertyElementException {
      final UuidElement uuidRef = (UuidElement) getElement(target, this.uuidRefProperty, UuidElement.class);
      final int id = UuidSerializer.uuidToInt(uuidRef.getUuid());
      target.setInt(this.uuidProperty, id);
   }

   public UuidSerializer() {
      super(1350291209916L, new ClassId[]{new ClassId(421)});
   }

   private final PropertyId uuidProperty = new PropertyId(3300);
   private final PropertyId uuidRefProperty = new PropertyId(153);
}
