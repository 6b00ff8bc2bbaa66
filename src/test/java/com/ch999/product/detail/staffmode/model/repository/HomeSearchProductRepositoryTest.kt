package com.ch999.product.detail.staffmode.model.repository

import ch999.app.UI.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
    fun staffModeListsLostSaleTagsRegistersALostSaleAndRefusesOneWithoutATag() = runBlocking {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val repository = HomeSearchProductRepository()
        val tags = repository.getLostTagListData().getOrThrow().tags
        assertEquals(listOf("价格贵", "无现货", "颜色不合适"), tags.map { it.name })

        assertTrue(repository.addLostRegister(mapOf("ppid" to "1001", "tagId" to tags[1].id)).isSuccess)
        val refused = repository.addLostRegister(mapOf("ppid" to "1001"))
        assertEquals("请选择流失原因", refused.exceptionOrNull()?.message)

        val packages = repository.getProductPackageData("1001", "11").getOrThrow().packages.orEmpty()
        assertEquals(listOf(listOf(1001, 2002), listOf(1001, 3001)), packages.map { p -> p.goodsList.map { it.ppid } })
    }
}
