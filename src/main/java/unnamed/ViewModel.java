package unnamed;

/**
 * A component that is one of the application's views.
 */
public abstract class ViewModel extends ComponentModel
{
}
