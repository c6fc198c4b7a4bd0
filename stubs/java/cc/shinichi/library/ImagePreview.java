/*
 * Stand-in for the ImagePreview library (not served by any registry here): keeps the options the
 * app sets, and start() shows the image full screen in ImagePreviewActivity. Only what the app
 * calls.
 */
package cc.shinichi.library;

import android.content.Context;
import android.content.Intent;

public class ImagePreview {

    private static final ImagePreview instance = new ImagePreview();

    private Context context;
    private String image;
    private boolean enableDragClose = true;
    private boolean enableUpDragClose = true;

    public static ImagePreview getInstance() {
        return instance;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    /** No effect here: the preview shows the one image set. */
    public ImagePreview setIndex(int index) {
        return this;
    }

    public ImagePreview setImage(String image) {
        this.image = image;
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        this.enableDragClose = enableDragClose;
        return this;
    }

    public ImagePreview setEnableUpDragClose(boolean enableUpDragClose) {
        this.enableUpDragClose = enableUpDragClose;
        return this;
    }

    /** No effect here: the preview has no download button. */
    public ImagePreview setShowDownButton(boolean showDownButton) {
        return this;
    }

    /**
     * Missing checks here: the library throws IllegalArgumentException when no context or no image
     * was set, while this stub only fails on a null context.
     */
    public void start() {
        context.startActivity(new Intent(context, ImagePreviewActivity.class)
                .putExtra(ImagePreviewActivity.EXTRA_IMAGE, image)
                .putExtra(ImagePreviewActivity.EXTRA_DRAG_CLOSE, enableDragClose || enableUpDragClose));
        context = null;
    }
}
