/*
 * A ValueMapping over a document in which map and unmap both return their input, so any round trip
 * is exact.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Document;

public class IdentityDoubleExpression extends ValueMapping {
  public IdentityDoubleExpression(Document ctx) {
    super(new DocumentValueMapping(ctx));
  }

  @Override
  public double map(double v) {
    return v;
  }

  @Override
  public double unmap(double v) {
    return v;
  }
}
