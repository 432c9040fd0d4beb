/*
 * Builds a dialog whose content panel holds a layout of eight standard buttons, each created by an
 * add method that also wires its press action, shortcut, delay and style. create() must run
 * initialize() before init(), because initialize() creates the buttons that the enable setters,
 * key bindings and applyOptions use. Each press method forwards the button's DialogButtonType
 * ordinal to onButtonPressed. Enable flags kept in the superclass are mirrored onto the matching
 * buttons. An optional close guard decides, per button ordinal, whether a button is allowed.
 */
package unnamed;

import com.drarovan.windowing_system.LayoutDirection;

public class StandardDialog extends AbstractDialog implements DialogContract {
    /**
     * Created with the object and returned by getContentPanel; initialize gives it the layout that
     * holds the buttons, and applyOptions may replace that layout.
     */
    private final Container contentPanel = Container.create();
    protected DialogButton okButton;
    protected DialogButton cancelButton;
    protected DialogButton yesButton;
    protected DialogButton noButton;
    protected DialogButton applyButton;
    protected DialogButton hideButton;
    protected DialogButton closeButton;
    protected DialogButton continueButton;
    /**
     * Created in initialize and installed there as the content widget; its content can be changed
     * through setButtonBarContent or applyOptions.
     */
    private Container buttonBar;

    /**
     * initialize must come first so that init sees the buttons already built; the assert checks
     * the layout only when assertions are enabled.
     */
    public static StandardDialog create() {
        final StandardDialog dialog = new StandardDialog();
        dialog.initialize();
        dialog.init();
        assert GuiToolkitCore.isValid(dialog.getLayout());
        return dialog;
    }

    /**
     * Does no setup, so the button fields stay null until initialize runs.
     */
    protected StandardDialog() {
    }

    protected final void initialize() {
        super.initBase();
        initDefaults();
        buttonBar = Container.create();
        buttonBar.setVisible(true);
        // The style and the delay are set before any button is added, because createButton copies
        // getDelay() and getStyle() into each new button.
        final Layout layout = Layout.create(7);
        layout.setSpacing(0.5f);
        contentPanel.setLayout(layout);
        layout.setStyle(getStyle());
        setDelay(new Delay(250L, 400L, Integer.MAX_VALUE));
        // Custom buttons are added before layout.build(), and the standard buttons are added after
        // it.
        addCustomButtons(layout);
        layout.build();
        layoutButtons(layout);
        super.setContentWidget(buttonBar);

        // The OK, YES and NO lambdas read the enable flag when the key is pressed, so a disabled
        // button's key does nothing.
        bindKey(KeyBindings.DEFAULT, this::handleDefaultAction);
        bindKey(KeyBindings.OK, () -> {
            if (okEnabled) pressOk();
        });
        bindKey(KeyBindings.YES, () -> {
            if (yesEnabled) pressYes();
        });
        bindKey(KeyBindings.NO, () -> {
            if (noEnabled) pressNo();
        });
    }

    @Override
    protected void applyOptions(final DialogState state) {
        super.applyOptions(state);
        buttonBar.setContent(state.getButtonBarContent());
        contentPanel.setLayout(state.getContentLayout());
        final Window window = state.getWindow();
        if (window != null) {
            okButton.setAccessibilityName("OK/Close Button");
            okButton.addClickListener((ClickListener) window);
            cancelButton.addClickListener((ClickListener) window);
            yesButton.addClickListener((ClickListener) window);
            noButton.addClickListener((ClickListener) window);
            applyButton.addClickListener((ClickListener) window);
            hideButton.addClickListener((ClickListener) window);
            closeButton.addClickListener((ClickListener) window);
            continueButton.addClickListener((ClickListener) window);
        }
    }

    @Override
    public void setContentWidget(final AudioFileBase content) {
        throw new IllegalStateException("Use setContentWidget() instead");
    }

    @Override
    public void handleDefaultAction() {
        if (cancelEnabled) {
            pressCancel();
        } else if (noEnabled) {
            pressNo();
        } else if (okEnabled) {
            pressOk();
        } else if (closeEnabled) {
            pressClose();
        } else if (hideEnabled) {
            pressHide();
        } else {
            super.handleDefaultAction();
        }
    }

    public void pressOk() {
        onButtonPressed(DialogButtonType.OK.ordinal());
    }

    public void pressCancel() {
        onButtonPressed(DialogButtonType.CANCEL.ordinal());
    }

    public void pressYes() {
        onButtonPressed(DialogButtonType.YES.ordinal());
    }

    public void pressNo() {
        onButtonPressed(DialogButtonType.NO.ordinal());
    }

    public void pressApply() {
        onButtonPressed(DialogButtonType.APPLY.ordinal());
    }

    public void pressHide() {
        onButtonPressed(DialogButtonType.HIDE.ordinal());
    }

    public void pressClose() {
        onButtonPressed(DialogButtonType.CLOSE.ordinal());
    }

    public void pressContinue() {
        onButtonPressed(DialogButtonType.CONTINUE.ordinal());
    }

    /**
     * In CANCEL_FIRST direction, cancel leads and no comes before yes. Otherwise OK leads and
     * cancel is last. Close follows continue in both orders.
     */
    protected void layoutButtons(final Layout layout) {
        if (getLayoutDirection() == LayoutDirection.CANCEL_FIRST) {
            addCancelButton(layout);
            addOkButton(layout);
            addNoButton(layout);
            addYesButton(layout);
            addApplyButton(layout);
            addHideButton(layout);
            addContinueButton(layout);
            addCloseButton(layout);
        } else {
            addOkButton(layout);
            addYesButton(layout);
            addNoButton(layout);
            addApplyButton(layout);
            addHideButton(layout);
            addContinueButton(layout);
            addCloseButton(layout);
            addCancelButton(layout);
        }
    }

    /**
     * Empty hook; subclasses add extra buttons here, before the layout is built and before the
     * standard buttons.
     */
    protected void addCustomButtons(final Layout layout) {
    }

    protected void addCloseButton(final Layout layout) {
        closeButton = createButton(Localizer.getString("dialog.close"));
        closeButton.setAction(this::pressClose);
        setShortcut(closeButton.getNode(), getCloseKey());
        layout.add(closeButton);
    }

    protected void addHideButton(final Layout layout) {
        hideButton = createButton(Localizer.getString("dialog.hide"));
        hideButton.setAction(this::pressHide);
        setShortcut(hideButton.getNode(), getHideKey());
        layout.add(hideButton);
    }

    protected void addApplyButton(final Layout layout) {
        applyButton = createButton(Localizer.getString("dialog.apply"));
        applyButton.setAction(this::pressApply);
        setShortcut(applyButton.getNode(), getApplyKey());
        layout.add(applyButton);
    }

    protected void addNoButton(final Layout layout) {
        noButton = createButton(getNoText());
        noButton.setAction(this::pressNo);
        setShortcut(noButton.getNode(), getNoKey());
        layout.add(noButton);
    }

    protected String getNoText() {
        return getDialogString("no");
    }

    protected String getDialogString(final String key) {
        return Localizer.getString("dialog." + key);
    }

    /**
     * Unlike the other add methods, this one copies the current yesEnabled flag onto the new
     * button.
     */
    protected void addYesButton(final Layout layout) {
        yesButton = createButton(getDialogString("yes"));
        yesButton.setAction(this::pressYes);
        setShortcut(yesButton.getNode(), getYesKey());
        yesButton.setEnabled(yesEnabled);
        layout.add(yesButton);
    }

    protected void addCancelButton(final Layout layout) {
        cancelButton = createButton(getCancelText());
        cancelButton.setAction((Runnable) this::pressCancel);
        setShortcut(cancelButton.getNode(), getCancelKey());
        layout.add(cancelButton);
    }

    protected String getCancelText() {
        return getDialogString("cancel");
    }

    protected void addOkButton(final Layout layout) {
        okButton = createButton(getOkText());
        okButton.setAction(this::pressOk);
        setShortcut(okButton.getNode(), getOkKey());
        layout.add(okButton);
    }

    protected String getOkText() {
        return getDialogString("ok");
    }

    protected void addContinueButton(final Layout layout) {
        continueButton = createButton(getContinueText());
        continueButton.setAction(this::pressContinue);
        setShortcut(continueButton.getNode(), getContinueKey());
        layout.add(continueButton);
    }

    protected String getContinueText() {
        return getDialogString("continue");
    }

    /**
     * Attaches the window as a click listener only when a state with a window already exists;
     * during initialize there may be none, and applyOptions attaches it later.
     */
    protected DialogButton createButton(final String text) {
        final DialogButton button = DialogButton.create(text);
        button.setDelay(getDelay());
        button.setStyle(getStyle());
        final Window window = getState() != null ? getState().getWindow() : null;
        if (window != null) {
            button.addClickListener((ClickListener) window);
        }
        return button;
    }

    @Override
    protected void setOkEnabled(final boolean enabled) {
        super.setOkEnabled(enabled);
        okButton.setEnabled(okEnabled);
    }

    @Override
    protected void setCancelEnabled(final boolean enabled) {
        super.setCancelEnabled(enabled);
        cancelButton.setEnabled(cancelEnabled);
    }

    @Override
    protected void setYesEnabled(final boolean enabled) {
        super.setYesEnabled(enabled);
        yesButton.setEnabled(yesEnabled);
    }

    @Override
    protected void setNoEnabled(final boolean enabled) {
        super.setNoEnabled(enabled);
        noButton.setEnabled(noEnabled);
    }

    @Override
    protected void setApplyEnabled(final boolean enabled) {
        super.setApplyEnabled(enabled);
        applyButton.setEnabled(applyEnabled);
    }

    @Override
    protected void setCloseEnabled(final boolean enabled) {
        super.setCloseEnabled(enabled);
        closeButton.setEnabled(closeEnabled);
    }

    @Override
    protected void setHideEnabled(final boolean enabled) {
        super.setHideEnabled(enabled);
        hideButton.setEnabled(hideEnabled);
    }

    @Override
    protected void setContinueEnabled(final boolean enabled) {
        super.setContinueEnabled(enabled);
        continueButton.setEnabled(continueEnabled);
    }

    /**
     * Refreshes the allowed state of all eight buttons from the close guard, passing each button's
     * own type.
     */
    protected void bindButtons() {
        updateButtonState(okButton, DialogButtonType.OK);
        updateButtonState(cancelButton, DialogButtonType.CANCEL);
        updateButtonState(yesButton, DialogButtonType.YES);
        updateButtonState(noButton, DialogButtonType.NO);
        updateButtonState(applyButton, DialogButtonType.APPLY);
        updateButtonState(hideButton, DialogButtonType.HIDE);
        updateButtonState(closeButton, DialogButtonType.CLOSE);
        updateButtonState(continueButton, DialogButtonType.CONTINUE);
    }

    /**
     * Does nothing without a close guard or for a button that was never created. Otherwise the
     * guard receives this dialog and the ordinal, for example 6 for CLOSE.
     */
    protected void updateButtonState(final DialogButton button, final DialogButtonType buttonType) {
        final CloseGuard guard = getCloseGuard();
        if (guard == null) {
            return;
        }
        if (button == null) {
            return;
        }
        button.setAllowed(guard.shouldAllowDialogClose(this, buttonType.ordinal()));
    }

    /**
     * Replaces what the button bar shows; the buttons themselves live in the content panel's
     * layout.
     */
    public void setButtonBarContent(final BaseObject content) {
        buttonBar.setContent(content);
    }

    @Override
    public BaseObject getContentPanel() {
        return contentPanel;
    }
}
