package unnamed;

/** {@link Json} under the name some callers use. */
public final class JsonUtil extends Json {
  private JsonUtil() {
  }
}
