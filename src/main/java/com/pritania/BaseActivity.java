/*
 * Screen base: onCreate inflates getLayout(), binds annotated views with ButterKnife, then calls
 * initLayout().
 */
package com.pritania;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        ButterKnife.bind(this);
        // Runs after bind, so subclasses can use bound fields here.
        initLayout();
    }

    protected abstract int getLayout();

    protected abstract void initLayout();
}
