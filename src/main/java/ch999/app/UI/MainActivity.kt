/*
 * Runs the main screen. On a fresh start it shows the launch advert with a skip countdown, checks
 * for upgrades and, when a host is set, fetches page configs. Five tabs are switched by hiding
 * every fragment and then showing or adding the chosen tab's page. The cart badge is fed by one
 * LiveData, filled both by the basket request on each resume and by bus events, so both paths end
 * in showCartCount. The selected tab is saved in the state bundle and restored on re-creation.
 */
package ch999.app.UI

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.ch999.cart.view.CartInfoFragment
import androidx.lifecycle.MutableLiveData
import ch999.app.UI.databinding.ActivityMainBinding
import com.ch999.home.HomePopupLoader
import com.ch999.product.view.fragment.ProductCategoryFragment
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.data.DiyBasketData
import com.ch999.jiujibase.helper.PririlixPageConfigHelper
import com.ch999.jiujibase.request.PririlixCommonRepository
import com.ch999.upgrade.UpgradeSettings
import com.ch999.user.view.UserCenterFragment
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import com.squareup.otto.Subscribe
import config.HostConfig
import router.Route

/** The launcher: the launch advert with its skip countdown, then the five-tab shell; also the shop's home address. */
@Route("https://m.shop.example")
class MainActivity : AppCompatActivity() {
    /**
     * Set once in onCreate before anything else runs. Every view access below, including the
     * countdown and hideLaunchAd, relies on it.
     */
    lateinit var binding: ActivityMainBinding
        private set
    /**
     * -1 means no tab yet, so the first selectTab call in onCreate never takes the early return
     * and always commits a transaction.
     */
    var selectedTab = -1
        private set
    /**
     * Posts to the main thread, so the countdown may update views. onDestroy removes any pending
     * tick.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The latest basket-count result. It is observed in onCreate and written by the resume request
     * and by bus events.
     */
    val cartCount = MutableLiveData<BaseObserverData<DiyBasketData>>()
    val homePopups = HomePopupLoader(this)
    /**
     * Seconds left on the skip label, starting at AD_SECONDS.
     */
    private var skipSeconds = AD_SECONDS
    /**
     * Ticks once a second. Starting from 3, the label shows 2, then 1, and the third tick reaches
     * 0 and hides the advert, about three seconds after showLaunchAd posted the first tick.
     */
    private val countdown = object : Runnable {
        override fun run() {
            skipSeconds--
            if (skipSeconds <= 0) {
                hideLaunchAd()
            } else {
                binding.advSkipTimer.text = getString(R.string.main_adv_skip, skipSeconds)
                // Re-posts itself. The chain ends only when the count reaches 0 or when
                // hideLaunchAd or onDestroy removes the callback.
                handler.postDelayed(this, 1000)
            }
        }
    }

    /** The page of each tab: the first commit's screen for it, where one is in the build. */
    private val pages: Array<Class<out Fragment>?> = arrayOf(null, ProductCategoryFragment::class.java, null, CartInfoFragment::class.java, UserCenterFragment::class.java)

    /** The arguments of each tab's page: the cart tab is inside the main screen, with no back arrow. */
    private val pageArgs: Array<Bundle?> = arrayOf(null, null, null, bundleOf("type" to 1, "isInMain" to true), null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The tab views are listed in the same order as pages and pageArgs, so a click's index
        // picks the matching page.
        listOf(binding.llTab1, binding.llTab2, binding.llTab3, binding.llTab4, binding.llTab5)
            .forEachIndexed { index, tab -> tab.setOnClickListener { selectTab(index) } }
        // Reopens the saved tab after re-creation, or the first tab on a fresh start. Fragments
        // restored by the system keep their tags, so selectTab finds and shows them instead of
        // adding second copies.
        selectTab(savedInstanceState?.getInt(KEY_TAB) ?: 0)
        cartCount.observe(this) { showCartCount(it) }
        BusProvider.getInstance().register(this)
        // Only on a fresh start. A re-created activity does not replay the advert, the upgrade
        // check or the config fetch.
        if (savedInstanceState == null) {
            showLaunchAd()
            UpgradeSettings.check(this)
            if (HostConfig.getHost().isNotEmpty()) PririlixPageConfigHelper.fetchAtmosphereConfigs()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the badge catches up with cart changes made on other screens.
        if (HostConfig.getHost().isNotEmpty()) PririlixCommonRepository().getBasketCount(this, cartCount)
    }

    /** The cart tab's badge: the number of items, hidden when the cart is empty or unknown. */
    private fun showCartCount(result: BaseObserverData<DiyBasketData>) {
        // A failed answer or missing data counts as 0, which hides the badge. A count of 150 shows
        // "99+" and a count of 5 shows "5".
        val count = if (result.isSucc) result.data?.count ?: 0 else 0
        binding.homeCartCount.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.homeCartCount.text = if (count > 99) "99+" else count.toString()
    }

    /**
     * Otto calls this for posted events while the activity is registered. The count is wrapped as
     * a successful result so it takes the same badge path as the basket request.
     */
    @Subscribe
    fun onPostEvent(postEvent: BusEvent) {
        // Action 10030 carries the cart page's item count, for the badge as it changes.
        if (postEvent.action == 10030) cartCount.value = BaseObserverData.obtainSuccData(DiyBasketData().apply { count = postEvent.intValue }, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TAB, selectedTab)
    }

    override fun onDestroy() {
        // Stops the countdown so it cannot touch views after the activity is gone.
        handler.removeCallbacks(countdown)
        BusProvider.getInstance().unregister(this)
        super.onDestroy()
    }

    /**
     * Shows the advert and the skip button with the starting count, then posts the first tick one
     * second later. Tapping skip ends it early.
     */
    private fun showLaunchAd() {
        binding.imgAdv.visibility = View.VISIBLE
        binding.imgAdv.showAdvert()
        binding.imgAdv.scheduleRun()
        binding.btnSkip.visibility = View.VISIBLE
        binding.advSkipTimer.text = getString(R.string.main_adv_skip, skipSeconds)
        binding.btnSkip.setOnClickListener { hideLaunchAd() }
        handler.postDelayed(countdown, 1000)
    }

    fun hideLaunchAd() {
        handler.removeCallbacks(countdown)
        // Checked before the advert is hidden, so the popups load at most once. A second call,
        // such as a skip tap racing the last tick, finds the advert already gone.
        if (binding.imgAdv.visibility == View.VISIBLE && HostConfig.getHost().isNotEmpty()) homePopups.load()
        binding.imgAdv.hideAdvert()
        for (view in listOf(binding.imgAdv, binding.btnSkip, binding.ivAdv1, binding.advScroll, binding.videoAdvContainer)) {
            view.visibility = View.GONE
        }
    }

    /**
     * Highlights the chosen tab, and only when the tab changed does it swap the visible page. A
     * tab whose page entry is null is still highlighted but leaves the content area empty, since
     * every fragment gets hidden.
     */
    fun selectTab(index: Int) {
        val icons = listOf(binding.ivTab1, binding.ivTab2, binding.ivTab3, binding.ivTab4, binding.ivTab5)
        val labels = listOf(binding.tvTab1, binding.tvTab2, binding.tvTab3, binding.tvTab4, binding.tvTab5)
        for (i in icons.indices) {
            icons[i].isSelected = i == index
            labels[i].isSelected = i == index
        }
        // Re-selecting the current tab only refreshes the highlight; no transaction is made.
        if (index == selectedTab) return
        selectedTab = index
        val transaction = supportFragmentManager.beginTransaction()
        // All fragments in the manager are hidden first, so afterwards only the chosen page is
        // visible.
        supportFragmentManager.fragments.forEach { transaction.hide(it) }
        val page = pages[index]
        if (page != null) {
            val tag = "tab$index"
            val shown = supportFragmentManager.findFragmentByTag(tag)
            // The tag lets a later selection find the same page. For example, the cart tab (index
            // 3) becomes "tab3" and is added with type 1 and isInMain true.
            if (shown == null) transaction.add(R.id.content, page, pageArgs[index], tag) else transaction.show(shown)
        }
        // Commits at once and tolerates an already-saved state, so selectedTab and the shown page
        // agree immediately.
        transaction.commitNowAllowingStateLoss()
    }

    companion object {
        private const val KEY_TAB = "main_tab"
        /**
         * Seconds the launch advert stays before hiding itself.
         */
        private const val AD_SECONDS = 3
    }
}
