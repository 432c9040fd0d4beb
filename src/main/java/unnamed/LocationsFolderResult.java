/*
 * Result object whose result class is always the shared SoundContentLocationsFolderResult
 * instance.
 */
package unnamed;

/** A search result that is a folder of sound content locations. */
public class LocationsFolderResult extends BaseObject {
    /** The class of the result. */
    public SoundContentLocationsFolderResult getResultClass() {
        return SoundContentLocationsFolderResult.INSTANCE;
    }
}
