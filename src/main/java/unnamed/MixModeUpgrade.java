/*
 * Upgrades stored mix objects. It replaces the integer mix_mode property with a MIX_MODE enum
 * parameter of type MixMode, after pointing the target bag at "mix/mix.nitro".
 */
package unnamed;

import com.drarovan.base.serial.ClassId;
import com.drarovan.base.serial.PropertyId;
import com.drarovan.base.serial.file.BadObjectReferenceException;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;

public class MixModeUpgrade extends AtomUpgradeBase
{

  protected static final PropertyId mixModeKey
          = new PropertyId(721, "mix_mode");



  public MixModeUpgrade()
  {
    super(1598596231000L, new ClassId[] { new ClassId(301, "float_common_atoms.mix_atom") });
  }

  @Override
  protected void upgrade(PropertyBag sourcePropertyMap,
          PropertyBag targetMap) throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException
  {

    // Read before the property is removed; otherwise its value would be lost.
    int mixModeValue = readInt(targetMap, mixModeKey);
    targetMap.removeProperty(mixModeKey);

    setSourceFile(targetMap, "mix/mix.nitro");

    addEnumParameter(targetMap, "MIX_MODE", "MixMode", mixModeName(mixModeValue));
  }
  
  /**
   * Maps 0 to "EqualGain" and 1 to "EqualPower". Any other value, for example 2, throws
   * BadObjectReferenceException tied to the mix_mode key, and the exception propagates out of
   * upgrade.
   */
  private String mixModeName(int mixModeValue) throws BadObjectReferenceException
  {
    switch (mixModeValue)
    {
      case 0: return "EqualGain";
      case 1: return "EqualPower";
      default:
        throw new BadObjectReferenceException(mixModeKey, "Invalid mix mode: " + mixModeValue);
    }
  }
  

}
