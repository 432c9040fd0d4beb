package unnamed;

/** A panel that acts for its document. */
public interface PanelOwner extends DocumentOwner.Action {
}
