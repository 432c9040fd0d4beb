/*
 * Extends Adjustable and declares no additional members.
 */
package unnamed;

public interface Tunable extends Adjustable {
}
