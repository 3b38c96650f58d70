package com.alvovik.zforgan.widget.picker;

import com.alvovik.zforgan.model.PCityObj;
import com.alvovik.zforgan.model.PDistrictObj;
import com.alvovik.zforgan.model.PProvinceObj;

/**
 * Told the province, city and district chosen in an AddressPicker; none of them is null.
 */
public interface OnAddressPickListener {
    void onAddressPicked(PProvinceObj province, PCityObj city, PDistrictObj district);
}
