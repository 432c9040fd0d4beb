package unnamed;

/** The model a presenter or an insertion point works on (a ChannelModel for a track presenter). */
public interface ModelSource
{
}
