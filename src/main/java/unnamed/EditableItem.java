package unnamed;

/**
 * An item with a colour, a level and four flags: the class the generated ObservableColorLevelItem
 * stands for.
 */
public abstract class EditableItem extends ObservableColorLevelItem
{
}
