package unnamed;

/**
 * A restricted source exposes the object it is based on.
 */
public interface RestrictedSource extends Restrictable
{
		
	/**
	 * Return the object this source is based on.
	 */
	RestrictionSource getSourceObject();
	
	@Override
	default ObjectSource getOrigin() {
		return getSourceObject();
	}
	
	@Override
	default CurveShape getShape() {
		return getSourceObject();
	}

}
