/*
 * Upgrades stored objects of one class id by folding two boolean properties into a single int
 * stored under the first property's id. Both booleans are read before either is removed, since
 * removal would discard the values needed to compute the int.
 */
package unnamed;

import com.drarovan.base.serial.ClassId;
import com.drarovan.base.serial.PropertyId;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;
import com.drarovan.base.serial.file.ObjectUpgrade;

public class FlagSerializer
   extends ObjectUpgrade
{
   @Override
   protected void upgrade(final PropertyBag source, final PropertyBag target)
      throws IncorrectPropertyElementTypeException, MissingPropertyElementException
   {
      final boolean isInternal = getBoolean(target, new PropertyId(2727));
      final boolean isExternal = getBoolean(target, new PropertyId(2726));
      target.removeProperty(new PropertyId(2727));
      target.removeProperty(new PropertyId(2726));
      // Internal takes precedence: internal true gives 1 even if external is also true; external
      // alone gives 2; neither gives 0.
      final int type = (isInternal ? 1 : (isExternal ? 2 : 0));
      target.setInt(new PropertyId(2727), type);
   }

   public FlagSerializer()
   {
      super(1623744503823L, new ClassId[]{new ClassId(144)});
   }
}
