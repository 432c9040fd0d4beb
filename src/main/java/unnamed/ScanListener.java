/*
 * Marker interface that adds no members to ScanCallback.
 */
package unnamed;

public interface ScanListener extends ScanCallback {

}
