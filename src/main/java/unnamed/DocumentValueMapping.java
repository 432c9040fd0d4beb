/*
 * Holds the core document that a value mapping belongs to, fixed at construction.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Document;

/**
 * The document a ValueMapping maps values for.
 */
public class DocumentValueMapping
{
    private final Document document;

    public DocumentValueMapping(final Document document)
    {
        this.document = document;
    }
}
