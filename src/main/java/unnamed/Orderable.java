package unnamed;

/** An item of a list whose order the user sets (a lane of a track). */
public interface Orderable
{
}
