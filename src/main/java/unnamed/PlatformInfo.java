/*
 * Static checks that each compare HostPlatform.current() with one constant; the constructor is
 * private, so no instances are made.
 */
package unnamed;

/** Facts about the operating system the program runs on. */
public final class PlatformInfo {
  private PlatformInfo() {
  }

  public static boolean isLinux() {
    return HostPlatform.current() == HostPlatform.LINUX;
  }

  public static boolean isMac() {
    return HostPlatform.current() == HostPlatform.MAC;
  }

  public static boolean isWindows() {
    return HostPlatform.current() == HostPlatform.WINDOWS;
  }

  /**
   * Whether the program itself shows its licence agreement: the Windows and Mac installers show it,
   * a Linux package has no installer that does.
   */
  public static boolean requiresEula() {
    // Gives true only on Linux.
    return isLinux();
  }
}
