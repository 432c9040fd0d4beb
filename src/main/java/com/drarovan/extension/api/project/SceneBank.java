/*
 * Source of Scene objects, which an import reaches by index.
 */
package com.drarovan.extension.api.project;

/**
 * The project's scenes, by index from 0; the bank grows to hold the scene asked for.
 */
public interface SceneBank {
    Scene getScene(int index);
}
