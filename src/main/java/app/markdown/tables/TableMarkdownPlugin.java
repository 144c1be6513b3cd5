package app.markdown.tables;

import android.content.Context;
import android.text.Spanned;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.markdown.core.MarkdownPluginBase;
import app.markdown.core.MarkdownVisitor;
import app.markdown.core.SpannableTextBuilder;
import app.markdown.node.MarkdownNode;
import app.markdown.parser.MarkdownParser;
import app.markdown.tablenodes.TableBlockNode;
import app.markdown.tablenodes.TableBodyNode;
import app.markdown.tablenodes.TableCellNode;
import app.markdown.tablenodes.TableHeadNode;
import app.markdown.tablenodes.TableNodesExtension;
import app.markdown.tablenodes.TableRowNode;

/**
 * Markdown plugin that renders tables using {@link TableRowSpan}.
 */
public class TableMarkdownPlugin extends MarkdownPluginBase {
    private final TableTheme theme;
    /**
     * One state object per plugin is reused for every render, and resetState clears it between
     * renders.
     */
    private final TableVisitorState tableState;

    public static TableMarkdownPlugin create(Context context) {
        return new TableMarkdownPlugin(TableTheme.create(context));
    }

    TableMarkdownPlugin(TableTheme theme) {
        this.theme = theme;
        this.tableState = new TableVisitorState(theme);
    }

    @Override
    public void configureBuilder(MarkdownParser.Builder builder) {
        builder.extensions(Collections.singleton(
                TableNodesExtension.create()
        ));
    }

    @Override
    public void beforeTextSet(TextView textView) {
        // attach an invalidator that will cause a draw() of the text with new layout
        TableSpanHelper.attachInvalidator(textView);
    }

    @Override
    public void afterTextSet(TextView textView, Spanned markdown) {
        // remove the invalidator from every table span of the text
        TableSpanHelper.detachInvalidator(textView);
    }

    @Override
    public void resetState(MarkdownNode rootNode) {
        tableState.reset();
    }

    @Override
    public void registerVisitors(MarkdownVisitor.Builder visitorBuilder) {
        tableState.registerHandlers(visitorBuilder);
    }

    private static class TableVisitorState {

        private final TableTheme theme;
        private boolean hasHeaderRow;
        /**
         * Raw list of TableRowSpan.TableCell for the row being built. It is null between rows.
         */
        private List cells;
        /**
         * Counts body rows since the last header row. It drives striping, not columns.
         */
        private int columnIndex;

        TableVisitorState(TableTheme theme) {
            this.theme = theme;
        }

        /**
         * The codes must match TableRowSpan.alignmentFor: 0 normal, 1 center, 2 opposite. Null and
         * left both give 0.
         */
        private static int toAlignmentCode(TableCellNode.Alignment alignment) {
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
         * Row and head nodes both end here. The cells gathered by child cell handlers become one
         * row span.
         */
        private void visitCell(MarkdownVisitor visitor, MarkdownNode cell) {
            final int start = visitor.length();
            visitor.visitChildren(cell);

            if (cells != null) {
                final SpannableTextBuilder builder = visitor.builder();
                final int len = builder.length();
                // If the builder does not end with a newline, one is inserted and the span starts
                // after it. For example, start 10 puts the newline at 10 and the span at 11.
                final boolean prevIsNotNewLine = len > 0 && '\n' != builder.charAt(len - 1);
                if (prevIsNotNewLine) {
                    visitor.ensureNewLine();
                }

                // add placeholder to actually draw this cell
                builder.append('\u00A0');

                TableRowSpan span = new TableRowSpan(
                        theme,
                        cells,
                        hasHeaderRow,
                        1 == (columnIndex % 2)
                );
                // A header row resets the counter, so the first body row after it is unstriped.
                if (!hasHeaderRow) {
                    ++columnIndex;
                } else {
                    columnIndex = 0;
                }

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

        void registerHandlers(MarkdownVisitor.Builder visitorBuilder) {
            visitorBuilder
                    .on(TableBlockNode.class, new MarkdownVisitor.NodeHandler() {
                        @Override
                        public void visitNode(MarkdownVisitor visitor, MarkdownNode node) {
                            visit(visitor, (TableBlockNode) node);
                        }

                        public void visit(MarkdownVisitor visitor, TableBlockNode node) {
                            visitor.blockStart(node);
                            final int length = visitor.length();
                            visitor.visitChildren(node);
                            // The Serializer span covers the whole block. TableRowSpan checks its
                            // start to decide whether to draw a top border.
                            visitor.setSpans(length, new Serializer());
                            visitor.blockEnd(node);
                        }
                    })
                    .on(TableBodyNode.class, new MarkdownVisitor.NodeHandler() {
                        @Override
                        public void visitNode(MarkdownVisitor visitor, MarkdownNode node) {
                            visit(visitor, (TableBodyNode) node);
                        }

                        public void visit(MarkdownVisitor visitor, TableBodyNode node) {
                            visitor.visitChildren(node);
                            // Reset after the body, so the next table starts its stripes fresh.
                            columnIndex = 0;
                        }
                    })
                    .on(TableRowNode.class, new MarkdownVisitor.NodeHandler() {
                        @Override
                        public void visitNode(MarkdownVisitor visitor, MarkdownNode node) {
                            visit(visitor, (TableRowNode) node);
                        }

                        public void visit(MarkdownVisitor visitor, TableRowNode node) {
                            visitCell(visitor, node);
                        }
                    })
                    .on(TableHeadNode.class, new MarkdownVisitor.NodeHandler() {
                        @Override
                        public void visitNode(MarkdownVisitor visitor, MarkdownNode node) {
                            visit(visitor, (TableHeadNode) node);
                        }

                        public void visit(MarkdownVisitor visitor, TableHeadNode node) {
                            visitCell(visitor, node);
                        }
                    })
                    .on(TableCellNode.class, new MarkdownVisitor.NodeHandler() {
                        @Override
                        public void visitNode(MarkdownVisitor visitor, MarkdownNode node) {
                            visit(visitor, (TableCellNode) node);
                        }

                        public void visit(MarkdownVisitor visitor, TableCellNode tableRow) {
                            final int start = visitor.length();

                            visitor.visitChildren(tableRow);

                            // A list is created lazily for each row, because visitCell nulls it
                            // after building the span.
                            if (cells == null) {
                                cells = new ArrayList(2);
                            }

                            cells.add(new TableRowSpan.TableCell(
                                    toAlignmentCode(tableRow.getAlignment()),
                                    visitor.builder().removeFrom(start)
                            ));

                            // Overwritten by every cell, so the row counts as a header if its last
                            // cell is one.
                            hasHeaderRow = tableRow.isHeader();
                        }
                    });
        }
    }

}
