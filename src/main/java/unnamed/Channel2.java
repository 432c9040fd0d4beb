/*
 * Is a mutable record of one channel's parsed fields. Only index is final, and it is set by the
 * constructor. Every other public field keeps Java's default (null, 0 or false) until a reader
 * assigns it.
 */
package unnamed;

/**
 * A channel of an FL Studio project: a sampler or plug-in generator routed to a mixer insert.
 */
public class Channel2
{
    public Channel2 (final int index)
    {   this.index = index;
    }

    public final int index;
    public ChannelKind type;
    public String name;
    public String generatorName;
    public String sampleFileName;
    public int color;
    public boolean enabled;
    public int insertIndex;
    public PluginData plugin;
    public int basicParamAt0;
    public int basicParamAt4;
    public ChannelSource source;
    public int paramAt44;
    public int paramAt48;
    public int paramAt52;
    public int paramAt56;
    public boolean flagAt60;
    public int paramAt92;
}
