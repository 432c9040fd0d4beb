package unnamed;

/** What the user of a session copied, which insertion points paste from. */
public class Clipboard
{
}
