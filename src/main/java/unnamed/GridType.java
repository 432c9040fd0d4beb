/*
 * GridSettings.getSpacing multiplies the spacing by 2/3 for TRIPLET.
 */
package unnamed;

/** How a grid divides its note value: straight, or in triplets (three lines where straight has two). */
public enum GridType
{
    STRAIGHT,
    TRIPLET
}
