/*
 * Declares an interface that adds no members to HostComponent.
 */
package unnamed;

public interface BrowserHost extends HostComponent {

}
