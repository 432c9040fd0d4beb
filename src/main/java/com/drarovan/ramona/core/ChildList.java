package com.drarovan.ramona.core;

import java.util.ArrayList;

import unnamed.ChildListView;

/**
 * The children of a DocumentTree.
 */
class ChildList extends ArrayList<Object> implements ChildListView
{
}
