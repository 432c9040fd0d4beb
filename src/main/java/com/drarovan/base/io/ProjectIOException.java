package com.drarovan.base.io;

import java.io.IOException;

/**
 * A project could not be read or written: what the file holds does not fit the project.
 */
public class ProjectIOException extends IOException {
}
