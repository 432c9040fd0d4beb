/*
 * Gives access to the editor of a clip's audio events, which can be created on request.
 */
package unnamed;

/** A clip whose content is audio events. */
public interface AudioClip {
    Editors getEventEditor();

    /** The editor of the clip's events. */
    interface Editors {
        /** With create, made when the clip has no events yet, else null then. */
        EventEditor getEditor(boolean create);
    }
}
