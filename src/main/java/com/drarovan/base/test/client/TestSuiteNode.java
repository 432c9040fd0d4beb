/*
 * Keeps a suite's child descriptors and results in two lists and builds a TestNode from its own
 * name, class, display name and category, attaching itself to that node; createResult returns such
 * a node.
 */
package com.drarovan.base.test.client;

import java.util.ArrayList;
import java.util.List;

import unnamed.Deobfuscatable;

/**
 * The root node of a test suite, holding its child descriptors and results,
 * from which a TestNode can be built.
 */
class TestSuiteNode extends TestDescriptor {

    private final List<TestDescriptor> children = new ArrayList<>();
    private final List<Deobfuscatable> results = new ArrayList<>();

    public TestSuiteNode( final String name, final String className, final String categoryLabel,
                          final String displayPath ) {
        super( name, className, categoryLabel, displayPath );
    }

    @Override
    public boolean isSkipped() {
        // A suite always reports itself as skipped, whatever its children hold.
        return true;
    }

    /**
     * Returns the live list, so changes made by callers alter this node's children.
     */
    public List<TestDescriptor> getChildren() {
        return children;
    }

    public void addChild( final TestDescriptor child ) {
        children.add( child );
    }

    /**
     * Linear search by exact name; returns the first match when names repeat, or null if none
     * match.
     */
    public TestDescriptor findChild( final String name ) {
        for( final TestDescriptor child : children ) {
            if( child.getName().equals( name ) ) {
                return child;
            }
        }
        return null;
    }

    public List<Deobfuscatable> getResults() {
        return results;
    }

    public void addResult( final Deobfuscatable item ) {
        results.add( item );
    }

    public TestNode buildNode() {
        final TestNode node = new TestNode( getName(), getClassName(), getDisplayName(), getCategory() );
        node.attach( this, false );
        return node;
    }

    @Override
    public ClientDelegate createResult() {
        return buildNode();
    }
}
