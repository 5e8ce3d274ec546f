/*
 * Sets up a screen with a toolbar, a QR image view and a description text for subclasses to fill.
 * onCreate injects dependencies and inflates the layout. It then records the current locale and
 * wires the toolbar's back arrow to onBackPressed. showQRCode is an empty hook that subclasses
 * override.
 */
package com.selrevel.mobile.commons.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.logging.ItkLogger;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.mikepenz.iconics.typeface.library.materialdesigndx.MaterialDesignDx;

import dagger.android.AndroidInjection;

import java.util.Locale;

public class ItkBaseQRActivity extends AppCompatActivity {

    protected static ItkLogger logger = ItkLogger.getInstance();

    protected Toolbar toolbar;

    protected ImageView ivQRCode;

    protected Locale locale;

    protected TextView tvQR_Description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Injection runs before the layout is set, so injected members are ready for the rest of
        // setup.
        AndroidInjection.inject(this);
        setContentView(R.layout.activity_itk_base_qr);

        locale = getResources().getConfiguration().locale;


        toolbar = findViewById(R.id.toolbarItkBaseQRActivity);

        Drawable d = AndroidUtils.getIconicsDrawableForToolbar(this, MaterialDesignDx.Icon.gmf_chevron_left);
        toolbar.setNavigationIcon(d);

        setSupportActionBar(toolbar);

        // The navigation arrow acts like the system back key.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        ivQRCode = findViewById(R.id.qr_image_view);
        tvQR_Description = findViewById(R.id.tvQR_Description);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Empty here; subclasses put the code into ivQRCode and the text into tvQR_Description.
     */
    protected void showQRCode() {
    }

}
