/*
 * Renders a text block in one of two ways, chosen by block.isHtml: as HTML in a WebView or as
 * Markdown in a TextView. Both views fill the width and take their color, font and link settings
 * from BridgeTextBlockStyle. HTML is wrapped in a page that embeds a stylesheet read from a raw
 * resource before it is loaded. Markdown is parsed by a Markwon instance built once per
 * composition, with link coloring, web and email autolinking, and table support. If the block has
 * a sponsor, it is shown centred below the text in caption type, tinted with the text color.
 */
package app.bridge.blocks

import android.annotation.SuppressLint
import android.content.res.Resources
import android.text.util.Linkify
import android.util.TypedValue
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import com.cysanix.bridge.core.domain.models.ContentBlock
import app.util2.readRawText
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.linkify.LinkifyPlugin
import bridge.ui.layouts.BridgeSponsorLayout
import app.torrotra.BridgeThemeScope
import app.torrotra.FormsConfig
import app.torrotra.BridgeTheme

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun RenderTextBlock(
    scope: BridgeThemeScope,
    block: ContentBlock.TextBlock,
    modifier: Modifier = Modifier,
    style: BridgeTextBlockStyle = BridgeTheme.styles.textBlockStyle
) {
    Column(modifier = modifier) {
        if (block.isHtml) {
            renderWebView(modifier = Modifier.fillMaxWidth(), block = block, style = style)
        } else {
            renderMarkdown(modifier = Modifier.fillMaxWidth(), block = block, style = style)
        }

        // BridgeSponsorLayout takes a list, so the single sponsor is wrapped in a one-element
        // list.
        block.sponsor?.let {
            BridgeSponsorLayout(
                modifier = Modifier
                    .padding(8.dp)
                    .wrapContentSize()
                    .align(Alignment.CenterHorizontally),
                sponsors = listOf(it),
                textStyle = BridgeTheme.typography.caption.copy(color = style.color)
            )
        }
    }
}

@Composable
private fun renderMarkdown(
    modifier: Modifier,
    block: ContentBlock.TextBlock,
    style: BridgeTextBlockStyle
) {
    val context = LocalContext.current

    // remember has no keys, so the instance survives recompositions. linkColor is read from the
    // style given at the first composition.
    val markwon = remember {
        Markwon.builder(context)
            .usePlugin(object : AbstractMarkwonPlugin() {
                override fun configureTheme(builder: MarkwonTheme.Builder) {
                    builder.linkColor(style.linkColor.toArgb())
                }
            })
            .usePlugin(LinkifyPlugin.create(Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES))
            .usePlugin(TablePlugin.create(context))
            .build()
    }

    // factory runs only when the view is created, so text color, size and font are set once.
    // update runs on recomposition and re-parses the text each time; null text renders as an empty
    // string.
    AndroidView(
        factory = { context ->
            TextView(context).apply {
                setTextColor(style.color.toArgb())
                // The TextUnit's raw number is applied as sp, so a font size of 16 becomes 16sp.
                setTextSize(TypedValue.COMPLEX_UNIT_SP, style.fontSize.value)

                // The typeface is replaced only when a font resource is given; otherwise the
                // TextView keeps its default.
                style.fontResource?.let { font ->
                    typeface = ResourcesCompat.getFont(context, font)
                }
            }
        },
        modifier = modifier,
        update = { markwon.setParsedMarkdown(it, markwon.toMarkdown(block.text.orEmpty())) }
    )
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun renderWebView(
    modifier: Modifier,
    block: ContentBlock.TextBlock,
    style: BridgeTextBlockStyle
) {
    // The transparent background lets whatever Compose draws behind the WebView show through.
    AndroidView(
        factory = { context ->
            val view = WebView(context)
            view.setBackgroundColor(Color.Transparent.toArgb())
            view.takeIf { style.webViewFixNeeded }?.apply {
                alpha = 0.99f
            }
            view.settings.apply {
                // Scripts inside the loaded HTML can run; the lint warning for this is silenced by
                // the annotation on the function.
                javaScriptEnabled = true
            }

            view
        },
        modifier = modifier,
        update = { view ->
            if (FormsConfig.formsId != null) {
                // With a forms id, that id becomes the base URL, so relative URLs in the HTML
                // resolve against it. Without one, the base is null and the WebView uses
                // about:blank.
                view.loadDataWithBaseURL(
                    FormsConfig.formsId,
                    wrapInHtml(block.text, view.context.resources),
                    "text/html",
                    "UTF-8",
                    null
                )
            } else {
                view.loadDataWithBaseURL(
                    null,
                    wrapInHtml(block.text, view.context.resources),
                    "text/html",
                    "UTF-8",
                    null
                )
            }
        }
    )
}

// Wraps the text in an HTML page styled with the bundled stylesheet; null text gives an empty string.
private fun wrapInHtml(text: String?, resources: Resources) =
    if (text != null) {
        "<html>\n" +
            "<head>\n" +
            "<style type=\"text/css\">\n" +
            resources.readRawText(R.raw.text_block_css) +
            "\n" +
            "</style>\n" +
            "</head>\n" +
            "<body>\n" +
            text +
            "\n" +
            "</body>\n" +
            "</html>"
    } else {
        ""
    }
