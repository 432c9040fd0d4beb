package unnamed;

/** A failure an in-app test step reports by throwing; checked, so Runnable cannot carry it. */
public class TestFailure extends Exception {
}
