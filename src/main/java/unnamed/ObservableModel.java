package unnamed;

/** A model that views show and follow. */
public interface ObservableModel extends BrowserListener {
}
