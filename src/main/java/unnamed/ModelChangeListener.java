/*
 * Abstract listener whose onChanged receives the model that changed.
 */
package unnamed;

/** Told each change of the model it watches (see OwnerCallback). */
public abstract class ModelChangeListener {
    protected abstract void onChanged(ObservableModel targetModel);
}
