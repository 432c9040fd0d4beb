package unnamed;

/** Makes, for each handler of a binding's ports, the matcher of the messages the binding takes. */
public interface ValueMatcherProvider {
}
