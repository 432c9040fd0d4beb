/*
 * The constructor registers a single screen through Display's screen-editing calls. The display's
 * life follows its EventLoop: startEventLoop blocks the caller in run, releaseResources calls
 * stop, and isRunning asks the loop. Creating a window, popup or file dialog throws
 * IllegalStateException. Every other native call either does nothing or returns a fixed value: a
 * pixel ratio of 1, no backends, and no active popup.
 */
package com.drarovan.windowing_system.dummy;

import com.drarovan.graphics.Fonts;
import com.drarovan.graphics.Java2DFonts;
import com.drarovan.graphics.render_commands.BackendLoader;
import com.drarovan.graphics.render_commands.GraphicsContext;
import com.drarovan.graphics.render_commands.Java2DRenderer;
import com.drarovan.windowing_system.ApplicationContext;
import com.drarovan.windowing_system.CursorImage;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.EventLoop;
import com.drarovan.windowing_system.FileDialog;
import com.drarovan.windowing_system.NamedResource;
import com.drarovan.windowing_system.Platform;
import com.drarovan.windowing_system.PopupWindow;
import com.drarovan.windowing_system.PopupWindowHandle;
import com.drarovan.windowing_system.TextInputSession;
import com.drarovan.windowing_system.TextInputTarget;
import com.drarovan.windowing_system.TitledWindowHandle;

import unnamed.DummyWindowingSystemModule;
import unnamed.FileEntry;
import unnamed.TransferData;

/**
 * A display with one screen and no native windows: it runs the event loop and keeps the screens,
 * draws with the renderer stand-in, and refuses whatever needs a native window.
 */
final class DummyDisplay extends Display {
    private final EventLoop eventLoop = new EventLoop();
    private final Platform nativePlatform;

    DummyDisplay(ApplicationContext context, Platform nativePlatform) {
        super(context);
        this.nativePlatform = nativePlatform;
        // addScreen is bracketed by Display's begin and end editing calls; the constructor adds no
        // other screen.
        beginScreenEditing();
        addScreen(true, 0, 0, 1920, 1080, 60.0);
        endScreenEditing();
    }

    /** The renderer stand-in, which draws with the JDK's headless Java2D. */
    @Override
    public GraphicsContext createGraphicsContext() {
        return new Java2DRenderer();
    }

    /** The font engine stand-in, which loads fonts with Java2D. */
    @Override
    public Fonts getFonts() {
        // Returns the single Java2DFonts made with this display, so every Screen that asks through
        // its own getFonts shares it.
        return fonts;
    }

    /**
     * Set by its field initializer right after the super call returns, so it is null only while
     * Display's own constructor runs.
     */
    private final Fonts fonts = new Java2DFonts();

    /** Runs the event loop on the calling thread until the display's resources are released. */
    @Override
    public void startEventLoop() {
        DummyWindowingSystemModule.moduleInfo.info("Event loop started on " + Thread.currentThread().getName());
        // Blocks here until stop or an interrupt. The log line runs first, so it names the thread
        // that becomes the event thread.
        eventLoop.run();
    }

    @Override
    public EventLoop getEventLoop() {
        return eventLoop;
    }

    @Override
    public void releaseResources() {
        // Only ends the loop: stop lets the event in progress finish, then run returns and the
        // thread blocked in startEventLoop continues.
        eventLoop.stop();
    }

    @Override
    public boolean isRunning() {
        return eventLoop.isRunning();
    }

    @Override
    public boolean isFirstScreen() {
        // Fixed answers: this display never reports a first screen and is never active.
        return false;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    /**
     * These methods do nothing here, and neither do setVisible, setCursor, setWindowColors and the
     * text input hooks below, since there is no native window to redraw, show or restyle.
     */
    @Override
    public void restartRender() {
    }

    @Override
    public void invalidate() {
    }

    @Override
    public double getPixelRatio() {
        // Always 1.0, whatever scale the registered screen carries.
        return 1.0;
    }

    @Override
    public Platform getPlatform() {
        return nativePlatform;
    }

    @Override
    public FileDialog createFileDialog() {
        // A caller that asks for a file dialog, a titled window or a popup window gets
        // IllegalStateException, never a null handle.
        throw new IllegalStateException("the dummy windowing system has no file dialogs");
    }

    @Override
    public TitledWindowHandle createTitledWindow(TitledWindowHandle parentHandle, int width, int height, int anchorX,
        int anchorY, boolean resizable) {
        throw new IllegalStateException("the dummy windowing system has no windows");
    }

    @Override
    public PopupWindowHandle createPopupWindow(int parentId, int type, int width, int height) {
        throw new IllegalStateException("the dummy windowing system has no windows");
    }

    @Override
    public void setVisible(boolean visible) {
    }

    @Override
    public void setCursor(CursorImage cursor, FileEntry cursorFile) {
    }

    @Override
    public void setWindowColors(NamedResource titleColor, NamedResource titleText, NamedResource windowBorder,
        NamedResource windowBorderOutside) {
    }

    @Override
    public BackendLoader[] getBackends() {
        // An empty array rather than null, so callers can loop over it without a null check.
        return new BackendLoader[0];
    }

    @Override
    public PopupWindow getActivePopup() {
        // Always null, since no popup can be created on this display.
        return null;
    }

    @Override
    protected void onTextInputStarted(TextInputSession session) {
    }

    @Override
    protected void onTextInputEnded(TextInputSession session) {
    }

    @Override
    protected TextInputSession createTextInput(TextInputTarget inputTarget) {
        // Because TextInputSession has one method, a lambda serves as the session; it holds
        // nothing but the target it was given.
        return () -> inputTarget;
    }

    @Override
    protected void publishClipboard(TransferData content) {
    }
}
