package com.drarovan.flt.document.core.master.device;

import unnamed.ModelContainer;
import unnamed.ModelObject;

/**
 * The level of the generated context nodes (see ContextNodeBase) below the model object: a model
 * container of the document.
 */
public abstract class ContextElement extends ModelObject implements ModelContainer {
}
