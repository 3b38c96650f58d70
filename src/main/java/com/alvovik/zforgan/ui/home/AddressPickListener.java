/*
 * Takes the province, city and district chosen in the address picker and stores all three on
 * OrganizationDataEditActivity. It then shows them in the address field joined by single spaces,
 * so areas named A, B and C display as "A B C".
 */
package com.alvovik.zforgan.ui.home;

import com.alvovik.zforgan.model.PCityObj;
import com.alvovik.zforgan.model.PDistrictObj;
import com.alvovik.zforgan.model.PProvinceObj;
import com.alvovik.zforgan.widget.picker.OnAddressPickListener;

class AddressPickListener implements OnAddressPickListener{
    final OrganizationDataEditActivity activity;

    AddressPickListener(OrganizationDataEditActivity organizationdataeditactivity)
    {
      activity = organizationdataeditactivity;
    }

    @Override
    public void onAddressPicked(PProvinceObj pprovinceobj, PCityObj pcityobj, PDistrictObj pdistrictobj)
    {
      // The three objects are kept on the activity, not just the joined text. All three must be
      // non-null, since each one's name is read below.
      activity.province = pprovinceobj;
      activity.city = pcityobj;
      activity.district = pdistrictobj;
      activity.addressText.setText((new StringBuilder(String.valueOf(pprovinceobj.getAreaName()))).append(" ").append(pcityobj.getAreaName()).append(" ").append(pdistrictobj.getAreaName()).toString());
    }
}
