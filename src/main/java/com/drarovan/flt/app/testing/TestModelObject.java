/*
 * Base of every test wrapper: it holds the test and one model, and it moves each model call onto
 * the engine thread and waits for the result. Unchecked failures are thrown again on the calling
 * thread. wrapAs turns returned models into wrappers by reflection. Equality goes by model
 * identity. The Expectation and FileExpectation helpers record failures on the test instead of
 * throwing, so the test carries on.
 */
package com.drarovan.flt.app.testing;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import com.drarovan.base.async.AsyncTimeoutException;
import com.drarovan.base.async.WaitingAsyncTaskCompletedListener;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.ramona.core.DocumentTree;
import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.core.ModelRef;

import unnamed.ItemSelection;
import unnamed.Localizer;

/**
 * Base of the test wrappers: a test's handle on one model object. The model belongs to the
 * application's event thread (the thread its document tree runs on), so every model call a
 * wrapper makes is handed to that thread, the "engine thread", and the test waits for it. What
 * the call throws is thrown again on the test's thread, so a failed check there fails the test.
 */
public abstract class TestModelObject
{
    /**
     * The test that owns this wrapper; failures are recorded on it, and wrapAs passes it to each
     * new wrapper.
     */
    protected final DrarovanStudioTest test;
    /**
     * The model belongs to the engine thread, so read or change it only there.
     */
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
        return onEngine(supplier);
    }

    /** The value the supplier gives on the engine thread; what it throws is thrown here. */
    static <T> T onEngine(Supplier<T> supplier)
    {
        // On the engine thread itself, the supplier runs inline. Queuing it and then waiting would
        // block the very thread that has to run the task, so the wait would never end.
        if (Localizer.eventLoop().isEventDispatchThread()) {
            return supplier.get();
        }
        // One-element arrays carry the result and the failure out of the lambda; the latch's
        // countDown and await make these writes visible to the reads below.
        final Object[] result = new Object[1];
        final Throwable[] thrown = new Throwable[1];
        final CountDownLatch done = new CountDownLatch(1);
        Localizer.eventLoop().asyncExec(() -> {
            try {
                result[0] = supplier.get();
            } catch (Throwable t) {
                thrown[0] = t;
            } finally {
                // countDown is in finally, so the waiting thread wakes even when the supplier
                // fails.
                done.countDown();
            }
        });
        try {
            // Waits with no timeout, so a task that never ends on the engine thread blocks the
            // test here.
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("Interrupted while waiting for the engine thread", e);
        }
        // Unchecked exceptions and errors are thrown again as they are, so an AssertionError from
        // a check fails the test on its own thread; any other Throwable falls through, and the
        // call returns a null result.
        if (thrown[0] instanceof RuntimeException runtimeException) {
            throw runtimeException;
        }
        if (thrown[0] instanceof Error error) {
            throw error;
        }
        // The cast is unchecked, so a wrong T shows up only where the caller uses the value.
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
        // Null, or a type that is not a wrapper, goes through Class.cast: null passes for any
        // type, while a value of another class throws ClassCastException.
        if (value == null || !TestModelObject.class.isAssignableFrom(type)) {
            return type.cast(value);
        }
        // Takes the first declared constructor with two parameters whose first accepts the test
        // and whose second accepts this value; e.g. TestDrumPad(test, NestedDeviceChain) is found
        // for a NestedDeviceChain.
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            Class<?>[] parameters = constructor.getParameterTypes();
            if (parameters.length == 2 && parameters[0].isAssignableFrom(DrarovanStudioTest.class)
                && parameters[1].isInstance(value)) {
                try {
                    constructor.setAccessible(true);
                    return constructor.newInstance(test, value);
                } catch (InvocationTargetException e) {
                    // A constructor that throws is reported with its own exception as the cause,
                    // not the reflective wrapper around it.
                    throw new IllegalStateException("Cannot wrap " + value + " as " + type.getSimpleName(), e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot wrap " + value + " as " + type.getSimpleName(), e);
                }
            }
        }
        // Reached when no constructor fits the value's class, e.g. when TestDrumPad is asked to
        // wrap a String.
        throw new IllegalArgumentException(type.getSimpleName() + " cannot wrap a " + value.getClass().getName());
    }

    /** Runs the change on the engine thread and waits for it. */
    protected void runOnEngine(Runnable change)
    {
        callOnEngine(() -> {
            change.run();
            return null;
        });
    }

    /** Same as runOnEngine. */
    protected void runOnEngineThread(Runnable change)
    {
        runOnEngine(change);
    }

    public DrarovanStudioTest getTest()
    {
        return test;
    }

    /** The wrapped model; read it on the engine thread. */
    public Object getModel()
    {
        return model;
    }

    /** Same as getModel. */
    public Object getSource()
    {
        return getModel();
    }

    /** The document's selection of items, which the model alone becomes. */
    protected TestItemSelection selectAlone()
    {
        return new TestItemSelection(test, callOnEngine(() -> {
            // The selection is reached through the model's Document ancestor, so the model must be
            // a ModelRef.
            final ItemSelection selection = ((ModelRef)model).ancestor(Document.class).getSelections().getItemSelection();
            // The clear and the add run in one engine task, so the model is the only selected item
            // when the task ends.
            selection.clear();
            selection.add(model);
            return selection;
        }));
    }

    /** Same as getModel. */
    public Object getObject()
    {
        return getModel();
    }

    /** Same as getModel. */
    public Object getNode()
    {
        return getModel();
    }

    /** Same as getModel. */
    public Object unwrap()
    {
        return getModel();
    }

    /** Two wrappers of one model are equal. */
    @Override
    public boolean equals(Object other)
    {
        // The models' identity decides, not their equals; wrappers of different classes around one
        // model are equal, and a wrapper with no model equals nothing, not even itself.
        return other instanceof TestModelObject wrapper && wrapper.model == model && model != null;
    }

    @Override
    public int hashCode()
    {
        // Matches equals, so equal wrappers hash alike; a null model gives 0.
        return System.identityHashCode(model);
    }

    /** True while the model is in a document tree that is attached. */
    protected boolean isAttached()
    {
        return callOnEngine(() -> {
            // A model that is not a ModelObject, or that has no owning tree, counts as not
            // attached.
            final DocumentTree tree = model instanceof ModelObject object ? DocumentTree.ownerOf(object) : null;
            return tree != null && tree.isAttached();
        });
    }

    /** Records a failure of the running test; the test fails when it ends. */
    protected void recordFailure(String message)
    {
        test.recordFailure(message, null);
    }

    protected void recordFailure(String message, Throwable cause)
    {
        test.recordFailure(message, cause);
    }

    protected void checkCondition(boolean condition)
    {
        checkCondition("Condition", condition);
    }

    protected void checkCondition(String what, boolean condition)
    {
        if (!condition) {
            // Only records the failure, so later checks still run; checkCondition("Count", false)
            // records "Count failed".
            recordFailure(what + " failed");
        }
    }

    protected Expectation wrapIndex(int index)
    {
        return new Expectation("index", index);
    }

    /** What to expect of a model object: check() fails unless it is there. */
    protected Expectation wrap(Object value)
    {
        // The description is the value's text, so checking a null value records "null is there
        // failed".
        return new Expectation(String.valueOf(value), value);
    }

    protected Expectation expectValue(String what, long value)
    {
        return new Expectation(what, value);
    }

    protected FileExpectation wrapFile(File file)
    {
        return new FileExpectation(file);
    }

    /** Waits for the latch; fails the test when it is not counted down in time. */
    protected void awaitLatch(String what, CountDownLatch latch, long time, TimeUnit unit)
    {
        try {
            // A timeout or an interrupt throws AssertionError instead of recording, so the test
            // stops here; 5 SECONDS gives "...: not done within 5 seconds".
            if (!latch.await(time, unit)) {
                throw new AssertionError(what + ": not done within " + time + " " + unit.name().toLowerCase());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new AssertionError(what + ": interrupted", e);
        }
    }

    /** Waits for the task; what it failed with is thrown here. */
    protected void awaitTask(String what, WaitingAsyncTaskCompletedListener listener, long time, TimeUnit unit) throws AsyncTimeoutException
    {
        listener.await(time, unit, true);
    }

    /** A value a wrapper expects: what does not hold is recorded as a failure of the test. */
    public final class Expectation
    {
        private final String what;
        private final Object value;

        Expectation(String what, Object value)
        {
            this.what = what;
            this.value = value;
        }

        public Expectation check()
        {
            // Records a failure when the value is null, and returns this so checks can be chained.
            checkCondition(what + " is there", value != null);
            return this;
        }

        public Expectation isEqualTo(Object expected)
        {
            // Objects.equals treats two nulls as equal; the message shows both values, e.g. "count
            // is 3 (it is 2) failed".
            checkCondition(what + " is " + expected + " (it is " + value + ")", Objects.equals(value, expected));
            return this;
        }

        public Expectation isAtMost(long limit)
        {
            // Expects a Number. A null value throws NullPointerException and any other type throws
            // ClassCastException, instead of recording a failure. A value of 7 with limit 5
            // records "... is at most 5 (it is 7) failed".
            checkCondition(what + " is at most " + limit + " (it is " + value + ")", ((Number)value).longValue() <= limit);
            return this;
        }
    }

    /** A file a wrapper expects. */
    public final class FileExpectation
    {
        private final File file;

        FileExpectation(File file)
        {
            this.file = file;
        }

        public FileExpectation checkExists()
        {
            checkCondition(file + " exists", file != null && file.exists());
            return this;
        }

        /** The file (a log) can be read and reports no error. */
        public FileExpectation checkContent()
        {
            // The existence check records the failure, and the guard below then skips reading a
            // missing file.
            checkExists();
            if (file == null || !file.exists()) {
                return this;
            }
            try {
                // Reads the whole file at once; each line that contains "ERROR" (case-sensitive)
                // records its own failure, so three such lines give three failures.
                for (String line : Files.readAllLines(file.toPath())) {
                    checkCondition(file.getName() + " reports no error: " + line, !line.contains("ERROR"));
                }
            } catch (IOException e) {
                recordFailure("Cannot read " + file, e);
            }
            return this;
        }
    }
}
