/*
 * Builds a one-line JSON object with two fields: the handle the caller's function gives the node,
 * and its runtime class's simple name.
 */
package unnamed;

import java.util.function.ToIntFunction;

/**
 * Describes a node of a device or track tree as JSON: the handle it is given, and its class.
 */
public final class NodeDescriber {
    private NodeDescriber() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static String describe(UiNode node, ToIntFunction handleOf) {
        final StringBuilder json = new StringBuilder(128).append("{ ");
        Json.field(json, true, "handle", handleOf.applyAsInt(node));
        // getSimpleName is empty for an anonymous class.
        Json.stringField(json, false, "class", node.getClass().getSimpleName());
        return json.append(" }").toString();
    }
}
