package com.drarovan.flt.app.testing;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.CountDownLatch;
import java.util.function.Supplier;

import unnamed.Localizer;

/**
 * Base of the test wrappers: a test's handle on one model object. The model belongs to the
 * application's event thread (the thread its document tree runs on), so every model call a
 * wrapper makes is handed to that thread, the "engine thread", and the test waits for it. What
 * the call throws is thrown again on the test's thread, so a failed check there fails the test.
 */
public abstract class TestModelObject
{
    protected final DrarovanStudioTest test;
    protected final Object model;

    protected TestModelObject(DrarovanStudioTest test, Object model)
    {
        this.test = test;
        this.model = model;
    }

    protected boolean isEngineThread()
    {
        return Localizer.eventLoop().isEventDispatchThread();
    }

    /** The value the supplier gives on the engine thread. */
    protected <T> T callOnEngine(Supplier<T> supplier)
    {
        if (isEngineThread()) {
            return supplier.get();
        }
        final Object[] result = new Object[1];
        final Throwable[] thrown = new Throwable[1];
        final CountDownLatch done = new CountDownLatch(1);
        Localizer.eventLoop().asyncExec(() -> {
            try {
                result[0] = supplier.get();
            } catch (Throwable t) {
                thrown[0] = t;
            } finally {
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("Interrupted while waiting for the engine thread", e);
        }
        if (thrown[0] instanceof RuntimeException runtimeException) {
            throw runtimeException;
        }
        if (thrown[0] instanceof Error error) {
            throw error;
        }
        @SuppressWarnings("unchecked")
        final T value = (T)result[0];
        return value;
    }

    /** The model the supplier gives on the engine thread, in a wrapper of the given class (see {@link #wrapAs}). */
    protected Object callOnEngineAs(Supplier<?> supplier, Class<?> type)
    {
        return wrapAs(callOnEngine(supplier), type);
    }

    /**
     * The value as the given type: a wrapper class gets a new wrapper of this test around the
     * model (through its constructor taking the test and the model), any other type the value
     * itself. Null stays null.
     */
    protected Object wrapAs(Object value, Class<?> type)
    {
        if (value == null || !TestModelObject.class.isAssignableFrom(type)) {
            return type.cast(value);
        }
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            Class<?>[] parameters = constructor.getParameterTypes();
            if (parameters.length == 2 && parameters[0].isAssignableFrom(DrarovanStudioTest.class)
                && parameters[1].isInstance(value)) {
                try {
                    constructor.setAccessible(true);
                    return constructor.newInstance(test, value);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("Cannot wrap " + value + " as " + type.getSimpleName(), e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot wrap " + value + " as " + type.getSimpleName(), e);
                }
            }
        }
        throw new IllegalArgumentException(type.getSimpleName() + " cannot wrap a " + value.getClass().getName());
    }
}
