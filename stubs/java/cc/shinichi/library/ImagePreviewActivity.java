/*
 * Part of the ImagePreview stand-in (see ImagePreview): the image full screen on black, loaded
 * with Glide; a tap closes it when drag-close is on.
 */
package cc.shinichi.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImagePreviewActivity extends Activity {

    static final String EXTRA_IMAGE = "image";
    static final String EXTRA_DRAG_CLOSE = "dragClose";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView);
        if (getIntent().getBooleanExtra(EXTRA_DRAG_CLOSE, true)) {
            imageView.setOnClickListener(v -> finish());
        }
        Glide.with(this).load(getIntent().getStringExtra(EXTRA_IMAGE)).into(imageView);
    }
}
