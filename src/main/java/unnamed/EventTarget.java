package unnamed;

/**
 * An event of a lane that an action or a hit test can aim at (see
 * ArrangerSelectionSettings.invoke).
 */
public interface EventTarget
{
}
