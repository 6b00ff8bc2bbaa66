/*
 * Shows one list of discount codes in a RecyclerView, either the usable or the unusable set
 * depending on codeType. The adapter is built in onCreateView, so showCodes and notifyDataChanged
 * need the view to exist first. showCodes stores the list and the type, and each item click
 * reports the clicked position and that type to the SelectListener, if one is set.
 */
package com.ch999.cart.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.baseres.BaseFragment;
import com.ch999.cart.R;
import com.ch999.cart.adapter.DiscountCodeListAdapter;
import com.ch999.cart.model.DiscountCodeData;
import com.ch999.statistics.Statistics;

import java.util.List;

public class DiscountCodeFragment extends BaseFragment {
    Context context;
    RecyclerView recyclerView;
    DiscountCodeListAdapter adapter;
    List<DiscountCodeData.DataBean.CodesBean> codes;
    /**
     * 0 means the usable set; getTitle treats any other value as the unusable set.
     */
    int codeType = 0;
    SelectListener listener = null;

    /**
     * Appends the list size when the list is not empty: with codeType 0 and three codes the title
     * is 可用优惠码(3), and a null or empty list gives the plain label.
     */
    public String getTitle(){
        String title = (codeType == 0 ?"可用优惠码":"不可用优惠码");
        if (codes != null && codes.size() > 0){
            title += "("+codes.size()+")";
        }
        return title;
    }

    public void showCodes(List<DiscountCodeData.DataBean.CodesBean> codes, int type){
        this.codes = codes;
        this.codeType = type;
        adapter.setData(codes);
    }

    public void setOnSelectListener(SelectListener listener){
        this.listener = listener;
    }

    public void notifyDataChanged(){
        adapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        View root = inflater.inflate(R.layout.fragment_discount_code, null);
        recyclerView = root.findViewById(R.id.discount_code_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DiscountCodeListAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DiscountCodeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's data, which is the list last passed to
                // showCodes.
                if (DiscountCodeFragment.this.listener != null){
                    DiscountCodeFragment.this.listener.onCodeSelected(position, codeType);
                }
            }
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Statistics.getInstance().recordCustomView(getActivity(), "DiscountCodeFragment");
    }

    public interface SelectListener {
        void onCodeSelected(int index, int type);
    }
}
