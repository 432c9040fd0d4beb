package unnamed;

/** The kind of a panel, by its id, with the condition under which its shortcuts apply. */
public record PanelType(String id, ShortcutCondition condition) {
}
