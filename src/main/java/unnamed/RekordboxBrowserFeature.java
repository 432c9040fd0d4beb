/*
 * Marker interface with no members of its own beyond Feature.
 */
package unnamed;

public interface RekordboxBrowserFeature extends Feature {
}
