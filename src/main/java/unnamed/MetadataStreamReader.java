/*
 * Reads file metadata from a data stream through the shared MetadataReader instance.
 * readMetadataInfo and readObject both route to readMetadata, so either entry point yields the
 * same FileMetadata result.
 */
package unnamed;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.library.metadata.master.FileMetadata;
import com.drarovan.flt.library.metadata.master.MetadataInfo;
import com.drarovan.flt.library.metadata.reader.MetadataReader;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import java.io.IOException;

public class MetadataStreamReader extends MetadataReaderBase
{
  public MetadataStreamReader(ReaderContext context) {
    super(context);
  }

  @Override
  protected MetadataInfo readMetadataInfo(DataStream stream) throws IOException {
    return readMetadata(stream);
  }

  protected FileMetadata readMetadata(DataStream stream) throws IOException {
    // The stream must still be open when reading starts.
    assert(DocumentMasterChecks.checkMajor(!stream.isClosed()));
    try {
      return (FileMetadata) MetadataReader.getInstance().read(stream);
    }
    catch (CouldNotReadMetadataException e) {
      // The reader's own failure is wrapped with its cause kept, so callers handle only the
      // IOException that these overrides declare.
      throw new IOException(e);
    }
  }

  @Override
  protected Object readObject(DataStream stream) throws IOException {
    return readMetadata(stream);
  }
}
