/*
 * ImageView that draws its drawable clipped to an oval and strokes a circle border over it, unless
 * setUseDefaultStyle(true) restores plain ImageView drawing. onDraw renders the drawable into an
 * offscreen layer and draws a cached mask bitmap over it with DST_IN, so only pixels inside the
 * mask's oval remain. It then restores the layer and strokes the border on top. When the view is
 * inflated from XML, the border colour and width come from the CircularImage styleable.
 */
package com.bellevik.szkj.findjob.asyncImage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bellevik.szkj.findjob.R;

public class CircleImageView extends ImageView {
    /**
     * The one-argument constructor keeps these defaults. The XML constructors fall back to 2 dp
     * for the width when the attribute is absent.
     */
    private int borderWidth = 10;
    private int borderColor = Color.parseColor("#f2f2f2");
    private Bitmap maskBitmap;
    private Paint maskPaint;
    private boolean useDefaultStyle = false;
    private static final Xfermode XFERMODE_DST_IN = new PorterDuffXfermode(
            PorterDuff.Mode.DST_IN);

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(final Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularImage);
        borderColor = a.getColor(R.styleable.CircularImage_border_color, borderColor);
        borderWidth = a.getDimensionPixelOffset(R.styleable.CircularImage_border_width,
                (int) (2 * context.getResources().getDisplayMetrics().density + 0.5f));
        a.recycle();
    }

    private void drawBorder(Canvas canvas, int width, int height) {
        if (borderWidth == 0) {
            return;
        }
        Paint borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        // The circle is centred with radius (width - borderWidth) / 2, so the stroke's outer edge
        // reaches the left and right sides. For example, width 100 and border 6 give radius 47,
        // and the outer edge lies at 47 + 3 = 50. Height does not affect the radius.
        canvas.drawCircle(width >> 1, height >> 1,
                ((width - borderWidth) >> 1), borderPaint);
    }

    public Bitmap createCircleMask(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // The oval is inset by borderWidth - 3 on each side, so a 6 px border gives a 3 px inset.
        // A border under 3 px makes the inset negative, and the oval then extends past the bitmap.
        int inset = this.borderWidth - 3;
        RectF oval = new RectF(inset, inset, w - inset, h - inset);
        // Under DST_IN only the mask's alpha counts, so the default opaque paint is enough.
        canvas.drawOval(oval, paint);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.useDefaultStyle) {
            super.onDraw(canvas);
            return;
        }
        Drawable drawable = getDrawable();
        // Nothing at all is drawn when there is no drawable or when it is a nine-patch.
        if (drawable == null || drawable instanceof NinePatchDrawable) {
            return;
        }
        if (this.maskPaint == null) {
            this.maskPaint = new Paint();
            this.maskPaint.setFilterBitmap(false);
            this.maskPaint.setAntiAlias(true);
            this.maskPaint.setXfermode(XFERMODE_DST_IN);
        }
        int width = getWidth();
        int height = getHeight();
        // The separate layer confines DST_IN to the drawable's pixels, leaving what is already on
        // the view's canvas untouched.
        int saveCount = canvas.saveLayer(0.0F, 0.0F, width, height, null,
                Canvas.ALL_SAVE_FLAG);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        // The mask is rebuilt only when it is missing, recycled or a different size from the view,
        // so redraws at the same size reuse it.
        if (this.maskBitmap == null || this.maskBitmap.isRecycled()
                || this.maskBitmap.getWidth() != width || this.maskBitmap.getHeight() != height) {
            this.maskBitmap = createCircleMask(width, height);
        }
        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        canvas.restoreToCount(saveCount);
        // The border is drawn after the layer is restored, so the mask does not clip it.
        drawBorder(canvas, width, height);
    }

    public void setUseDefaultStyle(boolean useDefaultStyle) {
        this.useDefaultStyle = useDefaultStyle;
    }
}
