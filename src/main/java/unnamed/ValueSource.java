/*
 * Ownership contract between a model object and the source its reference property points to.
 * setOwner, bind and register all take the property key and the owning model reference. getPayload
 * fails by default, so only a source that paints overrides it.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * An object a reference property of a model object refers to. A STRONG property owns it: setting
 * the property puts it under the model object in the property's slot, replacing it takes it out
 * with (null, null). Model objects (com.drarovan.ramona.core.ModelObject) answer these calls.
 */
public interface ValueSource extends ValueProvider2
{
    /** The look's own colours: a source that gives none of its own. */
    ColorProvider DEFAULT = name -> null;

    void setOwner(Object key, ModelRef owner);

    /** Same as setOwner. */
    void bind(Object key, ModelRef owner);

    /** Same as setOwner. */
    void register(Object key, ModelRef owner);

    /**
     * The colour this source paints the widget with, where it is a widget's painter (a splitter's,
     * for one); a source that paints nothing has no colour to give.
     */
    default Payload getPayload(BaseObject widget)
    {
        // Every source that does not override this fails here, naming itself in the message.
        throw new UnsupportedOperationException(this + " paints nothing");
    }
}
