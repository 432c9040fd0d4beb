package unnamed;

/** {@link Json} under the name some callers use. */
public final class JsonFields extends Json {
  private JsonFields() {
  }
}
