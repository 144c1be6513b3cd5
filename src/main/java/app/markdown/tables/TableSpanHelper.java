/*
 * Connects the TableRowSpans in a TextView's text to a redraw trigger. attachInvalidator gives
 * every row span one shared Invalidator that posts a re-set of the same text. It also registers,
 * at most once per view, a listener that detaches the invalidators when the view leaves its
 * window. detachInvalidator sets every span's invalidator back to null.
 */
package app.markdown.tables;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

abstract class TableSpanHelper {

    /**
     * Returns null for empty or unspanned text, so both callers then do nothing.
     */
    private static Object[] getCellSpans(TextView textView) {
        final CharSequence text = textView.getText();
        return !TextUtils.isEmpty(text) && text instanceof Spanned
                ? ((Spanned) text).getSpans(0, text.length(), TableRowSpan.class)
                : null;
    }

    static void attachInvalidator(final TextView textView) {
        final Object[] spans = getCellSpans(textView);
        if (spans != null && spans.length > 0) {
            // The tag marks an already registered detach listener, so repeated setText calls add
            // only one.
            if (textView.getTag(TableResources.styleRes) == null) {
                View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
                    public void onViewAttachedToWindow(View v) {
                    }

                    public void onViewDetachedFromWindow(View v) {
                        TableSpanHelper.detachInvalidator(textView);
                        textView.removeOnAttachStateChangeListener(this);
                        // Clearing the tag lets a later attachInvalidator register a fresh
                        // listener.
                        textView.setTag(TableResources.styleRes, null);
                    }
                };
                textView.addOnAttachStateChangeListener(listener);
                textView.setTag(TableResources.styleRes, listener);
            }

            TableRowSpan.Invalidator invalidator = new TableRowSpan.Invalidator() {
                final Runnable redraw = new Runnable() {
                    public void run() {
                        // Setting the same text again makes the TextView measure its spans anew,
                        // so TableRowSpan.getSize sees the rebuilt layouts.
                        textView.setText(textView.getText());
                    }
                };

                public void invalidate() {
                    // Removing any pending redraw before posting collapses invalidations from many
                    // rows into a single queued setText.
                    textView.removeCallbacks(redraw);
                    textView.post(redraw);
                }
            };
            Object[] spanArray = spans;
            int count = spans.length;

            for (int index = 0; index < count; ++index) {
                Object span = spanArray[index];
                ((TableRowSpan) span).setInvalidator(invalidator);
            }
        }
    }

    static void detachInvalidator(TextView textView) {
        Object[] spans = getCellSpans(textView);
        if (spans != null && spans.length > 0) {
            Object[] spanArray = spans;
            int count = spans.length;

            for (int index = 0; index < count; ++index) {
                Object span = spanArray[index];
                ((TableRowSpan) span).setInvalidator(null);
            }
        }
    }
}
