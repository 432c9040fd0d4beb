/*
 * A relative hardware binding that is built through create and matches hub lists into entries on
 * the builder returned by getMatcherBuilder(). When attached to a relative control, it installs a
 * matcher obtained from that same accessor. On adjust events it adds the delta to its normalized
 * value and clamps the result. provideMatcher supplies a fresh builder from createMatcher.
 */
package unnamed;

import com.drarovan.extension.controller.api.HardwareElement;
import com.drarovan.extension.controller.api.RelativeHardwareControl;
import com.drarovan.extension.controller.api.RelativeHardwareValueMatcher;

import java.util.List;

public class RelativeHardwareBinding extends HardwareControlBase implements HubBindable {
  /**
   * Order matters: initRange runs setup and then configure, finishSetup completes the object, and
   * the consistency check runs only when assertions are enabled.
   */
  public static RelativeHardwareBinding create(int bindingIndex, int range) {
    final RelativeHardwareBinding binding = new RelativeHardwareBinding();
    binding.initRange(bindingIndex, range);
    binding.finishSetup();
    assert ControlSurfaceEditorChecks.checkMajor(binding.isConsistent());
    return binding;
  }

  protected RelativeHardwareBinding() {
  }

  protected final void initRange(int bindingIndex, int range) {
    super.setup(bindingIndex, range);
    configure();
  }

  @Override
  public void attach(HardwareElement targetElement, BindingEventHandler bitsetEventHandler) {
    super.attach(targetElement, bitsetEventHandler);
    // This cast throws ClassCastException unless the element is a RelativeHardwareControl. A null
    // matcher leaves the control's adjust matcher unset by this call.
    final RelativeHardwareControl relativeControl =
      (RelativeHardwareControl) targetElement;

    final RelativeHardwareValueMatcher relativeMatcher =
      getMatcherBuilder().matcherFor(
        bitsetEventHandler);

    if (relativeMatcher != null) {
      relativeControl.setAdjustValueMatcher(relativeMatcher);
    }
  }

  protected RelativeMatcherBuilder createMatcher() {
    return RelativeMatcherBuilder.create();
  }

  @Override
  public boolean bindTo(String context, List<Hub> rangeElements) {
    if (rangeElements.size() < 2) {
      return false;
    }
    if (tryBind(context, rangeElements)) {
      return true;
    }
    // Four is the smallest list whose inner part, after dropping the start and end hubs, still
    // meets the two-element minimum. For example, [start, a, b, end] is retried as [a, b].
    if (rangeElements.size() < 4) {
      return false;
    }
    final Hub firstElement = rangeElements.get(0);
    final Hub lastElement = rangeElements.get(rangeElements.size() - 1);
    if (isStart(firstElement) && isEnd(lastElement)
        && tryBind(context, rangeElements.subList(1, rangeElements.size() - 1))) {
      return true;
    }
    return false;
  }

  private boolean tryBind(String context, List<Hub> rangeElements) {
    if (HubLists.isBindable(rangeElements)) {
      final Hub hub = rangeElements.get(0);
      final int deviceIndex = hub.getIndex();
      final int channelIndex = getChannelIndex();
      final int bitset = getBitsetResolver().resolve(context, channelIndex);
      final RelativeMatcherBuilder binding = getMatcherBuilder();
      // A hub with a parameter takes precedence over a simple one. A bindable list whose first hub
      // is neither adds nothing and returns false.
      if (hub.hasParameter()) {
        binding.addWithParameter(bitset, deviceIndex, hub.getParameter());
        return true;
      }
      if (hub.isSimple()) {
        binding.add(bitset, deviceIndex);
        return true;
      }
    }
    return false;

  }

  public void handleValue(double value) {
    processValue(value);
  }

  @Override
  public void onEvent(final ControlProperty property, PropertyValue value) {
    super.onEvent(property, value);
    if (property == adjustProperty) {
      final double delta = ((DeltaValue) value).getDelta();
      // Example: a normalized value of 0.9 plus a delta of 0.25 gives 1.15, which is clamped to
      // 1.0. A delta of -2 gives 0 from any start.
      final double newValue = MathUtils.clamp(getNormalizedValue() + delta, 0, 1);
      setNormalizedValue(newValue);
      notifyValueChanged(newValue);
    }
  }

  @Override
  protected ValueMatcherProvider provideMatcher() {
    return createMatcher();
  }
}
