package unnamed;

/** What a bound control is keyed by: the action it runs (an ActionDefinition). */
public interface BindingKey {
}
