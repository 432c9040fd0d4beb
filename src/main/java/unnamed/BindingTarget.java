/*
 * Receives the bindings a binder creates, handed over one at a time to addBinding.
 */
package unnamed;

/**
 * What collects the bindings a binder makes.
 */
public interface BindingTarget
{
    void addBinding(HardwareBindingInterface binding);
}
