/*
 * Callback receiving the PaintContext before painting happens.
 */
package unnamed;

public interface PaintListener
{
    void aboutToPaint( PaintContext context );

}
