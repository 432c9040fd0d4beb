package unnamed;

/**
 * A string value: the class the generated ObservableStringValue stands for; copies of a string
 * value are StringValueData.
 */
public abstract class StringValueData extends ObservableStringValue
{
}
