/*
 * Adapts a MeshBuilder to the extension API's MeshPattern, checking every argument before passing
 * the call on to the builder. Coordinates must be finite, corner indices must not be negative and
 * colour channels must lie between 0 and 1. RGB input is converted to HsbColor, and the
 * three-channel overload uses alpha 1.0. getMeshSource returns the builder itself, so the object
 * that receives the patch calls is also the mesh source.
 */
package unnamed;

import com.drarovan.extension.api.graphics.MeshPattern;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;
import com.drarovan.graphics.MeshBuilder;
import com.drarovan.graphics.MeshSource;

public class MeshPatternAdapter extends ControlSurfaceApiObject implements MeshPattern {

	private final MeshBuilder delegate;

	protected MeshPatternAdapter(ControlSurfaceObject parent, MeshBuilder delegate) {
		super(parent);
		this.delegate = delegate;
	}

	@Override
	public void dispose() {
		delegate.dispose();
	}

	@Override
	public void beginPatch() {
		delegate.beginPatch();
	}

	@Override
	public void endPatch() {
		delegate.endPatch();
	}

	@Override
	public void moveTo(double x, double y) {
		isFinite(x, "x");
		isFinite(y, "y");
		delegate.moveTo(x, y);
	}

	@Override
	public void lineTo(double x, double y) {
		isFinite(x, "x");
		isFinite(y, "y");
		delegate.lineTo(x, y);
	}

	@Override
	public void curveTo(double cx1, double cy1, double cx2, double cy2, double x, double y) {
		// All x values are checked before the y values, and the end point is reported as x3 and
		// y3.
		isFinite(cx1, "x1");
		isFinite(cx2, "x2");
		isFinite(x, "x3");
		isFinite(cy1, "y1");
		isFinite(cy2, "y2");
		isFinite(y, "y3");
		delegate.curveTo(cx1, cy1, cx2, cy2, x, y);
	}
	
	@Override
	public void setCornerColor(int corner, double r, double g, double b) {
		// With Integer.MAX_VALUE as the upper bound, only negative corners are rejected; whether a
		// corner exists is left to the builder.
		inRange(corner, 0, Integer.MAX_VALUE, "corner");
		inRange(r, 0, 1.0, "red");
		inRange(g, 0, 1.0, "green");
		inRange(b, 0, 1.0, "blue");
		
		delegate.setCornerColor(corner, HsbColor.fromRgb(r, g, b, 1.0));
	}

	@Override
	public void setCornerColor(int corner, double r, double g, double b, double a) {
		inRange(corner, 0, Integer.MAX_VALUE, "corner");
		inRange(r, 0, 1.0, "red");
		inRange(g, 0, 1.0, "green");
		inRange(b, 0, 1.0, "blue");
		inRange(a, 0, 1.0, "alpha");
		
		delegate.setCornerColor(corner, HsbColor.fromRgb(r, g, b, a));
	}
	

	@Override
	public MeshSource getMeshSource() {
		return delegate;
	}
}
