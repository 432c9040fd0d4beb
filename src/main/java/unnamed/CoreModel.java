package unnamed;

/**
 * The class the generated ModelAdapter stands for: copies of its objects are CoreModels.
 */
public abstract class CoreModel extends ModelAdapter
{
}
