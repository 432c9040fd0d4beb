/*
 * Four states; this enum declares no rules for moving between them.
 */
package unnamed;

/** Where a plug-in instance is in its loading: waiting for the host, being loaded, loaded, or failed. */
public enum PluginLoadState {
    QUEUED_FOR_LOADING,
    LOADING,
    LOADED,
    FAILED
}
