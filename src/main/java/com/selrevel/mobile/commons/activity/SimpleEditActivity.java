package com.selrevel.mobile.commons.activity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.logging.ItkLogger;
import com.selrevel.mobile.commons.util.AndroidUtils;
import com.mikepenz.iconics.typeface.library.materialdesigndx.MaterialDesignDx;

import dagger.android.AndroidInjection;

import java.util.Locale;

/**
 * Abstract parent activity that shows a toolbar and a single edit text.
 */
public abstract class SimpleEditActivity extends AppCompatActivity {
  /**
   * Shared logger for subclasses.
   */
  protected static ItkLogger logger = ItkLogger.getInstance();

  protected EditText etSimpleEdit;
  protected Toolbar toolbar;
  protected Locale locale;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs before any subclass code that follows super.onCreate, so subclasses can use
    // injected fields there.
    AndroidInjection.inject(this);

    setContentView(R.layout.activity_simple_edit_text);

    // Read once at creation for use by subclasses.
    locale = getResources().getConfiguration().locale;

    //Find the toolbar view inside the activity layout
    toolbar = findViewById(R.id.toolbarSimpleEditActivity);
    toolbar.setNavigationIcon(AndroidUtils.getIconicsDrawableForToolbar(this, MaterialDesignDx.Icon.gmf_chevron_left));

    //Set the toolbar to replace the action bar
    setSupportActionBar(toolbar);

    // The toolbar arrow behaves like the system back button.
    toolbar.setNavigationOnClickListener(view -> onBackPressed());

    etSimpleEdit = findViewById(R.id.etSimpleEditText);
  }
}
