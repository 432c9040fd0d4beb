/*
 * Reads a PNG resource from the class path to report its width or height in pixels. Each call
 * decodes the image again, and a missing or unreadable image gives 0.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/** The size of a named image resource ({@code /images/<name>.png} on the class path); 0 when there is none. */
public final class ImageInfo {
  private ImageInfo() {
  }

  public static double getWidth(String name) {
    final BufferedImage image = read(name);
    return image != null ? image.getWidth() : 0;
  }

  public static double getHeight(String name) {
    final BufferedImage image = read(name);
    return image != null ? image.getHeight() : 0;
  }

  private static BufferedImage read(String name) {
    // try-with-resources closes the stream whether or not decoding succeeds.
    try (InputStream in = ImageInfo.class.getResourceAsStream("/images/" + name + ".png")) {
      // getResourceAsStream gives null when the resource is absent, and ImageIO.read gives null
      // for data no reader recognises; both cases end as a size of 0.
      return in != null ? ImageIO.read(in) : null;
    } catch (IOException e) {
      return null;
    }
  }
}
