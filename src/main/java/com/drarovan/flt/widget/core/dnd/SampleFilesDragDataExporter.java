package com.drarovan.flt.widget.core.dnd;

import com.drarovan.base.async.ResultCallback;
import com.drarovan.base.io.FileLocation;
import com.drarovan.base.io.FileUris;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.BackgroundStyle;
import unnamed.BaseObject;
import unnamed.DialogButton;
import unnamed.DragDataProvider;
import unnamed.DragDataExporter;
import unnamed.DragDataSet;
import unnamed.DragHost;
import unnamed.DragPayload;
import unnamed.FileEntry;
import unnamed.FileListSelection;
import unnamed.GuiWidgetsChecks;
import unnamed.ItemSelection;
import unnamed.JobCallbacks;
import unnamed.Layout;
import unnamed.PopupPosition;
import unnamed.PopupStyles;
import unnamed.PopupWindow;
import unnamed.TextLabel;
import unnamed.TextStyle;
import unnamed.UiTexts;

/**
 * A {@link DragDataExporter} that drags sample file data out to other applications.
 * It will create a drag image showing the state of the bouncing process.
 */
public final class SampleFilesDragDataExporter implements DragDataExporter {
    
    public SampleFilesDragDataExporter (final DragHost host) {
        this.host = host;
    }
    
    @Override
    public void onDragEnter (final DragDataSet incomingData) {
        // If file objects or a uri-list flavor are already offered, other applications can use
        // them as they are, so no provider is added.
        if (!(
                incomingData.containsData(data -> data instanceof File ||
                        data instanceof File[] ||
                        data instanceof FileEntry ||
                        data instanceof FileEntry[]) ||
                        incomingData.hasFlavor("text/uri-list")))
        {
            // If the data is currently not offered as files, we check whether the data source might
            // be resolved as files if necessary.
            final ItemSelection source = (ItemSelection)incomingData.getData(ItemSelection.class);
            // Selections that cannot become files get no provider, so no drag image ever appears
            // for them.
            if (source != null && source.canResolveTo(FileListSelection.class)) {
                // Offer a provider that resolves the selection to files when needed.
                final SampleFilesDataProvider provider =
                    new SampleFilesDataProvider(source);
                incomingData.addProvider(provider);
            }
        }
    }
    
    @Override
    public void onDragOver (final DragDataSet incomingData, final double x, final double y) {
        // Only this exporter's own provider drives the image. A uri-list provider of any other
        // type is ignored.
        if (incomingData.getProvider("text/uri-list")
                instanceof SampleFilesDataProvider dragData)
        {
            setProvider(dragData);
            this.pointerX = x;
            this.pointerY = y;
            updateDragImage();
        }
    }
    
    @Override
    public void onDragExit (final DragDataSet incomingData) {
        // Once the drop has started, the provider is kept on exit, so the progress and the cancel
        // button stay visible.
        if (this.provider != null && !this.started) {
            final Object data = incomingData.getProvider("text/uri-list");
            if (data == this.provider) {
                // Stop offering data and hide the drag image.
                setProvider((SampleFilesDataProvider)null);
            }
        }
    }
    
    @Override
    public void onDrop (final DragDataSet incomingData) {
        if (incomingData.getProvider("text/uri-list")
                instanceof SampleFilesDataProvider dragData)
        {
            setProvider(dragData);
            // Must follow setProvider, which resets started to false.
            this.started = true;
            updateDragImage();
        }
    }
    
    @Override
    public boolean cancelBounce () {
        // Returns true only when a started, unfinished bounce was cancelled. The provider then
        // resolves with no data.
        if (this.started && this.provider != null && !this.provider.isResolved()) {
            this.provider.cancel();
            return true;
        }
        return false;
    }
    
    private void setProvider (final SampleFilesDataProvider newProvider) {
        if (this.provider == newProvider) {
            // Did not change. Done.
            return;
        }
        if (this.provider != null) {
            // Detaches the old provider's callback, so its late completion cannot redraw the image
            // for a provider no longer shown.
            this.provider.setOnComplete(null);
        }
        this.provider = newProvider;
        // Any change of provider resets started, so a new drag begins without a cancel button.
        this.started = false;
        if (newProvider != null) {
            // Update as soon as resolved.
            newProvider.setOnComplete(this::updateDragImage);
        } else {
            clearDragImage();
        }
    }
    
    private void updateDragImage () {
        final SampleFilesDataProvider ds = this.provider;
        if (ds == null) {
            // No provider, nothing to show.
            return;
        }
        
        // After the drop, a resolved provider is released. That also hides the image.
        if (this.started && ds.isResolved()) {
            // dragging done and data obsolete.
            setProvider((SampleFilesDataProvider)null);
            return;
        }
        
        // Compose drag image
        final String message = describeProgress(ds);
        
        if (message == null) {
            // nothing to show
            clearDragImage();
            return;
        }
        
        // Marking the data as requested makes describeProgress report ready or failed after
        // resolving, instead of returning null.
        if (!ds.isResolved()) {
            // Mark the data as requested so that the result is reported once resolved.
            ds.requested = true;
        }
        
        // The image is offset from the pointer. For example, a pointer at (100.4, 50.6) places it
        // at (116, 75).
        final long imgX = Math.round(this.pointerX) + DRAG_IMAGE_OFFSET_X;
        final long imgY = Math.round(this.pointerY) + DRAG_IMAGE_OFFSET_Y;
        
        // If dnd has started there will be a cancel button.
        if (this.dragImage != null && this.hasCancelButton != this.started) {
            // But if the state changed we have to recreate the image.
            clearDragImage();
        }
        
        if (this.dragImage == null) {
            // Create a new drag image with the appropiate message and cancel button.
            createDragImage(message, this.started ? ds : null);
            this.dragImage.setPosition(new PopupPosition(this.host, imgX, imgY, false));
            this.dragImage.setVisible(true);
        } else {
            // Just update the message. Move the image if mouse has been moved.
            this.dragImageWidget.setText(message);
            // The popup is repositioned only when the rounded position moves by at least one
            // pixel.
            if (imgX != this.lastX || imgY != this.lastY) {
                this.dragImage.setPosition(new PopupPosition(this.host, imgX, imgY, false));
            }
        }
        this.lastX = imgX;
        this.lastY = imgY;
    }
    
    private void createDragImage (final String message, final SampleFilesDataProvider dataProvider) {
        final PopupStyles styleProvider = this.host.getWindow().getTheme().getPopupStyles();
        
        final BackgroundStyle contextMenuBackgroundStyle = styleProvider.getBackground();
        this.dragImageWidget = TextLabel.create(message);
        this.dragImageWidget.setTextStyle((TextStyle)styleProvider.getTextStyle());
        this.dragImageWidget.setColor(this.dragImageWidget.getStyleContext()
                .getColors().getForeground());
        
        // Create layout and add drag message.
        final Layout layout = Layout.create(7);
        layout.setAlignment(0.5F);
        layout.add(this.dragImageWidget);
        // The cancel button exists only after the drop has started. hasCancelButton records this,
        // so updateDragImage rebuilds the image when started changes.
        if (dataProvider != null) {
            // Add a cancel button.
            layout.add(
                    DialogButton.create(UiTexts.get("dialog.cancel"), dataProvider::cancel));
        }
        
        this.dragImage = PopupWindow.create();
        this.dragImage.setContent(layout);
        this.dragImage.setBorder(styleProvider.getBorder());
        this.dragImage.setFocusable(false);
        this.dragImage.setResizable(false);
        if (contextMenuBackgroundStyle != null) {
            this.dragImage.setBackground(contextMenuBackgroundStyle.getFill());
        }
        this.dragImage.setPaddingLeft(7);
        this.dragImage.setPaddingRight(7);
        this.dragImage.setPaddingTop(3);
        this.dragImage.setPaddingBottom(3);
        this.hasCancelButton = dataProvider != null;
    }
    
    private void clearDragImage () {
        if (this.dragImage == null) {
            return;
        }
        this.dragImage.setVisible(false);
        // Content is detached before dispose. Both fields are nulled so the next update creates a
        // fresh popup.
        this.dragImage.setContent((BaseObject)null);
        this.dragImage.dispose();
        this.dragImage = null;
        this.dragImageWidget = null;
    }
    
    /**
     * @param ds
     *            the data source.
     * @return a message describing the current state of the bouncing process or null if the
     *         bouncing data isn't currently requested.
     */
    private String describeProgress (final SampleFilesDataProvider ds) {
        if (!ds.isResolved()) {
            final double p = ds.getProgress();
            // Negative progress means undetermined, so the text is shown without a percentage.
            // Flooring means 0.999 shows 99, and only 1.0 shows 100.
            if (p >= 0)
             {
                return GuiWidgetsChecks.instance.format(
                        "drag_to_other_application.bouncing_progress",
                        Integer.valueOf((int)Math.floor(p * 100)));
            }
            return GuiWidgetsChecks.instance.translate("drag_to_other_application.bouncing");
        }
        
        // A provider that resolved without ever being requested shows nothing.
        if (!ds.requested) {
            // Not requested, nothing to show.
            return null;
        }
        
        // Null data covers cancellation, failure and a list in which every file was excluded.
        return (ds.getData() != null
                ? GuiWidgetsChecks.instance.translate("drag_to_other_application.ready")
                : GuiWidgetsChecks.instance.translate("drag_to_other_application.failed"));
    }
    
    private final static int DRAG_IMAGE_OFFSET_X = 16;
    private final static int DRAG_IMAGE_OFFSET_Y = 24;
    
    private final DragHost host;
    private SampleFilesDataProvider provider;
    /** True if the drag operation started */
    private boolean started;
    private double pointerX, pointerY;
    private PopupWindow dragImage;
    private TextLabel dragImageWidget;
    private boolean hasCancelButton;
    private long lastX, lastY;
    
    /**
     * A {@link DragDataProvider} that will attempt to resolve an alternative data representation as a
     * sequence of uris to the sample files of the selection.
     */
    static final class SampleFilesDataProvider implements DragDataProvider {
    
        SampleFilesDataProvider (final ItemSelection source) {
            this.source = source;
        }
    
        @Override
        public String getFlavor () {
            return "text/uri-list";
        }
    
        @Override
        public void whenReady (final Runnable callback) {
            // Once resolved, the callback runs immediately on the calling thread.
            if (this.resolved) {
                callback.run();
                return;
            }
        
            this.pending.add(callback);
            // Only the first waiting callback starts the job. Later ones queue, so the selection is
            // resolved once.
            if (this.pending.size() > 1) {
                // Wait for completion of issued request.
                return;
            }
        
            new FileListDragTaskFactory().start(
                    this.source,
                    JobCallbacks.DEFAULT,
                    new Listener(this));
        }
    
        @Override
        public double getProgress () {
            return this.progress;
        }
    
        void setOnComplete (final Runnable callback) {
            this.onComplete = callback;
        }
    
        private void onFilesResolved (final FileListSelection files) {
            // A second resolution is ignored, for example a job finishing after cancel already
            // resolved with null.
            if (this.resolved) {
                return;
            }
            if (files != null) {
                // Extract the global file paths of the resolved files.
                final StringBuilder b = new StringBuilder();
                for (final FileLocation file : (List<FileLocation>)files.getFiles()) {
                    if (file.isExcluded())
                     {
                        continue;
                    }
                    // Uris are separated by CRLF, as text/uri-list requires. Excluded files are
                    // skipped.
                    if (!b.isEmpty()) {
                        b.append("\r\n");
                    }
                    b.append(FileUris.toUriString(file.getPath()));
                }
                // If every file was excluded, data stays null and the drag image reports failure.
                if (!b.isEmpty()) {
                    this.data = new UriListPayload(b.toString());
                }
            }
            this.resolved = true;
            // The callbacks are copied and the list cleared before running them, so a callback
            // touching pending cannot disturb the loop.
            final List pending2 = new ArrayList<>(this.pending);
            this.pending.clear();
            for (final Object element : pending2) {
                final Runnable job = (Runnable)element;
                job.run();
            }
            if (this.onComplete != null) {
                this.onComplete.run();
            }
        }
    
        /** Called externally to abort the bounce operation. */
        @Override
        public void cancel () {
            if (this.resolved) {
                // finished in the meantime.
                return;
            }
            // This resolves with null before aborting the source, so waiting callbacks and onComplete
            // run and any later result is ignored.
            onFilesResolved(null);
            this.source.abort();
        }
    
        @Override
        public boolean isResolved () {
            return this.resolved;
        }
    
        @Override
        public DragPayload getData () {
            return this.data;
        }
    
        /** The selection to resolve. */
        private final ItemSelection source;
        /** Callbacks to invoke when ready. */
        private final List pending = new ArrayList<>(1);
        /** Bounce progress from 0 to 1. Minus one if progress is undetermined. */
        volatile double progress = -1;
        /** The data representation including the resolved file uris. */
        private volatile DragPayload data;
        /** True if the data was resolved. */
        private volatile boolean resolved;
        /** If set it will be invoked when resolved is set to true. */
        Runnable onComplete;
        /** True if data was requested. */
        boolean requested;

        /** Hands the job's resolved files to the provider; a failed job resolves it with none. */
        private static final class Listener implements ResultCallback {
        
            Listener (final SampleFilesDataProvider provider) {
                this.provider = provider;
            }
        
            @Override
            public void onSuccess (final Object result) {
                this.provider.onFilesResolved((FileListSelection)result);
            }
        
            @Override
            public void onFailure (final Exception exception) {
                this.provider.onFilesResolved(null);
            }
        
            private final SampleFilesDataProvider provider;
        }
    }
}
