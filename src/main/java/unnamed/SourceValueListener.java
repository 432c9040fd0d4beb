/*
 * Casts each event to a ValueChange and passes its new value, then its old one, to
 * SingleValueList.fireChange; any other event type throws ClassCastException.
 */
package unnamed;

/**
 * Hands each change of a SingleValueList's source value on to the list.
 */
class SourceValueListener implements ValueListener
{
    private final SingleValueList list;

    SourceValueListener(final SingleValueList list)
    {
        this.list = list;
    }

    @Override
    public void eventOccurred(final Object event)
    {
        final ValueChange change = (ValueChange) event;
        list.fireChange(change.getNewValue(), change.getOldValue());
    }
}
