/*
 * Two kinds of gesture, selection and menu, and no others.
 */
package unnamed;

/** What an input gesture asks for: a selection (a plain click) or a context menu. */
public enum InputKind
{
    SELECTION,
    MENU
}
