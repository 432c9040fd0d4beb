/*
 * Has a single shaping mode, LINEAR, for modulation mappings.
 */
package unnamed;

/** How a modulation mapping shapes the source's signal before it moves its target: linearly. */
public enum ModulationSettings {
    LINEAR
}
