package com.ch999.product.data;

import java.util.List;

/** A brand's manufacturer repair points (products/brandRepairPoints/v1). */
public class BrandsPeirData {
    private List<BrandsPeirPositionEntity> records;

    public List<BrandsPeirPositionEntity> getRecords() {
        return records;
    }
}
