/*
 * Abstract display that subclasses complete with the event loop, graphics, windows and text input.
 * It keeps the screen list, the choice of graphics backend, hover updates for popups, the
 * text-input session and the clipboard queue. Screens are rebuilt in a begin, add, end sequence
 * under the screens monitor, and readers block in getScreens until a list has been published. Work
 * reaches the event thread through postEvent, either queued without waiting (asyncExec) or
 * blocking until done (runOnEventThread). The backend is resolved lazily: a default comes from the
 * first available loader, then a named override may come from a system property or from the
 * application.
 */
package com.drarovan.windowing_system;

import static unnamed.CoreChecks.check;
import static unnamed.CoreChecks.checkPrimary;
import static unnamed.CoreChecks.checkSecondary;

import com.drarovan.base.geom.DoublePoint;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ClipboardProcessor;
import unnamed.CoreChecks;
import unnamed.DisplayEvent;
import unnamed.DragDataUtil;
import unnamed.FileEntry;
import unnamed.ModalPopup;
import unnamed.PopupRegistry;
import unnamed.RunnableEvent;
import unnamed.ScreensChangedEvent;
import unnamed.TransferData;
import unnamed.WindowImpl;
import unnamed.WindowStateEvent;

public abstract class Display implements com.drarovan.base.async.EventDispatcher {

    protected Display(ApplicationContext platform) {
        assert checkSecondary(platform != null);
        this.platform = platform;
    }

    public abstract com.drarovan.graphics.render_commands.GraphicsContext createGraphicsContext();

    /** The fonts the display draws text with. */
    public abstract com.drarovan.graphics.Fonts getFonts();

    public abstract void startEventLoop();

    public abstract EventLoop getEventLoop();

    public abstract void releaseResources();

    @Override
    public boolean isEventDispatchThread() {
        return getEventLoop().isCurrentThread();
    }

    public abstract boolean isRunning();

    public abstract boolean isFirstScreen();

    public abstract boolean isActive();

    public void onFocusChanged(boolean active) {
    }

    public void onRenderChanged(boolean rendering) {
    }

    public abstract void restartRender();

    public abstract void invalidate();

    public abstract double getPixelRatio();

    public abstract Platform getPlatform();

    public abstract FileDialog createFileDialog();

    /**
     * Blocks the caller until the latch carried with the task in a SyncEvent is released. It must
     * not run on the event thread, because that thread would then be waiting for an event that
     * only it can process. If interrupted, it logs an error and returns, possibly before the task
     * has run.
     */
    public void runOnEventThread(final Runnable task) {
        assert checkSecondary(task != null);
        assert checkSecondary(!isEventDispatchThread());

        final var latch = new CountDownLatch(1);
        postEvent(new SyncEvent(this, task, latch));
        try {
            latch.await();
        } catch (InterruptedException e) {
            CoreChecks.module.error("Could not wait for event thread to complete", e);
        }
    }

    /**
     * The caller gets a copy taken under the lock, so it can iterate without holding the lock and
     * is unaffected by later edits.
     */
    public List<Screen> getScreens() {
        synchronized (screens) {
            waitForScreens();
            assert checkSecondary(!screens.isEmpty());
            return new ArrayList<>(screens);
        }
    }

    /**
     * Must be called while holding the screens monitor. It waits once, while an edit is open or
     * while nothing has been published before the display runs, and endScreenEditing's notifyAll
     * wakes it. An interrupt returns with whatever list exists at that moment.
     */
    private void waitForScreens() {
        if (editing || (screens.isEmpty() && !isRunning())) {
            assert checkPrimary(!isRunning());
            try {
                screens.wait();
            } catch (InterruptedException e) {
                // Ignore
            }
        }
    }

    /**
     * The first screen whose bounds contain the point, or null if none does; the primary screen is
     * tested first because addScreen places it at index 0.
     */
    public Screen screenAt(float x, float y) {
        for (var screen : getScreens()) {
            if (screen.getBounds().contains(x, y)) {
                return screen;
            }
        }
        return null;
    }

    /**
     * For each axis the distance is zero inside the screen's span, otherwise the gap to the nearer
     * edge. For example, a screen at 0..1920 by 0..1080 and the point (2000, 1200) give dx 80, dy
     * 120 and a distance of about 144.2. The strict < keeps the earlier screen on a tie, so a
     * point inside two screens picks the first.
     */
    public Screen nearestScreen(double x, double y) {
        double dist = Double.MAX_VALUE;
        Screen result = null;
        for (var screen : getScreens()) {
            double dx = 0.0;
            double dy = 0.0;

            if (x < screen.getX()) {
                dx = -x + screen.getX();
            } else if (x > screen.getX() + screen.getWidth()) {
                dx = x - (screen.getX() + screen.getWidth());
            }

            if (y < screen.getY()) {
                dy = -y + screen.getY();
            } else if (y > screen.getY() + screen.getHeight()) {
                dy = y - (screen.getY() + screen.getHeight());
            }

            double screenDist = Math.sqrt(dx * dx + dy * dy);
            if (screenDist < dist) {
                dist = screenDist;
                result = screen;
            }
        }
        assert checkSecondary(result != null);
        return result;
    }

    /**
     * The right-most edge of all screens, measured from 0. For example, screens at x -1280 (w
     * 1280) and x 0 (w 1920) give 1920, so space left of the origin adds nothing; the same holds
     * for getTotalHeight.
     */
    public int getTotalWidth() {
        int total = 0;
        for (var screen : getScreens()) {
            total = Math.max(screen.getX() + screen.getWidth(), total);
        }
        return total;
    }

    public int getTotalHeight() {
        int total = 0;
        for (var screen : getScreens()) {
            total = Math.max(screen.getY() + screen.getHeight(), total);
        }
        return total;
    }

    /**
     * Opens an edit that must be closed by endScreenEditing; opening a second edit is asserted
     * against. Until the edit closes, getScreens callers wait.
     */
    protected void beginScreenEditing() {
        synchronized (screens) {
            assert checkSecondary(!editing);
            editing = true;
            assert checkSecondary(pendingScreens == null);
            pendingScreens = new ArrayList<>(4);
        }
    }

    /**
     * The native handle is created before the lock is taken. A primary screen is inserted at the
     * front, so the published list starts with the last primary added. Outside an edit
     * pendingScreens is null, so the add throws.
     */
    protected final void addScreen(Screen screen) {
        screen.setHandle(createScreenData(screen));
        synchronized (screens) {
            assert checkSecondary(editing);
            if (screen.isPrimary()) {
                pendingScreens.add(0, screen);
            } else {
                pendingScreens.add(screen);
            }
        }
    }

    /**
     * Hook for a per-screen native handle; the base display attaches none.
     */
    protected ScreenHandle createScreenData(Screen screen) {
        return null;
    }

    /**
     * Screens at least 3840 by 2160 get scale 2, all others scale 1, and the usable area equals
     * the full bounds. For example, 3840x2160 gives dpi 192 on both axes and 2.48 for the value
     * after the scale. The refresh rate must be 0 or within 15..240.
     */
    protected final void addScreen(boolean primary, int x, int y, int w, int h, double refresh) {
        assert checkSecondary(refresh == 0.0 || (refresh >= 15.0 && refresh <= 240.0));
        double scale = w >= 3840 && h >= 2160 ? 2.0 : 1.0;
        double rx = 96.0 * scale;
        double ry = rx;
        double bb = scale * 1.24;
        addScreen(new Screen(this, -1, primary, x, y, w, h, x, y, w, h, rx, ry, scale, bb, refresh));
    }

    protected final void addScreen(int index, boolean primary, int x, int y, int w, int h, int usableX, int usableY, int usableW, int usableH, double rx, double ry, double pixelRatio) {
        // The value after the pixel ratio is ry / 108, for example 96 / 108 ≈ 0.889, and the
        // refresh rate is 0.
        addScreen(new Screen(this, index, primary, x, y, w, h, usableX, usableY, usableW, usableH, rx, ry, pixelRatio, ry / 108.0, 0.0));
    }

    /**
     * The usable area equals the full bounds, and pixelRatio fills both ratio positions.
     */
    protected final void addScreen(boolean primary, int x, int y, int w, int h, double rx, double ry, double pixelRatio, double refreshRate) {
        addScreen(new Screen(this, -1, primary, x, y, w, h, x, y, w, h, rx, ry, pixelRatio, pixelRatio, refreshRate));
    }

    /**
     * Publishes the pending list only if it differs from the current one by size or by isSameAs at
     * any index. The first publication posts no event. A later change posts a ScreensChangedEvent
     * carrying the previous list only when depth is 0, and raises depth, so further changes are
     * applied silently until endEditingLock. Waiters are woken even when nothing changed, and the
     * event is posted after the lock is released.
     */
    protected void endScreenEditing() {
        List<Screen> prev = null;
        boolean switched = false;
        synchronized (screens) {
            assert checkSecondary(editing);
            assert checkSecondary(!pendingScreens.isEmpty());
            if (!pendingScreens.isEmpty() && screensChanged()) {
                switched = !screens.isEmpty() && depth == 0;
                if (switched) {
                    prev = new ArrayList<>(screens);
                    depth++;
                }
                screens.clear();
                screens.addAll(pendingScreens);
                for (var screen : screens) {
                    screen.setAllScreens(screens);
                }
            }
            screens.notifyAll();
            editing = false;
            pendingScreens = null;
        }
        if (switched) {
            postEvent(new ScreensChangedEvent(this, prev));
        }
    }

    /**
     * The comparison depends on order: the same screens in a different order count as a change.
     */
    private boolean screensChanged() {
        if (pendingScreens.size() != screens.size()) {
            return true;
        }
        for (int i = 0; i < pendingScreens.size(); i++) {
            if (!pendingScreens.get(i).isSameAs(screens.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The list is read before beginScreenEditing, because getScreens waits while an edit is open.
     * Existing screens are re-added, each getting a new handle. The last screen is replaced by two
     * non-primary screens: its left third keeps the old dpi, scale and refresh rate, and its right
     * two thirds get 1.25 times the scale and 30 Hz. Integer division drops pixels: w 1000 gives
     * 333 and 666.
     */
    public void splitLastScreen() {
        var screenList = getScreens();
        beginScreenEditing();
        int i = 0;
        for (var screen : screenList) {
            if (i == screenList.size() - 1) {
                int x = screen.getX();
                int y = screen.getY();
                int w = screen.getWidth();
                int h = screen.getHeight();
                double dpi = screen.getDpi();
                double scale = screen.getScale();
                addScreen(new Screen(this, -1, false, x, y, w / 3, h, x, y, w / 3, h, dpi, dpi, scale, scale, screen.getRefreshRate()));
                addScreen(new Screen(this, -1, false, x + w / 3, y, w * 2 / 3, h, x + w / 3, y, w * 2 / 3, h, dpi, dpi, scale * 1.25, scale * 1.25, 30.0));
            } else {
                addScreen(screen);
            }
            i++;
        }
        endScreenEditing();
    }

    /**
     * Re-publishes every screen except the last. With a single screen the edit adds nothing, so
     * endScreenEditing leaves the current list in place.
     */
    public void removeLastScreen() {
        var screenList = getScreens();
        if (!screenList.isEmpty()) {
            beginScreenEditing();
            for (int i = 0; i < screenList.size() - 1; i++) {
                addScreen(screenList.get(i));
            }
            endScreenEditing();
        }
    }

    /**
     * The given order is kept, except that primary screens move to the front.
     */
    public void setScreens(List<Screen> newScreens) {
        beginScreenEditing();
        for (var screen : newScreens) {
            addScreen(screen);
        }
        endScreenEditing();
    }

    /**
     * Lowers the depth raised when a ScreensChangedEvent was posted. Only after this call can the
     * next screen change post another event.
     */
    public void endEditingLock() {
        assert checkSecondary(isEventDispatchThread());
        synchronized (screens) {
            assert checkSecondary(depth > 0);
            depth--;
        }
    }

    /**
     * Reads the current list directly without waiting, so it returns 0 before any list has been
     * published.
     */
    public long getMaxScreenWidth() {
        long max = 0;
        synchronized (screens) {
            for (var screen : screens) {
                max = Math.max(max, screen.getWidth());
            }
        }
        return max;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean c) {
        changed = c;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isMaximized() {
        return maximized;
    }

    /**
     * Returns at once. Unlike runOnEventThread it may also be called on the event thread, where
     * the task runs on a later turn of the loop.
     */
    @Override
    public void asyncExec(Runnable task) {
        assert checkSecondary(task != null);
        postEvent(new RunnableEvent(task));
    }

    public void postEvent(DisplayEvent event) {
        assert checkSecondary(event != null);
        getEventLoop().post(event);
    }

    public TopLevelWindowHandle createInvisibleHandle() {
        return new InvisibleWindowHandle(this);
    }

    /**
     * The handle of a new top-level window of the size: a titled native window where the windowing
     * system has them, else a handle without one.
     */
    public TopLevelWindowHandle createWindowHandle(int width, int height) {
        return createInvisibleHandle();
    }

    public abstract TitledWindowHandle createTitledWindow(TitledWindowHandle parentHandle, int width, int height, int anchorX, int anchorY, boolean resizable);

    public abstract PopupWindowHandle createPopupWindow(int parentId, int type, int width, int height);

    public DoublePoint toPoint(double x, double y) {
        return new DoublePoint(x, y);
    }

    public abstract void setVisible(boolean visible);

    public abstract void setCursor(CursorImage cursor, FileEntry cursorFile);

    public abstract void setWindowColors(NamedResource titleColor, NamedResource titleText, NamedResource windowBorder, NamedResource windowBorderOutside);

    public void setGradientColors(NamedResource enabledBlock, NamedResource disabledBlock, NamedResource enabledHLine, NamedResource enabledVLine, NamedResource disabledHLine, NamedResource disabledVLine, NamedResource tabStart, NamedResource tabEnd, NamedResource orangeGradient) {
    }

    public abstract com.drarovan.graphics.render_commands.BackendLoader[] getBackends();

    /**
     * Each call creates a new backend from the active loader, whether that loader is the override
     * or the default.
     */
    public com.drarovan.graphics.render_commands.GraphicsBackend createBackend() {
        var backend = getActiveBackend();
        assert checkSecondary(backend != null);
        CoreChecks.module.info("Initializing graphics backend using " + backend.getName());
        return backend.create();
    }

    /**
     * Cached once found. If no loader is available the result is null and is looked up again on
     * the next call.
     */
    public synchronized com.drarovan.graphics.render_commands.BackendLoader getDefaultBackend() {
        if (defaultBackend == null) {
            defaultBackend = findAvailableBackend();
        }
        return defaultBackend;
    }

    /**
     * The default is resolved first because loadBackend falls back to the defaultBackend field.
     * Once resolved, the active loader stays fixed for the life of the display.
     */
    public synchronized com.drarovan.graphics.render_commands.BackendLoader getActiveBackend() {
        getDefaultBackend();
        if (renderBackend == null) {
            renderBackend = loadBackend();
        }
        assert checkSecondary(renderBackend != null);
        return renderBackend;
    }

    /**
     * The order of getBackends sets the priority; a warning is logged for each loader skipped as
     * unavailable.
     */
    private com.drarovan.graphics.render_commands.BackendLoader findAvailableBackend() {
        for (var backend : getBackends()) {
            if (backend.isAvailable()) {
                return backend;
            }
            CoreChecks.module.warn("Graphics backend \"" + backend.getName() + "\" is not available");
        }
        return null;
    }

    /**
     * The name must match exactly, and the first loader with that name is used. An unknown or
     * unavailable name logs an error and falls back to the default instead of failing.
     */
    private com.drarovan.graphics.render_commands.BackendLoader loadBackend() {
        var name = readBackendName();
        var backends = getBackends();
        assert checkSecondary(backends != null);
        assert checkSecondary(backends.length > 0);
        if (name != null && !name.isBlank()) {
            var backend = Arrays.stream(backends)
                .filter(b -> b.getName().equals(name))
                .findFirst()
                .orElse(null);
            if (backend == null) {
                CoreChecks.module.error("Overridden backend loader with name \"" + name + "\" not found");
            } else if (backend.isAvailable()) {
                return backend;
            } else {
                CoreChecks.module.error("Overridden backend loader with name \"" + name + "\" is not available");
            }
        }
        return defaultBackend;
    }

    /**
     * The system property takes precedence over the application's choice, and a blank property
     * counts as absent. A blank application name is returned, but loadBackend ignores it.
     */
    private String readBackendName() {
        String name = System.getProperty("com.drarovan.graphics.backend");
        if (name != null && !name.isBlank()) {
            CoreChecks.module.info("Using graphics backend name \"" + name + "\" specified via com.drarovan.graphics.backend system property");
            return name;
        }
        name = platform.getGraphicsBackendName();
        if (name != null && !name.isBlank()) {
            CoreChecks.module.info("Using graphics backend name \"" + name + "\" specified by the application");
        }
        return name;
    }

    /**
     * Asks the subclass's getActivePopup, not the modal activePopup field.
     */
    public final boolean hasPopup() {
        assert checkSecondary(isEventDispatchThread());
        return getActivePopup() != null;
    }

    public void assertEventThread() {
        assert check(isEventDispatchThread());
    }

    /**
     * Only one modal popup may be set at a time; clearActivePopup must receive that same instance
     * before another can be set.
     */
    public void setActivePopup(ModalPopup popup) {
        assert checkSecondary(isEventDispatchThread());
        assert checkSecondary(activePopup == null);
        activePopup = popup;
    }

    public void clearActivePopup(ModalPopup popup) {
        assert checkSecondary(isEventDispatchThread());
        assert checkSecondary(activePopup == popup);
        assert checkSecondary(popup.getDisplay() == this);
        activePopup = null;
    }

    public abstract PopupWindow getActivePopup();

    /**
     * May be called off the event thread. Closed popups are ignored, and so is a hide request for
     * a popup that is not the current hover target. When a popup newly becomes the hover target
     * and its registered window is not ready, an empty task is queued through that window's invoke
     * on the event thread.
     */
    protected final void queuePopupUpdate(PopupWindow popup, boolean visibility, double x, double y) {
        assert checkPrimary(isRunning());
        if (popup == null || !popup.isOpen())
            return;

        var currentHover = hoverPopup.get();
        boolean visible = currentHover == popup;
        if (!visibility && !visible)
            return;

        // The hover target changes only on a real change, and hiding clears it to null. A weak
        // reference means a discarded popup is not kept reachable.
        if (visibility != visible)
            hoverPopup = new WeakReference<>(visibility ? popup : null);

        if (visibility && !visible) {
            var winImpl = PopupRegistry.lookup(popup);
            if (winImpl != null && !winImpl.isReady()) {
                asyncExec(() -> winImpl.invoke(() -> {
                }));
            }
        }

        // Only the latest update is kept; a new flush is scheduled when none is pending
        var update = new PopupUpdate(popup, visibility, x, y);
        // For example, three moves queued before the flush runs post a single executeQueuedUpdate,
        // which applies only the third position.
        if (pendingPopupUpdate.getAndSet(update) == null) {
            asyncExec(this::executeQueuedUpdate);
        }
    }

    /**
     * Runs on the event thread and empties the slot atomically, so an update queued during the
     * flush schedules another flush. A show request makes the popup the focus target and moves its
     * layer. A hide request leaves the layer only if that popup is the focus target, so hiding a
     * popup that was never shown does nothing.
     */
    private void executeQueuedUpdate() {
        var update = pendingPopupUpdate.getAndSet(null);
        if (update == null)
            return;

        final var popup = update.getPopup();
        final var popupLayer = popup.getLayer();
        final var popupWidget = popup.getContent();
        if (update.isVisible()) {
            if (focusPopup.get() != popup) {
                focusPopup = new WeakReference<>(popup);
            }
            popupLayer.update(update.getX(), update.getY(), popupWidget);
        }
        else if (focusPopup.get() == popup) {
            focusPopup = new WeakReference<>(null);
            popupLayer.leave(popupWidget);
        }
    }

    /**
     * Does nothing for closed popups or ones without a window in PopupRegistry; activation happens
     * later on the event thread.
     */
    protected final void showPopup(PopupWindow popup) {
        assert checkPrimary(isRunning());
        if (popup == null || !popup.isOpen())
            return;

        var winImpl = PopupRegistry.lookup(popup);
        if (winImpl == null)
            return;

        final var popupLayer = popup.getLayer();
        final var popupWidget = popup.getContent();
        asyncExec(() -> popupLayer.activate(popupWidget));
    }

    /**
     * Popups without a registered window count as showable; registered ones only once their window
     * is ready.
     */
    protected final boolean canShowPopup(PopupWindow popup) {
        var winImpl = PopupRegistry.lookup(popup);
        return winImpl == null || winImpl.isReady();
    }

    /**
     * Unlike showPopup there is no isOpen check: any popup with a registered window has its hide
     * queued.
     */
    protected final void hidePopup(PopupWindow popup) {
        assert checkPrimary(isRunning());
        var winImpl = PopupRegistry.lookup(popup);
        if (winImpl != null) {
            asyncExec(winImpl::hide);
        }
    }

    /** Hooks for displays that track window states; the base display keeps none. */
    public void handleDisplayEvent(WindowStateEvent event) {
    }

    public void handleDisplayChange(WindowStateEvent event) {
    }

    /** The drag in progress on the event thread; none on a display without drag and drop. */
    public DragSession getActiveDrop() {
        return null;
    }

    public boolean isDropInProgress() {
        return getActiveDrop() != null;
    }

    /** A drop without deferred data has nothing to wait for. */
    protected boolean isDeferredDataPrepared(DragSession session) {
        var deferred = DragDataUtil.getDeferred(session);
        return deferred == null || deferred.isResolved();
    }

    /** A drop waits for the deferred data: its work is started on the event thread. */
    protected void handleDropWaitingForDeferredData(DragSession session) {
        var deferred = DragDataUtil.getDeferred(session);
        if (deferred != null) {
            asyncExec(() -> deferred.whenReady(() -> {
            }));
        }
    }

    /**
     * Does nothing when the drag has no deferred data; otherwise the cancellation is queued on the
     * event thread.
     */
    protected void cancelDeferredDragData(DragSession session) {
        var deferred = DragDataUtil.getDeferred(session);
        if (deferred != null) {
            asyncExec(deferred::cancel);
        }
    }

    /** Tells the drag's starter, on the event thread, where the drag is. */
    protected void handleDragMoved(DragSession session, boolean over, int x, int y) {
        var listener = session != null ? session.getListener() : null;
        if (listener != null) {
            asyncExec(() -> listener.moved(over, x, y));
        }
    }

    /**
     * The single ClipboardQueue of this display, where the clipboard tasks submit their content.
     */
    public ClipboardProcessor getClipboardProcessor() {
        return eventQueue;
    }

    public TextInputSession getTextInputSession() {
        assert checkSecondary(isEventDispatchThread());
        return textInput;
    }

    /**
     * Only one session can be open at a time. Without assertions, an existing session is ended
     * first, so the old target gets onTextInputEnd before the new session is created and the
     * onTextInputStarted hook runs.
     */
    public final TextInputSession beginTextInput(TextInputTarget target) {
        assert checkSecondary(isEventDispatchThread());
        assert checkSecondary(textInput == null);
        assert checkSecondary(target != null);
        if (textInput != null) {
            endTextInput(textInput);
            assert checkSecondary(textInput == null);
        }
        textInput = createTextInput(target);
        assert checkSecondary(textInput != null && textInput.getTextInputTarget() == target);
        onTextInputStarted(textInput);
        return textInput;
    }

    /**
     * Only the current session can be ended; any other session is ignored. The target is told
     * first, then the field is cleared, so the onTextInputEnded hook sees no active session.
     */
    public final void endTextInput(TextInputSession session) {
        assert checkSecondary(isEventDispatchThread());
        assert checkSecondary(session != null);
        assert checkSecondary(textInput == session);
        if (textInput != null && textInput == session) {
            session.getTextInputTarget().onTextInputEnd();
            textInput = null;
            onTextInputEnded(session);
        }
    }

    protected abstract void onTextInputStarted(TextInputSession session);

    protected abstract void onTextInputEnded(TextInputSession session);

    protected abstract TextInputSession createTextInput(TextInputTarget inputTarget);

    protected abstract void publishClipboard(TransferData content);

    /**
     * Hover is the last popup asked to become visible, from any thread; focus is the popup the
     * event thread last moved.
     */
    private WeakReference<PopupWindow> hoverPopup = new WeakReference<>(null);
    private WeakReference<PopupWindow> focusPopup = new WeakReference<>(null);
    /**
     * Single-slot mailbox between the threads that queue updates and the event-thread flush;
     * non-null means a flush is already scheduled.
     */
    private final AtomicReference<PopupUpdate> pendingPopupUpdate = new AtomicReference<>();

    private final ClipboardQueue eventQueue = new ClipboardQueue(this);
    private TextInputSession textInput;

    /**
     * These four fields are guarded by the screens monitor. depth is 0 or 1, because an event is
     * only posted while it is 0.
     */
    private boolean editing;
    private int depth;
    private final List<Screen> screens = new ArrayList<>(3);
    private List<Screen> pendingScreens;

    protected final ApplicationContext platform;
    private boolean fullScreen;
    private boolean maximized;

    private boolean changed = false;

    private ModalPopup activePopup;

    /**
     * Both are guarded by this object's monitor, not the screens monitor.
     */
    private com.drarovan.graphics.render_commands.BackendLoader renderBackend;
    private com.drarovan.graphics.render_commands.BackendLoader defaultBackend;
}
