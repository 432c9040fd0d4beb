/*
 * Describes an import panel class by the settings it lists and by access to them per setting id.
 * populateDefaults asks populate to add settings to the shared DEFAULT_KEYS list. addParameter
 * both lists a setting and registers it as an attribute, and onOpen runs that collection only
 * while no attribute is registered yet. Every panel accessor here, whether boolean or
 * SettingValue, get, set, apply, bind or listener, answers any id by throwing the
 * IllegalArgumentException that noSetting builds. A subclass overrides the accessors its own
 * settings use.
 */
package unnamed;

import java.util.List;

import com.drarovan.ramona.core.SettingValue;

/**
 * The descriptor of an import panel's class: it lists the panel's settings and reads, writes and
 * observes them on a panel by setting id. A dialog answers the ids of its own settings and hands
 * every other id to its superclass; here no id is left. Per id, setPanel* writes the field,
 * applyPanel* sets the value as its setter does, and setPanelBooleanProperty and bindPanelValue as
 * its update step does.
 */
public abstract class AbstractImportDialog extends ParameterKeySink
{
    /** The list the dialog's setup collects its settings in (ModelDescriptor's field list). */
    public static final List<Object> DEFAULT_KEYS = DEFAULT_PARAMETERS;

    protected AbstractImportDialog(final String name, final int id)
    {
        super(name, id);
    }

    /** Collects the dialog's settings into DEFAULT_KEYS. */
    public void populateDefaults()
    {
        // DEFAULT_KEYS is static, so every dialog instance that populates writes into the same
        // list.
        populate(DEFAULT_KEYS);
    }

    /** Adds the settings of this dialog to the list; a dialog adds its own after its super's. */
    protected void populate(final List keys)
    {
    }

    /** Adds a setting to the list; it becomes an attribute of the panel's class. */
    protected void addParameter(final AttributeDefinition setting, final List keys)
    {
        // Both the list and the attribute set are updated here; onOpen later reads only the
        // attributes to decide whether collection already ran.
        keys.add(setting);
        addAttribute(setting);
    }

    /** Called as a panel of the class opens: the first time, collects the dialog's settings. */
    public void onOpen()
    {
        // An empty attribute set means nothing was collected yet; once addParameter has registered
        // a setting, later opens skip populateDefaults.
        if (getAttributes().isEmpty())
            populateDefaults();
    }

    /** The class of the panels. */
    public abstract Class itemClass();

    /** A new panel. */
    @Override
    protected abstract RekordboxImportPanel createSettings();

    /** The group the dialog is listed under. */
    public abstract String getLibraryName();

    protected void setPanelBoolean(final RekordboxImportPanel item, final int property, final boolean value)
    {
        // The base knows no setting, so every id fails; for id 7 the message is the dialog's name
        // followed by " has no setting 7".
        throw noSetting(property);
    }

    public boolean getPanelBoolean(final RekordboxImportPanel item, final int property)
    {
        throw noSetting(property);
    }

    public void applyPanelBoolean(final RekordboxImportPanel item, final int property, final boolean value)
    {
        throw noSetting(property);
    }

    public void setPanelBooleanProperty(final RekordboxImportPanel item, final int property, final boolean value)
    {
        throw noSetting(property);
    }

    public void addPanelListener(final RekordboxImportPanel item, final int property, final ValueListener listener)
    {
        throw noSetting(property);
    }

    public void removePanelListener(final RekordboxImportPanel item, final int property, final ValueListener listener)
    {
        throw noSetting(property);
    }

    protected void setPanelValue(final RekordboxImportPanel item, final int property, final SettingValue value)
    {
        throw noSetting(property);
    }

    public SettingValue getPanelValue(final RekordboxImportPanel item, final int property)
    {
        throw noSetting(property);
    }

    public void applyPanelValue(final RekordboxImportPanel item, final int property, final SettingValue value)
    {
        throw noSetting(property);
    }

    public void bindPanelValue(final RekordboxImportPanel item, final int property, final SettingValue value)
    {
        throw noSetting(property);
    }

    public void addPanelValueListener(final RekordboxImportPanel item, final int property, final ValueListener listener)
    {
        throw noSetting(property);
    }

    public void removePanelValueListener(final RekordboxImportPanel item, final int property, final ValueListener listener)
    {
        throw noSetting(property);
    }

    /**
     * Builds the exception without throwing it, so each caller writes throw itself, which also
     * lets accessors with a result type end without a return value.
     */
    private IllegalArgumentException noSetting(final int property)
    {
        return new IllegalArgumentException(getName() + " has no setting " + property);
    }
}
