/*
 * Provides a single shared descriptor with the name "document_node" and id 0.
 */
package unnamed;

/** The one descriptor of the document's panels (see DocumentNode): no child slots, no attributes. */
public final class TypeInfo extends ModelDescriptor implements Metadata, Info {
    public static final TypeInfo INSTANCE = new TypeInfo();

    /**
     * Being private, the constructor leaves INSTANCE as the only object of this class.
     */
    private TypeInfo() {
        super("document_node", 0);
    }
}
