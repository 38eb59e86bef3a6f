// Replacement of BackgroundLibrary (com.noober.background): the radio group of the library's
// radio buttons.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class BLRadioGroup extends RadioGroup {

    public BLRadioGroup(Context context) {
        super(context);
    }

    public BLRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
