package unnamed;

/** The environment the application runs in, as the services hand it out. */
public interface AppEnvironment {
}
