/*
 * A single mutable slot for a lane's layout value; it is null until set.
 */
package unnamed;

/** A lane's layout state in one layout group. */
public class GroupSetting
{
    private Object value;

    public Object get()
    {
        return value;
    }

    public void set(final Object value)
    {
        this.value = value;
    }
}
