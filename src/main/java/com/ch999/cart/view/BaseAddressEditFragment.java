/*
 * Abstract base for fragments that edit an address: subclasses supply submitting, validation,
 * filling from an AddressBean, refreshing and messages, while the base class hides the keyboard
 * and holds a listener. Subclasses report results through the AddressEditListener passed to
 * setListener, which stays null until it is set.
 */
package com.ch999.cart.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.ch999.baseres.BaseFragment;
import com.ch999.jiujibase.data.AddressBean;

public abstract class BaseAddressEditFragment extends BaseFragment {
    protected final String clipboardKey = "key_addr_clipboard";
    protected AddressEditListener listener = null;

    public abstract void submit();
    public abstract boolean validateInput();
    public abstract void fillAddress(AddressBean addressBean);
    public abstract void refreshData();
    public abstract void showMessage(String message);

    /**
     * Hides the soft keyboard only when the input method is active and the activity has a focused
     * view with a window token; otherwise it does nothing.
     */
    public void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()&&getActivity().getCurrentFocus()!=null){
            if (getActivity().getCurrentFocus().getWindowToken()!=null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void setListener(AddressEditListener listener) {
        this.listener = listener;
    }

    public interface AddressEditListener {
        void onAddressUpdated(boolean success, String name, String cellphone, String city, String streetName,
                              String area, int cityId, int streetId, boolean isDefault, String addr, String zipCode, int addressId);

        void onSubmitResult(boolean success);
    }
}
