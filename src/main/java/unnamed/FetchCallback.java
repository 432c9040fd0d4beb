/*
 * A callback for fetching a URI: success brings the local file, and failure brings the exception
 * that prevented it.
 */
package unnamed;

import java.io.File;
import java.net.URI;

/**
 * Told the outcome of a fetch (see UriFetcher): the local file of the URI, or why there is none.
 */
public interface FetchCallback
{
    void onSuccess(URI uri, File file);

    void onFailure(URI uri, Exception error);
}
