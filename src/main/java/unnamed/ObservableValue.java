package unnamed;

/** A value views read and follow. */
public interface ObservableValue extends ValueBinding {
}
