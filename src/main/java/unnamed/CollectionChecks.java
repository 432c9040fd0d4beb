package unnamed;
public final class CollectionChecks {}
