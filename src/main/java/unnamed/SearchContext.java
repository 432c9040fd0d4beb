package unnamed;

/** What a search runs in: the matchers it makes for its nodes read it. */
public interface SearchContext {
}
