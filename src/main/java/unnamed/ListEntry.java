/*
 * Model objects shown by their text, which defaults to toString.
 */
package unnamed;

import com.drarovan.ramona.core.ModelObject;

/** An entry of a model list. */
public abstract class ListEntry extends ModelObject
{
    /** What the entry is shown as. */
    public String getText()
    {
        return toString();
    }
}
