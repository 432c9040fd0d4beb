package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The in-app Issue5762Test, run through the harness: an erase drag erases its range from every lane it covers. */
class Issue5762TestTest extends InAppTestCase {
    @Test
    void aLaneGroupAddedDuringTheDragIsErased() throws Throwable {
        assertEquals(List.of("aLaneGroupAddedDuringTheDragIsErased"), run(new Issue5762Test(), name -> true));
    }
}
