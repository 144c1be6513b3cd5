/*
 * Holds the cell padding, border width and row fill and border colours that TableRowSpan reads on
 * each draw. Themes come from TableThemeBuilder, which has setters only for padding and border
 * width, so every colour field is 0. The apply methods then fall back as follows: border and
 * stripe colours come from the paint's current colour at reduced alpha, while header and content
 * fills stay 0 and TableRowSpan skips them.
 */
package app.markdown.tables;

import android.content.Context;
import android.graphics.Paint;

import io.noties.markwon.utils.ColorUtils;
import io.noties.markwon.utils.Dip;

/**
 * The theme used for (Table) Markdown rendering
 */
public class TableTheme {

    protected final int cellPadding;
    protected final int contentColor;
    protected final int headerColor;
    protected final int stripeColor;
    protected final int borderColor;
    protected final int borderWidth;

    protected TableTheme(TableThemeBuilder builder) {
        this.cellPadding = builder.cellPadding;
        this.borderColor = builder.borderColor;
        this.borderWidth = builder.borderWidth;
        this.stripeColor = builder.stripeColor;
        this.contentColor = builder.contentColor;
        this.headerColor = builder.headerColor;
    }

    public static TableThemeBuilder builder(Context context) {
        Dip attrs = Dip.create(context);
        // Defaults are converted to pixels for this context's screen density: 4dp padding and a
        // 1dp border.
        return newBuilder().setCellPadding(attrs.toPx(4)).setBorderWidth(attrs.toPx(1));
    }

    public static TableTheme create(Context context) {
        return builder(context).build();
    }

    public static TableThemeBuilder newBuilder() {
        return new TableThemeBuilder();
    }

    /**
     * The padding to apply around cell content
     *
     * @return padding width in pixels
     */
    public int getCellPadding() {
        return this.cellPadding;
    }

    /**
     * The width of the table border
     *
     * @return width in pixels
     */
    public int getBorderWidth(Paint p) {
        // A width of -1 means unset, and the paint's stroke width rounded to the nearest pixel is
        // used instead; a stroke of 1.6 gives 2.
        return this.borderWidth != -1 ? this.borderWidth : (int) (p.getStrokeWidth() + 0.5F);
    }

    public void applyBorder(Paint paint) {
        // An unset border colour becomes the paint's own colour with alpha 75.
        int color = this.borderColor != 0 ? this.borderColor : ColorUtils.applyAlpha(paint.getColor(), 75);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public void applyContent(Paint paint) {
        paint.setColor(this.contentColor);
        paint.setStyle(Paint.Style.FILL);
    }

    public void applyHeader(Paint paint) {
        paint.setColor(this.headerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    public void applyStripe(Paint paint) {
        // An unset stripe colour becomes the paint's own colour with alpha 22, fainter than the
        // border fallback.
        int color = this.stripeColor != 0 ? this.stripeColor : ColorUtils.applyAlpha(paint.getColor(), 22);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public static class TableThemeBuilder {
        private int borderWidth;
        private int cellPadding;
        private int contentColor;
        private int headerColor;
        private int stripeColor;
        private int borderColor;

        public TableThemeBuilder() {
            // Marks the border width as unset so getBorderWidth falls back to the paint's stroke
            // width.
            this.borderWidth = -1;
        }

        public TableThemeBuilder setCellPadding(int cellPadding) {
            this.cellPadding = cellPadding;
            return this;
        }

        public TableThemeBuilder setBorderWidth(int borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        public TableTheme build() {
            return new TableTheme(this);
        }
    }
}
