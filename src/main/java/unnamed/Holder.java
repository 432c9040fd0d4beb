/*
 * Extends HolderBase without declaring any further members.
 */
package unnamed;

public interface Holder extends HolderBase {
}
