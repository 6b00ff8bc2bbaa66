// Stand-in: BaseRecyclerViewAdapterHelper's MultiItemEntity under the shortened name b that the app
// calls; it is the served interface.
package com.chad.library.adapter.base.entity

interface b : MultiItemEntity
