package com.drarovan.base.io;

/** How FileNames.writeString treats a file that is already there. */
public enum WriteMode {
  /** The file's old content is replaced. */
  OVERWRITE
}
