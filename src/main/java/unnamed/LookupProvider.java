/*
 * Anything that can hand out a Lookup for finding services.
 */
package unnamed;

/** What finds the services of a track's source (see Lookup). */
public interface LookupProvider
{
    Lookup getLookup();
}
