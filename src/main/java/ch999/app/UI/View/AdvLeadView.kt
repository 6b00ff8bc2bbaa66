/*
 * A custom ConstraintLayout that inflates an advertisement layout, puts rounded drawables behind
 * two of its views and runs a repeating pulse on one of them. scheduleRun posts the view itself to
 * the main handler. run then starts a 1400 ms animation and posts itself again after 1500 ms, so
 * the pulse repeats until a visibility change or detaching from the window removes the pending
 * callback. Callers reach child views through the getters and bind one click listener to two of
 * them.
 */
package ch999.app.UI.View

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ch999.app.UI.databinding.LayoutAdvertiseBinding
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.ch999.jiujibase.util.ImagePicker
import com.ch999.jiujibase.view.RoundButton
import com.ch999.jiujibase.view.RoundedCornerDrawable

class AdvLeadView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), Runnable{
    // This is the starting fill colour of the ripple background drawable.
    val startColor = "#73FFFFFF"
    private lateinit var binding : LayoutAdvertiseBinding
    private val viewBinding: LayoutAdvertiseBinding
        get() = binding
    init {
        // Passing true for attachToParent adds the inflated children straight into this view.
        binding = LayoutAdvertiseBinding.inflate(LayoutInflater.from(context), this, true)
        var drawable = RoundedCornerDrawable()
        // The 26 dp radius is converted to pixels because the drawable takes a pixel value.
        drawable.setCornerRadius(SizeUtils.dp2px(26f).toFloat())
        drawable.setColor(ColorUtils.string2Int("#99000000"))
        binding.transparentBlack.background = drawable

        drawable = RoundedCornerDrawable()
        drawable.setCornerRadius(SizeUtils.dp2px(40f).toFloat())
        drawable.setColor(ColorUtils.string2Int(startColor))
        binding.rippleBgV.background = drawable
    }

    fun hideAdvert(){
        viewBinding.advertContainer.visibility = GONE
    }

    fun showAdvert(){
        viewBinding.advertContainer.visibility = VISIBLE
    }

    // Posting with zero delay starts the pulse on the next loop pass of the handler returned by
    // ThreadUtils.getMainHandler().
    fun scheduleRun(){
        ThreadUtils.getMainHandler().postDelayed(this, 0)
    }
    fun getAdvImg(): AppCompatImageView {
        val view = viewBinding.advBottomPriceIv
        return view
    }
    fun getRippleBt(): View {
        val view = viewBinding.rippleBt
        return view
    }
    fun getSkipBt(): RoundButton {
        val view = viewBinding.skipAdvBt
        return view
    }
    fun getTransparentBgV(): View {
        val view = viewBinding.transparentBlack
        return view
    }
    // The animated value runs from 0 to 100. At a value of 50, the height is dp2px(51) plus
    // dp2px(13) and the alpha is (100 - 50) / 100 = 0.5. At 100, the ripple has grown by 26 dp and
    // is fully transparent.
    override fun run() {
        val valueAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 100f)
        valueAnimator.duration = 1400L
        valueAnimator.interpolator = AccelerateInterpolator()
        valueAnimator.addUpdateListener { animation ->
            val layoutParams =
                viewBinding.rippleBgV.layoutParams
            // Sizes change only when the params are ConstraintLayout's own LayoutParams. Otherwise
            // only the alpha changes.
            if (layoutParams is LayoutParams) {
                layoutParams.height =
                    SizeUtils.dp2px(51f) + SizeUtils.dp2px(((animation.animatedValue as Float) * 0.26).toFloat())
                // Width starts at ScreenUtils.getScreenWidth() minus 84 units and grows by the same 26, matching the
                // height growth.
                layoutParams.width =
                    ScreenUtils.getScreenWidth() -
                            SizeUtils.dp2px(84f) + SizeUtils.dp2px(((animation.animatedValue as Float) * 0.26).toFloat())
                // The params are set back on the view so that the new size is laid out again.
                viewBinding.rippleBgV.layoutParams = layoutParams
            }
            viewBinding.rippleBgV.alpha = (100f - (animation.animatedValue as Float)) / 100f
        }
        valueAnimator.start()
        // Posting after 1500 ms leaves about 100 ms between the end of one 1400 ms pulse and the
        // start of the next.
        ThreadUtils.getMainHandler().postDelayed(this, 1500)
    }

    // One listener is bound both to the ripple button and to the dark rounded background.
    fun setOnDetialClickListener(onClickListner: OnClickListener){
        ImagePicker.bindClick(getRippleBt(), onClickListner)
        ImagePicker.bindClick(getTransparentBgV(), onClickListner)
    }
    // Any visibility change, even to VISIBLE, cancels the pending pulse, so scheduleRun has to be
    // called again to restart it.
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        ThreadUtils.getMainHandler().removeCallbacks(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ThreadUtils.getMainHandler().removeCallbacks(this)
    }
}
