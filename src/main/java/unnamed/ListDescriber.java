package unnamed;

import com.drarovan.ramona.core.Controller;
import com.drarovan.ramona.core.ModelRef;

import java.util.List;

/**
 * Describes a model object and its subtree as JSON: id, class, attribute values and children, down
 * to a depth.
 */
public final class ListDescriber {
    private ListDescriber() {
    }

    /**
     * The options list holds the depth and which values to show: all, none, or changed - those that
     * differ from an attribute's default (false, 0, or no value).
     */
    public static String describeWith(Object model, List options, String values) {
        final StringBuilder json = new StringBuilder(4096);
        append(json, (ModelRef) model, (Integer) options.get(0), values);
        return json.toString();
    }

    private static void append(StringBuilder json, ModelRef object, int depth, String values) {
        final String described = ObjectDescriber.describe(object);
        json.append(described, 0, described.length() - 2);
        if (!"none".equals(values)) {
            json.append(", \"values\": {");
            boolean first = true;
            for (AttributeDefinition attribute : object.getDescriptor().getAttributes()) {
                final Object value = attribute.get(object);
                if ("changed".equals(values) && isDefault(value))
                    continue;
                json.append(first ? " " : ", ");
                first = false;
                if (value instanceof Boolean || value instanceof Number)
                    Json.field(json, true, attribute.getName(), value);
                else
                    Json.stringField(json, true, attribute.getName(), value != null ? value.toString() : null);
            }
            json.append(" }");
        }
        int count = 0;
        for (Context context : object.getDescriptor().getContexts())
            count += context.countOf(object);
        if (depth > 0 && count > 0) {
            json.append(", \"children\": [");
            int index = 0;
            for (Context context : object.getDescriptor().getContexts())
                for (int i = 0; i < context.countOf(object); i++) {
                    json.append(index++ > 0 ? ", " : " ");
                    append(json, (ModelRef) context.getAt(object, i), depth - 1, values);
                }
            json.append(" ]");
        } else {
            Json.field(json, false, "childCount", count);
        }
        json.append(" }");
    }

    private static boolean isDefault(Object value) {
        return value == null || Boolean.FALSE.equals(value) || value instanceof Number number && number.doubleValue() == 0
                || "".equals(value);
    }
}
