package com.drarovan.windowing_system;

/** A native file open or save dialog. */
public interface FileDialog {
}
