/*
 * Holds five model references, each with its own listener list, and names its descriptor. For
 * every field, a typed getter casts it to its Model subtype, and set takes that subtype and defers
 * to update. update stores the value and tells that field's listeners, but does neither when the
 * same object is already there. Package code that writes a field directly changes it with no
 * event.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * The timeline of an instrument note clip's content: its timbre and pressure expression timelines
 * and the content it refers to, links to and has attached, each a field its descriptor
 * (InstrumentNoteContentTimelineClass) routes by id. Assigning a field writes it only; setting or
 * updating it tells the field's listeners the new value.
 */
public class InstrumentNoteContentTimeline extends ModelRef {
    /**
     * Read back through getTimbreExpressionTimeline, which casts it, so it must hold a
     * TimbreExpressionTimelineModel or null.
     */
    TimbreExpressionTimeline timbreExpressionTimeline;
    /**
     * Only updateTimbreExpressionTimeline fires this list; add and remove go straight to it.
     */
    private final ListenerSupport timbreExpressionTimelineListeners = new ListenerSupport();
    ContentReference contentReference;
    private final ListenerSupport contentReferenceListeners = new ListenerSupport();
    ContentLink contentLink;
    private final ListenerSupport contentLinkListeners = new ListenerSupport();
    ContentAttachment contentAttachment;
    private final ListenerSupport contentAttachmentListeners = new ListenerSupport();
    PressureExpressionTimeline pressureExpressionTimeline;
    private final ListenerSupport pressureExpressionTimelineListeners = new ListenerSupport();

    @Override
    public BaseDescriptor getDescriptor() {
        return InstrumentNoteContentTimelineClass.INSTANCE;
    }

    public TimbreExpressionTimelineModel getTimbreExpressionTimeline() {
        // A null field gives null. A value stored through update that is not a
        // TimbreExpressionTimelineModel throws ClassCastException here.
        return (TimbreExpressionTimelineModel) timbreExpressionTimeline;
    }

    public void setTimbreExpressionTimeline(final TimbreExpressionTimelineModel value) {
        // The narrower parameter type keeps what getTimbreExpressionTimeline casts to valid.
        updateTimbreExpressionTimeline(value);
    }

    public void updateTimbreExpressionTimeline(final TimbreExpressionTimeline value) {
        // Compared by identity: an equal but distinct object is still stored and announced, and
        // the same object is neither.
        if (value == timbreExpressionTimeline)
            return;
        // Stored before firing, so a listener that reads the getter sees the new value.
        timbreExpressionTimeline = value;
        // Passing null clears the field and fires with null, unless the field was already null.
        timbreExpressionTimelineListeners.fireEvent(value);
    }

    public void addTimbreExpressionTimelineListener(final ValueListener listener) {
        timbreExpressionTimelineListeners.addListener(listener);
    }

    public void removeTimbreExpressionTimelineListener(final ValueListener listener) {
        timbreExpressionTimelineListeners.removeListener(listener);
    }

    public ContentReferenceModel getContentReference() {
        // The same cast rule applies: whatever updateContentReference stored must be a
        // ContentReferenceModel, or null.
        return (ContentReferenceModel) contentReference;
    }

    public void setContentReference(final ContentReferenceModel value) {
        updateContentReference(value);
    }

    /**
     * Works as updateTimbreExpressionTimeline does: there is no event when the identical object is
     * passed again.
     */
    public void updateContentReference(final ContentReference value) {
        if (value == contentReference)
            return;
        contentReference = value;
        contentReferenceListeners.fireEvent(value);
    }

    public void addContentReferenceListener(final ValueListener listener) {
        // These listeners hear only contentReference changes, never changes to the other four
        // fields.
        contentReferenceListeners.addListener(listener);
    }

    public void removeContentReferenceListener(final ValueListener listener) {
        contentReferenceListeners.removeListener(listener);
    }

    public ContentLinkModel getContentLink() {
        // Casts like the other getters, so a ContentLink stored through update that is not a
        // ContentLinkModel fails here.
        return (ContentLinkModel) contentLink;
    }

    public void setContentLink(final ContentLinkModel value) {
        updateContentLink(value);
    }

    public void updateContentLink(final ContentLink value) {
        if (value == contentLink)
            return;
        contentLink = value;
        contentLinkListeners.fireEvent(value);
    }

    public void addContentLinkListener(final ValueListener listener) {
        contentLinkListeners.addListener(listener);
    }

    public void removeContentLinkListener(final ValueListener listener) {
        contentLinkListeners.removeListener(listener);
    }

    public ContentAttachmentModel getContentAttachment() {
        // A ContentAttachment stored through update that is not a ContentAttachmentModel fails
        // this cast.
        return (ContentAttachmentModel) contentAttachment;
    }

    public void setContentAttachment(final ContentAttachmentModel value) {
        updateContentAttachment(value);
    }

    /**
     * Uses the same identity check, and the same store-then-fire order, as the other update
     * methods.
     */
    public void updateContentAttachment(final ContentAttachment value) {
        if (value == contentAttachment)
            return;
        contentAttachment = value;
        contentAttachmentListeners.fireEvent(value);
    }

    public void addContentAttachmentListener(final ValueListener listener) {
        contentAttachmentListeners.addListener(listener);
    }

    public void removeContentAttachmentListener(final ValueListener listener) {
        contentAttachmentListeners.removeListener(listener);
    }

    public PressureExpressionTimelineModel getPressureExpressionTimeline() {
        return (PressureExpressionTimelineModel) pressureExpressionTimeline;
    }

    public void setPressureExpressionTimeline(final PressureExpressionTimelineModel value) {
        updatePressureExpressionTimeline(value);
    }

    /**
     * Calling this twice with one object fires once; the second call returns at once.
     */
    public void updatePressureExpressionTimeline(final PressureExpressionTimeline value) {
        if (value == pressureExpressionTimeline)
            return;
        pressureExpressionTimeline = value;
        pressureExpressionTimelineListeners.fireEvent(value);
    }

    public void addPressureExpressionTimelineListener(final ValueListener listener) {
        pressureExpressionTimelineListeners.addListener(listener);
    }

    public void removePressureExpressionTimelineListener(final ValueListener listener) {
        pressureExpressionTimelineListeners.removeListener(listener);
    }
}
