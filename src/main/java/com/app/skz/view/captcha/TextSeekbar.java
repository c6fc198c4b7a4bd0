/*
 * A SeekBar that paints a fixed hint string centred over itself on every draw. All constructors
 * end in the three-argument one, which builds the one paint that onDraw reuses. The text is drawn
 * after super.onDraw, so it lies above the track and thumb.
 */
package com.app.skz.view.captcha;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.app.skz.R;
import com.app.skz.util.Dp2px;

/*
 * 显示文字的seekbar
 * */
class TextSeekbar extends AppCompatSeekBar {

    //画笔
    private Paint textPaint;

    public TextSeekbar(Context context) {
        this(context, null);
    }

    public TextSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.textSeekbarStyle);
    }

    public TextSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint = new Paint();
        //居中
        textPaint.setTextAlign(Paint.Align.CENTER);
        //字体大小
        textPaint.setTextSize(Dp2px.dp2px(context, 14));
        //抗锯齿
        textPaint.setAntiAlias(true);
        //字体颜色 灰色
        textPaint.setColor(Color.parseColor("#545454"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //文字高度
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top = fontMetrics.top;//為基准线到字体上边框的距离
        float bottom = fontMetrics.bottom;//为基准线到字体下边框的距离
        //滑块中间高度
        int center = (int) (getHeight() / 2 - top / 2 - bottom / 2);
        //在滑块上绘制字体
        canvas.drawText("向右滑动滑块完成拼图", getWidth() / 2, center, textPaint);
    }
}
