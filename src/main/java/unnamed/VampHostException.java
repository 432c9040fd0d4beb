/*
 * Turns a free-text message from host runs into the localized error VampMessages.vampHost, passing
 * the text as its only argument.
 */
package unnamed;

public class VampHostException extends LocalizedException {
    public VampHostException(final String message) {
        this.message = message;
    }

    @Override
    public ErrorMessage getErrorMessage() {
        return VampMessages.vampHost;
    }

    @Override
    protected Object[] getMessageArguments() {
        return new String[] {message};
    }

    private final String message;
}
