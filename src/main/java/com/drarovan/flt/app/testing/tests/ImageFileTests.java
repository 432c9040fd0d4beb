/*
 * Creates one test per file of ImageFileKind under the "images-to-show" test data directory. Each
 * test reads its file through the image service's reader. If that yields a bitmap, the test shows
 * it in a window, sleeps 100 ms and then closes the window asynchronously.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.AppContext;
import com.drarovan.graphics.Bitmap;

import java.io.IOException;

import unnamed.FileKind;
import unnamed.ImageFileKind;
import unnamed.ImageModel;
import unnamed.ImageWindow;

@TestCategory(name = "Platform")
public class ImageFileTests extends DrarovanStudioTestDataFileTest {

    @Override
    protected String getTopLevelDirectoryPath() {
        return "images-to-show";
    }

    @Override
    protected boolean shouldCreateTestForFileType(final FileKind fileKind) {
        return fileKind instanceof ImageFileKind;
    }

    @TestMethod
    public void testShowImage() throws InterruptedException {
        // getOpt is used because loadImage returns null for a file whose name starts with
        // "invalid" and cannot be read; such a file gets no window.
        final Bitmap bitmap = (Bitmap) getOpt(this::loadImage);
        if (bitmap != null) {
            final ImageWindow window = (ImageWindow) get(() -> showImageInWindow(bitmap));
            Thread.sleep(100);
            asyncExec(window::close);
        }
    }

    private Bitmap loadImage() {
        final AppContext appContext = AppContext.getInstance();
        // A file whose name starts with "invalid" may fail to read without failing the test. For
        // any other file, an IOException fails the test with the exception attached.
        final boolean maybeInvalidFile = getFile().getName().startsWith("invalid");
        try {
            return appContext.getImageService().getReader().read(getFile());
        } catch (final IOException e) {
            if (!maybeInvalidFile) {
                fail("Could not load and show image file", e);
            }
            return null;
        }
    }

    private ImageWindow showImageInWindow(final Bitmap bitmap) {
        ImageWindow imageWindow = ImageWindow.create();
        imageWindow.setImage(ImageModel.from(bitmap));
        imageWindow.setVisible(true);
        return imageWindow;
    }

}
