package unnamed;

/** The description of the request an asynchronous operation makes (see AsyncOperation). */
public interface RequestInfo {
}
