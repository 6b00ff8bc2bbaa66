package pririlix.markdown.table

import org.commonmark.ext.gfm.tables.TableBlock
import org.commonmark.ext.gfm.tables.TableBody
import org.commonmark.ext.gfm.tables.TableCell
import org.commonmark.ext.gfm.tables.TableHead
import org.commonmark.ext.gfm.tables.TableRow
import org.commonmark.node.Block
import org.commonmark.node.Node
import org.commonmark.parser.InlineParser
import org.commonmark.parser.block.AbstractBlockParser
import org.commonmark.parser.block.AbstractBlockParserFactory
import org.commonmark.parser.block.BlockContinue
import org.commonmark.parser.block.BlockStart
import org.commonmark.parser.block.MatchedBlockParser
import org.commonmark.parser.block.ParserState

/**
 * A table: its column alignments and header cells are known when it starts; the alignment row is the
 * first line it is given, each later line with a pipe is a body row.
 */
class TableBlockParser(
    private val columns: List<TableCell.Alignment?>,
    private val header: List<String>,
) : AbstractBlockParser() {
    private val block = TableBlock()
    private val rows = mutableListOf<CharSequence>()
    private var alignmentRowSeen = false

    override fun getBlock(): Block = block

    override fun tryContinue(state: ParserState): BlockContinue? =
        if (state.line.toString().contains('|')) BlockContinue.atIndex(state.index) else BlockContinue.none()

    override fun addLine(line: CharSequence) {
        if (alignmentRowSeen) rows.add(line) else alignmentRowSeen = true
    }

    override fun parseInlines(inlineParser: InlineParser) {
        block.appendChild(TableHead().also { it.appendChild(row(header, true, inlineParser)) })
        if (rows.isEmpty()) return
        val body = TableBody()
        rows.forEach { body.appendChild(row(parseCells(it), false, inlineParser)) }
        block.appendChild(body)
    }

    private fun row(cells: List<String>, isHeader: Boolean, inlineParser: InlineParser): Node {
        val row = TableRow()
        for (i in columns.indices) {
            val cell = TableCell()
            cell.isHeader = isHeader
            cell.alignment = columns[i]
            inlineParser.parse(cells.getOrElse(i) { "" }, cell)
            row.appendChild(cell)
        }
        return row
    }

    /** Starts a table whose one-line paragraph is the header and whose current line is the alignment row. */
    open class Factory : AbstractBlockParserFactory() {
        override fun tryStart(state: ParserState, matchedBlockParser: MatchedBlockParser): BlockStart? {
            val paragraph = matchedBlockParser.paragraphContent
            if (paragraph == null || !paragraph.contains('|') || paragraph.contains('\n')) return BlockStart.none()
            val columns = parseAlignments(state.line.subSequence(state.index, state.line.length))
            val header = parseCells(paragraph)
            if (columns == null || columns.isEmpty() || columns.size < header.size) return BlockStart.none()
            return BlockStart.of(TableBlockParser(columns, header)).atIndex(state.index).replaceActiveBlockParser()
        }
    }
}

/** The cells of a table row, trimmed, without the outer pipes. */
fun parseCells(line: CharSequence): List<String> {
    var row = line.trim()
    if (row.startsWith("|")) row = row.substring(1)
    if (row.endsWith("|") && !row.endsWith("\\|")) row = row.substring(0, row.length - 1)
    return row.split(Regex("(?<!\\\\)\\|")).map { it.trim().replace("\\|", "|") }
}

/** The alignments of an alignment row such as `|:--|:-:|--:|`, or null when the line is not one. */
fun parseAlignments(line: CharSequence): List<TableCell.Alignment?>? {
    if (!line.contains('|') && !line.contains('-')) return null
    return parseCells(line).map { cell ->
        if (!cell.matches(Regex(":?-+:?"))) return null
        when {
            cell.startsWith(":") && cell.endsWith(":") -> TableCell.Alignment.CENTER
            cell.endsWith(":") -> TableCell.Alignment.RIGHT
            cell.startsWith(":") -> TableCell.Alignment.LEFT
            else -> null
        }
    }
}
