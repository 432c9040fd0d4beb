/*
 * A model item that exposes its kind, its indexed children, a boolean enabled parameter, and
 * registration of value listeners.
 */
package unnamed;

import java.util.List;

import com.drarovan.ramona.core.BoolParameterRef;

public interface ModelComponent extends ModelItem
{
    ModelKind getKind();

    List getChildren();

    int getChildCount();

    ModelChild getChild(final int p0);

    BoolParameterRef getEnabledParameter();

    void addListener(final ValueListener p0);

    void removeListener(final ValueListener p0);
}
