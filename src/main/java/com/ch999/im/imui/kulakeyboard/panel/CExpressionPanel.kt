/*
 * Emoticon panel for the chat keyboard that links a tool bar of page-set tabs to a paged emoticon
 * view. setAdapter adds one tool item per page set and hands the adapter to the page view.
 * Clicking a tab jumps the page view to that set, and a page-set change highlights the tab with
 * the matching uuid. Whenever its visibility changes, the panel resizes itself to the keyboard
 * height plus 22 dp. Hiding it marks the shared EmoticonsHolder adapter as hidden.
 */
package com.ch999.im.imui.kulakeyboard.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ch999.im.imui.databinding.ImViewFuncEmoticonBinding
import com.ch999.im.imui.kulakeyboard.adapter.PageSetAdapter
import com.ch999.im.imui.kulakeyboard.data.PageEntity
import com.ch999.im.imui.kulakeyboard.data.PageSetEntity
import com.ch999.im.imui.kulakeyboard.utils.EmoticonsHolder
import com.ch999.im.imui.kulakeyboard.widget.EmoticonsFuncView
import com.ch999.im.imui.kulakeyboard.widget.EmoticonsToolBarView
import com.freddy.kulakeyboard.library.c_2
import density.DensityUtil
import keyboard.KeyboardUtil

class CExpressionPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), c_2,
    EmoticonsFuncView.OnEmoticonsPageListener,EmoticonsToolBarView.OnToolBarItemClickListener{
    /**
     * Property initializers run before init, so the binding is already inflated and attached when
     * initView wires its child views.
     */
    private val binding = ImViewFuncEmoticonBinding.inflate(LayoutInflater.from(context), this, true)

    private val invisibleRunnable = Runnable {
        invisiblePanel()
    }

    init {
        initView()
    }

    private fun initView() {
        orientation = VERTICAL
        bindListeners()
    }
    private fun bindListeners(){
        binding.emoticonsFuncView.setOnIndicatorListener(this)
        binding.emoticonsToolBarView.setOnToolBarItemClickListener(this)
    }

    /**
     * Each call appends tool items without clearing old ones. A null adapter or null list adds no
     * items but is still passed to the page view.
     */
    fun setAdapter(emoticonsAdapter: PageSetAdapter?) {
        if (emoticonsAdapter != null) {
            val entities = emoticonsAdapter.getPageSetEntityList()
            if (entities != null) {
                for (entity in entities) {
                    binding.emoticonsToolBarView.addToolItem(entity)
                }
            }
        }
        binding.emoticonsFuncView.setAdapter(emoticonsAdapter)
    }

    override fun onToolBarItemClick(pageSetEntity: PageSetEntity<out PageEntity<*>>?) {
        binding.emoticonsFuncView.setCurrentPageSet(pageSetEntity)
    }

    override fun onPageSetChanged(pageSetEntity: PageSetEntity<out PageEntity<*>>?) {
        binding.emoticonsToolBarView.setToolBtnSelect(pageSetEntity!!.uuid)
    }

    override fun onPageChanged(oldIndex: Int, newIndex: Int,pageSetEntity: PageSetEntity<out PageEntity<*>>?) {

    }
    /**
     * Example: with a 300 px keyboard height and density 3, 22 dp becomes 66 px, giving a 366 px
     * panel.
     */
    override fun getPanelHeight(): Int {
        return KeyboardUtil.getKeyboardHeight(context) + DensityUtil.dp2px(context,22f)
    }

    override fun reset() = resetState()

    private fun resetState() {
        // Posting with zero delay defers the hide to a later message-loop pass rather than running
        // it inside reset.
        postDelayed(invisibleRunnable, 0)
    }

    private fun invisiblePanel() {
        visibility = View.GONE
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // The height is recomputed from getPanelHeight on every show or hide, and the width is
        // forced to match the parent.
        val layoutParams = layoutParams
        if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = panelHeight
            setLayoutParams(layoutParams)
        }
        if (visibility == View.GONE) {
            if (EmoticonsHolder.emoticonsAdapter != null) {
                EmoticonsHolder.emoticonsAdapter!!.setPanelHidden(true)
            }
        }
    }

    override fun onPageSelected(position: Int, pageSetEntity: PageSetEntity<*>?) {
    }
}
