package unnamed;

/** Receives the input events of a widget; the kinds of event it takes are the methods of its subtypes. */
public interface EventHandler {
}
