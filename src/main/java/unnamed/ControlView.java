package unnamed;

/**
 * The control a ControlBase hands on at each level of the document-object classes.
 */
public abstract class ControlView extends BaseControl
{
}
