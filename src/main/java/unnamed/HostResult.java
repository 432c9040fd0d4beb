package unnamed;

/** What one request to the Vamp host daemon gave: its result code and the output it printed. */
record HostResult(int exitCode, String output) {
}
