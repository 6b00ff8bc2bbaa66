/*
 * Markwon plugin that installs the supplied link resolver into the Markwon configuration, so links
 * in rendered markdown are handled by that resolver.
 */
package pririlix.markdown.link

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.LinkResolver
import io.noties.markwon.MarkwonConfiguration

class LinkResolverPlugin(private val linkResolver: LinkResolver) : AbstractMarkwonPlugin() {

  override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
    builder.linkResolver(linkResolver)
  }

  companion object {
    fun create(linkResolver: LinkResolver): LinkResolverPlugin {
      return LinkResolverPlugin(linkResolver)
    }
  }
}
