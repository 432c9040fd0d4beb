/*
 * getObjectClass tells the owner which objects to connect; connectTo and disconnectFrom bracket
 * the time the task watches one of them.
 */
package unnamed;

/**
 * A task that watches one object while it is connected to it. Its owner connects it to the object
 * of its object class and disconnects it when that object goes.
 */
public interface TaskHandle {
    /** The class of the object the task watches. */
    Class getObjectClass();

    void connectTo(Object object);

    void disconnectFrom(Object object);
}
