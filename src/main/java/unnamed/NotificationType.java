/*
 * Always reports ERROR severity and gives its message as the single line of details; it adds no
 * title lines or actions of its own.
 */
package unnamed;

import java.util.function.Consumer;

/** An error notice: what the user asked for failed, and why. */
public final class NotificationType extends Notification {
    private final String message;

    public NotificationType(String message) {
        this.message = message;
    }

    @Override
    public Severity getSeverity() {
        return Severity.ERROR;
    }

    @Override
    protected void describeDetails(Consumer builder) {
        builder.accept(message);
    }
}
