/*
 * Checks that DetachedDocumentObject.create builds a document whose device resolves the path
 * CONTENTS/GAIN to a ButtonRef named GAIN.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DetachedDocumentObjectTest
{
    @Test
    void aDetachedDocumentIsMadeWithAPlainDeviceAsItsRoot() throws Exception
    {
        final DetachedDocumentObject document = DetachedDocumentObject.create();

        assertEquals("GAIN", ((ButtonRef) document.getDevice().findParameter("CONTENTS/GAIN")).getName());
    }
}
