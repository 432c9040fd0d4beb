/*
 * A marker object with no state; create is the only way to obtain one.
 */
package unnamed;

/**
 * The notifier part of a generated document (see BaseDocument), made by its createNotifier method.
 */
public final class NotifierInfo
{
    public static NotifierInfo create()
    {
        return new NotifierInfo();
    }

    private NotifierInfo()
    {
    }
}
