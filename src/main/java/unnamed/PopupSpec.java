package unnamed;

/** What a popup to open looks like. */
public interface PopupSpec {
}
