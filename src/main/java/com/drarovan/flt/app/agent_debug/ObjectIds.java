/*
 * Hands out integer ids for objects and finds the objects again by id, with every call asserted to
 * be on the event dispatch thread. idsByObject holds its keys weakly and objectsById holds weak
 * references, so neither map keeps an object alive; ids count up from 1 and are never handed out
 * twice.
 */
package com.drarovan.flt.app.agent_debug;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.BaseObject;
import unnamed.FloatAgentDebugModule;
import unnamed.Localizer;

public final class ObjectIds {

    private final Map<BaseObject, Integer> idsByObject = new WeakHashMap<>();
    private final Map<Integer, WeakReference<BaseObject>> objectsById = new HashMap<>();
    private int nextId = 1;

    public int idOf(BaseObject object) {
        assert FloatAgentDebugModule.check(object != null);
        assert FloatAgentDebugModule.check(Localizer.getInstance().isEventDispatchThread());
        // Asking again for the same object returns the id it got the first time.
        Integer assigned = idsByObject.get(object);
        if (assigned != null) {
            return assigned;
        }
        int id = nextId++;
        idsByObject.put(object, id);
        objectsById.put(id, new WeakReference<>(object));
        return id;
    }

    public BaseObject getObject(int id) {
        assert FloatAgentDebugModule.check(Localizer.getInstance().isEventDispatchThread());
        final WeakReference reference = objectsById.get(id);
        if (reference == null) {
            return null;
        }
        // A collected object frees its id; an object without an owner counts as gone as well.
        final BaseObject object = (BaseObject) reference.get();
        if (object == null) {
            objectsById.remove(id);
            return null;
        }
        // A reachable object whose owner is null answers null, but its entry stays, so the same id
        // finds it again once it has an owner.
        return object.getOwner() != null ? object : null;
    }

    /**
     * Drops ids whose object has been reclaimed.
     */
    public void purgeStale() {
        assert FloatAgentDebugModule.check(Localizer.getInstance().isEventDispatchThread());
        // Only this map needs purging: the WeakHashMap drops its own entries once their keys are
        // collected.
        objectsById.values().removeIf(reference -> reference.get() == null);
    }
}
