package unnamed;

import com.drarovan.base.serial.SerialKey;
import com.drarovan.base.serial.SerialTypeId;
import com.drarovan.base.serial.file.FileUpgrader;

public class ClipDataSerializer extends FileUpgrader
{
	private static final SerialKey FLAG_A;
	private static final SerialKey FLAG_B;
	private static final SerialKey FLAG_C;
	
	// Replaces the old single property with a built entry inserted at the front of the list property.
	@Override
	protected void readProperties(final PropertyBag propertyBag, final PropertyBag propertyBag2) {
		final ClipProperty clipProperty = (ClipProperty)propertyBag2.get(ClipDataSerializer.FLAG_A);
		// Data without FLAG_A is left untouched.
		if (clipProperty != null) {
			final PropertyBag build = ((PropertyBuilder)clipProperty.getBuilder()).build();
			build.add(new SerialTypeId(725));
			build.add(new IntegerMessage(ClipDataSerializer.FLAG_C, 1));
			((PropertyReader)propertyBag2.get(ClipDataSerializer.FLAG_B)).write(build, 0);
			propertyBag2.remove(ClipDataSerializer.FLAG_A);
		}
	}
	
	public ClipDataSerializer() {
		// Applies only to objects of type id 734.
		super(1372340751631L, new SerialTypeId[] { new SerialTypeId(734) });
	}
	
	static {
		FLAG_A = new SerialKey(3491);
		FLAG_B = new SerialKey(3493);
		FLAG_C = new SerialKey(4479);
	}
}
