/*
 * Passes CartInfoAdapter commit callbacks on to the owning CartInfoFragment: each packing or
 * service event goes to the fragment's cartPresenter with the fragment's cartId, read at the time
 * of the call.
 */
package com.ch999.cart.view;

import com.ch999.cart.adapter.CartInfoAdapter;

class CommitEventListener implements CartInfoAdapter.CommitListener{
    final CartInfoFragment fragment;

    CommitEventListener(CartInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCommitPackingEvent(CartInfoAdapter.PackingData data) {
        fragment.cartPresenter.commitPacking(fragment.cartId, data.ppid, data.packingId, data.count, data.price, data.skuId, data.checked);
    }

    @Override
    public void onCommitSerciceEvent(CartInfoAdapter.ServiceData data) {
        fragment.cartPresenter.commitService(fragment.cartId, data.ppid, data.serviceId, data.count);
    }
}
