/*
 * Implements a widget tree on top of ModelRef: each widget has an owner, children, bounds within
 * its owner, visibility and an optional gesture factory. Lookups such as root, window, panel,
 * focus and selection holder walk the owner chain upward. Layout walks downward: each setBounds
 * lays out the children, which by default fill the widget. Invariant checks run from
 * checkInvariants through validate to the ModelRef check; the remaining methods are hooks with
 * neutral defaults.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.Orientation;
import com.drarovan.base.geom.SnapMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.drarovan.ramona.core.Controller;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelRef;

/**
 * An object of the generated model that can be shown: the parameters, settings and flags built on
 * it are model objects, and so is a widget. A widget sits in its owner, holds its children and has
 * a place and size in its window. The widget without an owner is a window's root widget; it knows
 * the window and which of its widgets holds the focus.
 */
public abstract class BaseObject extends ModelRef implements ContextProvider, AudioFileBase {
	protected BaseObject owner;
	/**
	 * Kept apart from the owner field: nothing here sets one when the other changes, so the code
	 * that adds a child keeps both sides in step.
	 */
	protected final List<BaseObject> children = new ArrayList<>();
	/** Set on a window's root widget. */
	protected UiWindow window;
	/** On a root widget: the widget holding the focus, or null. */
	protected BaseObject focusOwner;
	protected boolean visible = true;
	protected int x;
	protected int y;
	protected int width;
	protected int height;
	/** Set once the widget has been given a place. */
	protected boolean laidOut;

	/** The descriptor of widgets: no child slots, no attributes. */
	private static final BaseDescriptor WIDGET = new BaseDescriptor("widget", 0);

	private java.util.function.Supplier<AbstractGesture> gestures;

	/** A widget's descriptor; the model classes built on this one give their own. */
	@Override
	public BaseDescriptor getDescriptor() {
		return WIDGET;
	}

	/** True while the object may be read and changed (see canAccess). */
	public boolean isAttached() {
		return canAccess();
	}

	public BaseObject getOwner() {
		return owner;
	}

	/**
	 * Takes an event or an entry that a presenter hands to the widget (TrackWrapper); a widget that
	 * keeps what its presenters hand it overrides this.
	 */
	public void emit(Object item) {
	}

	/** A new pointer gesture for a press on the widget, or null when the widget takes presses without one. */
	public AbstractGesture createGesture() {
		return gestures != null ? gestures.get() : null;
	}

	/** Makes the gesture that each press on the widget is handed to. */
	public void setGestureFactory(java.util.function.Supplier<AbstractGesture> gestures) {
		this.gestures = gestures;
	}

	public List<BaseObject> children() {
		return Collections.unmodifiableList(children);
	}

	private BaseObject root() {
		BaseObject root = this;
		while (root.owner != null)
			root = root.owner;
		return root;
	}

	/** The widget at the top of the owner chain: the window's root widget. */
	public BaseObject getRoot() {
		return root();
	}

	/** Asks for the widget to be drawn again: the display of its window redraws. */
	public void repaint() {
		UiWindow window = window();
		// Does nothing when the widget is in no window or the window has no window system;
		// otherwise it invalidates the whole display, not just this widget's area.
		if (window != null && window.getWindowSystem() != null)
			window.getWindowSystem().getDisplay().invalidate();
	}

	/** Same as repaint. */
	public void invalidate() {
		repaint();
	}

	/** Focused when the widget holds the focus of a focused window. */
	public FocusState getFocusState() {
		UiWindow window = window();
		// All three must hold: there is a window, its state is FOCUSED, and this widget is
		// recorded as the root's focusOwner.
		return window != null && window.focusState() == FocusState.FOCUSED && root().focusOwner == this
				? FocusState.FOCUSED : FocusState.UNFOCUSED;
	}

	/** Places the widget in its owner and sizes it, then lays out its children. */
	public void setBounds(long x, long y, long width, long height) {
		// The casts keep the low 32 bits of each long, so 4294967306 becomes 10.
		this.x = (int) x;
		this.y = (int) y;
		this.width = (int) width;
		this.height = (int) height;
		this.laidOut = true;
		// Layout cascades: each child's setBounds lays out its own children, so one call reaches
		// the whole subtree.
		layoutChildren();
	}

	/** Gives the children their places: by default each fills the widget. */
	protected void layoutChildren() {
		for (BaseObject child : children)
			child.setBounds(0, 0, width, height);
	}

	/** Draws the widget, in its own coordinates; its children draw themselves after it. A plain widget draws nothing. */
	protected void paint(com.drarovan.graphics.GraphicsContext graphics) {
	}

	public void setPosition(long x, long y) {
		// Goes through setBounds, so the children are laid out again and laidOut is set.
		setBounds(x, y, width, height);
	}

	public void setSize(long width, long height) {
		setBounds(x, y, width, height);
	}

	/** Places the widget along one axis, leaving the other as it is. */
	public void setRange(long offset, long length, Orientation orientation) {
		if (orientation.isHorizontal())
			setBounds(offset, y, length, height);
		else
			setBounds(x, offset, width, length);
	}

	public boolean isLaidOut() {
		return laidOut;
	}

	public DoublePoint getOrigin() {
		return new DoublePoint(x, y);
	}

	public void setOrigin(DoublePoint origin) {
		// Unlike setPosition, this changes the fields only: there is no child layout and laidOut
		// is untouched. The casts truncate toward zero, so 2.9 gives 2 and -2.9 gives -2.
		x = (int) origin.getX();
		y = (int) origin.getY();
	}

	/** Moves the widget by the offsets. */
	public void translate(long dx, long dy) {
		// A plain add: there is no child layout, and laidOut is left as it was.
		x += (int) dx;
		y += (int) dy;
	}

	/** The least length the widget can take along the axis. */
	public long getMinSize(Orientation orientation) {
		return 0;
	}

	/** The greatest length the widget can take along the axis. */
	public long getMaxSize(Orientation orientation) {
		return Long.MAX_VALUE;
	}

	/** The length the hint asks for; the preferred one is the current length within the limits. */
	public long getSize(SizeHint hint, Orientation orientation) {
		return switch (hint) {
			case MINIMUM_LENGTH -> getMinSize(orientation);
			case MAXIMUM_LENGTH -> getMaxSize(orientation);
			// Clamps the current length into min..max, applying the minimum first and the maximum
			// last. With min 20, max 100 and a width of 150 the result is 100; if min exceeds max,
			// max wins.
			case PREFERRED_LENGTH -> Math.min(getMaxSize(orientation),
					Math.max(getMinSize(orientation), orientation.isHorizontal() ? width : height));
		};
	}

	/** The length nearest the given one, in the mode's direction, that the widget's grid allows; without a grid, the length itself. */
	public long quantize(long length, SnapMode mode, Orientation orientation) {
		return length;
	}

	/** The window the widget is shown in, or null. */
	public UiWindow window() {
		// The window is read from the root, so a window set on a widget that has an owner is never
		// seen.
		return root().window;
	}

	public boolean isVisible() {
		// Once visibleProperty has been created, the visible field is no longer read. Only
		// Boolean.TRUE counts as visible, so a null value reads as hidden.
		return visibleProperty == null ? visible : Boolean.TRUE.equals(visibleProperty.getValue());
	}

	private SimpleValue visibleProperty;

	/** Whether the widget shows, as a property that can be bound to follow a value. */
	public SimpleValue visibleProperty() {
		if (visibleProperty == null)
			visibleProperty = new SimpleValue(visible);
		return visibleProperty;
	}

	private MinSize minSize;

	public void setMinSize(MinSize minSize) {
		this.minSize = minSize;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/** The panel holding this widget: the widget on its owner chain that sits in the root widget. */
	public BaseObject panel() {
		// Stops at the widget whose owner has no owner. Example: with root R, panel P in R and
		// button B in P, B.panel() is P, P.panel() is P and R.panel() is null.
		for (BaseObject widget = this; widget.owner != null; widget = widget.owner)
			if (widget.owner.owner == null)
				return widget;
		return null;
	}

	/** Whether this widget and every owner up to its panel are visible. */
	public boolean isShownInPanel() {
		BaseObject panel = panel();
		if (panel == null)
			return false;
		// The loop stops at the panel's owner, the root, so it checks this widget up to and
		// including the panel but not the root.
		for (BaseObject widget = this; widget != panel.owner; widget = widget.owner)
			if (!widget.isVisible())
				return false;
		return true;
	}

	public boolean canBeFocused() {
		// A widget outside any panel, the root included, can never be focused.
		return window() != null && isShownInPanel();
	}

	/** Gives this widget the focus of its window, when it can take it. */
	public void requestFocus() {
		if (canBeFocused())
			root().focusOwner = this;
	}

	public boolean isDescendantOf(BaseObject ancestor) {
		// Starts at the owner, so a widget is not its own descendant.
		for (BaseObject widget = owner; widget != null; widget = widget.owner)
			if (widget == ancestor)
				return true;
		return false;
	}

	/**
	 * Runs the action at the first widget up the owner chain from here that installs it. Returns that
	 * widget, or null when none installs it or the action is disabled.
	 */
	public BaseObject invoke(UiAction action) {
		for (BaseObject widget = this; widget != null; widget = widget.owner)
			if (action.isInstalledOn(widget)) {
				// A disabled action at the nearest installing widget ends the search: widgets
				// further up are not tried.
				if (!action.isEnabled())
					return null;
				action.run(widget);
				return widget;
			}
		return null;
	}

	/** The tree checks a model object's invariants through validate. */
	@Override
	public void checkInvariants() throws InvariantFailedException {
		// A subclass that overrides validate keeps the ModelRef checks only if it calls
		// super.validate().
		validate();
	}

	/** Throws if the state of this object is inconsistent; a model class adds its own checks. */
	public void validate() throws InvariantFailedException {
		super.checkInvariants();
	}

	/**
	 * The attribute of this object's class with this name, bound to this object, or null: a model
	 * object writes a field through it when its class declares one.
	 */
	@SuppressWarnings("unchecked")
	public <T> T findProperty(String name) {
		AttributeDefinition attribute = getDescriptor().findAttribute(name);
		// Makes a new AttributeProperty on each call; because the cast is unchecked, a wrong T
		// fails only where the caller uses the result.
		return attribute == null ? null : (T) new AttributeProperty(attribute, this);
	}

	/** Hands an event of source to the listeners of that event of its class. */
	protected void dispatchEvent(ListenerSupport listeners, BaseObject source, Object event) {
		listeners.fireEvent(event);
	}

	/**
	 * Called after a strong reference property got child and child got this object as owner:
	 * inside a tree, the child's subtree joins the tree.
	 */
	protected void adoptChild(ValueSource child) {
		// The cast requires child to be a Controller; any other ValueSource throws
		// ClassCastException.
		childInserted((Controller) child);
	}

	/** Whether this widget lets a control it offers take a key; a widget that limits its bindings overrides this. */
	public boolean accepts(BoundControl target) {
		return true;
	}

	/** The nearest object up the owner chain from here, this one included, that holds a selection; null when none does. */
	public ImportTrackHolderC getSelectionHolder() {
		for (BaseObject widget = this; widget != null; widget = widget.owner)
			if (widget instanceof ImportTrackHolderC holder)
				return holder;
		return null;
	}

	/** Whether the widget takes input; a disabled one is shown greyed. */
	public void setEnabled(boolean enabled) {
		// Stored inverted as disabled, so the field's default of false means enabled.
		this.disabled = !enabled;
	}

	private boolean disabled;

	/** Where the widget sits in the room its owner gives it. */
	protected com.drarovan.base.geom.Alignment alignment = com.drarovan.base.geom.Alignment.LEFT;

	public void setAlignment(com.drarovan.base.geom.Alignment alignment) {
		this.alignment = alignment;
	}

	/**
	 * Binds a property of a widget to a value: the property (a SimpleValue) follows the value from
	 * now on. A target that holds no value, such as a painter, takes nothing from it.
	 */
	public void bind(Object property, Object value) {
		if (property instanceof SimpleValue target)
			target.follow(value);
	}
}
