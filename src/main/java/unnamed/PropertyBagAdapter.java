/*
 * Package-private adapter handing its PropertyBag to AbstractPropertyBagAdapter unchanged.
 */
package unnamed;

class PropertyBagAdapter extends AbstractPropertyBagAdapter {

	PropertyBagAdapter(PropertyBag propertyBag) {
		super(propertyBag);
	}

}
