package unnamed;

/**
 * What a parameter or a reference points at.
 * (AbstractParameter11 sets it by its wider setter and owns it through a strong reference.)
 */
public interface Target extends ValueSource, TargetValue
{
}
