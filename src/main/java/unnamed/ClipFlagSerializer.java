/*
 * Upgrade step for objects of one class id. When the FLAG_KEY property is present, its elements
 * are read through readElements with a filter that accepts every element.
 */
package unnamed;

import com.drarovan.base.serial.PropertyId;
import com.drarovan.base.serial.ClassId;
import com.drarovan.base.serial.file.BadObjectReferenceException;
import com.drarovan.base.serial.file.ObjectUpgrade;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;

public class ClipFlagSerializer extends ObjectUpgrade
{
	private static final ClassId FLAG_TAG;
	/**
	 * Public, unlike FLAG_TAG, so this id can be referenced outside the class.
	 */
	public static final PropertyId FLAG_KEY;
	
	public ClipFlagSerializer() {
		super(1774631696000L, new ClassId[] { ClipFlagSerializer.FLAG_TAG });
	}
	
	@Override
	protected void upgrade(final PropertyBag propertyBag, final PropertyBag propertyBag2) throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException {
		final PropertyValue value = propertyBag2.get(ClipFlagSerializer.FLAG_KEY);
		// Objects lacking the property pass through untouched.
		if (value != null) {
			this.readElements((PropertyReader)value, element -> true);
		}
	}
	
	static {
		FLAG_TAG = new ClassId(3582);
		FLAG_KEY = new PropertyId(7155);
	}
}
