/*
 * Keeps one shared descriptor named color_level_item with six property keys that carry a getter
 * and a setter for their property, not just a name. Each getter and setter casts the object it is
 * given to ObservableColorLevelItem, so the keys work only on such items.
 */
package unnamed;

/**
 * The descriptor of the items with a colour, a level and four flags (see ObservableColorLevelItem):
 * the keys of their properties, which can read and write them for undo.
 */
public class ParameterDescriptor4 extends BaseDescriptor
    implements ObservableItemDescriptor, StructureDescriptor, EntityDescriptor, PropertyOwnerDescriptor
{
    /**
     * The shared instance; the constructor is protected.
     */
    public static final ParameterDescriptor4 INSTANCE = new ParameterDescriptor4();

    /**
     * The setters cast the value as well: color needs a Color2, level a Double and the four flags
     * a Boolean, and a value of any other type throws ClassCastException.
     */
    private final PropertyDescriptor color = new PropertyDescriptor("color",
        o -> ((ObservableColorLevelItem) o).getColor(), (o, v) -> ((ObservableColorLevelItem) o).setColor((Color2) v));
    private final PropertyDescriptor level = new PropertyDescriptor("level",
        o -> ((ObservableColorLevelItem) o).getLevel(), (o, v) -> ((ObservableColorLevelItem) o).setLevel((Double) v));
    private final PropertyDescriptor active = new PropertyDescriptor("active",
        o -> ((ObservableColorLevelItem) o).isActive(),
        (o, v) -> ((ObservableColorLevelItem) o).setActive((Boolean) v));
    private final PropertyDescriptor selected = new PropertyDescriptor("selected",
        o -> ((ObservableColorLevelItem) o).isSelected(),
        (o, v) -> ((ObservableColorLevelItem) o).setSelected((Boolean) v));
    private final PropertyDescriptor armed = new PropertyDescriptor("armed",
        o -> ((ObservableColorLevelItem) o).isArmed(), (o, v) -> ((ObservableColorLevelItem) o).setArmed((Boolean) v));
    private final PropertyDescriptor visible = new PropertyDescriptor("visible",
        o -> ((ObservableColorLevelItem) o).isVisible(),
        (o, v) -> ((ObservableColorLevelItem) o).setVisible((Boolean) v));

    protected ParameterDescriptor4()
    {
        super("color_level_item", 0);
    }

    /**
     * Returns the color key.
     */
    public PropertyDescriptor getChoiceIndex()
    {
        return color;
    }

    public PropertyDescriptor getLevelIndex()
    {
        return level;
    }

    public PropertyDescriptor getActiveIndex()
    {
        return active;
    }

    public PropertyDescriptor getSelectedIndex()
    {
        return selected;
    }

    public PropertyDescriptor getArmedIndex()
    {
        return armed;
    }

    public PropertyDescriptor getVisibleIndex()
    {
        return visible;
    }
}
