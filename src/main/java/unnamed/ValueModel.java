package unnamed;

/** The model an IntegerValueAdapter is made for. */
public interface ValueModel {
}
