/*
 * Markwon plugin that registers TableStartFactory with the commonmark parser, so a paragraph line
 * containing pipes can start a table block.
 */
package pririlix.markdown.table

import io.noties.markwon.AbstractMarkwonPlugin
import org.commonmark.parser.Parser

class TableExtension : AbstractMarkwonPlugin() {

  override fun configureParser(builder: Parser.Builder) {
    builder.customBlockParserFactory(TableStartFactory())
  }

  companion object {

    fun create(): TableExtension {
      return TableExtension()
    }
  }
}
