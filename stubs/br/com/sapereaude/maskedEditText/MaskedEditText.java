/*
 * Stand-in for br.com.sapereaude.maskedEditText (MaskedEditText library), which no registry
 * serves. An EditText that lays the typed characters into a mask: each '#' takes one character,
 * every other mask character is a literal put in between. Only the members this project uses.
 */
package br.com.sapereaude.maskedEditText;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskedEditText extends AppCompatEditText implements TextWatcher {

    private String mask;
    private String literals;
    private int places;
    private boolean formatting;

    public MaskedEditText(Context context) {
        super(context);
        addTextChangedListener(this);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(this);
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(this);
    }

    /**
     * Keeps the characters typed so far and lays them into the new mask.
     */
    public void setMask(String mask) {
        String raw = getRawText();
        this.mask = mask;
        literals = mask.replace("#", "");
        places = mask.length() - literals.length();
        setText(raw);
    }

    /**
     * The typed characters without the mask's literals; the whole text while no mask is set.
     */
    public String getRawText() {
        Editable text = getText();
        if (text == null) {
            return "";
        }
        if (mask == null) {
            return text.toString();
        }
        StringBuilder raw = new StringBuilder();
        for (int i = 0; i < text.length() && raw.length() < places; i++) {
            char c = text.charAt(i);
            if (literals.indexOf(c) < 0) {
                raw.append(c);
            }
        }
        return raw.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Rewrites the text as the mask filled up to the last typed character, e.g. "# - # - #" with
     * "12" typed gives "1 - 2".
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (formatting || mask == null) {
            return;
        }
        String raw = getRawText();
        StringBuilder masked = new StringBuilder();
        for (int m = 0, r = 0; m < mask.length() && r < raw.length(); m++) {
            masked.append(mask.charAt(m) == '#' ? raw.charAt(r++) : mask.charAt(m));
        }
        if (!masked.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), masked);
            formatting = false;
        }
        setSelection(s.length());
    }
}
