/*
 * Callbacks for a text input session: insertText receives each piece of entered text, and
 * onTextInputEnd signals that the session has closed.
 */
package com.drarovan.windowing_system;

/** What receives the text of a text input session. */
public interface TextInputTarget {
    /** Text entered while the session is open. */
    void insertText(String text);

    void onTextInputEnd();
}
