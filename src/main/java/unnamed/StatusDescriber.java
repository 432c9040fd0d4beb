/*
 * Builds a one-line JSON object from the Localizer singleton: the window count and the animation
 * flag, each appended by Json.field, of which only the first call passes true.
 */
package unnamed;

/**
 * Describes the application's state as JSON: its windows and whether animations are cut short.
 */
public final class StatusDescriber {
    private StatusDescriber() {
    }

    public static String status() {
        final Localizer app = Localizer.getInstance();
        final StringBuilder json = new StringBuilder(128).append("{ ");
        Json.field(json, true, "windows", app.windows().size());
        Json.field(json, false, "animationsFinishImmediately", app.animationsFinishImmediately());
        return json.append(" }").toString();
    }
}
