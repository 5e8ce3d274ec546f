/*
 * Custom RelativeLayout that, when inflated from XML, reads a tooltip string and an icon string
 * for each of four colored buttons on each of six layers and serves them through getters keyed by
 * button and layer. Both tables are two-level SparseArrays: the outer key is a button constant,
 * the inner key a layer from 0 to 5. Only the constructors that receive an AttributeSet fill the
 * tables, so the getters require an instance built from XML attributes.
 */
package com.selrevel.mobile.commons.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.RelativeLayout;

import com.selrevel.mobile.commons.R;

/***
 * Layout für eine Button-Leiste mit vier Buttons, deren Tooltips und Icons je Ebene aus der XML-Konfiguration gelesen werden.
 */
public class ItkButtonBarRelativeLayout extends RelativeLayout {

    /**
     * Inner keys; getCustomAttrs stores layers under the literal numbers 0 to 5, which these
     * constants equal.
     */
    public static final int LAYER_0 = 0;
    public static final int LAYER_1 = 1;
    public static final int LAYER_2 = 2;
    public static final int LAYER_3 = 3;
    public static final int LAYER_4 = 4;
    public static final int LAYER_5 = 5;

    /**
     * Outer keys of both tables; the getters name their parameter buttonLayer, but it takes one of
     * these button constants, not a layer.
     */
    public static final int RED_BUTTON = 0;
    public static final int BLUE_BUTTON = 1;
    public static final int GREEN_BUTTON = 2;
    public static final int YELLOW_BUTTON = 3;

    /**
     * Button constant to (layer to tooltip text). An attribute missing from the XML is stored as
     * null rather than left out, so each button has all six layer keys.
     */
    private SparseArray<SparseArray<String>> tooltipArray;
    /**
     * Same shape as tooltipArray, holding the icon strings read from the icon_ attributes.
     */
    private SparseArray<SparseArray<String>> iconArray;

    /**
     * @param buttonLayer {@link #RED_BUTTON}, {@link #BLUE_BUTTON}, {@link #GREEN_BUTTON}, {@link #YELLOW_BUTTON}
     */
    public String getFirstTooltipForButton(int buttonLayer) {
        // Layer 0 holds the attribute without a digit, e.g. tooltip_btRed for RED_BUTTON. Only
        // button values 0 to 3 have an entry; any other value makes the outer get return null.
        return tooltipArray.get(buttonLayer).get(0);
    }

    /**
     * @param buttonLayer {@link #RED_BUTTON}, {@link #BLUE_BUTTON}, {@link #GREEN_BUTTON}, {@link #YELLOW_BUTTON}
     */
    public String getFirstIconForButton(int buttonLayer) {
        // Like the tooltip variant but read from iconArray, e.g. RED_BUTTON gives the value of
        // icon_btRed.
        return iconArray.get(buttonLayer).get(0);
    }


    /**
     * @param buttonLayer {@link #RED_BUTTON}, {@link #BLUE_BUTTON}, {@link #GREEN_BUTTON}, {@link #YELLOW_BUTTON}
     * @param layer       {@link #LAYER_0} bis {@link #LAYER_5}
     */
    public String getTooltipForButton(int buttonLayer, int layer) {
        // The inner get returns null both for a layer outside 0 to 5 and for a layer whose
        // attribute was not set in XML, so callers cannot tell the two apart.
        return tooltipArray.get(buttonLayer).get(layer);

    }

    /**
     * @param buttonLayer {@link #RED_BUTTON}, {@link #BLUE_BUTTON}, {@link #GREEN_BUTTON}, {@link #YELLOW_BUTTON}
     * @param layer       {@link #LAYER_0} bis {@link #LAYER_5}
     */
    public String getIconForButton(int buttonLayer, int layer) {
        // Example: getIconForButton(GREEN_BUTTON, LAYER_3) returns the value of the icon_btGreen3
        // attribute.
        return this.iconArray.get(buttonLayer).get(layer);

    }

    /**
     * No attributes are read here, so both tables remain unset and the getters must not be called
     * on an instance built this way.
     */
    public ItkButtonBarRelativeLayout(Context context) {
        super(context);
    }

    public ItkButtonBarRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes are parsed once during construction and never read again, so later
        // styling changes do not update the tables.
        getCustomAttrs(context, attrs);
    }

    public ItkButtonBarRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // defStyle goes to the superclass only; getCustomAttrs uses the two-argument
        // obtainStyledAttributes, so a default style given here does not feed the tooltip and icon
        // values.
        getCustomAttrs(context, attrs);
    }

    /**
     * Liest die Tooltip- und Icon-Attribute aller Buttons und Ebenen ein.
     *
     * @param context
     * @param attrs
     */
    private void getCustomAttrs(Context context, AttributeSet attrs) {
        // New outer arrays on each call, so a repeated read replaces earlier values instead of
        // merging with them.
        this.tooltipArray = new SparseArray<>();
        this.iconArray = new SparseArray<>();
        // The indices used below come from the ItkButtonBarRelativeLayout styleable declared in
        // the resources.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItkButtonBarRelativeLayout);

        // Each block fills one button's six layers: the attribute without a digit becomes layer 0,
        // and the suffixes 1 to 5 become layers 1 to 5.
        SparseArray<String> layerTooltipList = new SparseArray<>();
        layerTooltipList.put(0, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_tooltip_btRed));
        layerTooltipList.put(1, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_tooltip_btRed1));
        layerTooltipList.put(2, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_tooltip_btRed2));
        layerTooltipList.put(3, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_tooltip_btRed3));
        layerTooltipList.put(4, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_tooltip_btRed4));
        layerTooltipList.put(5, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_tooltip_btRed5));
        this.tooltipArray.put(RED_BUTTON, layerTooltipList);

        // Each button needs its own inner array; reusing the previous one would make all buttons
        // share and overwrite a single layer map.
        layerTooltipList = new SparseArray<>();
        layerTooltipList.put(0, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_tooltip_btBlue));
        layerTooltipList.put(1, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_tooltip_btBlue1));
        layerTooltipList.put(2, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_tooltip_btBlue2));
        layerTooltipList.put(3, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_tooltip_btBlue3));
        layerTooltipList.put(4, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_tooltip_btBlue4));
        layerTooltipList.put(5, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_tooltip_btBlue5));
        this.tooltipArray.put(BLUE_BUTTON, layerTooltipList);

        layerTooltipList = new SparseArray<>();
        layerTooltipList.put(0, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_tooltip_btGreen));
        layerTooltipList.put(1, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_tooltip_btGreen1));
        layerTooltipList.put(2, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_tooltip_btGreen2));
        layerTooltipList.put(3, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_tooltip_btGreen3));
        layerTooltipList.put(4, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_tooltip_btGreen4));
        layerTooltipList.put(5, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_tooltip_btGreen5));
        this.tooltipArray.put(GREEN_BUTTON, layerTooltipList);

        layerTooltipList = new SparseArray<>();
        layerTooltipList.put(0, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_tooltip_btYellow));
        layerTooltipList.put(1, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_tooltip_btYellow1));
        layerTooltipList.put(2, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_tooltip_btYellow2));
        layerTooltipList.put(3, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_tooltip_btYellow3));
        layerTooltipList.put(4, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_tooltip_btYellow4));
        layerTooltipList.put(5, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_tooltip_btYellow5));
        this.tooltipArray.put(YELLOW_BUTTON, layerTooltipList);


        // The icon blocks repeat the tooltip pattern with the icon_ attribute names, keyed by the
        // same button constants.
        SparseArray<String> layerIconList = new SparseArray<>();
        layerIconList.put(0, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_icon_btRed));
        layerIconList.put(1, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_icon_btRed1));
        layerIconList.put(2, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_icon_btRed2));
        layerIconList.put(3, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_icon_btRed3));
        layerIconList.put(4, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_icon_btRed4));
        layerIconList.put(5, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_icon_btRed5));
        this.iconArray.put(RED_BUTTON, layerIconList);

        layerIconList = new SparseArray<>();
        layerIconList.put(0, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_icon_btBlue));
        layerIconList.put(1, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_icon_btBlue1));
        layerIconList.put(2, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_icon_btBlue2));
        layerIconList.put(3, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_icon_btBlue3));
        layerIconList.put(4, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_icon_btBlue4));
        layerIconList.put(5, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_icon_btBlue5));
        this.iconArray.put(BLUE_BUTTON, layerIconList);

        layerIconList = new SparseArray<>();
        layerIconList.put(0, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_icon_btGreen));
        layerIconList.put(1, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_icon_btGreen1));
        layerIconList.put(2, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_icon_btGreen2));
        layerIconList.put(3, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_icon_btGreen3));
        layerIconList.put(4, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_icon_btGreen4));
        layerIconList.put(5, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_icon_btGreen5));
        this.iconArray.put(GREEN_BUTTON, layerIconList);

        layerIconList = new SparseArray<>();
        layerIconList.put(0, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_icon_btYellow));
        layerIconList.put(1, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_icon_btYellow1));
        layerIconList.put(2, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_icon_btYellow2));
        layerIconList.put(3, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_icon_btYellow3));
        layerIconList.put(4, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_icon_btYellow4));
        layerIconList.put(5, typedArray.getString(R.styleable.ItkButtonBarRelativeLayout_icon_btYellow5));
        this.iconArray.put(YELLOW_BUTTON, layerIconList);


        // Recycling hands the TypedArray back to the framework; it has to come after the last
        // getString, since a recycled array must not be read.
        typedArray.recycle();
    }

}
