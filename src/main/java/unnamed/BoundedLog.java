/*
 * Keeps appended lines, counting each as its length plus one newline, and drops the oldest while
 * the count exceeds 65536. The newest line is always kept, so a single 70000-character line stays.
 * toString first notes how many lines were dropped, then prints the kept lines.
 */
package unnamed;

import java.util.ArrayDeque;

/** Captures the tail of one analysis process's output while it runs. */
final class BoundedLog {
  private final ArrayDeque<String> lines = new ArrayDeque<>();
  private int charCount;
  private int droppedLines;

  void append(final String line) {
    this.lines.addLast(line);
    this.charCount += line.length() + 1;
    while (this.charCount > 65536 && this.lines.size() > 1) {
      final String dropped = this.lines.removeFirst();
      this.charCount -= dropped.length() + 1;
      this.droppedLines++;
    }
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder(this.charCount + 64);
    if (this.droppedLines > 0) {
      sb.append('[').append(this.droppedLines).append(" earlier lines dropped]\n");
    }
    for (final String line : this.lines) {
      sb.append(line).append('\n');
    }
    return sb.toString();
  }
}
