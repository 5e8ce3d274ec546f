/*
 * Stand-in for the MaterialDesignDx typeface of the iconics project (material-design-icons-dx),
 * which no registry serves. An iconics-typeface-api 5.3.0 ITypeface with the mapping prefix "gmf".
 * Its font is a copy of a machine font (res/font/material_design_dx_font.ttf); each icon maps to a
 * glyph that font holds. Only the icons this project names.
 */
package com.mikepenz.iconics.typeface.library.materialdesigndx;

import android.content.Context;
import android.graphics.Typeface;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;
import com.mikepenz.iconics.typeface.IconicsHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MaterialDesignDx implements ITypeface {

    public static final MaterialDesignDx INSTANCE = new MaterialDesignDx();

    private MaterialDesignDx() {
    }

    /**
     * The stand-in has no R class of its own, so the font is looked up by name in the app's
     * resources.
     */
    @Override
    public int getFontRes() {
        Context context = IconicsHolder.getApplicationContext();
        return context.getResources().getIdentifier("material_design_dx_font", "font", context.getPackageName());
    }

    @Override
    public Typeface getRawTypeface() {
        return ITypeface.DefaultImpls.getRawTypeface(this);
    }

    @Override
    public Map<String, Character> getCharacters() {
        Map<String, Character> characters = new HashMap<>();
        for (Icon icon : Icon.values()) {
            characters.put(icon.name(), icon.character);
        }
        return characters;
    }

    @Override
    public String getMappingPrefix() {
        return "gmf";
    }

    @Override
    public String getFontName() {
        return "Material Design DX";
    }

    @Override
    public String getVersion() {
        return "stand-in";
    }

    @Override
    public int getIconCount() {
        return Icon.values().length;
    }

    @Override
    public List<String> getIcons() {
        return new ArrayList<>(getCharacters().keySet());
    }

    @Override
    public String getAuthor() {
        return "";
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getLicense() {
        return "";
    }

    @Override
    public String getLicenseUrl() {
        return "";
    }

    /**
     * Throws IllegalArgumentException for an unknown name; iconics-core catches it and logs a
     * wrong icon name.
     */
    @Override
    public IIcon getIcon(String key) {
        return Icon.valueOf(key);
    }

    public enum Icon implements IIcon {
        gmf_chevron_left('\u276e'),
        gmf_local_shipping('\u2708');

        private final char character;

        Icon(char character) {
            this.character = character;
        }

        @Override
        public char getCharacter() {
            return character;
        }

        @Override
        public String getName() {
            return name();
        }

        @Override
        public String getFormattedName() {
            return IIcon.DefaultImpls.getFormattedName(this);
        }

        @Override
        public ITypeface getTypeface() {
            return INSTANCE;
        }
    }
}
