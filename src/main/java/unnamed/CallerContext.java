package unnamed;

/** Who started an asynchronous operation (see AsyncOperation). */
public interface CallerContext {
}
