package com.pritania.activity;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * Where a device that the risk check finds risky is sent: a message, nothing more.
 */
public class EmulatorActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_emulator;
    }

    /**
     * Nothing to set up; the layout alone shows the message.
     */
    @Override
    protected void initLayout() {
    }
}
