package com.drarovan.flt.app.testing.tests;

import unnamed.SelectionItem;

@FunctionalInterface
interface TrackPairConsumer {
    /**
     * Receives the source track item first and the target second.
     */
    void accept(SelectionItem sourceTrack, SelectionItem targetTrack);
}
