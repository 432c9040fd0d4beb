/*
 * Defines a UUID attribute whose reads and writes go through the owner descriptor's readUuid and
 * setUuid, routed by code.
 */
package unnamed;

import java.util.UUID;

import com.drarovan.ramona.core.ObjectState;

/**
 * A parameter of a generated type (see BaseDescriptor) holding a UUID: the value of an object is
 * read and set through the owner type's routing by code. The default and the flags describe the
 * parameter to the schema.
 */
public class UuidParameter extends AttributeDefinition {

	public UuidParameter(String name, int code, BaseDescriptor owner, UUID defaultValue, int flags) {
		// Both lambdas cast the object to ObjectState and the written value to UUID. Another type
		// raises a ClassCastException when the attribute is used.
		super(name, o -> owner.readUuid((ObjectState) o, code), (o, v) -> owner.setUuid((ObjectState) o, code, (UUID) v));
	}
}
