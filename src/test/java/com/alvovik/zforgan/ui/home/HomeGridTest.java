/*
 * Signs in, then clicks each home-grid cell and certification row in turn and checks that the
 * screen it starts has the expected class and has not finished.
 */
package com.alvovik.zforgan.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.ui.center.AccountManagerActivity;
import com.alvovik.zforgan.ui.center.TabsBase;

import org.junit.Test;

public class HomeGridTest extends TabsBase {
    @Test
    public void eachCellAndCertificationRowOpensItsScreen() {
        Activity main = signedIn();
        // cells and screens are paired by index, so both arrays must keep the same length and
        // order; a cell added to one needs its screen at the same place in the other.
        int[] cells = {R.id.home_organization_data_item, R.id.home_advertisement_item, R.id.home_curriculum_item,
                R.id.home_account_item, R.id.certification_landownership_layout,
                R.id.certification_business_license_layout, R.id.certification_organization_code_layout};
        Class<?>[] screens = {OrganizationDataActivity.class, AdvertisementManagerActivity.class,
                CurriculumManagerActivity.class, AccountManagerActivity.class, QualificationCertificationActivity.class,
                PrincipalActivity.class, PlaceAuthActivity.class};
        for (int i = 0; i < cells.length; i++) {
            click(main, cells[i]);
            Activity screen = follow(main);
            assertEquals(screens[i], screen.getClass());
            assertFalse(screen.isFinishing());
        }
    }
}
