package unnamed;

/**
 * View settings (see AbstractViewSettings): the class the generated base stands for; the copy of
 * view settings the model registry resolves is a ViewSettings.
 */
public abstract class ViewSettings extends AbstractViewSettings implements TypedObjectInterface
{
}
