/*
 * Holds one double as a model item whose changes are recorded for undo. writeValue checks
 * editability, storeValue skips equal values, and changeValue records the change and then assigns.
 * VALUE exposes the field as an attribute whose setter goes through changeValue.
 */
package unnamed;

import com.drarovan.base.serial.DocumentReader;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.ramona.core.ModelRef;

/**
 * A model item holding one double value. Every change of the value goes through changeValue,
 * which records it for undo.
 */
public abstract class BaseItem extends ModelRef
{
    static final DoubleAttributeDefinition VALUE = new DoubleAttributeDefinition("value", o -> ((BaseItem) o).value,
        (o, v) -> ((BaseItem) o).changeValue((Double) v));

    protected double value;

    public double getValue()
    {
        return value;
    }

    /** Records the change for undo and stores the value. */
    public void changeValue(final double value)
    {
        recordChange(VALUE, this, value);
        // Recording comes first, while the field still holds the old value.
        this.value = value;
    }

    /** Stores the value through changeValue, when it differs. */
    protected void storeValue(final double v)
    {
        // Uses a plain != test. NaN never equals itself, so storing NaN over NaN still records a
        // change, while 0.0 and -0.0 count as equal and are skipped.
        if (v != value)
            changeValue(v);
    }

    /** Stores the value of an edit: rejected on an item that is not editable. */
    protected void writeValue(final double v)
    {
        checkEditable();
        storeValue(v);
    }

    public boolean isEditable()
    {
        return true;
    }

    /** Throws when the item may not be edited. */
    protected void checkEditable()
    {
        if (!isEditable())
            throw new IllegalStateException(displayName() + " is not editable");
    }

    /** Reads the value. */
    public void readFrom(final DocumentReader in) throws InvalidDocumentException
    {
        try
        {
            // Assigns the field directly, bypassing changeValue, so loading is not recorded for
            // undo.
            value = in.readDouble();
        }
        catch (final Exception e)
        {
            throw new InvalidDocumentException(e);
        }
    }
}
