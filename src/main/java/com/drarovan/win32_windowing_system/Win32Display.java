/*
 * Connects the windowing layer to a native Win32 event thread and a paint thread. Construction
 * creates the native display, starts a Java thread that runs the native event loop, waits on it,
 * and then links a paint scheduler to the paint thread. Work crosses threads both ways: the event
 * dispatch thread queues tasks onto the native thread through execOnNativeThread, and native
 * callbacks hand results back with asyncExec or postEvent. Drag and drop keeps one session field
 * per thread: activeDrop for the dispatch thread and pendingDrop for the native thread. Text input
 * and the clipboard use the same split. shutdown stops the native thread, the scheduler and the
 * paint thread, then waits for the event thread to end.
 */
package com.drarovan.win32_windowing_system;

import com.drarovan.base.io.Controller;
import com.drarovan.graphics.render_commands.GraphicsContext;
import com.drarovan.graphics.render_commands.BackendLoader;
import com.drarovan.graphics.skia.SkiaGraphicsSystem;
import com.drarovan.windowing_system.CursorImage;
import com.drarovan.windowing_system.ApplicationContext;
import com.drarovan.windowing_system.Cursor;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.DragListener;
import com.drarovan.windowing_system.FileDialog;
import com.drarovan.windowing_system.LayoutDirection;
import com.drarovan.windowing_system.NamedResource;
import com.drarovan.windowing_system.PopupWindow;
import com.drarovan.windowing_system.PopupWindowHandle;
import com.drarovan.windowing_system.StandardCursor;
import com.drarovan.windowing_system.TitledWindowHandle;
import com.drarovan.windowing_system.TopLevelWindowHandle;
import com.drarovan.windowing_system.EventLoop;
import com.drarovan.windowing_system.TextInputSession;
import com.drarovan.windowing_system.TextInputTarget;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.Win32WindowingChecks;
import unnamed.DragDataUtil;
import unnamed.DragPayload;
import unnamed.DragDataProvider;
import unnamed.TextData;
import unnamed.TransferData;
import unnamed.DeviceChangeEvent;
import unnamed.PointerDragEvent;
import unnamed.PointerEvent;
import unnamed.WindowStateEvent;
import unnamed.WindowStateChange;
import unnamed.FileEntry;

class Win32Display extends Display {
    /**
     * Opaque native display value returned by create(). It is passed to the native calls that need
     * the display and is fixed after construction.
     */
    final long nativeHandle;

    private final com.drarovan.windowing_system.Platform platform;

    /**
     * Top-level windows registered with the native side. The asserts in register, unregister and
     * findFocusedWindow confine changes and reads to the native event thread.
     */
    private final List<Win32TopLevelWindowHandle> windows = new ArrayList<>();

    /**
     * Custom cursor ids start right after the standard cursors. With N standard cursors, the first
     * setCursor call gets id N and the next gets N+1.
     */
    private int nextCursorId = StandardCursor.count();
    /**
     * Count of tasks queued for the native thread but not yet started. execOnNativeThread
     * increments it when it queues a task, and the task's wrapper decrements it as it begins on
     * the native thread.
     */
    private AtomicInteger pendingEvents = new AtomicInteger(0);
    private Thread eventThread;
    /**
     * Set only when setTextInputSessionNative showed the on-screen keyboard, so
     * clearTextInputSessionNative hides the keyboard only in that case.
     */
    private boolean keyboardShown;

    /**
     * Last pointer event posted by updatePointer. getCurrentX and getCurrentY fall back to 0 while
     * it is null.
     */
    private PointerEvent currentEvent;
    /**
     * Pointer event captured when pen mode is switched on. In that mode, drag offsets are measured
     * from it and the cursor is warped back to it.
     */
    private PointerEvent referenceEvent;
    private boolean usePenAsMouse;

    boolean dropPending;
    /**
     * Drag session as seen by the event dispatch thread. It is set by startDrag or setActiveDrop
     * and cleared on that thread once the native side reports the end.
     */
    private com.drarovan.windowing_system.DragSession activeDrop;
    /**
     * The same session as seen by the native event thread. It is set when a drag starts or a drop
     * begins, and cleared by cancelDrop, finishedDrop or endDragSession.
     */
    private com.drarovan.windowing_system.DragSession pendingDrop;

    /**
     * Reset to false by startDrag and handed to the listener by finishedDrop.
     */
    boolean dropAccepted;

    /**
     * Maps cursor objects to native cursor ids. setCursor fills it and cursorIdOf reads it.
     */
    private final Map<Object, Integer> cursorIds = new HashMap<>(512);

    private final List<Object> pendingHandles = new ArrayList<>();

    static int unusedCounter;

    private Executor asyncExecutor = Executors.newCachedThreadPool(new EventThreadFactory(this));

    /**
     * While true, execOnNativeThread queues the task without waiting, even when it is given a
     * timeout.
     */
    private boolean syncSuspended;
    /**
     * Default plus three more ids chosen by setCursorStyles and handed out by cursorIdFor.
     */
    private int defaultCursorId;
    private int cursorId2;
    private int cursorId3;
    private int cursorId4;

    private Win32TextInputSession textInputSession;

    /**
     * Run by startEventLoop on the caller's thread and stopped in releaseResources.
     */
    private final EventLoop eventLoop = new EventLoop();

    final PaintScheduler paintScheduler;

    /**
     * getBackends returns this array itself, so every caller shares the same instance.
     */
    private final BackendLoader[] backends = new BackendLoader[] {SkiaGraphicsSystem.PRIMARY_BACKEND,
            SkiaGraphicsSystem.SECONDARY_BACKEND, SkiaGraphicsSystem.TERTIARY_BACKEND};

    private final PaintThread paintThread = new PaintThread(this);

    /**
     * Field initializers run in textual order, so paintThread is already built here; moving this
     * line above it would read a null paintThread.
     */
    private final GraphicsContext graphicsContext = paintThread.getGraphicsContext();

    /**
     * The native handle must exist before the event thread runs processEvents on it. The wait call
     * sits between starting that thread and building the scheduler, so the scheduler is made only
     * after the wait returns. The scheduler starts with an empty window handle array.
     */
    Win32Display(com.drarovan.windowing_system.Platform platform, ApplicationContext module) {
        super(module);

        this.platform = platform;
        nativeHandle = create();

        eventThread = new Thread(() -> processEvents(nativeHandle), "Win32 event dispatch thread");
        eventThread.start();

        waitForNativeThreadToBeInitialized(nativeHandle);

        paintScheduler = new PaintScheduler(this, paintThread);

        paintThread.setPaintScheduler(paintScheduler);
        paintScheduler.setWindowHandles(new long[0]);
    }

    /**
     * Hands the window to the paint thread only; the windows list is filled separately through
     * registerTopLevelWindow on the native thread.
     */
    public void addWindow(Win32TopLevelWindowHandle handle) {
        paintThread.addWindow(handle);
    }

    public boolean hasWindow(Win32TopLevelWindowHandle handle) {
        return paintThread.hasWindow(handle);
    }

    private static native void waitForNativeThreadToBeInitialized(long nativeHandle);

    /**
     * True only on the Java thread that runs processEvents. This is not the event dispatch thread
     * that runs eventLoop.
     */
    public boolean isEventThread() {
        return Thread.currentThread() == eventThread;
    }

    public boolean hasTouchInput() {
        return false;
    }

    /**
     * Passes the flag straight to native code. It is separate from setPenMode, which sets the
     * Java-side usePenAsMouse field.
     */
    public void setPenAsMouse(boolean enabled) {
        setUsePenAsMouseImpl(enabled);
    }

    private static native void setUsePenAsMouseImpl(boolean enabled);

    // ----------------------------------------

    @Override
    public BackendLoader[] getBackends() {
        return backends;
    }

    /** A titled native window, resizable, with no parent. */
    @Override
    public TopLevelWindowHandle createWindowHandle(final int width, final int height) {
        return createTitledWindow(null, 0, 0, width, height, true);
    }

    @Override
    public GraphicsContext createGraphicsContext() {
        // Every call returns the one context owned by the paint thread rather than a new one.
        return graphicsContext;
    }

    /** Fonts are the native graphics library's, which this build does not have. */
    @Override
    public com.drarovan.graphics.Fonts getFonts() {
        throw new IllegalStateException("the native graphics library is not in this build");
    }

    /**
     * The stop request goes through asyncExecOnNativeThread, so that method's dispatch-thread
     * assert applies here too. The scheduler and paint thread are stopped before the join. If the
     * join is interrupted, the error is logged and the method returns while the event thread may
     * still be running.
     */
    public void shutdown() {
        asyncExecOnNativeThread(() -> {
            Win32WindowingChecks.LOG.info("Requesting win32 event thread stop");
            requstEventThreadStop(nativeHandle);
        });

        Win32WindowingChecks.LOG.info("Stopping paint scheduler");
        paintScheduler.stop();

        Win32WindowingChecks.LOG.info("Stopping paint thread");
        paintThread.stop();

        Win32WindowingChecks.LOG.info("Waiting for win32 event thread to stop");
        try {
            eventThread.join();
        } catch (InterruptedException e) {
            Win32WindowingChecks.LOG.error("Error waiting for win32 event thread to stop", e);
        }
        Win32WindowingChecks.LOG.info("win32 event thread stopped");
    }

    private native void processEvents(long nativeHandle);

    private native void requstEventThreadStop(long nativeHandle);

    /**
     * Fixed factor applied wherever isChanged() is true: in getPixelRatio, in window creation and
     * in setCursorPosition.
     */
    private int getScaleFactor() {
        return 2;
    }

    // --------------------------- Window Management

    @Override
    public TitledWindowHandle createTitledWindow(final TitledWindowHandle parent, final int offsetX, final int offsetY, final int width,
            final int height, final boolean resizable) {
        assert Win32WindowingChecks.checkAlternate(resizable);
        // When isChanged() is true, the scaled handle type is built with factor 2; otherwise the
        // plain type is built. The parent is cast, so it must be null or a
        // Win32TitledWindowHandle, or a ClassCastException follows. initialize runs before the
        // handle is returned.
        final Win32TitledWindowHandle handle = isChanged() ?
                new ScaledWin32TitledWindowHandle(this,
                        (Win32TitledWindowHandle)parent, offsetX, offsetY, width, height, getScaleFactor()) :
                new Win32TitledWindowHandle(this,
                        (Win32TitledWindowHandle)parent, offsetX, offsetY, width, height);
        handle.initialize();
        return handle;
    }

    @Override
    public PopupWindowHandle createPopupWindow(final int offsetX, final int offsetY, final int width, final int height) {
        // Same scaled-or-plain choice as createTitledWindow; popups take no parent.
        final Win32PopupWindowHandle handle = isChanged() ? new ScaledWin32PopupWindowHandle(this, offsetX, offsetY, width, height, getScaleFactor()) :
                new Win32PopupWindowHandle(this, offsetX, offsetY, width, height);
        handle.initialize();
        return handle;
    }

    /**
     * Each call builds a new dialog, and getFileDialog goes through here as well.
     */
    public Win32FileDialog createFileDialog() {
        return new Win32FileDialog(this);
    }

    /**
     * Must run on the native event thread for a window not yet in the list. ArrayList accepts
     * repeats, so a duplicate is caught only by the assert.
     */
    void registerTopLevelWindow(Win32TopLevelWindowHandle window) {
        assert Win32WindowingChecks.checkAlternate(isEventThread());
        assert Win32WindowingChecks.checkAlternate(window != null);
        assert Win32WindowingChecks.checkAlternate(!windows.contains(window));

        windows.add(window);
    }

    /**
     * ArrayList.remove drops the first equal entry; if the window is absent, nothing changes once
     * assertions are off.
     */
    void unregisterTopLevelWindow(Win32TopLevelWindowHandle window) {
        assert Win32WindowingChecks.checkAlternate(isEventThread());
        assert Win32WindowingChecks.checkAlternate(window != null);
        assert Win32WindowingChecks.checkAlternate(windows.contains(window));

        windows.remove(window);
    }

    /**
     * Makes two passes in registration order: first it looks for a titled window whose
     * shouldActivate is true, then for any other window. With a popup P registered before a titled
     * window T, both activatable, the result is T.
     */
    Win32TopLevelWindowHandle findFocusedWindow() {
        assert Win32WindowingChecks.checkAlternate(isEventThread());

        // Prefer titled windows which can be activated
        {
            for (final Win32TopLevelWindowHandle window : windows) {
                if (window instanceof Win32TitledWindowHandle && window.shouldActivate()) {
                    return window;
                }
            }
        }

        // Otherwise any other window which can be activated
        {
            for (final Win32TopLevelWindowHandle window : windows) {
                if (!(window instanceof Win32TitledWindowHandle) && window.shouldActivate()) {
                    return window;
                }
            }
        }

        // There is no window to activate
        return null;
    }

    // ------ Display Implementation

    @Override
    public com.drarovan.windowing_system.Platform getPlatform() {
        return platform;
    }

    @Override
    public double getPixelRatio() {
        // Returns 2 when isChanged() is true and 1 otherwise, matching the choice of scaled
        // handles.
        return isChanged() ? getScaleFactor() : 1;
    }

    public LayoutDirection getLayoutDirection() {
        return LayoutDirection.LTR;
    }

    @Override
    public boolean isFirstScreen() {
        return false;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void restartRender() {

    }

    @Override
    public void invalidate() {

    }

    // ---------------- Display Event Handling

    @Override
    public void handleDisplayEvent(final WindowStateEvent de) {
        // The superclass handles the event first, then the paint thread.
        super.handleDisplayEvent(de);
        paintThread.handleDisplayEvent(de);
    }

    @Override
    public void handleDisplayChange(final WindowStateEvent de) {
        super.handleDisplayChange(de);

        // Each changed window's activate-on-show flag is copied to its handle before the paint
        // thread sees the change. Every handle in the change must be a Win32TopLevelWindowHandle,
        // or the cast fails.
        if (de.hasWindowChanges()) {
            for (final WindowStateChange change : de.getWindowStates()) {
                final Win32TopLevelWindowHandle handle = (Win32TopLevelWindowHandle)change.getWindowHandle();
                handle.setActivateOnShow(change.getActivateOnShow());
            }
        }
        paintThread.handleDisplayChange(de);
    }

    // --------------------

    private native long create();

    /**
     * Turning the mode on needs an existing current pointer event, which becomes the reference.
     * Turning it off leaves the old reference in place.
     */
    public void setPenMode(boolean mode) {
        this.usePenAsMouse = mode;
        if (mode) {
            assert Win32WindowingChecks.checkAlternate(currentEvent != null);
            referenceEvent = currentEvent;
        }
    }

    /**
     * An unmapped cursor trips the assert; with assertions off, it maps to 0.
     */
    int cursorIdOf(Cursor style) {
        assert Win32WindowingChecks.check(cursorIds.containsKey(style));

        final Integer id = cursorIds.get(style);
        return id != null ? id.intValue() : 0;
    }

    @Override
    public void setCursor(CursorImage cursorImage, FileEntry pngFile) {
        // The id is stored before the PNG is written, so a failed write still leaves the image
        // mapped, and the IOException surfaces as an IllegalStateException. A second call for the
        // same image trips the assert; with assertions off, it takes a fresh id.
        assert Win32WindowingChecks.check(pngFile.hasData());

        assert Win32WindowingChecks.check(!cursorIds.containsKey(cursorImage));

        final int cursorId = nextCursorId++;
        cursorIds.put(cursorImage, cursorId);

        try {
            pngFile.write(new Win32CursorHandle(this, cursorId, cursorImage));
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }


    }

    final native void registerMouseCursorStyle(final int cursorID, final String iconFilePath, int hotSpotX, int hotSpotY);

    /**
     * Each style must already be registered through setCursor, since cursorIdOf looks it up in
     * cursorIds.
     */
    public void setCursorStyles(Cursor style1, Cursor style2, Cursor style3, Cursor style4) {
        defaultCursorId = cursorIdOf(style1);
        cursorId2 = cursorIdOf(style2);
        cursorId3 = cursorIdOf(style3);
        cursorId4 = cursorIdOf(style4);
    }

    /**
     * Maps a request number to a stored id. For example, 3 gives cursorId3, while 0 or 7 give
     * defaultCursorId. Request 1 always gives 0, whatever setCursorStyles chose.
     */
    public int cursorIdFor(int id) {
        switch (id) {
            case 1:
                return 0;
            case 2:
                return cursorId2;
            case 3:
                return cursorId3;
            case 4:
                return cursorId4;
            default:
                return defaultCursorId;
        }
    }

    double getCurrentX() {
        return currentEvent != null ? currentEvent.getX() : 0;
    }

    double getCurrentY() {
        return currentEvent != null ? currentEvent.getY() : 0;
    }

    /**
     * In pen mode, a drag event is rebuilt relative to the reference. With the reference at (100,
     * 50) and a drag to (103, 48), dx is 3 and dy is -2, and the start and position come from the
     * reference. A drag event exactly at the reference position is neither stored nor posted.
     * Events other than drags are posted unchanged.
     */
    void updatePointer(PointerEvent event) {
        if (this.usePenAsMouse) {
            final boolean mouseInPosition =
                    event instanceof PointerDragEvent && event.getX() == referenceEvent.getX() && event.getY() == referenceEvent.getY();
            if (!mouseInPosition) {
                if (event instanceof PointerDragEvent) {
                    final double dx = event.getX() - referenceEvent.getX();
                    final double dy = event.getY() - referenceEvent.getY();
                    final PointerDragEvent dragEvent =
                            new PointerDragEvent((TopLevelWindowHandle)event.getWindow(), event.getSystemNanoTime(), event.getState(),
                                    event.getTouchFlags(), event.getSource(),
                                    referenceEvent.getStartX(), referenceEvent.getStartY(), referenceEvent.getX(), referenceEvent.getY(), dx, dy);
                    currentEvent = dragEvent;
                    postEvent(dragEvent);
                } else {
                    currentEvent = event;
                    postEvent(event);
                }

                // Warp the cursor back to the reference position
                if (event.getX() != referenceEvent.getX() || event.getY() != referenceEvent.getY()) {
                    setCursorPosition(referenceEvent.getX() - 0.5, referenceEvent.getY() - 0.5);
                }
            }
        } else {
            currentEvent = event;
            postEvent(event);
        }
    }

    /**
     * Converts logical coordinates to device pixels by the scale factor when isChanged() is true.
     * Math.floor rounds toward negative infinity, so -0.5 becomes -1.
     */
    void setCursorPosition(double x, double y) {
        if (isChanged()) {
            final int scale = getScaleFactor();
            setCursorPos((int)Math.floor(x * scale), (int)Math.floor(y * scale));
        } else {
            setCursorPos((int)Math.floor(x), (int)Math.floor(y));
        }
    }

    /**
     * Returns 0 when no registered window can be activated; callers skip their native work on 0.
     */
    private long getActiveWindowNativeHandle() {
        assert Win32WindowingChecks.checkAlternate(isEventThread());

        final Win32TopLevelWindowHandle window = findFocusedWindow();
        if (window != null) {
            return window.getHandleId();
        } else {
            assert Win32WindowingChecks.check(false);
            return 0;
        }
    }

    @Override
    protected void publishClipboard(final TransferData data) {
        // Only the plain-text entry is used, and it is converted on the calling thread. The
        // one-element array lets the lambda read a value assigned inside the try. If conversion
        // fails, the error is logged and the clipboard is still cleared and set to the internal
        // format, just without text.
        final TextData textData = (TextData)data.get("text/plain");
        final String[] text = {null};
        if (textData != null) {
            try {
                text[0] = Controller.toText(textData.getBytes());
            } catch (IOException ex) {
                Win32WindowingChecks.LOG.error(ex);
            }
        }

        // Runs on the native thread. If there is no active window or the clipboard cannot be
        // opened, nothing changes. closeClipboard is called only after a successful open.
        asyncExecOnNativeThread(() -> {
            final long nativeHandle = getActiveWindowNativeHandle();
            if (nativeHandle != 0) {
                if (openClipboard(nativeHandle)) {
                    clearClipboard();
                    setClipboardToInternalFormat();

                    if (text[0] != null) {
                        copyTextToClipboard(text[0]);
                    }
                    closeClipboard();
                }
            }
        });
    }

    private static native boolean openClipboard(long nativeHandle);

    private static native boolean clearClipboard();

    private static native void setClipboardToInternalFormat();

    private static native boolean copyTextToClipboard(String text);

    private static native boolean closeClipboard();

    // Called by native code
    private void handleUpdateClipboardContentsWithText(String text) {
        // Ignores null or empty text; any other text is handed to the dispatch thread.
        if (text != null && !text.isEmpty()) {
            asyncExec(new TextClipboardTask(this, text));
        }
    }

    /**
     * Unlike the text path, this applies no null or empty filter before handing off.
     */
    private void handleUpdateClipboardContentsWithFile(String[] text) {
        asyncExec(new FilePathsClipboardTask(this, text));
    }

    // -------------- Drag & Drop ----------------------------------------

    @Override
    public com.drarovan.windowing_system.DragSession getActiveDrop() {
        assert Win32WindowingChecks.checkAlternate(isEventDispatchThread());
        return activeDrop;
    }

    /**
     * Runs on the dispatch thread with no drop in progress, for a non-empty, open payload owned by
     * this display. canDrop reaches the native call as allowMove. Text and file paths are read
     * here, before the native thread runs, and the image flag is set only when there are no file
     * paths. activeDrop is set now, while pendingDrop is set later on the native thread.
     */
    void startDrag(DragListener listener, DragPayload payload, Win32TopLevelWindowHandle window, boolean canDrop) {
        assert Win32WindowingChecks.checkAlternate(payload != null);
        assert Win32WindowingChecks.checkAlternate(!payload.isEmpty());
        assert Win32WindowingChecks.checkAlternate(!payload.isClosed());
        assert Win32WindowingChecks.checkAlternate(!isDropInProgress()); // Only one drop is allowed at any time
        assert Win32WindowingChecks.check(payload.getOwner() == this); // The payload must belong to this display
        assert Win32WindowingChecks.checkAlternate(isEventDispatchThread());
        assert Win32WindowingChecks.checkAlternate(activeDrop == null);

        final boolean isInternal = canDrop;

        // The payload is marked started and refreshed before its text, files and image are read.
        payload.setStarted(true);
        payload.refresh();

        final String text = getTextPayload(payload);
        final String filePaths = getFilePathsPayload(payload);
        final boolean hasImage = filePaths == null && DragDataUtil.getImage(payload) != null;

        final com.drarovan.windowing_system.DragSession session = new com.drarovan.windowing_system.DragSession(payload, listener);
        activeDrop = session;
        dropAccepted = false;
        dropPending = false;

        asyncExecOnNativeThread(() -> startNativeDrag(session, window, isInternal, text, filePaths, hasImage));
    }

    private void startNativeDrag(com.drarovan.windowing_system.DragSession session, Win32TopLevelWindowHandle window, boolean isInternal,
            String text, String filePaths, boolean hasImage) {
        assert Win32WindowingChecks.checkAlternate(isEventThread());
        assert Win32WindowingChecks.checkAlternate(pendingDrop == null);
        // pendingDrop is set before startDragAndDrop, so native callbacks made during the drag
        // find the session.
        pendingDrop = session;

        startDragAndDrop(nativeHandle, window.getHandleId(), text, filePaths, hasImage, isInternal);
    }

    // Called by native code
    private void prepareDeferredDragFilePathsOnNativeThread() {
        // On the native thread, when pendingDrop has deferred data that is not yet resolved,
        // queues a whenReady call with an empty callback on the dispatch thread. Readiness and
        // progress are then read through the two methods below.
        assert Win32WindowingChecks.checkNative(isEventThread());

        final DragDataProvider data = DragDataUtil.getDeferred(pendingDrop);
        if (data != null && !data.isResolved()) {
            asyncExec(() -> data.whenReady(() -> {
            }));
        }
    }

    // Called by native code
    private boolean areDeferredDragFilePathsPreparedOnNativeThread() {
        assert Win32WindowingChecks.checkNative(isEventThread());

        return isDeferredDataPrepared(pendingDrop);
    }

    // Called by native code
    private double getDeferredDragFilePathsProgressOnNativeThread() {
        assert Win32WindowingChecks.checkNative(isEventThread());

        final DragDataProvider data = DragDataUtil.getDeferred(pendingDrop);
        // Returns -1 when the pending session has no deferred data; otherwise returns the
        // provider's progress value.
        return data != null ? data.getProgress() : -1;
    }

    // Called by native code
    private void handleDropWaitingForDeferredDataOnNativeThread() {
        handleDropWaitingForDeferredData(pendingDrop);
    }

    // Called by native code
    private void handleCancelDeferredDragDataOnNativeThread() {
        cancelDeferredDragData(pendingDrop);
    }

    // Called by native code
    private void handleDragMovedOnNativeThread(boolean over, int x, int y) {
        handleDragMoved(pendingDrop, over, x, y);
    }

    // Called by native code
    private String getDeferredDragFilePathsOnNativeThread() {
        assert Win32WindowingChecks.checkNative(isEventThread());

        final List<File> files = DragDataUtil.getFiles(DragDataUtil.getDeferred(pendingDrop));
        // Returns null when there are no files; otherwise returns the NUL-separated list built by
        // joinFilePaths.
        return files.isEmpty() ? null : joinFilePaths(files);
    }

    private String getTextPayload(DragPayload payload) {
        if (payload != null && payload.hasType(String.class)) {
            return payload.get(String.class);
        }
        return null;
    }

    private String getFilePathsPayload(DragPayload payload) {
        if (payload != null && payload.hasType(File.class)) {
            final List<File> files = payload.getAll(File.class);
            return joinFilePaths(files);
        }
        return null;
    }

    /**
     * Each absolute path is followed by a NUL, and two more NULs end the string. Files a and b
     * give "a\0b\0\0\0"; an empty list gives "\0\0".
     */
    private static String joinFilePaths(List<File> files) {
        String joined = "";
        for (final File file : files) {
            joined += file.getAbsolutePath() + "\0";
        }
        joined += "\0\0"; // Terminate the string
        return joined;
    }

    private native void startDragAndDrop(long nativeDisplay, long nativeWindow, String text, String filePaths, boolean hasImage,
            boolean allowMove);

    // Called by native thread
    private void cancelDrop() {
        // Returns early when there is no native-side session. pendingDrop is cleared now on the
        // native thread; later, on the dispatch thread, the listener's cancel runs and then
        // activeDrop is cleared.
        assert Win32WindowingChecks.checkAlternate(isEventThread());

        final com.drarovan.windowing_system.DragSession session = pendingDrop;
        if (session == null) {
            return;
        }
        assert Win32WindowingChecks.checkAlternate(session != null);

        Win32WindowingChecks.LOG.info("Canceled drop");

        pendingDrop = null;
        asyncExec(() -> {
            final DragListener listener = session.getListener();
            if (listener != null) {
                listener.cancel(session.getPayload());
            }
            activeDrop = null;
        });
    }

    // Called by native thread
    private void finishedDrop(int action) {
        assert Win32WindowingChecks.checkAlternate(isEventThread());

        // action must be a valid DropAction ordinal; otherwise an ArrayIndexOutOfBoundsException
        // is thrown before any state changes. dropAccepted is read when the dispatch task runs,
        // not when the native call arrives.
        final com.drarovan.windowing_system.DropAction dragAction = com.drarovan.windowing_system.DropAction.values()[action];
        assert Win32WindowingChecks.checkAlternate(pendingDrop != null);
        assert Win32WindowingChecks.checkAlternate(dragAction != null);

        final com.drarovan.windowing_system.DragSession session = pendingDrop;
        if (session == null) {
            return;
        }
        pendingDrop = null;
        asyncExec(() -> {
            final DragListener listener = session.getListener();
            if (listener != null) {
                listener.drop(dragAction, dropAccepted, session.getPayload());
            }
            activeDrop = null;
        });
    }

    // Called by native thread
    private void handleDeviceAdded(long time, long id) {
        // The time and device id go unused; every add or remove posts the same kind of event.
        notifyDeviceChanged();
    }

    // Called by native thread
    private void handleDeviceRemoved(long time, long id) {
        notifyDeviceChanged();
    }

    // Called by native thread
    private void notifyDeviceChanged() {
        postEvent(new DeviceChangeEvent(this));
    }

    com.drarovan.windowing_system.DragSession getPendingDrop() {
        assert Win32WindowingChecks.checkAlternate(isEventThread());
        return pendingDrop;
    }

    /**
     * Starts a session for a drop arriving from outside, so it has no listener. pendingDrop is set
     * here, and activeDrop is set later on the dispatch thread, where setActiveDrop expects no
     * other session.
     */
    void beginDrop(TransferData data) {
        assert Win32WindowingChecks.checkAlternate(isEventThread());
        assert Win32WindowingChecks.checkAlternate(pendingDrop == null);

        final com.drarovan.windowing_system.DragSession session = new com.drarovan.windowing_system.DragSession(data, null);
        pendingDrop = session;
        asyncExec(() -> {
            setActiveDrop(session);
        });
    }

    private void setActiveDrop(com.drarovan.windowing_system.DragSession drop) {
        assert Win32WindowingChecks.checkAlternate(isEventDispatchThread());
        assert Win32WindowingChecks.checkAlternate(activeDrop == null);
        activeDrop = drop;
    }

    /**
     * Clears the native-side session, then on the dispatch thread releases the active payload and
     * clears activeDrop. It returns early when nothing is pending.
     */
    void endDragSession() {
        assert Win32WindowingChecks.checkAlternate(isEventThread());
        assert Win32WindowingChecks.checkAlternate(pendingDrop != null);
        assert Win32WindowingChecks.checkAlternate(pendingDrop.isCancelable());

        if (pendingDrop == null) {
            return;
        }
        pendingDrop = null;
        asyncExec(() -> {
            releaseActiveDrop();
        });
    }

    private void releaseActiveDrop() {
        assert Win32WindowingChecks.checkAlternate(isEventDispatchThread());
        assert Win32WindowingChecks.checkAlternate(activeDrop != null);
        assert Win32WindowingChecks.checkAlternate(activeDrop.isCancelable());

        if (activeDrop == null) {
            return;
        }
        activeDrop.getPayload().release();
        activeDrop = null;
    }

    private static native void setCursorPos(int x, int y);

    /** Stops the native side, then ends the event loop, so startEventLoop returns. */
    @Override
    public void releaseResources() {
        // Native shutdown finishes, including the join on the event thread, before the loop is
        // told to stop.
        shutdown();
        eventLoop.stop();
    }

    /** Runs the event loop on the calling thread, which becomes the event dispatch thread. */
    @Override
    public void startEventLoop() {
        eventLoop.run();
    }

    @Override
    public EventLoop getEventLoop() {
        return eventLoop;
    }

    @Override
    public boolean isRunning() {
        return eventLoop.isRunning();
    }

    /** Windows are shown and hidden one by one, through their handles. */
    @Override
    public void setVisible(boolean visible) {
    }

    /** Win32 windows keep the system's title bar and border colours. */
    @Override
    public void setWindowColors(NamedResource titleColor, NamedResource titleText, NamedResource windowBorder,
            NamedResource windowBorderOutside) {
    }

    /** Popups are native windows here; no popup of the display's own is active. */
    @Override
    public PopupWindow getActivePopup() {
        return null;
    }

    // --------------------------- Text Input

    @Override
    protected TextInputSession createTextInput(TextInputTarget context) {
        // Only creates the session object; it is installed on the native thread later, by
        // onTextInputStarted.
        assert Win32WindowingChecks.checkAlternate(isEventDispatchThread());
        assert Win32WindowingChecks.checkAlternate(context != null);

        return new Win32TextInputSession(this, context);
    }

    @Override
    protected void onTextInputStarted(TextInputSession session) {
        assert Win32WindowingChecks.checkAlternate(isEventDispatchThread());

        // The session must be the Win32 type created by createTextInput, or the cast fails.
        final Win32TextInputSession win32Session = (Win32TextInputSession)session;

        // The native install is only queued, while the IMM position update below runs right away
        // on the dispatch thread.
        asyncExecOnNativeThread(() -> {
            setTextInputSessionNative(win32Session);
        });

        win32Session.updateImmWindowPosition();
    }

    @Override
    protected void onTextInputEnded(TextInputSession session) {
        assert Win32WindowingChecks.checkAlternate(isEventDispatchThread());

        // Clearing happens on the native thread, after any tasks already queued there, such as the
        // install from onTextInputStarted.
        asyncExecOnNativeThread(this::clearTextInputSessionNative);
    }

    public Win32TextInputSession getCurrentTextInputSession() {
        assert Win32WindowingChecks.checkAlternate(isEventThread());
        return textInputSession;
    }

    /**
     * Only one session may be installed at a time, so the previous one must be cleared first. The
     * IME is enabled on the session's window. The on-screen keyboard is shown only when the active
     * window reports touch mode, and keyboardShown records that.
     */
    private void setTextInputSessionNative(Win32TextInputSession session) {
        assert Win32WindowingChecks.checkAlternate(isEventThread());
        assert Win32WindowingChecks.checkAlternate(session != null);
        assert Win32WindowingChecks.checkAlternate(textInputSession == null);

        textInputSession = session;
        setWin32TextInputSession(textInputSession);
        final long windowHandle = textInputSession.getWindowHandle().getHandleId();
        assert Win32WindowingChecks.checkAlternate(windowHandle != 0);
        if (windowHandle != 0) {
            setIsIMEEnabled(windowHandle, true);
        }

        if (userInteractionModeIsTouch(getActiveWindowNativeHandle())) {
            keyboardShown = true;
            showOnScreenKeyboard();
        }
    }

    /**
     * The composition is cancelled before the IME is disabled. The native and Java references are
     * cleared next, and the keyboard is hidden last, only if this code showed it.
     */
    private void clearTextInputSessionNative() {
        assert Win32WindowingChecks.checkAlternate(isEventThread());
        assert Win32WindowingChecks.checkAlternate(textInputSession != null);

        if (textInputSession.isComposing()) {
            textInputSession.cancelCompositionOnNativeThread();
        }

        final long windowHandle = textInputSession.getWindowHandle().getHandleId();
        assert Win32WindowingChecks.checkAlternate(windowHandle != 0);
        if (windowHandle != 0) {
            setIsIMEEnabled(windowHandle, false);
        }

        setWin32TextInputSession(null);
        textInputSession = null;

        if (keyboardShown) {
            keyboardShown = false;
            hideOnScreenKeyboard();
        }
    }

    private static native void setWin32TextInputSession(Win32TextInputSession textInputSession);

    private static native void setIsIMEEnabled(long windowHandle, boolean enabled);

    static native void cancelComposition(long windowHandle);

    private native boolean userInteractionModeIsTouch(long activeWindowNativeHandle);

    private native void showOnScreenKeyboard();

    private native void hideOnScreenKeyboard();

    native void setImmWindowPosition(long windowHandle, int x, int y);

    // ---------------------------------------------------------------

    private static native void asyncExecOnNativeEventThreadImpl(Runnable task);

    /**
     * With a timeout of 0, execOnNativeThread never waits, so the result is always false and is
     * discarded here.
     */
    final void asyncExecOnNativeThread(final Runnable task) {
        execOnNativeThread(task, 0);
    }

    /**
     * Returns true only when a timeout is given, sync is not suspended, and the task finishes
     * within timeout milliseconds. With timeout 100, a 30 ms task gives true; a 200 ms task gives
     * false but still runs to the end. A throwing task is logged, reported and rethrown, and never
     * releases the semaphore, so the caller gets false after the timeout. An interrupt also gives
     * false.
     */
    final boolean execOnNativeThread(final Runnable task, final int timeout) {
        assert Win32WindowingChecks.checkAlternate(task != null);
        assert Win32WindowingChecks.checkAlternate(timeout >= 0);
        assert Win32WindowingChecks.checkAlternate(isEventDispatchThread());

        // The count rises before the task is queued and falls when its wrapper starts, before the
        // task itself runs.
        final int count = pendingEvents.getAndIncrement();
        assert Win32WindowingChecks.checkAlternate(count >= 0);

        if (timeout != 0 && !syncSuspended) {
            final Semaphore semaphore = new Semaphore(0);
            asyncExecOnNativeEventThreadImpl(() -> {
                try {
                    pendingEvents.decrementAndGet();
                    task.run();
                } catch (Throwable t) {
                    Win32WindowingChecks.LOG.error(t);
                    ErrorReporting.handleError(t);
                    throw t;
                }
                semaphore.release();
            });
            try {
                return semaphore.tryAcquire(1, timeout, TimeUnit.MILLISECONDS);
            } catch (InterruptedException interrupted) {
                // Will return false
            }
        } else {
            asyncExecOnNativeEventThreadImpl(() -> {
                try {
                    pendingEvents.decrementAndGet();
                    task.run();
                } catch (Throwable t) {
                    Win32WindowingChecks.LOG.error(t);
                    ErrorReporting.handleError(t);
                    throw t;
                }
            });
        }

        return false;
    }

    /**
     * suspendSync and resumeSync must alternate on the native thread. While sync is suspended,
     * timed execOnNativeThread calls return false at once.
     */
    void suspendSync() {
        assert Win32WindowingChecks.checkAlternate(isEventThread());
        assert Win32WindowingChecks.checkAlternate(!syncSuspended);
        syncSuspended = true;
    }

    void resumeSync() {
        assert Win32WindowingChecks.checkAlternate(isEventThread());
        assert Win32WindowingChecks.checkAlternate(syncSuspended);
        syncSuspended = false;
    }

    /**
     * Builds a new dialog on every call rather than reusing one.
     */
    public FileDialog getFileDialog() {
        return createFileDialog();
    }
}
