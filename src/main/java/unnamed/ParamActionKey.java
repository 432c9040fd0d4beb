/*
 * Static menu-entry definitions; the class is never instantiated. Each entry passes one string as
 * both of its first two arguments, followed by two nulls and false.
 */
package unnamed;

/**
 * The parameter and plug-in entries of the presenters' menus. A label is its text key.
 */
public final class ParamActionKey
{
    public static final ActionDefinition FIRE_EVENT = new ActionDefinition("param.fire_event", "param.fire_event", null, null, false);
    public static final ActionDefinition OPEN_CHAIN = new ActionDefinition("param.open_chain", "param.open_chain", null, null, false);
    public static final ActionDefinition PARAM_ACTION = new ActionDefinition("param.param_action", "param.param_action", null, null, false);

    private ParamActionKey()
    {
    }
}
