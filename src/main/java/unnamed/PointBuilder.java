/*
 * A sink for points: every add call comes before finish.
 */
package unnamed;

/** Takes automation points in time order; finish hands them on. */
public interface PointBuilder
{
    void add(AutomationPoint point);

    void finish();
}
