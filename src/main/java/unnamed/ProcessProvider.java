package unnamed;

/** Something that runs an external process for the audio engine (see ExternalProcessEntry). */
public interface ProcessProvider {
}
