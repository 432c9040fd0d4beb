package unnamed;

/** Where shortcuts apply: a panel's id, within the condition of its owner. */
public record ShortcutContext(String id, ShortcutCondition parent) {
}
