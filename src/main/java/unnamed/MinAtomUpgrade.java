/*
 * Upgrades stored objects of one class id. It points the target property bag at the
 * "math/min.nitro" source file and then converts that bag to the nitro form. All changes are made
 * on the target bag.
 */
package unnamed;

import com.drarovan.base.serial.ClassId;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;

public class MinAtomUpgrade extends AtomUpgradeBase
{
  
  public MinAtomUpgrade()
  {
    super(1598352347000L, new ClassId[] { new ClassId(348, "float_common_atoms.min_atom") });
  }

  @Override
  protected void upgrade(PropertyBag sourcePropertyMap,
          PropertyBag targetMap) throws IncorrectPropertyElementTypeException, MissingPropertyElementException
  {

    setSourceFile(targetMap, "math/min.nitro");

    convertToNitro(targetMap);    

  }

}
