/*
 * One shared instance, built through the private constructor with the key "lifecycle_node" and 0,
 * serves every lifecycle node in each role the class implements.
 */
package unnamed;

/**
 * The descriptor of the lifecycle nodes (see NodeLifecycleBase), shared by all of them: their
 * info, metadata, owner, layer and type info are all this one.
 */
public final class ContextInfo extends ParameterKeySink
    implements CurveSpec, LifecycleHandler.MetaInfo, LifecycleHandler.Owner {
    public static final ContextInfo INSTANCE = new ContextInfo();

    private ContextInfo() {
        super("lifecycle_node", 0);
    }
}
