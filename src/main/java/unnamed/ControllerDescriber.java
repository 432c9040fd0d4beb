/*
 * Both public methods share describe, which first sets the controller's connected flag and then
 * writes a one-line JSON object with the controller's name and that flag. Describing is therefore
 * not read-only: describeInactive disconnects the controller.
 */
package unnamed;

/**
 * Connects or disconnects a controller the engine simulates, and describes it as JSON.
 */
public final class ControllerDescriber {
    private ControllerDescriber() {
    }

    public static String describeActive(AudioEngine.SimulatedController controller, int indent) {
        return describe(controller, true, indent);
    }

    public static String describeInactive(AudioEngine.SimulatedController controller, int indent) {
        return describe(controller, false, indent);
    }

    /** Indented by indent levels of two spaces, for a log. */
    private static String describe(AudioEngine.SimulatedController controller, boolean connected, int indent) {
        controller.setConnected(connected);
        // For indent 2 the line starts with four spaces, then "{ ".
        final StringBuilder json = new StringBuilder(128).append("  ".repeat(indent)).append("{ ");
        Json.stringField(json, true, "name", controller.name());
        Json.field(json, false, "connected", connected);
        return json.append(" }").toString();
    }
}
