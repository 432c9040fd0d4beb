package unnamed;

/** Makes the widget that shows an entry of a list. */
public interface ItemViewFactory {
    BaseObject createView(Object entry);
}
