package unnamed;

/** The owner of a note source: the context of the source and the root it belongs to. */
public interface SourceOwner extends OwnerContext, RootNode {
}
