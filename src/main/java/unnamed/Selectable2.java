package unnamed;

/** Something a menu or toolbar offers the user to choose. */
public interface Selectable2 {
}
