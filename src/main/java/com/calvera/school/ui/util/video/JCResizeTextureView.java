/*
 * Sizes a TextureView to the video dimensions held in the shared VideoSizeState while keeping
 * their aspect ratio. Until both dimensions are positive, it uses the view's default sizing.
 * Otherwise it branches on the measure-spec modes. When both sides are exact, it shrinks one side
 * to fit the box. When one side is exact, it derives the other from the ratio and caps it by an
 * AT_MOST limit. When neither is exact, it starts from the video size and scales down to fit the
 * AT_MOST limits.
 */
package com.calvera.school.ui.util.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * 视频resize后的TextureView
 */

public class JCResizeTextureView extends TextureView {

    public JCResizeTextureView(Context context) {
        super(context);
    }

    public JCResizeTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = VideoSizeState.getInstance().videoWidth;
        int height = VideoSizeState.getInstance().videoHeight;

        // getDefaultSize takes the spec size for AT_MOST or EXACTLY and the video size for
        // UNSPECIFIED; these values stand when no video size is known.
        int widthView = getDefaultSize(width, widthMeasureSpec);
        int heightView = getDefaultSize(height, heightMeasureSpec);

        if (width > 0 && height > 0) {

            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);

            if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                widthView = widthSize;
                heightView = heightSize;
                // The ratios are compared by cross-multiplying in integers. A 720x1280 video in a
                // 1000x1000 box gives 720000 < 1280000, so the width becomes 1000*720/1280 = 562.
                if (width * heightView < widthView * height) {
                    widthView = heightView * width / height;
                } else if (width * heightView > widthView * height) {
                    // A 1920x1080 video in a 1000x1000 box gives a height of 1000*1080/1920 = 562.
                    heightView = widthView * height / width;
                }
            } else if (widthMode == MeasureSpec.EXACTLY) {
                widthView = widthSize;
                heightView = widthView * height / width;
                // Only the height is capped here; the width keeps the exact size.
                if (heightMode == MeasureSpec.AT_MOST && heightView > heightSize) {
                    heightView = heightSize;
                }
            } else if (heightMode == MeasureSpec.EXACTLY) {
                heightView = heightSize;
                widthView = heightView * width / height;
                if (widthMode == MeasureSpec.AT_MOST && widthView > widthSize) {
                    widthView = widthSize;
                }
            } else {
                widthView = width;
                heightView = height;
                if (heightMode == MeasureSpec.AT_MOST && heightView > heightSize) {
                    heightView = heightSize;
                    widthView = heightView * width / height;
                }
                // This runs after the height check, so both limits apply in turn. For 1920x1080
                // under AT_MOST 1000x1000, the height passes and the width caps to 1000, giving a
                // height of 562.
                if (widthMode == MeasureSpec.AT_MOST && widthView > widthSize) {
                    widthView = widthSize;
                    heightView = widthView * height / width;
                }
            }
        }
        setMeasuredDimension(widthView, heightView);
    }
}
