/*
 * Finds the running platform from the os.name system property, and gives each platform the folder
 * name and executable suffix used to locate host binaries.
 */
package unnamed;

import java.util.Locale;

/** The operating system the program runs on, which decides which host binaries it uses. */
public enum HostPlatform {
  LINUX("linux", ""),
  MAC("mac", ""),
  WINDOWS("windows", ".exe");

  private final String directoryName;
  private final String executableSuffix;

  HostPlatform(final String directoryName, final String executableSuffix) {
    this.directoryName = directoryName;
    this.executableSuffix = executableSuffix;
  }

  public static HostPlatform current() {
    // A missing property reads as an empty string and falls through to LINUX; lower-casing with
    // Locale.ROOT makes the tests independent of the default locale.
    final String os = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
    if (os.startsWith("windows")) {
      return WINDOWS;
    }
    // Any name that starts with neither windows nor mac, such as Linux or FreeBSD, counts as
    // LINUX.
    return os.startsWith("mac") ? MAC : LINUX;
  }

  String getDirectoryName() {
    return this.directoryName;
  }

  String getExecutableSuffix() {
    return this.executableSuffix;
  }
}
