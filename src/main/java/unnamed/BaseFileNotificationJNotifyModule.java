/*
 * Holds the single check module named "base-file-notification-jnotify" with its log category and
 * assertion reporter, both read from the instance in the static block after it is constructed.
 */
package unnamed;

public final class BaseFileNotificationJNotifyModule extends CheckModule {

    public static final BaseFileNotificationJNotifyModule INSTANCE;

    private BaseFileNotificationJNotifyModule() {
        super("base-file-notification-jnotify");
    }


    public static final LogCategory moduleInfo;

    private static final AssertionReporter assertionReporter;


    static {
        INSTANCE = new BaseFileNotificationJNotifyModule();
        moduleInfo = INSTANCE.getLogCategory();
        assertionReporter = INSTANCE.getAssertionReporter();
    }
}
