/*
 * Hands a callback the local file for a URI, fetching the resource first when no local copy
 * exists.
 */
package unnamed;

import java.net.URI;

/**
 * Gives the local file of a URI to a callback, fetching the resource first when it has no local
 * copy.
 */
public interface UriFetcher
{
    void fetch(URI uri, FetchCallback callback);
}
