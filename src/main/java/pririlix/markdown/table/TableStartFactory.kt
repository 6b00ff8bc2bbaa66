package pririlix.markdown.table

import org.commonmark.internal.ParagraphParser
import org.commonmark.parser.block.BlockParser
import org.commonmark.parser.block.BlockStart
import org.commonmark.parser.block.MatchedBlockParser
import org.commonmark.parser.block.ParserState

class TableStartFactory : TableBlockParser.Factory() {

  /**
   * Lets a table start right under a paragraph line: the last paragraph line becomes the header,
   * the current line the alignment row.
   */
  override fun tryStart(state: ParserState, matchedBlockParser: MatchedBlockParser): BlockStart? {
    val line = matchedBlockParser.paragraphContent ?: return super.tryStart(state, matchedBlockParser)

    val nextLineStart = line.lastIndexOf('\n')
    if (nextLineStart == -1) {
      return super.tryStart(state, matchedBlockParser)
    }

    // The last line is taken as the table header; the lines before it stay a paragraph.
    val nextLine = line.subSequence(nextLineStart + 1, line.length)
    // Without a pipe the line cannot be a header, so normal table detection applies.
    if (!nextLine.contains("|")) {
      return super.tryStart(state, matchedBlockParser)
    }

    val paragraph = line.subSequence(0, nextLineStart)

    val columns = parseAlignments(state.line.subSequence(state.index, state.line.length))
    if (columns != null && columns.isNotEmpty()) {
      val header = parseCells(nextLine)
      // A header with more cells than alignment columns is not taken as a table.
      if (columns.size >= header.size) {
        val blockParsers = arrayOf<BlockParser>(
          ParagraphParser().also { it.addLine(paragraph) },
          TableBlockParser(columns, header)
        )
        // Replacing the active paragraph parser keeps the earlier lines as their own paragraph ahead of
        // the table.
        return BlockStart.of(*blockParsers).atIndex(state.index).replaceActiveBlockParser()
      }
    }

    return super.tryStart(state, matchedBlockParser)
  }
}
