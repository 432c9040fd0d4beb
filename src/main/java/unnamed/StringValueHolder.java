package unnamed;

/** A StringValue that holds its string. */
public final class StringValueHolder implements StringValue {
  private String value;

  public StringValueHolder(final String value) {
    this.value = value;
  }

  @Override
  public String getValue() {
    return value;
  }

  @Override
  public void setValue(final String value) {
    this.value = value;
  }
}
