package com.drarovan.windowing_system;

/** What receives the text of a text input session. */
public interface TextInputTarget {
    void onTextInputEnd();
}
