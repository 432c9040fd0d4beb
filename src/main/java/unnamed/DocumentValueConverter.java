package unnamed;

import com.drarovan.flt.document.core.master.Document;

/** Converts values with the settings of a document. */
public record DocumentValueConverter(Document document) implements ValueConverter
{
}
