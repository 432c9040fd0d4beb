/*
 * Maps a resource URI to a FileEntry, or throws ResolveException when no entry fits.
 */
package unnamed;

import java.net.URI;

/**
 * Finds the entry a resource URI stands for: the file it names, which may not be on this machine
 * yet.
 */
public interface ResourceResolver
{
    FileEntry resolve(URI uri) throws ResolveException;
}
