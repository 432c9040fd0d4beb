/*
 * Casts the model to ModelRef, so any other type throws ClassCastException. It then writes the id
 * field and the class-name field, in that order, between braces.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * Describes a model object in one line of JSON: its managed id and its class.
 */
public final class ObjectDescriber {
    private ObjectDescriber() {
    }

    public static String describe(Object model) {
        final ModelRef object = (ModelRef) model;
        final StringBuilder json = new StringBuilder(128).append("{ ");
        Json.field(json, true, "id", object.getId());
        Json.stringField(json, false, "class", object.getDescriptor().getName());
        return json.append(" }").toString();
    }
}
