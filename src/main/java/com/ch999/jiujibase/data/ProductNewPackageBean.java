package com.ch999.jiujibase.data;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A package deal of a product: its groups of goods, pictures, tag and combined price. The spec
 * chooser adds a default package "官方标配" with id -1.
 */
public class ProductNewPackageBean {
    private int id;
    private String name;
    private String tag;
    private boolean showTag;
    private boolean oneForEachGroupFlag;
    private String comboPrice;
    private String saveMoney;
    private List<String> packagePicList = new ArrayList<>();
    private List<GroupInfosBean> groupInfos = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public boolean isShowTag() {
        return showTag;
    }

    public boolean isOneForEachGroupFlag() {
        return oneForEachGroupFlag;
    }

    public List<String> getPackagePicList() {
        return packagePicList;
    }

    public List<GroupInfosBean> getGroupInfos() {
        return groupInfos;
    }

    /** The ppids of the package's goods, after the product's own ppid, comma-joined. */
    public Object getSelectedPpid(String ppid) {
        StringBuilder ids = new StringBuilder(ppid);
        for (GroupInfosBean group : groupInfos) {
            for (GoodsBean goods : group.getGoods()) {
                ids.append(',').append(goods.getPpid());
            }
        }
        return ids.toString();
    }

    /** Shows the package's saving in view (a TextView), or hides it when there is none. */
    public void showMoneySavingTags(View view) {
        boolean has = saveMoney != null && !saveMoney.isEmpty();
        view.setVisibility(has ? View.VISIBLE : View.GONE);
        if (has && view instanceof TextView) {
            ((TextView) view).setText("套餐立省¥" + saveMoney);
        }
    }

    public ComboBean getPackagePriceTxt(boolean withSymbol) {
        return new ComboBean(comboPrice, withSymbol);
    }

    /** The packages of a product as the server lists them. */
    public static List<ProductNewPackageBean> getPackageListBean(List<ProductNewPackageBean> packagesItems) {
        return packagesItems == null ? new ArrayList<>() : new ArrayList<>(packagesItems);
    }

    public static class GroupInfosBean {
        private List<GoodsBean> goods = new ArrayList<>();

        public List<GoodsBean> getGoods() {
            return goods;
        }
    }

    public static class GoodsBean {
        private int ppid;
        private String name;
        private String picUrl;
        private String reducedPrice;
        private Double originalPrice;

        public int getPpid() {
            return ppid;
        }

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getReducedPrice() {
            return reducedPrice;
        }

        public Double getOriginalPrice() {
            return originalPrice;
        }
    }

    /** The package price: the combo's price, or the product's when the combo has none. */
    public static class ComboBean {
        private final String comboPrice;
        private final boolean withSymbol;

        ComboBean(String comboPrice, boolean withSymbol) {
            this.comboPrice = comboPrice;
            this.withSymbol = withSymbol;
        }

        public String getComboPrice() {
            return comboPrice;
        }

        public String getProductPackages(String combo, String productPrice, boolean withSymbol) {
            String price = combo == null || combo.isEmpty() ? productPrice : combo;
            return (withSymbol && this.withSymbol ? "¥" : "") + price;
        }
    }
}
