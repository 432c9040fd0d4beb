/*
 * Two output kinds whose toString gives a lowercase label, such as "binary".
 */
package unnamed;

public enum OutputFormat {
  String("string"),
  Binary("binary");

  private String label;

  OutputFormat(String label) {
    this.label = label;
  }

  @Override
  public String toString() {
    return label;
  }
}
