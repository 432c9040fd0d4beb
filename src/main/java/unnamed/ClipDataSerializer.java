/*
 * Upgrades stored objects of one class id. The old single property is turned into a built entry
 * that gets class id 725 and an integer property set to 1, the entry is written into the list
 * property, and the old property is removed.
 */
package unnamed;

import com.drarovan.base.serial.PropertyId;
import com.drarovan.base.serial.ClassId;
import com.drarovan.base.serial.file.ObjectUpgrade;

public class ClipDataSerializer extends ObjectUpgrade
{
	private static final PropertyId FLAG_A;
	private static final PropertyId FLAG_B;
	private static final PropertyId FLAG_C;
	
	// Replaces the old single property with a built entry inserted at the front of the list property.
	@Override
	protected void upgrade(final PropertyBag propertyBag, final PropertyBag propertyBag2) {
		final ClipProperty clipProperty = (ClipProperty)propertyBag2.get(ClipDataSerializer.FLAG_A);
		// Objects without the old property are left unchanged.
		if (clipProperty != null) {
			final PropertyBag build = ((PropertyBuilder)clipProperty.getBuilder()).build();
			build.setClassId(new ClassId(725));
			build.addProperty(new IntegerMessage(ClipDataSerializer.FLAG_C, 1));
			((PropertyReader)propertyBag2.get(ClipDataSerializer.FLAG_B)).write(build, 0);
			propertyBag2.removeProperty(ClipDataSerializer.FLAG_A);
		}
	}
	
	public ClipDataSerializer() {
		super(1372340751631L, new ClassId[] { new ClassId(734) });
	}
	
	static {
		FLAG_A = new PropertyId(3491);
		FLAG_B = new PropertyId(3493);
		FLAG_C = new PropertyId(4479);
	}
}
