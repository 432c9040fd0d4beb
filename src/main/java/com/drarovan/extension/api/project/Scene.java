/*
 * Lets an import name and colour one launcher scene.
 */
package com.drarovan.extension.api.project;

import com.drarovan.extension.api.Color;

/**
 * A scene of the project's clip launcher.
 */
public interface Scene {
    void setTitle(String title);

    void setColor(Color color);
}
