package unnamed;

/** The model a presenter hands its work to (ActionDelegate.getDelegate), such as a track's editor model. */
public interface DelegateModel extends ModelSource
{
}
