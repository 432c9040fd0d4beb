package unnamed;

/** The action an editor makes for a note item, held by its lane context. */
public interface ItemAction extends com.drarovan.ramona.core.ChannelRef {
}
