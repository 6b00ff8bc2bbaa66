// Stand-in: the shortened names of Markwon's MarkwonSpansFactory.Builder that ImageLinkPlugin calls;
// each hands on to the served builder (e = setFactory, d = appendFactory).
package markdown.imagelink

import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.SpanFactory
import org.commonmark.node.Node

fun <N : Node> MarkwonSpansFactory.Builder.e(node: Class<N>, factory: SpanFactory?): MarkwonSpansFactory.Builder =
    setFactory(node, factory)

fun <N : Node> MarkwonSpansFactory.Builder.d(node: Class<N>, factory: SpanFactory): MarkwonSpansFactory.Builder =
    appendFactory(node, factory)
