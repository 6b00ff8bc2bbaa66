// Stand-in: BaseRecyclerViewAdapterHelper's MultiItemEntity under the shortened name b_2 that the
// list-entity marker extends; it is the served interface.
package com.chad.library.adapter.base.entity

interface b_2 : MultiItemEntity
