/*
 * Gives each item's label by casting it to LabelItem and returning label(); an item of another
 * type makes getLabel throw ClassCastException.
 */
package com.drarovan.flt.app;

import java.util.Objects;

import unnamed.ValueHolder2;
import unnamed.LabelProvider;
import unnamed.LabelItem;

class ItemLabelProvider implements LabelProvider {
  ItemLabelProvider(StudioApp app) {
    Objects.requireNonNull(app);
  }


  public ValueHolder2 labelOf(LabelItem item) {
    ValueHolder2 label = item.label();
    return label;
  }


  @Override
  public ValueHolder2 getLabel(Object item) {
    return labelOf((LabelItem)item);
  }
}
