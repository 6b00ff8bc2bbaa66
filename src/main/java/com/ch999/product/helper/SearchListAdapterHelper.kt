/*
 * Binds the special rows of a product search list onto BaseViewHolder items: ad banners,
 * filter-condition strips, selected-parameter chips, hot-rank boards and bargain product blocks.
 * Each binder switches sizes, margins, span counts and backgrounds between list (linear) and grid
 * display. Most binders read the mode from the isLinear lambda at bind time, while bindAdvertItem
 * and fillLeaderBoard take it as a flag. Chip and bargain-item clicks go to the listener stored by
 * setOnSearchListener. Tapping the level description fetches ad-and-rank data and shows its first
 * level in a bottom dialog that is built once and reused.
 */
package com.ch999.product.helper

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.ch999.commonUI.AlertDialogUtil
import com.ch999.commonUI.BottomDialog
import com.ch999.jiujibase.util.CacheResultCallback
import com.ch999.jiujibase.util.ProductJumpUtil
import com.ch999.jiujibase.util.RouterUtil
import com.ch999.jiujibase.util.ScreenAdapterUtil
import com.ch999.jiujibase.view.DrawableTextView
import com.ch999.lib.common.extension.DimensionUtils
import com.ch999.product.R
import com.ch999.product.adapter.AdditionalProductAdapter
import com.ch999.product.adapter.ConditionAdapter
import com.ch999.product.adapter.SelectedParametersAdapter
import com.ch999.product.data.AdAndRankEntity
import com.ch999.product.data.AdAndRankEntity.LevelBean
import com.ch999.product.data.LeaderBoard
import com.ch999.product.data.LeaderProDetail
import com.ch999.product.data.ProducListSearchEntity.ProductBean
import com.ch999.product.data.ProducListSearchEntity.ScreeningBean
import com.ch999.product.data.SearchAdvertiseBean
import com.ch999.product.databinding.DialogLevelProductBinding
import com.ch999.product.databinding.ItemProductSearchListAdvImgBinding
import com.ch999.product.databinding.ItemProductSearchListBargainBinding
import com.ch999.product.databinding.ItemProductSearchListFeaturedBinding
import com.ch999.product.databinding.ItemProductSearchListLeveldescBinding
import com.ch999.product.databinding.ItemSearchHotRankBinding
import com.ch999.product.databinding.ItemSearchHotRankProBinding
import com.ch999.product.detail.staffmode.util.ImageLoadUtil
import com.ch999.product.model.PageInfoSearchModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.utils.IntentUtils
import okhttp3.Call

/**
 * isLinear is invoked on each bind, so one helper follows a switch between list and grid without
 * being rebuilt.
 */
class SearchListAdapterHelper(private val isLinear: () -> Boolean) {
    /**
     * Set on the first showLevelDialog call and kept, so later taps reuse this dialog and only
     * refresh its content.
     */
    private var levelDialog: BottomDialog? = null
    /**
     * Built on the first level lookup made by loadLevel.
     */
    private val mPageInfoSearchModel: PageInfoSearchModel by lazy {
        PageInfoSearchModel()
    }

    /**
     * Receives chip and bargain-item clicks; while it is null those clicks do nothing.
     */
    private var onSearchListener: ScreeningListener? = null

    private fun showLevelDialog(context: Context, bean: LevelBean?) {
        // On the first call the dialog is stored in levelDialog inside apply, before the binding
        // is inflated, so the later levelDialog?. calls reach it, and create() runs only this
        // once. Later calls bind to the custom view already set instead of inflating again.
        val dialogBinding = if (levelDialog == null) {
            BottomDialog(context).apply {
                levelDialog = this
                // The height is 70% of the screen, e.g. a 1600 px screen gives 1120 px.
                setDialogHeight((ScreenUtils.getScreenHeight() * 0.7).toInt())
                setBackgroundColor(0)
                setGravity(Gravity.BOTTOM)
            }
            DialogLevelProductBinding.inflate(LayoutInflater.from(context)).apply {
                levelDialog?.setCustomView(root)
                tvTitle.setOnDrawableClickListener(object : DrawableTextView.OnDrawableClickListener {
                    override fun onRightDrawableClick() {
                        levelDialog?.dismiss()
                    }
                })
                levelDialog?.create()
            }
        } else {
            DialogLevelProductBinding.bind(levelDialog!!.customView)
        }
        // Title and image are refreshed on every call, whether the dialog is new or reused.
        dialogBinding.tvTitle.text = bean?.title
        IntentUtils.displayImage(bean?.image,dialogBinding.ivImage,R.mipmap.default_log)
        levelDialog?.show()
    }
    /**
     * Binds an ad banner, picking the crosswise or the upright image and the matching frame for
     * the given display mode; any tap opens data.link.
     */
    fun bindAdvertItem(holder: BaseViewHolder,isLinearMode:Boolean,data: SearchAdvertiseBean){
        val binding=ItemProductSearchListAdvImgBinding.bind(holder.itemView)
        val context=binding.root.context
        val imageLayoutParams=binding.ivAdv.layoutParams as ConstraintLayout.LayoutParams
        // In list mode the banner is wide (355:120) with 10 dp side margins and 5 dp above and
        // below, because spaceValue/2 halves the 10 dp.
        if(isLinearMode){
            binding.root.setBackground(null)
            imageLayoutParams.dimensionRatio="355:120"
            val spaceValue=AlertDialogUtil.dpToPx(context, 10f)
            imageLayoutParams.setMarginStart(spaceValue)
            imageLayoutParams.setMarginEnd(spaceValue)
            imageLayoutParams.topMargin=spaceValue/2
            imageLayoutParams.bottomMargin=spaceValue/2
            ImageLoadUtil.loadImage(binding.ivAdv,data.mcrossImage,R.mipmap.default_log)
        }else{
            // In grid mode the banner fills a tall rounded white cell (174:339) with all margins
            // reset to zero. A recycled view may still carry the list-mode margins, so they must
            // be cleared here.
            binding.root.setBackgroundResource(R.drawable.bg_white_corner12)
            imageLayoutParams.dimensionRatio="174:339"
            imageLayoutParams.setMarginStart(0)
            imageLayoutParams.setMarginEnd(0)
            imageLayoutParams.topMargin=0
            imageLayoutParams.bottomMargin=0
            ImageLoadUtil.loadImage(binding.ivAdv,data.mverticalImage,R.mipmap.default_log)
        }
        binding.root.setOnClickListener {
            RouterUtil.openUrl(context,data.link)

        }
    }

    /**
     * Sends a new request on every tap. On success the first level entry, or null when the list is
     * empty, goes to showLevelDialog. onError is empty, so a failed request shows nothing.
     */
    private fun loadLevel(context: Context) {
        mPageInfoSearchModel.getAdAndRank(object :
            CacheResultCallback<AdAndRankEntity>(context) {
            override fun onSucc(
                response: AdAndRankEntity,
                extra: String?,
                extraMsg: String?,
                id: Int
            ) {
                showLevelDialog(
                    context,
                    response.level.getOrNull(0)
                )
            }

            override fun onError(call: Call, e: Exception, id: Int) {
            }
        })
    }

    /**
     * Binds a strip of filter conditions plus a level-description link whose tap loads and shows
     * level info.
     */
    fun bindConditionItem(holder: BaseViewHolder,data: MutableList<ScreeningBean.ValueBean>) {
        val binding=ItemProductSearchListLeveldescBinding.bind(holder.itemView)
        val isLinear=isLinear.invoke()
        // The item gets a fresh params object: 10 dp sides and 5 dp top and bottom in list mode.
        // In grid mode only the start margin is set to 0, and the other margins are taken from the
        // new object.
        binding.root.layoutParams= ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            if(isLinear){
                setMargins(DimensionUtils.dpToPx(10),DimensionUtils.dpToPx(5),DimensionUtils.dpToPx(10),DimensionUtils.dpToPx(5))
            }else{
                setMargins(0,topMargin,rightMargin,bottomMargin)
            }
        }
        binding.rvCondition.apply {
            // Conditions scroll sideways in list mode and stack vertically in grid mode.
            layoutManager=
                LinearLayoutManager(binding.root.context,
                    if(isLinear)RecyclerView.HORIZONTAL
                    else RecyclerView.VERTICAL,false)
            val adapter=ConditionAdapter(isLinear,data)
            setAdapter(adapter)
            // Position i indexes the same data list that ConditionAdapter shows, so the clicked
            // ValueBean goes to onImageScreenClick.
            adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
                onSearchListener?.apply {
                    data.getOrNull(i)?.let {
                        onImageScreenClick(it)
                    }
                }
            }
        }
        // The icon forwards to the text's click handler, so both start the same level lookup.
        binding.ivLevelDesc.setOnClickListener {
            binding.tvLevelDesc.callOnClick()
        }
        binding.tvLevelDesc.setOnClickListener {
            loadLevel(it.context)
        }
    }

    /**
     * Binds up to eight selected parameters in a grid whose column count never exceeds the number
     * of items.
     */
    fun bindSelectedParams(
        holder: BaseViewHolder,
        data: MutableList<ScreeningBean.ValueBean>
    ) {
        val binding= ItemProductSearchListFeaturedBinding.bind(holder.itemView)
        binding.rvFeatured.apply {
            val spanCount=if(isLinear.invoke())
                2*ScreenAdapterUtil.getSpanMultiple()
            else
                2
            // Columns are the smaller of item count and spanCount. For example, 3 items with a
            // multiple of 2 in list mode give spanCount 4, so 3 columns are used.
            val mLayoutManager=GridLayoutManager(binding.root.context,if(data.size<spanCount)data.size else spanCount)
            layoutManager =mLayoutManager
            // Only the first 8 entries are shown. Clicks still index the full list, which matches
            // because the shown items are its prefix.
            val adapter=SelectedParametersAdapter(isLinear.invoke(), if(data.size>8)data.subList(0,8)else data)
            setAdapter(adapter)
            adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
                onSearchListener?.apply {
                    data.getOrNull(i)?.let {
                        onImageScreenClick(it)
                    }
                }
            }
        }
    }

    /**
     * Binds a hot-rank board: a header that opens moreLink and a grid of the top rank products.
     */
    fun fillLeaderBoard(holder: BaseViewHolder, isLinearMode: Boolean, data: LeaderBoard) {
        val binding=ItemSearchHotRankBinding.bind(holder.itemView)
        val context=binding.root.context
        binding.tvRankName.text=data.name?:""
        val padding=AlertDialogUtil.dpToPx(context, 4f)
        val layoutParGams= binding.root.layoutParams as ViewGroup.MarginLayoutParams
        // The value produced here is how many products are shown, not only the column count. In
        // list mode both are 3, or 6 on a wide screen. Grid mode uses 2 columns but still shows 3
        // items.
        val spanCount = if(isLinearMode){
            val spanCount=if(ScreenAdapterUtil.isWideScreen())
                6
            else
                3
            binding.rvRank.layoutManager=GridLayoutManager(context,spanCount)
            // The more button shows only when moreLink is non-null and non-empty.
            binding.btnMoreRank.visibility=if(data.moreLink?.isEmpty()!=false){
                View.GONE
            }else{
                View.VISIBLE
            }
            binding.layoutRankHeader.layoutParams.height=AlertDialogUtil.dpToPx(context, 48f)
            binding.root.setBackgroundResource(R.drawable.bg_ffcccc_stoke1_corner12)
            val spaceValue=AlertDialogUtil.dpToPx(context, 10f)
            layoutParGams.setMargins(spaceValue,padding,spaceValue,padding)
            spanCount
        }else{
            // Grid mode spreads 3 items over 2 columns through LeaderSpanSizeLookup.
            val spanSizeLookup= LeaderSpanSizeLookup()
            val mLayoutManager= GridLayoutManager(context, 2)
            mLayoutManager.spanSizeLookup = spanSizeLookup
            binding.rvRank.layoutManager = mLayoutManager
            binding.btnMoreRank.visibility=View.GONE
            binding.layoutRankHeader.layoutParams.height=AlertDialogUtil.dpToPx(context, 40f)
            binding.root.setBackgroundResource(R.drawable.bg_white_corner12)
            layoutParGams.setMargins(0,0,0,0)
            3
        }
        // The header opens moreLink in both modes, even where the more button is hidden.
        binding.layoutRankHeader.setOnClickListener {
            RouterUtil.openUrl(context,data.moreLink)
        }
        // Rank badges for the first three positions; LeaderProAdapter hides the badge for later
        // positions.
        val imgList= listOf(
            R.mipmap.ic_search_rank1,
            R.mipmap.ic_search_rank2,
            R.mipmap.ic_search_rank3
        )
        binding.rvRank.adapter=LeaderProAdapter(
            R.layout.item_search_hot_rank_pro,
            imgList,
            isLinearMode,
            padding,
            context,
        ).apply {
            // The list is cut to spanCount items. For example, 10 entries on a non-wide list
            // screen show positions 0 to 2, and 2 entries show both. A null detailList passes null
            // to setList.
            setList(data.detailList?.subList(0, spanCount.coerceAtMost(data.detailList.size)))
        }
    }
    /**
     * Within each group of three positions, one item takes both spans. For positions 0, 1 and 2, m
     * is 0, so position 2 returns 2: items 0 and 1 share the first row and item 2 fills the
     * second. Positions 3 to 5 give m = 1, but position is never 1 there, so each returns 1.
     */
    private class LeaderSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val m = position / 3
            return if (m % 2 == 0) {
                if (position == 2) 2 else 1
            } else {
                if (position == 1) 2 else 1
            }
        }
    }
    /**
     * Shows one rank product per cell. list holds badge images indexed by adapter position, and
     * margin is the side margin used in list mode.
     */
    private class LeaderProAdapter(
        val layoutResId: Int,
        val list:List<Int?>,
        val isLinear:Boolean,
        val margin:Int,
        context: Context,

    ): BaseQuickAdapter<LeaderProDetail, BaseViewHolder>(layoutResId) {
       override fun convert(holder: BaseViewHolder, item: LeaderProDetail) {
           val binding=ItemSearchHotRankProBinding.bind(holder.itemView)
           val layoutParams=binding.root.layoutParams as ViewGroup.MarginLayoutParams
           // Side margins are the board's 4 dp padding in list mode and 2 dp in grid mode.
           layoutParams.leftMargin=if(isLinear)margin else DimensionUtils.dpToPx(2)
           layoutParams.rightMargin=if(isLinear)margin else DimensionUtils.dpToPx(2)

           ImageLoadUtil.loadImage(binding.ivProduct,item.imgPath,R.mipmap.default_log)
           // Positions 0 to 2 get their badge. Higher positions, as on a six-column wide screen,
           // have no entry, so the badge is hidden.
           list.getOrNull(holder.absoluteAdapterPosition)?.let {
               binding.ivRank.setImageResource(it)
           }?:apply {
               binding.ivRank.visibility=View.GONE
           }
           binding.tvProduct.text=item.productName

           // The product name shows only in list mode; the buy count shows in both modes.
           binding.tvProduct.visibility=if(isLinear)
               View.VISIBLE
           else
               View.GONE
           binding.tvBuyNum.text=item.buyNumText

           // A tap opens the product detail page for item.ppid.
           binding.root.setOnClickListener {
               openProductDetail(context,item,it)
           }
        }
        private fun openProductDetail(context: Context, item: LeaderProDetail, v: View) {
            ProductJumpUtil.toProductDetail(context,item.ppid,false)
        }
    }

    /**
     * Binds a block of bargain products with two styles chosen by isGuessLike. Tapping any product
     * reports a search-type change and does not open the product.
     */
    fun bindBargainProduct(holder: BaseViewHolder, data: ProductBean) {
        val isLinear=isLinear.invoke()
        val binding=ItemProductSearchListBargainBinding.bind(holder.itemView)
        val spanCount:Int
        val numCount:Int
        // List mode puts the titles side by side and shows one row: 3 columns and 3 items, or 6
        // and 6 on a wide screen.
        if(isLinear){
            binding.llTitle.orientation=RecyclerView.HORIZONTAL
            (binding.llTitle.layoutParams as ViewGroup.MarginLayoutParams).topMargin=DimensionUtils.dpToPx(13)
            (binding.rvProduct.layoutParams as ViewGroup.MarginLayoutParams).topMargin=DimensionUtils.dpToPx(9)
            (binding.root.layoutParams as ViewGroup.MarginLayoutParams).setMargins(DimensionUtils.dpToPx(10),DimensionUtils.dpToPx(5),DimensionUtils.dpToPx(10),DimensionUtils.dpToPx(5))
            binding.viewTitleBg.layoutParams.height=DimensionUtils.dpToPx(48)
            spanCount=if(ScreenAdapterUtil.isWideScreen())
                6
            else
                3
            numCount=spanCount
        }else{
            // Grid mode stacks the titles and shows two rows of two: 2 columns, 4 items. Only the
            // start margin is zeroed; the other root margins are kept.
            binding.llTitle.orientation=RecyclerView.VERTICAL
            (binding.llTitle.layoutParams as ViewGroup.MarginLayoutParams).topMargin=DimensionUtils.dpToPx(7)
            (binding.rvProduct.layoutParams as ViewGroup.MarginLayoutParams).topMargin=DimensionUtils.dpToPx(6)
            (binding.root.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0,(binding.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin,(binding.root.layoutParams as ViewGroup.MarginLayoutParams).rightMargin,(binding.root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)
            binding.viewTitleBg.layoutParams.height=DimensionUtils.dpToPx(40)
            spanCount=2
            numCount=4

        }
        // The flag selects the background, the title tint and texts, the text color, and the
        // search type reported on click.
        val isGoalLike=data.isGuessLike
        val color:Int=if(isGoalLike){
            binding.root.setBackgroundResource(if(isLinear)
                R.drawable.bg_product_search_list_bargain_yellow
            else
                R.drawable.bg_white_corner12
            )
            ViewCompat.setBackgroundTintList(binding.viewTitleBg, ColorStateList.valueOf(Color.parseColor("#FFF0D6")))
            binding.tvTitle.text="二手良品"
            binding.tvSubtitle.text="低价好货 品质无忧"
            Color.parseColor("#9C4605")
        }else{
            binding.root.setBackgroundResource(if(isLinear)
                R.drawable.bg_product_search_list_bargain_green
            else
                R.drawable.bg_white_corner12
            )
            ViewCompat.setBackgroundTintList(binding.viewTitleBg, ColorStateList.valueOf(Color.parseColor("#E2F5D0")))
            binding.tvTitle.text="一手优品"
            binding.tvSubtitle.text="甄选优品 品质无忧"
            Color.parseColor("#356603")
        }
        binding.tvTitle.setTextColor(color)
        binding.tvSubtitle.setTextColor(color)
       binding.rvProduct.run {
            layoutManager=GridLayoutManager(binding.root.context,spanCount)
            val adapter=AdditionalProductAdapter(isGoalLike,isLinear)
            adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
                onSearchListener?.apply {
                    // Reports "3" for the isGuessLike style and "2" otherwise, whichever product
                    // was tapped.
                    onSearchTypeChange(if(isGoalLike)"3"else"2")
                }
            }
            setAdapter(adapter)
           // Shuffles the bean's own list in place, so each bind can show a different set of
           // products.
           data.porductList.shuffle()
            // At most numCount items are shown. For example, 7 products in grid mode show the
            // first 4 after the shuffle.
            adapter.setList(if(data.porductList.size>numCount)data.porductList.subList(0,numCount)else data.porductList)
       }


    }

    /**
     * Passing null stops chip and bargain clicks from being forwarded.
     */
    fun setOnSearchListener(onSearchListener: ScreeningListener?) {
        this.onSearchListener=onSearchListener
    }

}
