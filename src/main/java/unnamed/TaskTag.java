package unnamed;

/** What a selection task is tagged with (see SelectionTaskBase). */
public interface TaskTag {
}
