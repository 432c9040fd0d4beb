/*
 * Read-only facade over one item. It exposes its colour and level together with the parameter
 * references behind them, its active and visible state, and factories for selected and armed
 * boolean references. For each interface it extends it also has a descriptor accessor and an
 * accessor typed as that interface.
 */
package unnamed;

import com.drarovan.ramona.core.BoolParameterRef;
import com.drarovan.ramona.core.ChoiceParameter;
import com.drarovan.ramona.core.DoubleParameterRef;
import com.drarovan.ramona.core.ModelRef;

/**
 * An item with a colour, a level and four flags (see ObservableColorLevelItem): its values, the
 * references to its properties, and its copy and descriptor under one accessor per level.
 */
public interface ValueSource2 extends StructureElement, Entity, PropertyOwner
{
    ChoiceParameter getColorParam();

    Color2 getColor();

    DoubleParameterRef getLevelParam();

    boolean isActive();

    BoolParameterRef createSelectedEvent();

    BoolParameterRef createArmedEvent();

    boolean isVisible();

    BaseDescriptor getBaseDescriptor();

    com.drarovan.ramona.core.ChannelRef getRamonaChannel();

    ObservableItemDescriptor getObservableItemDescriptor();

    StructureDescriptor getStructureDescriptor();

    StructureElement getStructureElement();

    EntityDescriptor getEntityDescriptor();

    Entity getEntity();

    PropertyOwnerDescriptor getPropertyOwnerDescriptor();

    PropertyOwner getPropertyOwner();

    ModelRef getModelRef();

    CurveSpec getCurveSpec();
}
