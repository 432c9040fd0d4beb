package unnamed;

/** A string that can be read and set. */
public interface StringValue {
  String getValue();

  void setValue(String value);
}
