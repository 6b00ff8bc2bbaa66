package com.ch999.jiujibase.data

import java.io.Serializable

/** A store's customer service, handed to a [app.service.callback.CustomerServiceCallback]. */
class StoreCustomerService : Serializable
