package unnamed;

/** The file kind of preset files, whatever class stands for it ({@link PresetFileKind}). */
public interface PresetFileType {
}
