/*
 * Combines BindingView and BindingHolder with access to the edited model element; the default bind
 * is empty, so only implementations that override it are placed under a host.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/** Ties a handle of a widget to the parameter it shows and edits. */
public interface ParameterBinding extends BindingView, BindingHolder {
    ModelElement getParameter();

    /**
     * Puts this binding under host, in host's field key. A binding that is a model object takes
     * its place there (ModelObject.bind); any other has none to take.
     */
    default void bind(final Object key, final ModelRef host) {
    }
}
