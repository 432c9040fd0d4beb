/*
 * The one play mode a grid sampler's sample player can take.
 */
package unnamed;

/** How a grid sampler's sample player plays its sample: as textures. */
public enum SamplerPlayMode {
    TEXTURES
}
