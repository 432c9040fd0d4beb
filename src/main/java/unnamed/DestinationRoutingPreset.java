/*
 * Singleton preset spec describing a non-persistent routing component with one strong reference
 * parameter, id 4350, named destination. The typed accessors switch on the parameter id: 4350
 * works directly on the RoutingTarget, and any other id falls back to the base class. The generic
 * overrides cast their ModelObject to RoutingTarget and forward to those typed methods, so any
 * other model type fails the cast. The parameter is built lazily on first request and is shared
 * through a static field.
 */
package unnamed;

import com.drarovan.flt.document.core.master.MasterRegistry;
import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.core.ModelRef;
import java.util.List;

public class DestinationRoutingPreset extends PresetSpec
{
	/**
	 * Sole instance, created in the static initializer; the constructor is private.
	 */
	public static final DestinationRoutingPreset INSTANCE2;
	private static DestinationParameter destinationParameter;

	private DestinationRoutingPreset() {
		super("destination_routing_component_preset", 891);
	}

	@Override
	public void resetToDefaults() {
		this.addDefaults(PresetSpec.INSTANCE);
	}

	@Override
	protected void addDefaults(final List list) {
		// Base defaults come first, then the destination parameter is registered, then the spec
		// itself is flagged not_engine.
		super.addDefaults(list);
		this.registerParameter(this.getDestinationParameter(), list);
		this.setFlag("not_engine", Boolean.TRUE);
	}

	@Override
	public void onInit() {
		super.onInit();
	}

	@Override
	public Class getRoutingClass() {
		return RoutingTarget.class;
	}

	protected RoutingTarget createRouting() {
		return new RoutingTarget();
	}

	@Override
	public boolean isPersistent() {
		return false;
	}

	@Override
	public String getTypeName() {
		return "routing";
	}

	public DestinationParameter getDestinationParameter() {
		// The first call builds the parameter, bound to INSTANCE2 and flagged not_engine; later
		// calls return that same object.
		if (DestinationRoutingPreset.destinationParameter == null) {
			DestinationRoutingPreset.destinationParameter = new DestinationParameter("destination", 4350, DestinationRoutingPreset.INSTANCE2, PropertyKind.REFERENCE, ReferenceStrength.STRONG, "destination", true, 394);
			DestinationRoutingPreset.destinationParameter.setFlag("not_engine", Boolean.TRUE);
		}
		assert MasterRegistry.supportsRamonaCodeGen(DestinationRoutingPreset.destinationParameter != null);
		return DestinationRoutingPreset.destinationParameter;
	}

	protected void setValue(final RoutingTarget destinationRoutingModule, final int n, final ModelRef modelRef) {
		assert MasterRegistry.supportsRamonaCodeGen(destinationRoutingModule != null);
		// Id 0 is rejected by the assert.
		assert MasterRegistry.supportsRamonaCodeGen(n != 0);
		switch (n) {
			case 4350: {
				// Assigns the field directly, whereas storeValue and applyValue go through
				// setters.
				destinationRoutingModule.value = (RoutingValue)modelRef;
				break;
			}
			default: {
				super.setValueOverride(destinationRoutingModule, n, modelRef);
			}
		}
	}

	public ModelRef getValue(final RoutingTarget destinationRoutingModule, final int n) {
		assert MasterRegistry.supportsRamonaCodeGen(destinationRoutingModule != null);
		assert MasterRegistry.supportsRamonaCodeGen(n != 0);
		switch (n) {
			case 4350: {
				// The stored reference is read back through getPrimary.
				return destinationRoutingModule.getPrimary();
			}
			default: {
				return super.getValueOverride(destinationRoutingModule, n);
			}
		}
	}

	public void applyValue(final RoutingTarget destinationRoutingModule, final int n, final ModelRef modelRef) {
		assert MasterRegistry.supportsRamonaCodeGen(destinationRoutingModule != null);
		assert MasterRegistry.supportsRamonaCodeGen(n != 0);
		switch (n) {
			case 4350: {
				// The value is cast to RoutingValue and then to PortReference, so it must be both.
				destinationRoutingModule.setPort((PortReference)(RoutingValue)modelRef);
				break;
			}
			default: {
				super.storeValueOverride(destinationRoutingModule, n, modelRef);
			}
		}
	}

	public void storeValue(final RoutingTarget destinationRoutingModule, final int n, final ModelRef modelRef) {
		assert MasterRegistry.supportsRamonaCodeGen(destinationRoutingModule != null);
		assert MasterRegistry.supportsRamonaCodeGen(n != 0);
		switch (n) {
			case 4350: {
				destinationRoutingModule.setRoutingValue((RoutingValue)modelRef);
				break;
			}
			default: {
				super.applyValueOverride(destinationRoutingModule, n, modelRef);
			}
		}
	}

	protected void setReference(final RoutingTarget destinationRoutingModule, final int n, final ValueListener valueListener) {
		assert MasterRegistry.supportsRamonaCodeGen(destinationRoutingModule != null);
		assert MasterRegistry.supportsRamonaCodeGen(n != 0);
		switch (n) {
			case 4350: {
				destinationRoutingModule.setListener(valueListener);
				break;
			}
			default: {
				super.setReferenceOverride(destinationRoutingModule, n, valueListener);
			}
		}
	}

	protected void applyReference(final RoutingTarget destinationRoutingModule, final int n, final ValueListener valueListener) {
		assert MasterRegistry.supportsRamonaCodeGen(destinationRoutingModule != null);
		assert MasterRegistry.supportsRamonaCodeGen(n != 0);
		switch (n) {
			case 4350: {
				destinationRoutingModule.applyListener(valueListener);
				break;
			}
			default: {
				super.storeReference(destinationRoutingModule, n, valueListener);
			}
		}
	}

	// Generic entry points that forward to the typed routing target variants.
	@Override
	protected void storeReference(final ModelObject modelObject, final int n, final ValueListener valueListener) {
		this.applyReference((RoutingTarget)modelObject, n, valueListener);
	}

	@Override
	protected void setReferenceOverride(final ModelObject modelObject, final int n, final ValueListener valueListener) {
		this.setReference((RoutingTarget)modelObject, n, valueListener);
	}

	@Override
	public void applyValueOverride(final ModelObject modelObject, final int n, final ModelRef modelRef) {
		this.storeValue((RoutingTarget)modelObject, n, modelRef);
	}

	@Override
	public void storeValueOverride(final ModelObject modelObject, final int n, final ModelRef modelRef) {
		this.applyValue((RoutingTarget)modelObject, n, modelRef);
	}

	@Override
	protected void setValueOverride(final ModelObject modelObject, final int n, final ModelRef modelRef) {
		this.setValue((RoutingTarget)modelObject, n, modelRef);
	}

	@Override
	public ModelRef getValueOverride(final ModelObject modelObject, final int n) {
		return this.getValue((RoutingTarget)modelObject, n);
	}

	@Override
	protected ModelRef createRoutingOverride() {
		return this.createRouting();
	}

	static {
		INSTANCE2 = new DestinationRoutingPreset();
		// Runs after INSTANCE2 is constructed, so any parameter built during construction is
		// dropped and rebuilt on the next getDestinationParameter call.
		DestinationRoutingPreset.destinationParameter = null;
	}
}
