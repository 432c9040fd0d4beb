/*
 * Combines the Handle and Composite interfaces without adding any members.
 */
package unnamed;

public interface CompositeHandle extends Handle, Composite {
}
