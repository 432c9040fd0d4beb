/*
 * Supplies the steps shared by upgrades that turn a stored atom into a nitro atom. A subclass
 * first names the source file with setSourceFile, optionally adds enum parameters, and then calls
 * convertToNitro, which swaps the class id only once the source file is present. The class and
 * property ids below are the fixed keys these steps write into the stored properties.
 */
package unnamed;

import com.drarovan.base.serial.ClassId;
import com.drarovan.base.serial.PropertyId;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;
import com.drarovan.base.serial.file.ObjectUpgrade;

/**
 * Base of the upgrades that move a built-in atom onto a nitro source: the atom is stored as a
 * nitro atom naming its source file, and its settings become parameters of that source. No file
 * of the program names the ids of the nitro atom's class and properties; these are this build's.
 */
public abstract class AtomUpgradeBase extends ObjectUpgrade
{
    /**
     * Each id is paired with the name it is stored under.
     */
    static final ClassId NITRO_ATOM = new ClassId(7160, "float_common_atoms.nitro_atom");
    static final PropertyId SOURCE_FILE = new PropertyId(7161, "source_file");
    static final PropertyId PARAMETERS = new PropertyId(7162, "parameters");
    static final ClassId ENUM_PARAMETER = new ClassId(7163, "float_common_atoms.nitro_enum_parameter");
    static final PropertyId PARAMETER_NAME = new PropertyId(7164, "name");
    static final PropertyId ENUM_TYPE = new PropertyId(7165, "enum_type");
    static final PropertyId ENUM_VALUE = new PropertyId(7166, "value");

    protected AtomUpgradeBase(final long timestamp, final ClassId[] classIds)
    {
        super(timestamp, classIds);
    }

    /**
     * Names the nitro source, a path under the nitro library, that the atom runs.
     */
    protected void setSourceFile(final PropertyBag atom, final String path)
    {
        // Only sets the property; convertToNitro is what checks that it is there.
        atom.setString(SOURCE_FILE, path);
    }

    /**
     * Stores the atom as a nitro atom; its source file must be set first.
     */
    protected void convertToNitro(final PropertyBag atom)
        throws IncorrectPropertyElementTypeException, MissingPropertyElementException
    {
        // The lookup comes before setClassId, so if it throws, the atom keeps its old class.
        getElement(atom, SOURCE_FILE, PropertyValue.class);
        atom.setClassId(NITRO_ATOM);
    }

    /**
     * Sets the source's parameter of the name to the named constant of the source's enum type.
     */
    protected void addEnumParameter(final PropertyBag atom, final String name, final String enumType, final String value)
        throws IncorrectPropertyElementTypeException, MissingPropertyElementException
    {
        // The parameters list is created and added on first use, so later calls append to the same
        // list.
        PropertyValue parameters = findElement(atom, PARAMETERS, PropertyReader.class, false);
        if (parameters == null)
        {
            parameters = new PropertyReader(PARAMETERS);
            atom.addProperty(parameters);
        }
        // Each call adds a new entry, so calling twice with the same name adds two entries.
        final PropertyBag parameter = new PropertyBag(ENUM_PARAMETER);
        parameter.setString(PARAMETER_NAME, name);
        parameter.setString(ENUM_TYPE, enumType);
        parameter.setString(ENUM_VALUE, value);
        ((PropertyReader) parameters).add(parameter);
    }
}
