/*
 * Renders GitHub-flavoured Markdown tables in a Markwon TextView by turning each table row into
 * one TableRowSpan laid over a single placeholder character. The parser gets the commonmark tables
 * extension. During rendering, TableVisitorState collects each cell's rendered text and alignment.
 * When a row or head node finishes, it wraps the collected cells into a row span, and a TableSpan
 * then marks the whole block. The state object is reused across renders, so beforeRender clears it
 * first. Around setText, TableSpanHelper detaches invalidators from the old text's row spans and
 * attaches one to the new text's, so image loads and height changes can trigger a redraw.
 */
package app.markdown.tables;

import android.content.Context;
import android.text.Spanned;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.SpannableBuilder;
import io.noties.markwon.ext.tables.TableSpan;
import org.commonmark.ext.gfm.tables.TableBlock;
import org.commonmark.ext.gfm.tables.TableBody;
import org.commonmark.ext.gfm.tables.TableCell;
import org.commonmark.ext.gfm.tables.TableHead;
import org.commonmark.ext.gfm.tables.TableRow;
import org.commonmark.ext.gfm.tables.TablesExtension;
import org.commonmark.node.Node;
import org.commonmark.parser.Parser;

/**
 * Markdown plugin that renders tables using {@link TableRowSpan}.
 */
public class TableMarkdownPlugin extends AbstractMarkwonPlugin {
    /**
     * Shared by every row span this plugin creates; passed to TableVisitorState and from there
     * into each TableRowSpan.
     */
    private final TableTheme theme;
    /**
     * One collector reused for every render; its fields carry data between node callbacks and are
     * cleared in beforeRender.
     */
    private final TableVisitorState tableState;

    /**
     * Builds the plugin with the default theme: 4dp cell padding and 1dp borders, converted to
     * pixels for this context.
     */
    public static TableMarkdownPlugin create(Context context) {
        return new TableMarkdownPlugin(TableTheme.create(context));
    }

    /**
     * Package-private, so code inside this package can supply a custom theme.
     */
    TableMarkdownPlugin(TableTheme theme) {
        this.theme = theme;
        this.tableState = new TableVisitorState(theme);
    }

    @Override
    public void configureParser(Parser.Builder builder) {
        // Without the tables extension the parser produces no TableBlock nodes, so none of the
        // registered table handlers would ever run.
        builder.extensions(Collections.singleton(
                TablesExtension.create()
        ));
    }

    @Override
    public void afterSetText(TextView textView) {
        // attach an invalidator that will cause a draw() of the text with new layout
        TableSpanHelper.attachInvalidator(textView);
    }

    @Override
    public void beforeSetText(TextView textView, Spanned markdown) {
        // remove the invalidator from every table span of the text
        TableSpanHelper.detachInvalidator(textView);
    }

    @Override
    public void beforeRender(Node rootNode) {
        // Clears cells, header flag and stripe counter so nothing from a previous render leaks
        // into this document's first table.
        tableState.reset();
    }

    @Override
    public void configureVisitor(MarkwonVisitor.Builder visitorBuilder) {
        tableState.registerHandlers(visitorBuilder);
    }

    /**
     * Carries data between visitor callbacks: cell handlers append to cells and set hasHeaderRow,
     * row and head handlers consume them, and columnIndex counts body rows to alternate stripes.
     */
    private static class TableVisitorState {

        private final TableTheme theme;
        /**
         * Overwritten by every cell, so the last cell of a row decides whether that row's span
         * gets header styling.
         */
        private boolean hasHeaderRow;
        /**
         * Cells of the row being visited; null between rows and created lazily by the row's first
         * cell.
         */
        private List cells;
        /**
         * Counts body rows since the last header row or body end; its parity picks striped rows.
         */
        private int columnIndex;

        TableVisitorState(TableTheme theme) {
            this.theme = theme;
        }

        /**
         * Encodes alignment as the int that TableRowSpan.alignmentFor decodes: RIGHT gives 2,
         * CENTER gives 1, and LEFT, null or any other value gives 0.
         */
        private static int toAlignmentCode(TableCell.Alignment alignment) {
            int align = 0;
            if (alignment != null) {
                switch (alignment) {
                    case RIGHT:
                        align = 2;
                        break;

                    case CENTER:
                        align = 1;
                        break;

                    default:
                        break;
                }
            }
            return align;
        }

        /**
         * Finishes a row. Visiting children runs the cell handlers, which cut each cell's text
         * back out of the builder, so afterwards the builder holds no row text and cells holds the
         * row. It then appends one no-break space and covers it with a TableRowSpan that draws the
         * whole row. When cells is null, no placeholder and no span are added.
         */
        private void visitCell(MarkwonVisitor visitor, Node cell) {
            final int start = visitor.length();
            visitor.visitChildren(cell);

            if (cells != null) {
                final SpannableBuilder builder = visitor.builder();
                final int len = builder.length();
                // A newline is added first when the text does not already end in one, so every row
                // sits on its own line; an empty builder needs none.
                final boolean prevIsNotNewLine = len > 0 && '\n' != builder.charAt(len - 1);
                if (prevIsNotNewLine) {
                    visitor.ensureNewLine();
                }

                // add placeholder to actually draw this cell
                builder.append('\u00A0');

                // The stripe is chosen before the counter moves. After a header row resets it to
                // 0, the first body row sees 0 (plain) and moves to 1, the second sees 1
                // (striped), and the third sees 2 (plain).
                TableRowSpan span = new TableRowSpan(
                        theme,
                        cells,
                        hasHeaderRow,
                        1 == (columnIndex % 2)
                );
                if (!hasHeaderRow) {
                    ++columnIndex;
                } else {
                    columnIndex = 0;
                }

                // The span skips an inserted newline. If the text was 10 characters long and ended
                // in 'x', the newline goes at 10, the placeholder at 11, and the span begins at
                // 11; with no newline added it begins at start.
                visitor.setSpans(prevIsNotNewLine ? start + 1 : start, span);

                // we've CONSUMED cells (by using them to create a row span)
                cells = null;
            }
        }

        void reset() {
            cells = null;
            hasHeaderRow = false;
            columnIndex = 0;
        }

        /**
         * Registers one handler per table node type; all of them read and write this object's
         * fields, so they only work when used together on one visitor.
         */
        void registerHandlers(MarkwonVisitor.Builder visitorBuilder) {
            visitorBuilder
                    .on(TableBlock.class, new MarkwonVisitor.NodeVisitor() {
                        @Override
                        public void visit(MarkwonVisitor visitor, Node node) {
                            visit(visitor, (TableBlock) node);
                        }

                        public void visit(MarkwonVisitor visitor, TableBlock node) {
                            visitor.blockStart(node);
                            // Length before the rows, so the TableSpan set after visiting covers
                            // every row placeholder of this block.
                            final int length = visitor.length();
                            visitor.visitChildren(node);
                            // The TableSpan covers the whole block. TableRowSpan checks its
                            // start to decide whether to draw a top border.
                            visitor.setSpans(length, new TableSpan());
                            visitor.blockEnd(node);
                        }
                    })
                    .on(TableBody.class, new MarkwonVisitor.NodeVisitor() {
                        @Override
                        public void visit(MarkwonVisitor visitor, Node node) {
                            visit(visitor, (TableBody) node);
                        }

                        public void visit(MarkwonVisitor visitor, TableBody node) {
                            visitor.visitChildren(node);
                            // Reset after the body so the next table starts its stripes from zero.
                            columnIndex = 0;
                        }
                    })
                    .on(TableRow.class, new MarkwonVisitor.NodeVisitor() {
                        @Override
                        public void visit(MarkwonVisitor visitor, Node node) {
                            visit(visitor, (TableRow) node);
                        }

                        public void visit(MarkwonVisitor visitor, TableRow node) {
                            // Row and head nodes share visitCell; whichever finishes while cells
                            // is non-null turns the collected cells into a row span.
                            visitCell(visitor, node);
                        }
                    })
                    .on(TableHead.class, new MarkwonVisitor.NodeVisitor() {
                        @Override
                        public void visit(MarkwonVisitor visitor, Node node) {
                            visit(visitor, (TableHead) node);
                        }

                        public void visit(MarkwonVisitor visitor, TableHead node) {
                            // In commonmark the head contains a row, so that row has usually
                            // consumed the cells and cells is null here, making this call add
                            // nothing.
                            visitCell(visitor, node);
                        }
                    })
                    .on(TableCell.class, new MarkwonVisitor.NodeVisitor() {
                        @Override
                        public void visit(MarkwonVisitor visitor, Node node) {
                            visit(visitor, (TableCell) node);
                        }

                        public void visit(MarkwonVisitor visitor, TableCell tableRow) {
                            // Position before the cell content; removeFromEnd(start) later cuts
                            // exactly this cell's rendered text, spans included, out of the
                            // builder.
                            final int start = visitor.length();

                            visitor.visitChildren(tableRow);

                            if (cells == null) {
                                // Created by the first cell of each row, since visitCell sets
                                // cells back to null after every row.
                                cells = new ArrayList(2);
                            }

                            cells.add(new TableRowSpan.TableCell(
                                    toAlignmentCode(tableRow.getAlignment()),
                                    visitor.builder().removeFromEnd(start)
                            ));

                            hasHeaderRow = tableRow.isHeader();
                        }
                    });
        }
    }

}
