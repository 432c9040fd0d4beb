package com.drarovan.windowing_system;

/** The operating system a display runs on. */
public class Platform {
    public String getName() {
        return System.getProperty("os.name");
    }
}
