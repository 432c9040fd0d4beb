/*
 * Describes the "control_atom" definition and its four parameters (preset identifier, name, short
 * name, should-inherit-name), and routes generic accessors keyed by parameter id to matching
 * ParameterImpl members. Each accessor switches on the id, handles its own ids and passes every
 * other id to the superclass, so an id here must match both its descriptor and each relevant
 * switch. String ids are 821, 701 and 374; the boolean id is 10561. Descriptors are built lazily
 * into static fields, and INSTANCE is the shared instance built by the private constructor.
 */
package unnamed;

import com.drarovan.flt.document.core.master.MasterRegistry;
import java.util.List;

public class ControlAtom extends AtomDefinition<ParameterImpl>
	{
	private ControlAtom()
		{
		super( "control_atom", 147 );
		}

	protected ControlAtom( String paramId, int index )
		{
		// Lets subclasses supply their own id and index instead of the singleton's.
		super( paramId, index );
		}

	/**Singleton instance of the ControlAtom object*/
	public static final ControlAtom INSTANCE = new ControlAtom();
	
	@Override
	protected void populateParams( List paramlist )
		{
		// Calling super first puts inherited parameters before these four, which follow in this
		// order.
		super.populateParams( paramlist );
		addParameter( getPresetIdentifierParam(), paramlist );
		addParameter( getNameParam(), paramlist );
		addParameter( getShortNameParam(), paramlist );
		addParameter( getShouldInheritNameParam(), paramlist );
		}
	
	protected void setStringValue( ParameterImpl param, int id, String value )
		{
		// Both assertions require a non-null param and a non-zero id; with assertions disabled a
		// null param instead throws when a case dereferences it.
		assert MasterRegistry.supportsRamonaCodeGen( param != null );
		assert MasterRegistry.supportsRamonaCodeGen( id != 0 );
		// Writes ParameterImpl fields directly, whereas setStringParam calls the plain setters and
		// setStringField the ...Field setters; for example id 374 stores the value in param.name.
		switch ( id )
			{
			case 821: param.shortName = value;
			break;
			case 701: param.presetIdentifier = value;
			break;
			case 374: param.name = value;
			break;
			default:
				super.setStringValue( param, id, value );
			break;
			}
		}
	
	public String getStringValue( ParameterImpl param, int id )
		{
		assert MasterRegistry.supportsRamonaCodeGen( param != null );
		assert MasterRegistry.supportsRamonaCodeGen( id != 0 );
		// Reads through the getters, not the raw fields written by setStringValue.
		switch ( id )
			{
			case 821: return param.getShortName();
			case 701: return param.getPresetIdentifier();
			case 374: return param.getName();
			default:
				return super.getStringValue( param, id );
			}
		}

	public void setStringParam( ParameterImpl param, int id, String value )
		{
		assert MasterRegistry.supportsRamonaCodeGen( param != null );
		assert MasterRegistry.supportsRamonaCodeGen( id != 0 );
		switch ( id )
			{
			case 821: param.setShortName( value );
			break;
			case 701: param.setPresetIdentifier( value );
			break;
			case 374: param.setName( value );
			break;
			default:
				super.setStringParam( param, id, value );
			break;
			}
		}

	public void setStringField( ParameterImpl param, int id, String value )
		{
		assert MasterRegistry.supportsRamonaCodeGen( param != null );
		assert MasterRegistry.supportsRamonaCodeGen( id != 0 );
		switch ( id )
			{
			case 821: param.setShortNameField( value );
			break;
			case 701: param.setPresetIdentifierField( value );
			break;
			case 374: param.setNameField( value );
			break;
			default:
				super.setStringField( param, id, value );
			break;
			}
		}

	public void setModulationField( ParameterImpl param, int id, ObjectValue value )
		{
		assert MasterRegistry.supportsRamonaCodeGen( param != null );
		assert MasterRegistry.supportsRamonaCodeGen( id != 0 );
		// Only the three string ids are handled by both modulation field and param routing;
		// boolean id 10561 goes to the superclass in these two.
		switch ( id )
			{
			case 821: param.setShortNameModulationField( value );
			break;
			case 701: param.setPresetIdentifierModulationField( value );
			break;
			case 374: param.setNameModulationField( value );
			break;
			default:
				super.setModulationField( param, id, value );
			break;
			}
		}

	public void setModulationParam( ParameterImpl param, int id, ObjectValue value )
		{
		assert MasterRegistry.supportsRamonaCodeGen( param != null );
		assert MasterRegistry.supportsRamonaCodeGen( id != 0 );
		switch ( id )
			{
			case 821: param.setShortNameModulation( value );
			break;
			case 701: param.setPresetIdentifierModulation( value );
			break;
			case 374: param.setNameModulation( value );
			break;
			default:
				super.setModulationParam( param, id, value );
			break;
			}
		}
	
	protected void setBooleanValue(ParameterImpl param, int id, boolean value )
		{
		assert MasterRegistry.supportsRamonaCodeGen( param != null );
		assert MasterRegistry.supportsRamonaCodeGen( id != 0 );
		// Id 10561 is the only boolean handled here, writing the field directly.
		switch ( id )
			{
			case 10561: param.shouldInheritName = value;
			break;
			default:
				super.setBooleanValue( param, id, value );
			break;
			}
		}

	public boolean getBooleanValue(ParameterImpl param, int id )
		{
		assert MasterRegistry.supportsRamonaCodeGen( param != null );
		assert MasterRegistry.supportsRamonaCodeGen( id != 0 );
		switch ( id )
			{
			case 10561: return param.getShouldInheritName();
			default:
				return super.getBooleanValue(param, id );
			}
		}

	public void setBooleanField(ParameterImpl param, int id, boolean value )
		{
		assert MasterRegistry.supportsRamonaCodeGen( param != null );
		assert MasterRegistry.supportsRamonaCodeGen( id != 0 );
		switch ( id )
			{
			case 10561: param.setShouldInheritNameField( value );
			break;
			default:
				super.setBooleanField(param, id, value );
			break;
			}
		}

	public void setBooleanParam(ParameterImpl param, int id, boolean value )
		{
		assert MasterRegistry.supportsRamonaCodeGen( param != null );
		assert MasterRegistry.supportsRamonaCodeGen( id != 0 );
		switch ( id )
			{
			case 10561: param.setShouldInheritName( value );
			break;
			default:
				super.setBooleanParam(param, id, value );
			break;
			}
		}

	public void setModulationValue(ParameterImpl param, int id, ObjectValue value )
		{
		assert MasterRegistry.supportsRamonaCodeGen( param != null );
		assert MasterRegistry.supportsRamonaCodeGen( id != 0 );
		// Modulation value and target handle only the boolean id 10561; the string ids fall
		// through to the superclass.
		switch ( id )
			{
			case 10561: param.setShouldInheritNameModulationValue( value );
			break;
			default:
				super.setModulationValue(param, id, value );
			break;
			}
		}

	public void setModulationTarget( ParameterImpl param, int id, ObjectValue value )
		{
		assert MasterRegistry.supportsRamonaCodeGen( param != null );
		assert MasterRegistry.supportsRamonaCodeGen( id != 0 );
		switch ( id )
			{
			case 10561: param.setShouldInheritNameModulationTarget( value );
			break;
			default:
				super.setModulationTarget(param, id, value );
			break;
			}
		}


	@Override
	public void populateDefaults()
		{
		// Fills the inherited PARAMETER_LIST through populateParams, so the same ordering applies.
		populateParams( PARAMETER_LIST );
		}
	
	@Override
	public void reset()
		{
		// Adds no reset of its own; only the superclass state is reset.
		super.reset();
		}

	@Override
	public String getCategory()
		{
		return "control";
		}

	@Override
	public Class getAtomClass()
		{
		return ParameterImpl.class;
		}

	private static StringParameter presetIdentifierParam = null;
	public StringParameter getPresetIdentifierParam()
		{
		// Created on the first call and cached in a static field shared by every instance; its id
		// 701 must match the 701 cases in the switches above.
		if ( presetIdentifierParam == null )
			{
			presetIdentifierParam = new StringParameter( "preset_identifier", 701, INSTANCE, "", null, 0, Integer.MAX_VALUE, 394 );
			presetIdentifierParam.setAttribute( "not_engine", Boolean.TRUE );
			// The preset identifier is put in the "persistence" category, while the other three
			// use "main"; all are marked not_engine.
			presetIdentifierParam.setAttribute( "category", "persistence" );
			}
		assert MasterRegistry.supportsRamonaCodeGen( presetIdentifierParam != null );
		return presetIdentifierParam;
		}
	private static StringParameter nameParam = null;
	public StringParameter getNameParam()
		{
		if ( nameParam == null )
			{
			nameParam = new StringParameter( "name", 374, INSTANCE, "", null, 0, Integer.MAX_VALUE, 394 );
			nameParam.setAttribute( "not_engine", Boolean.TRUE );
			nameParam.setAttribute( "category", "main" );
			}
		assert MasterRegistry.supportsRamonaCodeGen( nameParam != null );
		return nameParam;
		}
	private static StringParameter shortNameParam = null;
	public StringParameter getShortNameParam()
		{
		if ( shortNameParam == null )
			{
			shortNameParam = new StringParameter( "short_name", 821, INSTANCE, "", null, 0, Integer.MAX_VALUE, 394 );
			shortNameParam.setAttribute( "not_engine", Boolean.TRUE );
			shortNameParam.setAttribute( "category", "main" );
			}
		assert MasterRegistry.supportsRamonaCodeGen( shortNameParam != null );
		return shortNameParam;
		}
	private static BooleanParameter2 shouldInheritNameParam = null;
	public BooleanParameter2 getShouldInheritNameParam()
		{
		if ( shouldInheritNameParam == null )
			{
			// The boolean descriptor defaults to false and is tagged through setProperty rather
			// than setAttribute as the string descriptors are.
			shouldInheritNameParam = new BooleanParameter2( "should_inherit_name", 10561, INSTANCE, false, 394 );
			shouldInheritNameParam.setProperty( "not_engine", Boolean.TRUE );
			shouldInheritNameParam.setProperty( "category", "main" );
			}
		assert MasterRegistry.supportsRamonaCodeGen( shouldInheritNameParam != null );
		return shouldInheritNameParam;
		}
	
	}
