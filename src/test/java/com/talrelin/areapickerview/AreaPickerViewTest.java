/*
 * Drives AreaPickerView through a small address tree with pick(level, index). The callback fires
 * only when the chosen region has no children, and gets the index path down to it. isStatus marks
 * the region chosen at each level, and setSelect applies a former path again from the top.
 */
package com.talrelin.areapickerview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AreaPickerViewTest {

    private static AddressBean region(String name, AddressBean... children) {
        AddressBean bean = new AddressBean();
        bean.setName(name);
        // A region built with no children gets null rather than an empty list; the districts and
        // the second city of the first province are such leaves.
        bean.setChildren(children.length == 0 ? null : new ArrayList<>(Arrays.asList(children)));
        return bean;
    }

    @Test
    public void picksGoDownToARegionWithoutChildrenAndReportItsIndexes() {
        List<AddressBean> provinces = Arrays.asList(
                region("浙江省", region("杭州市", region("西湖区"), region("滨江区")), region("宁波市")),
                region("上海市", region("上海市", region("黄浦区"))));
        AreaPickerView picker = new AreaPickerView(ApplicationProvider.getApplicationContext(), 0, provinces);
        // A one-element array, since the Java lambda can only capture effectively final variables.
        int[][] result = {null};
        picker.setAreaPickerViewCallback(value -> result[0] = value);

        picker.pick(0, 0);
        assertNull(result[0]);
        picker.pick(1, 0);
        assertNull(result[0]);
        // Level 2, index 1 is the second district of the first city of the first province, giving
        // {0, 0, 1}.
        picker.pick(2, 1);
        assertArrayEquals(new int[]{0, 0, 1}, result[0]);
        assertTrue(provinces.get(0).getChildren().get(0).getChildren().get(1).isStatus());

        // a city without areas ends the pick at two indexes
        picker.pick(0, 0);
        picker.pick(1, 1);
        assertArrayEquals(new int[]{0, 1}, result[0]);
        assertFalse(provinces.get(0).getChildren().get(0).isStatus());

        // a former pick is marked again; an index out of range stops there
        picker.setSelect(1, 0, 5);
        assertTrue(provinces.get(1).isStatus());
        assertFalse(provinces.get(0).isStatus());
        assertTrue(provinces.get(1).getChildren().get(0).isStatus());
    }
}
