/*
 * Robolectric test that calls the staff-mode repository directly against a local shop server
 * started once for the class. It sets up the main screen, then loads recommended packages with the
 * arguments 1001 and 11 inside runBlocking and compares the product ids of each package's goods.
 */
package com.ch999.product.detail.staffmode.model.repository

import ch999.app.UI.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import shopserver.Shop
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class HomeSearchProductRepositoryTest {
    companion object {
        private lateinit var server: ShopServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = Shop.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()
    }

    @Test
    fun staffModeLoadsTheRecommendedPackagesOfAStore() = runBlocking {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val repository = HomeSearchProductRepository()
        val packages = repository.getProductPackageData("1001", "11").getOrThrow().packages.orEmpty()
        // orEmpty turns missing packages into an empty list, so an absent answer fails the
        // equality instead of throwing; two packages are expected, each pairing 1001 with another
        // product.
        assertEquals(listOf(listOf(1001, 2002), listOf(1001, 3001)), packages.map { p -> p.goodsList.map { it.ppid } })
    }
}
