/*
 * Base for readers that keeps the shared ReaderContext for subclasses. Subclasses implement
 * reading a MetadataInfo and a plain object from a DataStream, and either may fail with
 * IOException.
 */
package unnamed;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.library.metadata.master.MetadataInfo;

import java.io.IOException;

/** Reads items and their metadata from streams, for the owner of the context. */
public abstract class MetadataReaderBase
{
  protected final ReaderContext context;

  protected MetadataReaderBase(ReaderContext context) {
    this.context = context;
  }

  protected abstract MetadataInfo readMetadataInfo(DataStream stream) throws IOException;

  protected abstract Object readObject(DataStream stream) throws IOException;
}
