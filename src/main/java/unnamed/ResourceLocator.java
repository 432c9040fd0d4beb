/*
 * Builds the paths of the bundled resources from two system properties, which are read again on
 * every call, so a changed property affects the next lookup. Every default path starts at the
 * resource folder: the Vamp files lie under vamp/<platform directory> and the networks under
 * networks/<name>. getInstance and networks return the same shared object.
 */
package unnamed;

import java.io.File;

/**
 * Finds the files the program ships beside its code: the Vamp host, its plugins and the analysis
 * networks. Two settings (system properties) place them: "drarovan.resources" names the resource
 * folder ("resources" in the working directory by default) and "drarovan.vamp.host" the Vamp host
 * executable (by default vamp/&lt;platform&gt;/drarovan-vamp-host in the resource folder).
 */
public final class ResourceLocator {
  public static final String RESOURCES_SETTING = "drarovan.resources";
  public static final String VAMP_HOST_SETTING = "drarovan.vamp.host";

  private static final ResourceLocator instance = new ResourceLocator();

  private ResourceLocator() {
  }

  public static ResourceLocator getInstance() {
    return instance;
  }

  /** The locator of the analysis networks and the Vamp files, which lie among the resources. */
  public static ResourceLocator networks() {
    return instance;
  }

  public File getHostExecutable() {
    return hostBinaryFor(HostPlatform.current());
  }

  public File hostBinaryFor(final HostPlatform platform) {
    final String setting = System.getProperty(VAMP_HOST_SETTING);
    // A non-empty host setting wins for every platform. With no properties set, the host is
    // resources/vamp/<directory name>/drarovan-vamp-host followed by the platform's executable
    // suffix.
    if (setting != null && !setting.isEmpty()) {
      return new File(setting);
    }
    return new File(vampDirectory(platform), "drarovan-vamp-host" + platform.getExecutableSuffix());
  }

  public File vampPathFor(final HostPlatform platform) {
    // The plugins folder of the platform's Vamp directory; the host setting does not move it.
    return new File(vampDirectory(platform), "plugins");
  }

  public File onsetDetectorNetwork() {
    return network("onset_detector");
  }

  public File drumClassifierNetwork() {
    return network("drum_classifier");
  }

  public File beatDetectorNetwork() {
    return network("beat_detector");
  }

  public File fixedTempoBeatDetectorNetwork() {
    return network("fixed_tempo_beat_detector");
  }

  public File pitchDetectorNetwork() {
    return network("pitch_detector");
  }

  private static File root() {
    return new File(System.getProperty(RESOURCES_SETTING, "resources"));
  }

  private static File vampDirectory(final HostPlatform platform) {
    return new File(new File(root(), "vamp"), platform.getDirectoryName());
  }

  private static File network(final String name) {
    return new File(new File(root(), "networks"), name);
  }
}
