package unnamed;

/**
 * An automation parameter: the class the generated AbstractAutomationParam stands for; its display
 * item is one.
 */
public abstract class DisplayItem extends AbstractAutomationParam
{
}
