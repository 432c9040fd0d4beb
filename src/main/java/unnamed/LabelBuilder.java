package unnamed;

import java.util.function.Function;

/** A label showing a value as the widget its text provider makes of it; the value is bound to build()'s property. */
public class LabelBuilder extends BaseObject {
    private final SimpleValue value = new SimpleValue();
    private Function<Object, BaseObject> textProvider = text -> null;

    public static LabelBuilder create() {
        return new LabelBuilder();
    }

    public void setTextProvider(final Function<Object, BaseObject> textProvider) {
        this.textProvider = textProvider;
    }

    /** The label's value; the label shows what the text provider makes of it. */
    public SimpleValue build() {
        return value;
    }

    private Object shownValue;

    /** The widget the text provider made of the value; made again only when the value changes. */
    @Override
    public java.util.List<BaseObject> children() {
        final Object current = value.getValue();
        if (!java.util.Objects.equals(current, shownValue)) {
            shownValue = current;
            children.clear();
            final BaseObject shown = current == null ? null : textProvider.apply(current);
            if (shown != null) {
                children.add(shown);
                shown.owner = this;
            }
        }
        return super.children();
    }

    @Override
    public String toString() {
        return String.valueOf(value.getValue());
    }
}
