package com.ch999.product.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ch999.product.R
import com.ch999.product.view.fragment.ProductDetailFragment
import router.Route

/** The product-detail screen of the route's ppid; the page itself is ProductDetailFragment. */
@Route("https://m.shop.example/product/:ppid")
open class ProductDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detail)
        if (savedInstanceState == null) {
            val ppid = intent.getStringExtra(ProductDetailFragment.KEY_PPID).orEmpty()
            supportFragmentManager.beginTransaction()
                .replace(R.id.product_detail_container, ProductDetailFragment.newInstance(ppid))
                .commitNow()
        }
    }
}

/** The detail screen under the name that the login redirect also knows. */
class NewProductDetailActivity : ProductDetailActivity()
