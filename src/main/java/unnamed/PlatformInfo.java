package unnamed;

/** Facts about the operating system the program runs on. */
public final class PlatformInfo {
  private PlatformInfo() {
  }

  public static boolean isLinux() {
    return HostPlatform.current() == HostPlatform.LINUX;
  }
}
