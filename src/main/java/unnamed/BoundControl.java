/*
 * Turns an ActionDefinition into a control that takes its name, icon and tooltip from the
 * definition and optionally runs a Runnable when used. The create factories bind the definition
 * and finish initialization, then may wire the enabled state to a ValueBinding or set the text.
 * Using the control through run or notifyChanged runs the action, fires the action-performed
 * event, then hands the control to one static listener. NAME_ORDER sorts controls by display name,
 * ignoring case.
 */
package unnamed;

import java.util.Comparator;
import java.util.function.Consumer;

public class BoundControl extends ParameterBase implements Selectable2, Runnable 
{
	public static final Comparator NAME_ORDER;
	private static Consumer listener;


	static
	{
		NAME_ORDER = (Comparator<BoundControl>) ( first, second ) -> first.getDisplayName().compareToIgnoreCase( second.getDisplayName() );
		BoundControl.listener = null;
	}


	private Runnable			action;
	private String				overrideName;
	private ActionDefinition	source;
	private Object				value;


	public static void setListener( Consumer listener )
	{
		// Installing a non-null listener asserts that none is set yet; null clears it unchecked,
		// so replacing one needs a null call first.
		assert GuiToolkitCore.verifyState( listener != null ? BoundControl.listener == null : true );
		BoundControl.listener = listener;
	}


	public static BoundControl create( ActionDefinition source )
	{
		BoundControl control = new BoundControl();
		// bind must precede completeInitialization, since it feeds the definition's name, icon and
		// tooltip to initialize; a null source fails its assertion.
		control.bind( source );
		control.completeInitialization();
		assert GuiToolkitCore.verify( control.isInitialized() );
		return control;
	}


	public static BoundControl create( ActionDefinition source, ValueBinding observable )
	{
		BoundControl control = create( source );
		if ( observable != null ) 
		{
			if ( observable.isObservable() )
			{
				control.bindProperty( control.enabledProperty(), observable );
			} 
			else
			{
				// A non-observable binding is read only once, so later changes never reach the
				// control; its value must be a non-null Boolean or the cast or unboxing throws.
				control.setEnabled( ( (Boolean)observable.getValue() ).booleanValue() );
			}
		}
		return control;
	}


	public static BoundControl create( ActionDefinition source, Runnable action, boolean text )
	{
		// The boolean goes through ConstantBindings.of into the enabled-state handling of the
		// overload below.
		return create( source, action, ConstantBindings.of( text ) );
	}


	public static BoundControl create( ActionDefinition source, Runnable action, ValueBinding observable )
	{
		BoundControl control = create( source );
		control.setAction( action );
		if ( observable != null )
		{
			if ( observable.isObservable() )
			{
				control.bindProperty( control.enabledProperty(), observable );
			} 
			else
			{
				control.setEnabled( (Boolean)observable.getValue() );
			}
		}

		return control;
	}


	public static BoundControl create( ActionDefinition source, Runnable action )
	{
		// The cast picks the ValueBinding overload; with null the enabled state is left untouched.
		return create( source, action, (ValueBinding)null );
	}


	public static BoundControl create( ActionDefinition source, String text )
	{
		var control = create( source );
		control.setPropertyValue( control.textProperty(), text );
		return control;
	}


	protected BoundControl()
	{

	}


	protected final void bind( ActionDefinition source )
	{
		assert GuiToolkitCore.verify( source != null );
		this.initialize( source.getName(), source.getIcon(), source.getTooltip() );
		this.source = source;
	}


	@Override
	public void setName( String text )
	{
		// A null or empty name falls back to the definition's name.
		if ( text == null || text.isEmpty() )
		{
			text = this.getSource().getName();
		}
		super.setName( text );
	}


	@Override
	public final void run()
	{
		this.notifyChanged();
	}


	public void notifyChanged()
	{
		if ( this.action != null )
		{
			this.action.run();
		}
		this.fireActionPerformed();

		// The listener is reached only after the action and the event, only for tracked
		// definitions, and never for a SilentItem.
		if ( listener != null && this.source.isTracked() && !(this instanceof SilentItem) )
		{
			listener.accept( this );
		}

	}


	public ActionDefinition getSource()
	{
		return this.source;
	}


	public Runnable getAction()
	{
		return this.action;
	}


	public void setAction( Runnable action )
	{
		this.action = action;
	}


	public String getDisplayName()
	{
		return this.overrideName != null && !this.overrideName.isEmpty() ? this.overrideName : this.source.getLabel();
	}


	public Object getValue()
	{
		return this.value;
	}


	public void setValue( Object value )
	{
		this.value = value;
	}


	@Override
	public String toString()
	{
		// Unlike getDisplayName, an empty override is returned as is, and the fallback is the
		// inherited label, not the definition's label.
		if ( this.overrideName != null )
		{
			return this.overrideName;
		}
		else
		{
			return this.label;
		}
	}
	

	/** Whether using the control runs an action; one without only tells its listeners. */
	public boolean isAvailable()
	{
		return this.action != null;
	}

}
