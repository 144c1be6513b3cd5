/*
 * Draws one table row in place of a single placeholder character. Each cell's text becomes a
 * StaticLayout sized to an equal share of the text width, and draw() paints the row background,
 * the borders and the cell layouts side by side. Layouts are built lazily in draw() whenever the
 * width differs from the last one. getSize() reports the tallest layout plus padding as the line
 * height and stores it as contentHeight. When draw() finds the drawn height differs from
 * contentHeight, or an image in a cell reloads, it calls the Invalidator so the host text is laid
 * out again. While no Invalidator is attached, neither case requests anything.
 */
package app.markdown.tables;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import android.graphics.drawable.Drawable;

import io.noties.markwon.core.spans.TextLayoutSpan;
import io.noties.markwon.ext.tables.TableSpan;
import io.noties.markwon.image.AsyncDrawableSpan;
import io.noties.markwon.utils.LeadingMarginUtils;
import io.noties.markwon.utils.SpanUtils;

/**
 * A {@link ReplacementSpan} that renders a table row from pre-computed cell layouts.
 * <br>
 * This span is composed of a list of {@link TableCell}, which contain the information
 * needed for their rendering. It also has special rendering for header-rows and stripes.
 *
 * @see TableCell
 */
public class TableRowSpan extends ReplacementSpan {
    /**
     * Scratch rectangle reused for every background, border and clip shape, so draw allocates no
     * rectangles.
     */
    private final Rect clipRect = new Rect();
    /**
     * Created with the anti-alias flag; it is recoloured for the background, then overwritten from
     * the host paint for borders on each draw.
     */
    private final Paint borderPaint = new Paint(1);
    private final TableTheme theme;
    private final List<TableCell> cells;
    /**
     * One StaticLayout per cell at the same index as cells; empty until the first draw.
     */
    private final List<Layout> layouts;
    /**
     * Own copy of the host paint's settings, taken when the width changes, so fake bold set here
     * does not touch the host text.
     */
    private final TextPaint textPaint;
    /**
     * True for header rows; selects bold text and the header fill.
     */
    private final boolean boldText;
    private final boolean striped;
    /**
     * Width of the whole row in pixels; 0 until the first draw, so getSize returns 0 before then.
     */
    private int totalWidth;
    /**
     * Tallest cell layout as measured in getSize; draw compares it with the height it actually
     * drew.
     */
    private int contentHeight;
    private Invalidator invalidator;

    public TableRowSpan(TableTheme theme, List<TableCell> cells, boolean isHeader, boolean striped) {
        this.theme = theme;
        this.cells = cells;
        this.layouts = new ArrayList(cells.size());
        this.textPaint = new TextPaint();
        this.boldText = isHeader;
        this.striped = striped;
    }

    /**
     * Decodes the alignment code from TableVisitorState: 1 centres, 2 uses ALIGN_OPPOSITE, and 0
     * or any unknown code falls back to ALIGN_NORMAL.
     */
    private static Layout.Alignment alignmentFor(int alignmentCode) {
        final Layout.Alignment alignment;
        switch (alignmentCode) {
            case 1:
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;

            case 2:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;

            case 0:
            default:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
        }

        return alignment;
    }

    /**
     * Builds the layout for one cell and inserts it at index, shifting any later entries; the
     * runnable it prepares rebuilds this same slot when an image in the cell reloads.
     */
    private void buildLayout(int index, int width, final TableCell cell) {
        // Rebuilds only while an Invalidator is attached; with none, a reload keeps the old
        // layout. Removing and then re-inserting at index keeps the list's size and order.
        final Runnable resetAndInvalidate = new Runnable() {
            public void run() {
                final Invalidator inv = TableRowSpan.this.invalidator;
                if (inv != null) {
                    layouts.remove(index);
                    // rebuild layout at index with new width
                    buildLayout(index, width, cell);

                    inv.invalidate();
                }
            }
        };
        Spannable spannable;
        // Text that is not already Spannable is wrapped, because TextLayoutSpan.applyTo needs a
        // Spannable.
        if (cell.text instanceof Spannable) {
            spannable = (Spannable) cell.text;
        } else {
            spannable = new SpannableString(cell.text);
        }

        // Uses a line spacing multiplier of 1, no extra spacing and no font padding; width is the
        // per-cell content width from buildLayouts.
        StaticLayout layout = new StaticLayout(
                spannable,
                this.textPaint,
                width,
                alignmentFor(cell.alignment),
                1.0F,
                0.0F,
                false
        );
        TextLayoutSpan.applyTo(spannable, layout);
        attachSpans(spannable, resetAndInvalidate);
        layouts.add(index, layout);
    }

    /**
     * Rebuilds every cell layout for the current totalWidth, giving each cell an equal share minus
     * padding on both sides. With totalWidth 600, 3 cells and 8px padding, each layout is 600 / 3
     * - 16 = 184px wide.
     */
    private void buildLayouts() {
        this.textPaint.setFakeBoldText(this.boldText);
        int size = cells.size();
        int doublePadding = theme.getCellPadding() * 2;
        int width = totalWidth / size - doublePadding;

        // Cleared first because buildLayout inserts by index.
        layouts.clear();

        for (int index = 0, length = cells.size(); index < length; ++index) {
            buildLayout(index, width, cells.get(index));
        }
    }

    private boolean widthChanged(int newWidth) {
        return totalWidth != newWidth;
    }

    /**
     * Hooks every AsyncDrawableSpan in the cell so its drawable's invalidation re-runs the cell
     * rebuild; schedule and unschedule calls are ignored.
     */
    private void attachSpans(Spannable str, final Runnable resetAndInvalidate) {
        AsyncDrawableSpan[] spans = str.getSpans(0, str.length(), AsyncDrawableSpan.class);
        if (spans != null && spans.length > 0) {
            // An image in a cell lays the row out again when it has loaded.
            for (AsyncDrawableSpan span : spans) {
                span.getDrawable().setCallback2(new Drawable.Callback() {
                    @Override
                    public void invalidateDrawable(Drawable who) {
                        resetAndInvalidate.run();
                    }

                    @Override
                    public void scheduleDrawable(Drawable who, Runnable what, long when) {
                    }

                    @Override
                    public void unscheduleDrawable(Drawable who, Runnable what) {
                    }
                });
            }
        }
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Layouts are rebuilt only when the measured width changes, so redraws at a steady width
        // reuse the cached layouts.
        int newWidth = SpanUtils.width(canvas, text);
        if (widthChanged(newWidth)) {
            totalWidth = newWidth;
            // The host paint is copied so cell text matches the surrounding text's size and
            // colour.
            if (paint instanceof TextPaint) {
                textPaint.set((TextPaint) paint);
            } else {
                textPaint.set(paint);
            }

            buildLayouts();
        }

        final int padding = theme.getCellPadding();
        final int length = layouts.size();
        // Column width used for positioning, with padding still included: 600px over 3 cells
        // places the columns at 0, 200 and 400.
        final int width = totalWidth / length;

        // if we have a header, use headerColor + bold
        // if we have a stripe, use stripe
        // if ok, use content
        if (boldText) {
            theme.applyHeader(borderPaint);
        } else if (striped) {
            theme.applyStripe(borderPaint);
        } else {
            theme.applyContent(borderPaint);
        }

        // A colour of 0 is fully transparent, so the fill is skipped.
        if (borderPaint.getColor() != 0) {
            final int count = canvas.save();
            try {
                clipRect.set(0, 0, totalWidth, bottom - top);
                canvas.translate(x, top);
                canvas.drawRect(clipRect, borderPaint);
            } finally {
                canvas.restoreToCount(count);
            }
        }

        // The border paint starts from the host paint, so an unset border colour derives from the
        // text colour and the stroke width can supply the border width.
        borderPaint.set(paint);

        theme.applyBorder(borderPaint);
        final int borderWidth = theme.getBorderWidth(borderPaint);
        final boolean hasBorder = borderWidth > 0;

        final int h_ = bottom - top;
        // A 56px line holding 40px of content leaves 16px spare, so cells move down by 4px on top
        // of the padding.
        final int row_verticalRemaining = (h_ - contentHeight);
        // cell content is pushed down by a quarter of the spare row height
        final int row_verticalMagicalPushDown_oMg_but_thank_you = (row_verticalRemaining / 4);

        final boolean hasHeaderBorder;
        if (hasBorder) {

            // a top border is drawn only when the table block starts at this row
            final TableSpan[] serializers = ((Spanned) text).getSpans(start, end, TableSpan.class);
            if (serializers != null && serializers.length > 0) {
                // Only the row where the block's TableSpan starts passes, so each table gets a
                // single top border.
                if (LeadingMarginUtils.selfStart(start, text, serializers[0])) {
                    hasHeaderBorder = true;
                    clipRect.set(
                            (int) x,
                            top,
                            totalWidth,
                            top + borderWidth
                    );
                    canvas.drawRect(clipRect, borderPaint);
                } else {
                    hasHeaderBorder = false;
                }
            } else {
                hasHeaderBorder = false;
            }

            // Every row draws its own bottom border, which also serves as the line between this
            // row and the next.
            clipRect.set(
                    (int) x,
                    (bottom - borderWidth),
                    totalWidth,
                    bottom
            );
            canvas.drawRect(clipRect, borderPaint);
        } else {
            hasHeaderBorder = false;
        }

        // Half width centres inner vertical borders on the column boundary, half in each
        // neighbouring column; a width of 2 spans -1 to 1.
        final int borderWidth_ = borderWidth / 2;
        // Vertical borders start below a top border when there is one and end above the bottom
        // border, so the corners are not painted twice.
        final int cellPaddingOffset_ = hasHeaderBorder ? borderWidth : 0;
        final int cellPaddingOffset_bottom = (h_) - borderWidth;
        int measuredHeight__actually_to_draw = 0;
        for (int index = 0; index < length; ++index) {
            final Layout layout = layouts.get(index);
            final int count = canvas.save();

            try {
                canvas.translate(x + (float) (index * width), top);
                if (hasBorder) {
                    // The first column's left border lies fully inside the row; the last column
                    // also adds a right border that ends at its column's edge.
                    if (index == 0) {
                        clipRect.set(0, cellPaddingOffset_, borderWidth, cellPaddingOffset_bottom);
                    } else {
                        clipRect.set(-borderWidth_, cellPaddingOffset_, borderWidth_, cellPaddingOffset_bottom);
                    }

                    canvas.drawRect(clipRect, borderPaint);
                    if (index == length - 1) {
                        clipRect.set(width - borderWidth, cellPaddingOffset_, width, cellPaddingOffset_bottom);
                        canvas.drawRect(clipRect, borderPaint);
                    }
                }

                canvas.translate(padding, padding + row_verticalMagicalPushDown_oMg_but_thank_you);
                layout.draw(canvas);

                // Tracks the tallest layout actually drawn, to compare with the height getSize
                // reserved.
                if (layout.getHeight() > measuredHeight__actually_to_draw) {
                    measuredHeight__actually_to_draw = layout.getHeight();
                }
            } finally {
                canvas.restoreToCount(count);
            }
        }

        // On the first draw getSize ran before any layout existed, so contentHeight is still 0 and
        // any drawn text triggers one re-layout; later, a width change that alters cell heights
        // does the same.
        if (this.contentHeight != measuredHeight__actually_to_draw) {
            final Invalidator invalidator = this.invalidator;
            if (invalidator != null) {
                invalidator.invalidate();
            }
        }
    }

    public void setInvalidator(Invalidator invalidator) {
        this.invalidator = invalidator;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Without layouts or font metrics the default line metrics stay unchanged; layouts exist
        // only after a first draw.
        if (layouts.size() > 0 && fm != null) {
            int height = 0;
            Iterator<Layout> iterator = layouts.iterator();

            while (iterator.hasNext()) {
                Layout layout = iterator.next();
                int layoutHeight = layout.getHeight();
                if (layoutHeight > height) {
                    height = layoutHeight;
                }
            }

            contentHeight = height;
            // The whole line height sits above the baseline: a 40px layout with 8px padding gives
            // ascent and top of -56 and a descent of 0.
            int top = -(height + theme.getCellPadding() * 2);
            fm.ascent = top;
            fm.descent = 0;
            fm.top = top;
            fm.bottom = 0;
        }

        return totalWidth;
    }

    /**
     * Called by the row when it needs the host to lay out and redraw its text.
     */
    public interface Invalidator {
        void invalidate();
    }

    /**
     * One cell's alignment code (0 normal, 1 centre, 2 opposite) and its rendered text, which may
     * carry spans.
     */
    public static class TableCell {
        final int alignment;
        final CharSequence text;

        public TableCell(int alignment, CharSequence text) {
            this.alignment = alignment;
            this.text = text;
        }

        public String toString() {
            return "Cell{alignment=" + this.alignment + ", text=" + this.text + '}';
        }
    }
}
