/*
 * Wraps a parameter as a lane target that is also Automatable; the factory is the only way in, and
 * the id is read from the parameter at each call.
 */
package com.drarovan.flt.document.core.master;

import unnamed.Automatable;
import unnamed.ButtonRef;
import unnamed.LaneTarget;

/** The lane targets of parameters: what a track's lane list shows a lane for. */
public final class LaneTargets {
    private LaneTargets() {
    }

    /** The target of the parameter's automation lane, known by the parameter's id. */
    public static LaneTarget of(final ButtonRef parameter) {
        return new ParameterLaneTarget(parameter);
    }

    /**
     * As a record, two targets are equal when their parameters are equal.
     */
    private record ParameterLaneTarget(ButtonRef parameter) implements LaneTarget, Automatable {
        @Override
        public int getId() {
            return parameter.getId();
        }
    }
}
