/*
 * Lists every font file under the assets "fonts" folder as a row that previews the typeface beside
 * its one-based number. Tapping a row applies that typeface to the edit field and records it on
 * the pick listener, which is cast to DialogInputText.
 */
package newyear.photo.frame.editor.frame;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;
import java.util.ArrayList;

import newyear.photo.frame.editor.R;

import app.core.FontPickListener;

/**
 * Adapter for add text with font. Set Font style.
 */
public final class ListFontAdapter extends BaseAdapter {
    public Context context;
    public EditText editText;
    public ArrayList<Typeface> fonts = new ArrayList<>();
    public FontPickListener pickListener;

    /**
     * @param context          Context used to read the font assets and inflate rows.
     * @param editText         Provide EditText view for edit.
     * @param fontPickListener Receives the picked font.
     */
    public ListFontAdapter(Context context, EditText editText, FontPickListener fontPickListener) {
        this.context = context;
        this.editText = editText;
        this.pickListener = fontPickListener;
        loadFonts();
    }

    /**
     * Load fonts from assets.
     */
    public final void loadFonts() {
        // Rebuilds the list from scratch, one Typeface per asset in listing order; an IOException
        // is printed and leaves whatever fonts were already added, possibly none.
        fonts = null;
        fonts = new ArrayList<>();
        try {
            for (String fileName : context.getAssets().list("fonts")) {
                fonts.add(Typeface.createFromAsset(context.getAssets(), "fonts/" + fileName));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getCount() {
        // A missing or empty fonts folder gives an empty list.
        return this.fonts.size();
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // A holder is created and stored in the tag only for a fresh row, so recycled rows skip
        // the view lookups.
        if (view == null) {
            view = View.inflate(this.context, R.layout.pf_item_row_type, null);
            view.setTag(new ViewHolder(view));
        }
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        final Typeface font = this.fonts.get(i);
        viewHolder.txtContent.setTypeface(font);
        if (!TextUtils.isEmpty(null)) {
            viewHolder.txtContent.setText(null);
        }
        // Position 0 shows as "1.".
        viewHolder.txtIndex.setText(String.valueOf(i + 1) + ".");
        // The listener is replaced on each bind so a recycled row applies the font for its current
        // position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ListFontAdapter.this.editText != null) {
                    ListFontAdapter.this.editText.setTypeface(font);
                }
                if (ListFontAdapter.this.pickListener != null) {
                    // The pick listener must be a DialogInputText or this cast throws
                    // ClassCastException; the dialog receives the font with its bold flag set.
                    DialogInputText dialog = (DialogInputText) ListFontAdapter.this.pickListener;
                    dialog.isTypefaceBold = true;
                    dialog.typeface = font;
                }
            }
        });
        return view;
    }

    /**
     * Holder for view font.
     */
    public static class ViewHolder {
        @BindView(R.id.txt_name)
        public TextView txtContent;
        @BindView(R.id.txtStt)
        public TextView txtIndex;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
