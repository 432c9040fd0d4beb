/*
 * Lays out two panes on either side of a draggable handle along one axis. The stored position is
 * turned into a length for the first pane according to the size mode. That length is clamped to
 * both panes' minimum and maximum sizes and can be snapped to a pane's quantization. When grow or
 * fixed is set and too little space is left, setPosition and setBounds collapse a pane. Pointer
 * hits near the handle produce a drag action. While a drag runs, a highlight animation sets the
 * colour that paint uses for the handle. Instances come from create, which initializes the
 * orientation before first use.
 */
package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.Orientation;
import com.drarovan.base.geom.Rectangle;
import com.drarovan.base.geom.Size;
import com.drarovan.base.geom.SnapMode;
import com.drarovan.graphics.GraphicsContext;

public class SplitterWidget extends PaneContainer implements SplitterHost {
  /**
   * The constructor is protected, so callers go through here to get the orientation set and the
   * widget refreshed before it is returned; the validity check runs only when assertions are
   * enabled.
   */
  public static SplitterWidget create(Orientation orientation) {
    SplitterWidget widget = new SplitterWidget();
    widget.initialize(orientation.isHorizontal());
    widget.refresh();

    assert GuiToolkitCore.check(widget.isValid());

    return widget;
  }

  /**
   * The second pane is cast to AudioFileBase, so passing any other BaseObject throws
   * ClassCastException.
   */
  public static SplitterWidget createWithPanes(Orientation orientation, BaseObject first, BaseObject second) {
    SplitterWidget widget = create(orientation);
    widget.attachFirst(first);
    widget.attachSecond((AudioFileBase)second);
    return widget;
  }

  protected SplitterWidget() {
  }

  /**
   * The cache is reset before the orientation flag is stored, so no cached value from before
   * initialization stays in use.
   */
  protected final void initialize(boolean horizontal) {
    this.resetCache();
    this.setInitialized(horizontal);
  }

  /**
   * Despite the name, this returns the main-axis orientation derived from the bounds field;
   * layout, sizing and hit testing all take their axis from here.
   */
  public Orientation getBounds() {
    return Orientation.of(this.bounds);
  }

  @Override
  protected int getAxis() {
    return 2;
  }

  /**
   * Acts only on a real change; the old pane is unregistered before super replaces it and the new
   * one registered after, so exactly the current pane stays registered and null simply leaves
   * none.
   */
  @Override
  protected void setFirstPane(BaseObject pane) {
    if (this.firstPane != pane) {
      if (this.firstPane != null) {
        this.unregisterPane(this.firstPane);
      }

      super.setFirstPane(pane);
      if (this.firstPane != null) {
        this.registerPane(this.firstPane);
      }
    }
  }

  /**
   * Mirrors setFirstPane for the second pane, with the same unregister-replace-register order.
   */
  @Override
  protected void setSecondPane(BaseObject pane) {
    if (this.secondPane != pane) {
      if (this.secondPane != null) {
        this.unregisterPane(this.secondPane);
      }

      super.setSecondPane(pane);
      if (this.secondPane != null) {
        this.registerPane(this.secondPane);
      }
    }
  }

  /**
   * The requested value is first turned into a first-pane length, then checked against the
   * collapse rules, and only then clamped and stored as a fraction. A collapse returns early,
   * leaving the stored position unchanged.
   */
  @Override
  public void setPosition(double value) {
    Orientation orientation = this.getBounds();
    long firstSize = this.computeFirstPaneSize(value);
    if (this.grow) {
      // Half the first pane's minimum is computed once and cached; with a minimum of 100 the
      // threshold is 50, so a requested length of 40 collapses the first pane.
      if (this.firstPaneHalfSize == -1L) {
        this.firstPaneHalfSize = this.firstPane.getMinSize(orientation) / 2L;
      }

      if (firstSize < this.firstPaneHalfSize) {
        this.setFirstCollapsed(true);
        return;
      }

      this.setFirstCollapsed(false);
    }

    if (this.fixed) {
      // The second pane keeps whatever the first pane and the scaled handle leave; with 500
      // available, a 4 handle and a first length of 450, it gets 46 and collapses if its
      // half-minimum exceeds that.
      float available = this.getAvailableLength(orientation) - this.scale(this.handleSize);
      if (this.secondPaneHalfSize == -1L) {
        this.secondPaneHalfSize = this.secondPane.getMinSize(orientation) / 2L;
      }

      if (available - (float)firstSize < (float)this.secondPaneHalfSize) {
        this.setSecondCollapsed(true);
        return;
      }

      this.setSecondCollapsed(false);
    }

    if (!this.hasBothPanes()) {
      return;
    }

    // When constrained and there is space, the length is clamped and converted back to a fraction,
    // and super is called only if that fraction differs, so no redundant change notifications
    // fire; otherwise the raw value is stored as given.
    if (this.isSizeConstrained() && this.getAvailableLength(orientation) > 0L) {
      double fraction = this.sizeToFraction(this.clampSplitPosition(firstSize, this.settingPosition));
      if (fraction != this.position) {
        super.setPosition(fraction);
      }
    } else {
      super.setPosition(value);
    }
  }

  /**
   * Sets the flag that makes clampSplitPosition snap to pane quantization; the finally clause
   * resets it even when setPosition throws.
   */
  private void setPositionSettling(double value) {
    this.settingPosition = true;

    try {
      this.setPosition(value);
    } finally {
      this.settingPosition = false;
    }
  }

  /**
   * A position change needs a new layout, whereas a size change below only needs a repaint.
   */
  @Override
  protected void onPositionChanged(double value) {
    super.onPositionChanged(value);
    this.invalidateLayout();
  }

  @Override
  protected void onSizeChanged(long size) {
    super.onSizeChanged(size);
    this.invalidatePaint();
  }

  /**
   * Turning fixed on expands a collapsed second pane.
   */
  @Override
  public void onFixedChanged(boolean value) {
    super.onFixedChanged(value);
    if (value) {
      this.setSecondCollapsed(false);
    }
  }

  /**
   * When collapse is turned on, the first pane is expanded.
   */
  @Override
  public void onCollapseChanged(boolean value) {
    super.onCollapseChanged(value);
    if (value) {
      this.setFirstCollapsed(false);
    }
  }

  @Override
  protected void onLayoutChanged(boolean value) {
    super.onLayoutChanged(value);
    this.invalidateLayout();
  }

  @Override
  protected void onInsetChanged(boolean value) {
    super.onInsetChanged(value);
    this.invalidateLayout();
  }

  @Override
  protected void onBorderChanged(boolean value) {
    super.onBorderChanged(value);
    this.invalidateLayout();
  }

  @Override
  protected void onGrowChanged(boolean value) {
    super.onGrowChanged(value);
    this.invalidateLayout();
  }

  @Override
  protected Size getMaximumSize() {
    return this.computeSize(SizeHint.MAXIMUM_LENGTH);
  }

  @Override
  protected Size getMinimumSize() {
    return this.computeSize(SizeHint.MINIMUM_LENGTH);
  }

  @Override
  protected Size getPreferredSize() {
    return this.computeSize(SizeHint.PREFERRED_LENGTH);
  }

  /**
   * Builds the size for one hint as a main-axis length plus a cross length. With two ordinary
   * panes of 100 and 200 and a scaled handle of 4, the length is 304 and the cross length is the
   * larger of the two panes' cross sizes. For the minimum hint, the two hooks below can shrink the
   * length to a single pane.
   */
  private Size computeSize(SizeHint hint) {
    Orientation orientation = this.getBounds();
    Orientation crossOrientation = orientation.other();
    boolean hasFirst = this.firstPane != null && this.isPaneVisible(this.firstPane);
    boolean hasSecond = this.secondPane != null && this.isPaneVisible(this.secondPane);
    long length;
    long crossLength;
    if (hasFirst && hasSecond) {
      // A stretched first pane under grow is not measured: the length is the grab size plus the
      // second pane, and the cross length comes from the second pane alone.
      if (this.isFirstStretch() && this.grow) {
        assert GuiToolkitCore.check(!this.isSecondStretch());

        length = MathUtils.saturatedAdd(this.grabSize, this.secondPane.getSize(hint, orientation));
        crossLength = this.secondPane.getSize(hint, crossOrientation);
      } else if (this.isSecondStretch() && this.fixed) {
        assert GuiToolkitCore.check(!this.isFirstStretch());

        length = MathUtils.saturatedAdd(this.grabSize, this.firstPane.getSize(hint, orientation));
        crossLength = this.firstPane.getSize(hint, crossOrientation);
      } else {
        long firstSize = this.firstPane.getSize(hint, orientation);
        long secondSize = this.secondPane.getSize(hint, orientation);
        length = MathUtils.saturatedAdd(this.scale(this.handleSize), MathUtils.saturatedAdd(firstSize, secondSize));
        if (hint == SizeHint.MINIMUM_LENGTH) {
          if (this.fixed && this.hasContent()) {
            length = firstSize;
          } else if (this.grow && this.canCollapseSecond()) {
            length = secondSize;
          }
        }

        crossLength = Math.max(this.firstPane.getSize(hint, crossOrientation), this.secondPane.getSize(hint, crossOrientation));
      }
    } else if (hasFirst) {
      length = this.firstPane.getSize(hint, orientation);
      crossLength = this.firstPane.getSize(hint, crossOrientation);
    } else if (hasSecond) {
      length = this.secondPane.getSize(hint, orientation);
      crossLength = this.secondPane.getSize(hint, crossOrientation);
    } else {
      crossLength = length = 0L;
    }

    return orientation.createSize(length, crossLength);
  }

  /**
   * Both hooks return false here; subclasses override them to enable the single-pane minimum in
   * computeSize and the collapse in setBounds.
   */
  protected boolean canCollapseSecond() {
    return false;
  }

  protected boolean hasContent() {
    return false;
  }

  /**
   * Hit band on the main axis runs from the splitter offset minus a scaled tolerance of 6 to the
   * offset plus the scaled thickness plus that tolerance. With offset 200, handle 4 and scale 1
   * that is 194 to 210, and it covers the full cross extent. The thickness is the grab size in the
   * stretch cases and the handle size otherwise. With fewer than two visible panes it is always
   * false.
   */
  public boolean isNearSplitter(double x, double y) {
    long tolerance = this.scale(6L);
    boolean hasFirst = this.firstPane != null && this.isPaneVisible(this.firstPane);
    boolean hasSecond = this.secondPane != null && this.isPaneVisible(this.secondPane);
    if (hasFirst && hasSecond) {
      int splitterSize = this.isFirstStretch() && this.grow || this.isSecondStretch() && this.fixed ? this.grabSize : this.handleSize;
      if (this.getBounds().isHorizontal()) {
        return x >= (double)((long)this.splitterOffset - tolerance)
            && x <= (double)((long)this.splitterOffset + this.scale(splitterSize) + tolerance)
            && y >= 0.0
            && y <= (double)this.getHeight();
      } else {
        return y >= (double)((long)this.splitterOffset - tolerance)
            && y <= (double)((long)this.splitterOffset + this.scale(splitterSize) + tolerance)
            && x >= 0.0
            && x <= (double)this.getWidth();
      }
    } else {
      return false;
    }
  }

  /**
   * A drag is offered only in selection mode, on the splitter part, when dragging is possible and
   * the point is near the handle; every other case falls through to super.
   */
  @Override
  protected Action getDragTarget(InteractionMode mode, double x, double y, HitPart part, int flags) {
    if (mode == InteractionMode.SELECTION && part.equals(HitPart.SPLITTER) && this.canDrag() && this.isNearSplitter(x, y)) {
      return this.createDragAction();
    }
    return super.getDragTarget(mode, x, y, part, flags);
  }

  /**
   * Unlike getDragTarget this ignores the hit part, so any point near a draggable handle resolves
   * to the splitter.
   */
  @Override
  public HitResult getActionAt(double x, double y, HitPart part, DoubleRectangle area, int flags) {
    if (this.canDrag() && this.isNearSplitter(x, y)) {
      return new SplitterHitResult(this, this);
    } else {
      return super.getActionAt(x, y, part, area, flags);
    }
  }

  public boolean hasBothPanes() {
    return this.firstPane != null && this.isPaneVisible(this.firstPane) && this.secondPane != null && this.isPaneVisible(this.secondPane);
  }

  /**
   * Each pane must either have room to change (minimum below maximum) or have its flag set (grow
   * for the first, fixed for the second); a first pane fixed at 100 by 100 without grow blocks
   * dragging.
   */
  public boolean canDrag() {
    Orientation orientation = this.getBounds();
    return this.hasBothPanes()
        && (this.grow || this.firstPane.getMinSize(orientation) < this.firstPane.getMaxSize(orientation))
        && (this.fixed || this.secondPane.getMinSize(orientation) < this.secondPane.getMaxSize(orientation));
  }

  protected Action createDragAction() {
    return new SplitterDragAction(this);
  }

  /**
   * Space for the panes is the main-axis length minus the scaled handle. The size modes read the
   * value as an absolute first length, an absolute second length, or a proportion clamped to 0 to
   * 1. For example, with 400 available and second proportion 0.25, the first pane gets round(400 *
   * 0.75) = 300.
   */
  private long computeFirstPaneSize(double value) {
    if (!this.hasAvailableSpace()) {
      return 0L;
    } else {
      long available = (long)this.getAvailableLength(this.getBounds()) - this.scale(this.handleSize);
      long firstSize;
      if (this.sizeMode == SizeMode.SPLITTER_SETS_FIRST_SIZE) {
        firstSize = this.fractionToSize(value);
      } else if (this.sizeMode == SizeMode.SPLITTER_SETS_SECOND_SIZE) {
        firstSize = available - this.fractionToSize(value);
      } else if (this.sizeMode == SizeMode.SPLITTER_SETS_FIRST_PROPORTION) {
        firstSize = MathUtils.roundToLong((double)available * MathUtils.clamp(value, 0.0, 1.0));
      } else {
        assert GuiToolkitCore.check(this.sizeMode == SizeMode.SPLITTER_SETS_SECOND_PROPORTION);

        firstSize = MathUtils.roundToLong((double)available * (1.0 - MathUtils.clamp(value, 0.0, 1.0)));
      }

      return firstSize;
    }
  }

  // Whole numbers are taken as unscaled pixel sizes, other values are multiplied by the pixel scale
  private long fractionToSize(double value) {
    // A value of 120.0 becomes scale(120), while 120.5 at pixel scale 2 becomes 241.
    return value == Math.rint(value) ? this.scale((long)value) : MathUtils.roundToLong(value * (double)this.getPixelScale());
  }

  /**
   * Inverts computeFirstPaneSize: the absolute modes divide by the pixel scale, and the proportion
   * modes divide by the available length. With 400 available and a length of 100, that gives 0.25
   * for first proportion and 0.75 for second. With no space, first proportion yields 0 and second
   * yields 1.
   */
  private double sizeToFraction(long size) {
    if (this.sizeMode == SizeMode.SPLITTER_SETS_FIRST_SIZE) {
      return (double)size / this.getPixelScale();
    } else {
      float available = (float)this.getAvailableLength(this.getBounds()) - (float)this.scale(this.handleSize);
      if (this.sizeMode == SizeMode.SPLITTER_SETS_SECOND_SIZE) {
        return (long)(available - (float)size) / this.getPixelScale();
      } else if (this.sizeMode == SizeMode.SPLITTER_SETS_FIRST_PROPORTION) {
        return available <= 0.0F ? 0.0 : (double)MathUtils.clampFloat((float)size / available, 0.0F, 1.0F);
      } else {
        assert GuiToolkitCore.check(this.sizeMode == SizeMode.SPLITTER_SETS_SECOND_PROPORTION);

        return available <= 0.0F ? 1.0 : (double)MathUtils.clampFloat((available - (float)size) / available, 0.0F, 1.0F);
      }
    }
  }

  /**
   * Before both panes are laid out, a fixed length is returned. After that, the range is lower =
   * max(first min, available - second max) and upper = min(first max, available - second min).
   * With 500 available, first 100 to 400 and second 50 to 300, the range is 200 to 400, so 450
   * becomes 400. A snapped result past a bound is re-snapped inward from that bound, and the final
   * clamp keeps the bounds even if the snap overshoots.
   */
  private long clampSplitPosition(long size, boolean quantize) {
    if (!this.firstPane.isLaidOut()) {
      return this.scale(this.handleSize);
    } else {
      Orientation orientation = this.getBounds();
      if (!this.secondPane.isLaidOut()) {
        return (int)Math.ceil(this.getAvailableLength(orientation));
      } else {
        assert GuiToolkitCore.check(this.firstPane != null && this.isPaneVisible(this.firstPane));

        assert GuiToolkitCore.check(this.secondPane != null && this.isPaneVisible(this.secondPane));

        long available = (long)this.getAvailableLength(orientation) - this.scale(this.handleSize);
        long lowerBound = (long)Math.max(this.firstPane.getMinSize(orientation), available - this.secondPane.getMaxSize(orientation));
        long upperBound = (long)Math.min(this.firstPane.getMaxSize(orientation), available - this.secondPane.getMinSize(orientation));
        long result = size;
        if (quantize) {
          result = this.quantizePosition(size, available, SnapMode.NEAREST);
          if (result > upperBound) {
            result = this.quantizePosition(upperBound, available, SnapMode.LESS_THAN_EQUAL);
          } else if (result < lowerBound) {
            result = this.quantizePosition(lowerBound, available, SnapMode.GREATER_THAN_EQUAL);
          }
        }

        return MathUtils.clampLong(result, lowerBound, upperBound);
      }
    }
  }

  /**
   * Snapping follows the quantize mode: the first pane snaps the length directly, the second pane
   * snaps its own remaining length, and any other mode leaves the position as it is.
   */
  private long quantizePosition(long position, long available, SnapMode mode) {
    Orientation orientation = this.getBounds();
    if (this.quantizeMode == QuantizeMode.QUANTIZE_FIRST) {
      return this.firstPane.quantize(position, mode, orientation);
    } else if (this.quantizeMode == QuantizeMode.QUANTIZE_SECOND) {
      // The second pane is measured from the far end, so the snapping direction is mirrored
      return available
          - this.secondPane.quantize(available - position, switch(mode) {
        case LESS_THAN_EQUAL -> SnapMode.GREATER_THAN_EQUAL;
        case GREATER_THAN_EQUAL -> SnapMode.LESS_THAN_EQUAL;
        case LESS_THAN -> SnapMode.GREATER_THAN;
        case GREATER_THAN -> SnapMode.LESS_THAN;
        case NEAREST -> SnapMode.NEAREST;
      }, orientation);
    } else {
      return position;
    }
  }

  /**
   * Places panes along the main axis and fills the cross axis. In the stretch cases, one pane is
   * shifted back by its own width and height, and the other pane spans from the scaled grab size
   * to the end. Otherwise, the split is computed from the stored position without quantization.
   * The first pane sits at 0, and the second starts after the handle with the remainder, each
   * clamped to its own limits. With length 504, handle 4 and split 200, the first pane is 0 to 200
   * and the second starts at 204 with 300.
   */
  @Override
  protected void layoutPanes() {
    Orientation orientation = this.getBounds();
    Orientation crossOrientation = orientation.other();
    boolean hasFirst = this.firstPane != null && this.isPaneVisible(this.firstPane);
    boolean hasSecond = this.secondPane != null && this.isPaneVisible(this.secondPane);
    long length = this.getAvailableLength(orientation);
    long handle = this.scale(this.handleSize);
    long grab = this.scale(this.grabSize);
    long available = length - handle;
    long crossLength = this.getAvailableLength(crossOrientation);
    long contentLength;
    if (hasFirst && hasSecond) {
      if (this.isFirstStretch() && this.grow) {
        assert GuiToolkitCore.check(!this.isSecondStretch());

        contentLength = 0L;
        this.firstPane.setOrigin(this.firstPane.getOrigin());
        this.firstPane.translate(-this.firstPane.getWidth(), -this.firstPane.getHeight());
        LayoutHelper.layout(this.secondPane, grab, length - grab, orientation);
        LayoutHelper.layout(this.secondPane, 0L, crossLength, crossOrientation);
      } else if (this.isSecondStretch() && this.fixed) {
        assert GuiToolkitCore.check(!this.isFirstStretch());

        contentLength = length - grab;
        LayoutHelper.layout(this.firstPane, 0L, length - grab, orientation);
        LayoutHelper.layout(this.firstPane, 0L, crossLength, crossOrientation);
        this.secondPane.setOrigin(this.secondPane.getOrigin());
        this.secondPane.translate(-this.secondPane.getWidth(), -this.secondPane.getHeight());
      } else {
        long splitPosition = this.clampSplitPosition(this.computeFirstPaneSize(this.position), false);
        long paneSize = MathUtils.clampLong(splitPosition, this.firstPane.getMinSize(orientation), this.firstPane.getMaxSize(orientation));
        this.firstPane.setRange(0L, paneSize, orientation);
        paneSize = MathUtils.clampLong(MathUtils.roundToLong((double)(available - paneSize)), this.secondPane.getMinSize(orientation), this.secondPane.getMaxSize(orientation));
        this.secondPane.setRange(splitPosition + handle, paneSize, orientation);
        LayoutHelper.layout(this.firstPane, 0L, crossLength, crossOrientation);
        LayoutHelper.layout(this.secondPane, 0L, crossLength, crossOrientation);
        contentLength = splitPosition;
      }
    } else {
      // With fewer than two panes there is no handle, so the content length is set to minus the
      // handle and the visible pane is laid out on its own.
      contentLength = -handle;
      if (hasFirst) {
        LayoutHelper.layout(this.firstPane);
      } else if (hasSecond) {
        LayoutHelper.layout(this.secondPane);
      }
    }

    this.setContentLength(contentLength);
  }

  /**
   * After the bounds change, two ordinary panes whose minima plus the handle exceed the new length
   * trigger a collapse. With mins 300 and 250, a handle of 4 and a length of 500, that is 554 >
   * 500. The second pane collapses when fixed and hasContent hold, or else the first when grow and
   * canCollapseSecond hold.
   */
  @Override
  public void setBounds(long x, long y, long width, long height) {
    super.setBounds(x, y, width, height);
    boolean hasFirst = this.firstPane != null && this.isPaneVisible(this.firstPane);
    boolean hasSecond = this.secondPane != null && this.isPaneVisible(this.secondPane);
    Orientation orientation = this.getBounds();
    long length = orientation.isHorizontal() ? width : height;
    long handle = this.scale(this.handleSize);
    if (hasFirst && hasSecond && !this.isFirstStretch() && !this.isSecondStretch() && width > 0L && height > 0L) {
      long minimumTotal = this.firstPane.getMinSize(orientation) + this.secondPane.getMinSize(orientation) + handle;
      if (minimumTotal > length && this.fixed && this.hasContent()) {
        this.setSecondCollapsed(true);
      } else if (minimumTotal > length && this.grow && this.canCollapseSecond()) {
        this.setFirstCollapsed(true);
      }
    }
  }

  private void drawSplitter(GraphicsContext graphics, Payload color) {
    boolean hasFirst = this.firstPane != null && this.isPaneVisible(this.firstPane);
    boolean hasSecond = this.secondPane != null && this.isPaneVisible(this.secondPane);
    int splitterSize = this.isFirstStretch() && this.grow || this.isSecondStretch() && this.fixed ? this.grabSize : this.handleSize;
    // The handle band is filled across the whole clip extent on the cross axis, using the
    // thickness chosen above.
    if (hasFirst && hasSecond) {
      Rectangle clip = graphics.getClipBounds();
      if (this.getBounds().isHorizontal()) {
        graphics.rectangle((long)this.splitterOffset, clip.getY(), this.scale(splitterSize), clip.getHeight());
      } else {
        graphics.rectangle(clip.getX(), (long)this.splitterOffset, clip.getWidth(), this.scale(splitterSize));
      }

      graphics.setColor(color);
      graphics.fill();
    } else if (this.collapsible && this.canDrag()) {
      long handleLength = graphics.scale(20L);
      graphics.setColor(this.getTheme().getSplitterStyles().getColor(this));
      if (this.getBounds().isHorizontal()) {
        graphics.rectangle((long)this.splitterOffset, (this.getHeight() - handleLength) / 2L, graphics.scale((long)splitterSize), handleLength);
      } else {
        graphics.rectangle((this.getWidth() - handleLength) / 2L, (long)this.splitterOffset, handleLength, graphics.scale((long)splitterSize));
      }

      graphics.fill();
    }
  }

  /**
   * Starting a splitter drag animates the highlight toward 0.5, and ending it animates back to 0,
   * which drives the alpha used in paint.
   */
  @Override
  public void onActionStarted(Action action) {
    super.onActionStarted(action);
    if (action instanceof SplitterDragAction) {
      this.highlightAnimation.setTarget(0.5);
    }
  }

  @Override
  public void onActionEnded(Action action) {
    super.onActionEnded(action);
    if (action instanceof SplitterDragAction) {
      this.highlightAnimation.setTarget(0.0);
    }
  }

  /**
   * Highlight stays on while the animation is nonzero, while collapsible is set, or while a
   * painter is installed.
   */
  @Override
  protected boolean isHighlighted() {
    return this.highlightAnimation.getValue() > 0.0 || this.collapsible || this.painter != null;
  }

  /**
   * A running highlight takes precedence: the handle is filled with the alpha payload at the
   * animation's current value. Otherwise the painter's payload is used, and with neither nothing
   * extra is drawn.
   */
  @Override
  protected void paint(GraphicsContext graphics) {
    super.paint(graphics);
    boolean hasFirst = this.firstPane != null && this.isPaneVisible(this.firstPane);
    boolean hasSecond = this.secondPane != null && this.isPaneVisible(this.secondPane);
    int splitterSize = this.isFirstStretch() && this.grow || this.isSecondStretch() && this.fixed ? this.grabSize : this.handleSize;
    if (this.highlightAnimation.getValue() != 0.0) {
      this.drawSplitter(graphics, Payload.ALPHA.withAlpha((float)this.highlightAnimation.getValue()));
    } else if (this.painter != null) {
      this.drawSplitter(graphics, this.painter.getPayload(this));
    }
  }

  /**
   * Both setters only affect drawing, so they repaint without relayout.
   */
  public void setPainter(ValueSource painter) {
    this.painter = painter;
    this.invalidatePaint();
  }

  public void setCollapsible(boolean collapsible) {
    this.collapsible = collapsible;
    this.invalidatePaint();
  }

  private ValueSource painter;
  /**
   * -1 means not yet computed; setPosition fills each value on first use and reuses it afterwards.
   */
  long firstPaneHalfSize = -1L;
  long secondPaneHalfSize = -1L;
  final AnimatedValue highlightAnimation = new AnimatedValue(this, 0.1);
  private boolean collapsible;
  /**
   * True only inside setPositionSettling, where it switches on quantization in clampSplitPosition.
   */
  private boolean settingPosition;

  public void setFirst(BaseObject pane) {
    attachFirst(pane);
  }

  public void setSecond(AudioFileBase pane) {
    attachSecond(pane);
  }

  /** Whether the panes keep their proportion when the splitter is resized. */
  public void setKeepProportion(boolean keep) {
    this.keepProportion = keep;
  }

  private boolean keepProportion;
  private final SimpleValue proportion = new SimpleValue(0.5);

  /** The share of the first pane, as a property that can be bound to a setting. */
  public SimpleValue proportionProperty() {
    return proportion;
  }
}
