package com.selrevel.fonticon;

import android.content.res.AssetManager;
import android.graphics.Typeface;

/**
 * Holds the icon font, loaded once from the assets when the app starts.
 */
public final class FontIconTypefaceHolder {

    private static Typeface typeface;

    private FontIconTypefaceHolder() {
    }

    public static void init(AssetManager assets, String path) {
        typeface = Typeface.createFromAsset(assets, path);
    }

    public static Typeface getTypeface() {
        return typeface;
    }
}
