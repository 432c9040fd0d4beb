/*
 * Implements ValueConverter by delegating to the value mapper of a wrapped document, looked up on
 * every call rather than cached, and to EnvelopeMath for envelope evaluation.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Document;

/**
 * Adapts the value mapping of a {@link Document} to {@link ValueConverter}.
 */
public class DocumentValueAdapter implements ValueConverter {
  private final Document document;

  /**
   * Null fails here instead of at the first conversion.
   */
  public DocumentValueAdapter(Document document) {
    if (document == null) {
      throw new NullPointerException();
    }
    this.document = document;
  }

  @Override
  public double toNormalized(double modValue) {
    return document.valueMapper().toNormalized(modValue);
  }

  @Override
  public double fromNormalized(double normalizedValue) {
    return document.valueMapper().fromNormalized(normalizedValue);
  }

  @Override
  public double normalizedDistance(double baseModulationValue, double targetModulationValue) {
    // Difference in normalized space: with a mapper dividing by 10, base 2 and target 5 give 0.5 -
    // 0.2 = 0.3; negative when the target normalizes lower.
    final ValueMapper vm = document.valueMapper();
    final double baseProcessedValue = vm.toNormalized(baseModulationValue);
    final double targetProcessedValue = vm.toNormalized(targetModulationValue);
    return targetProcessedValue - baseProcessedValue;
  }

  @Override
  public double shiftBy(double modulationValue, double normalizedShift) {
    final ValueMapper vm = document.valueMapper();
    final double processedValue = vm.toNormalized(modulationValue);
    final double afterShift = processedValue + normalizedShift;
    final double result = vm.fromNormalized(afterShift);
    // Returns the change in modulation units, not the shifted value: with the same divide-by-10
    // mapper, value 2 shifted by 0.1 maps to 3, so 1 is returned.
    return result - modulationValue;
  }

  @Override
  public double envelopeAt(double previousLevel, CurveSource currentLevel, int step) {
    return EnvelopeMath.envelopeAt(previousLevel, currentLevel, step);
  }

  @Override
  public double envelopeAt(double phaseValue, CurveSource stepLevel) {
    return EnvelopeMath.envelopeAt(phaseValue, stepLevel);
  }
}
