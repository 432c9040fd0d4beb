/*
 * Holds the single application object in a static field set by its constructor, so every static
 * accessor returns the instance constructed last, or null before any instance exists. Text lookups
 * go to UiTexts. Event-thread work goes to the Display that subclasses supply, and getScreen and
 * the thread helpers ask getDisplay for it on every call.
 */
package unnamed;

import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.Screen;

import java.util.List;

/**
 * The application as its parts reach it: its display and event thread, its windows and actions.
 * There is one; the static accessors all return it.
 */
public abstract class Localizer {
  /**
   * Volatile, so an instance set on one thread is seen by the accessors on others.
   */
  private static volatile Localizer instance;

  protected Localizer() {
    // Each new instance replaces the previous one; the field is set before any subclass
    // constructor body runs.
    instance = this;
  }

  public static Localizer getInstance() {
    return instance;
  }

  public static Localizer display() {
    return instance;
  }

  public static Localizer eventLoop() {
    return instance;
  }

  public static Localizer current() {
    return instance;
  }

  /** The user interface's text for the key. */
  public static String getString(String key) {
    return UiTexts.get(key);
  }

  /** The text for the key in the user's language. */
  public String translate(String key) {
    return UiTexts.get(key);
  }

  /** Same as getString. */
  public static String localize(String key) {
    return getString(key);
  }

  /** The application, whose event thread runs the tasks posted to it. */
  public static Localizer getEventQueue() {
    return instance;
  }

  public static Localizer instance() {
    return instance;
  }

  /**
   * Created with the class and shared across all instances, not one per application object.
   */
  private static final TrackKey.Registry registry = new TrackKey.Registry();

  /** The track keys the application knows (see TrackContainer). */
  public static TrackKey.Registry getRegistry() {
    return registry;
  }

  /** The display whose event thread is the application's. */
  public abstract Display getDisplay();

  /** The screen windows open on: the primary one. */
  public Screen getScreen() {
    // Falls back to the first screen in the display's order when no screen is marked primary.
    for (Screen screen : getDisplay().getScreens())
      if (screen.isPrimary())
        return screen;
    return getDisplay().getScreens().getFirst();
  }

  /** The files installed with the program. */
  public abstract FileSystem getFileSystem();

  public boolean isEventDispatchThread() {
    return getDisplay().isEventDispatchThread();
  }

  /** Runs the task on the event thread, later. */
  public void asyncExec(Runnable task) {
    getDisplay().asyncExec(task);
  }

  /**
   * Runs the task on the event thread once the event being handled now is done: tasks queued
   * during one event run after it, in the order they were queued.
   */
  public void runAtEndOfCurrentEvent(Runnable task) {
    // Uses the same asyncExec queue as any other task posted later.
    asyncExec(task);
  }

  /** Posts the event to the event thread. */
  public void post(DisplayEvent event) {
    getDisplay().postEvent(event);
  }

  /** The open windows, in the order they were opened. */
  public abstract List<UiWindow> windows();

  /** The actions the application has registered. */
  public abstract List<UiAction> actions();

  public abstract boolean animationsFinishImmediately();

  public abstract void setAnimationsFinishImmediately(boolean finishImmediately);

  /** Drops cached icons, images and fonts, so they are loaded again when next drawn; answers what went. */
  public abstract String purgeResources();
}
