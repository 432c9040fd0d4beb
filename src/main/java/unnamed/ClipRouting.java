package unnamed;

/** What a detail editor can show in its lanes (see DetailEditor.show). */
public interface ClipRouting
{
}
