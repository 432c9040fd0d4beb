/*
 * Writes a model object as a JSON object into one buffer and recurses into its children until the
 * depth runs out. Each recursive append writes the object's own description, then its attribute
 * values filtered by the values mode, then either its children or only their count.
 */
package unnamed;

import com.drarovan.ramona.core.Controller;
import com.drarovan.ramona.core.ModelRef;

import java.util.ArrayList;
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
        // Only the first option is read, as the depth; unboxing it throws if it is null.
        append(json, (ModelRef) model, (Integer) options.get(0), values);
        return json.toString();
    }

    private static void append(StringBuilder json, ModelRef object, int depth, String values) {
        final String described = ObjectDescriber.describe(object);
        // The described text loses its last two characters so more fields can follow; the " }"
        // appended at the end closes the object again.
        json.append(described, 0, described.length() - 2);
        // Any mode other than none and changed shows every attribute.
        if (!"none".equals(values)) {
            json.append(", \"values\": {");
            boolean first = true;
            for (AttributeDefinition attribute : object.getDescriptor().getAttributes()) {
                final Object value = attribute.get(object);
                if ("changed".equals(values) && isDefault(value))
                    continue;
                json.append(first ? " " : ", ");
                first = false;
                // Booleans and numbers are written as JSON literals; every other value is written
                // as its toString text.
                if (value instanceof Boolean || value instanceof Number)
                    Json.field(json, true, attribute.getName(), value);
                else
                    Json.stringField(json, true, attribute.getName(), value != null ? value.toString() : null);
            }
            json.append(" }");
        }
        final List<ModelRef> children = childrenOf(object);
        // At depth 0, or when there are no children, only childCount is written; at depth 1 the
        // root's children are listed, each ending with its own childCount.
        if (depth > 0 && !children.isEmpty()) {
            json.append(", \"children\": [");
            for (int i = 0; i < children.size(); i++) {
                json.append(i > 0 ? ", " : " ");
                append(json, children.get(i), depth - 1, values);
            }
            json.append(" ]");
        } else {
            Json.field(json, false, "childCount", children.size());
        }
        json.append(" }");
    }

    /**
     * The children of object that the project holds, in context order. A node its document keeps
     * for undo (see Document.keepDeleted) stays in the tree without a parent, and is left out.
     */
    public static List<ModelRef> childrenOf(ModelRef object) {
        final List<ModelRef> children = new ArrayList<>();
        for (Context context : object.getDescriptor().getContexts())
            for (int i = 0; i < context.countOf(object); i++)
                if (context.getAt(object, i) instanceof ModelRef child && child.getParent() != null)
                    children.add(child);
        return children;
    }

    /**
     * Whether the project (the root of a hierarchy) holds item: it is the root or lies below it. A
     * node kept for undo, out of the hierarchy, is not held until undo puts it back.
     */
    public static boolean holds(Controller project, Object item) {
        // && binds tighter than ||, so the pattern variable node is used only when the instanceof
        // test has matched.
        return item == project || item instanceof Controller node && node.isDescendantOf(project);
    }

    private static boolean isDefault(Object value) {
        // Both 0.0 and -0.0 count as default, NaN does not, and an empty string does.
        return value == null || Boolean.FALSE.equals(value) || value instanceof Number number && number.doubleValue() == 0
                || "".equals(value);
    }
}
