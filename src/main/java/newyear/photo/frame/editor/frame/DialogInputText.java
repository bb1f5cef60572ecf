/*
 * Runs a full-screen text-entry dialog for the photo editor: the user types text and picks font,
 * text and background color, alignment, style and size. On apply, those choices are copied into a
 * FilterStyle and handed to the editor as an updated or new TextStickerView. Every button goes
 * through onClick, which changes both the live EditText preview and the matching field
 * (textGravity, textStyle, currentSize), and applyText later reads those fields. Non-premium users
 * see an interstitial first, and the text is applied only when it closes. The constructor also
 * reloads the font list and either removes or prepares a download-fonts footer.
 */
package newyear.photo.frame.editor.frame;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.io.IOException;

import newyear.photo.frame.editor.R;

import app.ads.AdManager;
import app.core.AppConfig;
import app.core.AdHelper;
import app.core.AppConstants;
import app.core.EditTextDialogListener;
import app.core.FilterStyle;
import app.core.FontPickListener;
import app.core.ImageUtils;
import app.core.OnItemViewListener;
import util.PrefUtils;
import premium.PremiumChecker;

/**
 * Custom dialog to add text
 */
public class DialogInputText extends Dialog implements View.OnClickListener, OnItemViewListener, FontPickListener {
    @BindView(R.id.edit_txt_dialog_text)
    public EditText edtInput;
    /**
     * applyText casts this to PhotoEditorActivity.TextEditCallback, so any other implementation
     * fails with a ClassCastException when text is applied.
     */
    public EditTextDialogListener listener;
    @BindView(R.id.list_font)
    public ListView listFont;
    public ListFontAdapter fontAdapter;
    /**
     * Passed to the text and background ColorPickerDialog constructors the first time each picker
     * is opened.
     */
    public int textColorIndex = -1, bgColorIndex = -1;
    public Activity activity;
    public boolean isTypefaceBold = false;
    /**
     * Created on the first tap and reused on later taps rather than rebuilt.
     */
    public ColorPickerDialog colorDialog;
    public ColorPickerDialog bgColorDialog;
    /**
     * Starts at 0, the center code, while the EditText keeps its layout gravity until an align
     * button is tapped.
     */
    public int textGravity;
    /**
     * Style index copied into FilterStyle.textStyle: 0 regular, 1 bold, 2 italic, 3 underline, 4
     * strike-through, as set by the style buttons.
     */
    public int textStyle;
    @BindView(R.id.viewColor)
    public View viewColor;
    @BindView(R.id.viewColorBg)
    public View viewColorBg;
    public String text;
    public int pos;
    public View footerView;
    public Typeface typeface;
    /**
     * Side of each style and alignment icon in pixels, one fourteenth of the screen width, for
     * example 1080 / 14 = 77 after integer division; it is read once at construction, so
     * screenWidth must already be set.
     */
    public int iconSize = PremiumChecker.screenWidth / 14;
    /**
     * Passed to setTextSize, which treats the number as sp; starts at 24 and never drops below 1.
     */
    public int currentSize = 24;
    public int textColor;
    /**
     * Stays 0, fully transparent in ARGB, unless another class sets it.
     */
    public int backgroundColor;

    public DialogInputText(Activity activity1, EditTextDialogListener editTextDialogListener) {
        super(activity1);
        System.currentTimeMillis();
        this.textColor = Color.parseColor("#FFFFFF");
        setContentView(R.layout.dialog_input_text);
        // -1 is MATCH_PARENT for both dimensions, so the dialog fills the window.
        getWindow().setLayout(-1, -1);
        getWindow().getDecorView().setSystemUiVisibility(4098);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Fills the @BindView fields from the decor view; everything below that touches edtInput,
        // listFont or the color swatches depends on this running first.
        ButterKnife.bind(this, getWindow().getDecorView());
        listener = editTextDialogListener;
        activity = activity1;
        viewColor.setBackgroundColor(Color.WHITE);
        viewColorBg.setBackgroundColor(Color.WHITE);

        // This dialog is passed as the listener, and onViewClick forwards to onClick, so both
        // paths share one switch.
        AdHelper.getInstance().setClickListener(findViewById(R.id.inputTextCancel), this);
        AdHelper.getInstance().setClickListener(findViewById(R.id.inputTextApply), this);

        AdHelper.getInstance().setClickListener(findViewById(R.id.image_text_size_minus), this);
        AdHelper.getInstance().setClickListener(findViewById(R.id.image_text_size_plus), this);


        FrameLayout frame_choos_color = findViewById(R.id.frame_choose_color);
        // The swatch frame is screen width / 4.5 wide, for example 1080 / 4.5 = 240 px, and one
        // icon tall.
        frame_choos_color.getLayoutParams().width = (int) ((float) PremiumChecker.screenWidth / 4.5f);
        frame_choos_color.getLayoutParams().height = iconSize;
        AdHelper.getInstance().setClickListener(frame_choos_color, this);

        FrameLayout frame_bg_color = findViewById(R.id.frameTextBgColor);
        frame_choos_color.getLayoutParams().width = (int) ((float) PremiumChecker.screenWidth / 4.5f);
        frame_choos_color.getLayoutParams().height = iconSize;
        AdHelper.getInstance().setClickListener(frame_bg_color, this);

        ImageView bold = findViewById(R.id.image_text_bold);
        bold.getLayoutParams().width = iconSize;
        bold.getLayoutParams().height = iconSize;
        AdHelper.getInstance().setClickListener(bold, this);

        ImageView italic = findViewById(R.id.image_text_italic);
        AdHelper.getInstance().setClickListener(italic, this);
        italic.getLayoutParams().width = iconSize;
        italic.getLayoutParams().height = iconSize;

        ImageView underline = findViewById(R.id.image_text_underline);
        AdHelper.getInstance().setClickListener(underline, this);
        underline.getLayoutParams().width = iconSize;
        underline.getLayoutParams().height = iconSize;

        ImageView strike = findViewById(R.id.image_text_strike);
        AdHelper.getInstance().setClickListener(strike, this);
        strike.getLayoutParams().width = iconSize;
        strike.getLayoutParams().height = iconSize;

        ImageView regular = findViewById(R.id.image_text_regular);
        AdHelper.getInstance().setClickListener(regular, this);
        regular.getLayoutParams().width = iconSize;
        regular.getLayoutParams().height = iconSize;

        ImageView alignLeft = findViewById(R.id.image_text_align_left);
        AdHelper.getInstance().setClickListener(alignLeft, this);
        alignLeft.getLayoutParams().width = iconSize;
        alignLeft.getLayoutParams().height = iconSize;

        ImageView alignCenter = findViewById(R.id.image_text_align_center);
        AdHelper.getInstance().setClickListener(alignCenter, this);
        alignCenter.getLayoutParams().width = iconSize;
        alignCenter.getLayoutParams().height = iconSize;

        ImageView alignRight = findViewById(R.id.image_text_align_right);
        AdHelper.getInstance().setClickListener(alignRight, this);
        alignRight.getLayoutParams().width = iconSize;
        alignRight.getLayoutParams().height = iconSize;

        // The adapter must exist before loadFontFiles, which dereferences it.
        fontAdapter = new ListFontAdapter(activity1, edtInput, this);
        listFont.setAdapter(fontAdapter);

        loadFontFiles();
        boolean isNewLoadRequired = true;
        if (fontAdapter != null) {
            isNewLoadRequired = false;
            int fontsAdded = fontAdapter.getCount();
            File downloadedFontsDir = new File(AppConstants.fontsDirectory);
            // Fallback used only if listing the fonts asset folder throws.
            int assetFontsCount = 10; // default fonts count...
            try {
                assetFontsCount = activity.getAssets().list("fonts").length;
            } catch (IOException e) {
                e.printStackTrace();
            }

            int addedFontsCount = assetFontsCount;
            if (downloadedFontsDir.exists()) {
                addedFontsCount += downloadedFontsDir.listFiles().length;
            }

            // A reload happens when the adapter's count differs from asset fonts plus files in the
            // fonts directory: 10 assets and 3 files expect 13, so an adapter holding 12 loads
            // again.
            if (fontsAdded != addedFontsCount) {
                isNewLoadRequired = true;
            }
        }

        if (isNewLoadRequired) {
            loadFontFiles();
        }

        // isPackPurchasedAndDownloaded ends false only when all three pack preferences are true;
        // isAnyFontDownloaded ends false when the fonts directory is missing, unlistable or empty.
        boolean isPackPurchasedAndDownloaded = true, isAnyFontDownloaded = true;

        boolean isPackOneDownloaded = PrefUtils.getBoolean("FONT_PACK_ONE", false);
        boolean isPackTwoDownloaded = PrefUtils.getBoolean("FONT_PACK_TWO", false);
        boolean isPackThreeDownloaded = PrefUtils.getBoolean("FONT_PACK_THREE", false);

        if (isPackOneDownloaded && isPackTwoDownloaded && isPackThreeDownloaded) {
            isPackPurchasedAndDownloaded = false;
        }

        File downloadedFontsDir = new File(AppConstants.fontsDirectory);

        if (!downloadedFontsDir.exists() || downloadedFontsDir.listFiles() == null || downloadedFontsDir.listFiles().length <= 0) {
            isAnyFontDownloaded = false;
        }

        // The footer is removed only when font files exist and every pack is flagged; otherwise
        // the footer view is prepared.
        if (isAnyFontDownloaded && !isPackPurchasedAndDownloaded) {
            if (listFont.getFooterViewsCount() != 0) {
                listFont.removeFooterView(footerView);
            }

        } else {
            // With no font files on disk, the three pack flags are cleared so they match the empty
            // directory.
            if (!isAnyFontDownloaded) {
                PrefUtils.putBoolean("FONT_PACK_ONE", false);
                PrefUtils.putBoolean("FONT_PACK_TWO", false);
                PrefUtils.putBoolean("FONT_PACK_THREE", false);
            }

            // Inflated once and kept in footerView, so later checks reuse the same view and click
            // listener.
            if (footerView == null) {
                footerView = LayoutInflater.from(activity).inflate(R.layout.pf_footer_download_font, null);
                footerView.setOnClickListener(new DownloadFontClickListener());
            }

            listFont.getFooterViewsCount();
        }

    }

    /**
     * reset paint flags
     */
    public final void resetPaintFlags() {
        // ANDing with -17 (~16) clears Paint.STRIKE_THRU_TEXT_FLAG and with -9 (~8) clears
        // Paint.UNDERLINE_TEXT_FLAG, so a new style never stacks on an earlier decoration;
        // applyTypeface then resets the typeface.
        edtInput.setPaintFlags(edtInput.getPaintFlags() & -17);
        edtInput.setPaintFlags(edtInput.getPaintFlags() & -9);
        applyTypeface();
    }

    /**
     * apply text on UI
     */
    public final void applyText() {
        // Blank or whitespace-only input skips everything up to the final typeface reset, so no
        // sticker is made.
        String strNewText = edtInput.getText().toString().trim();
        if (strNewText.length() != 0) {
            edtInput.setText(strNewText);
            edtInput.setBackground(null);
            edtInput.setCursorVisible(false);
            edtInput.setSelectAllOnFocus(false);
            edtInput.setSelected(false);
            edtInput.clearComposingText();

            text = strNewText;
            EditTextDialogListener listener = this.listener;
            // FilterStyle takes a copy of each current choice; later taps in the dialog do not
            // change it.
            FilterStyle filterStyle = new FilterStyle();
            filterStyle.text = strNewText;
            filterStyle.textGravity = textGravity;
            filterStyle.textColor = textColor;
            filterStyle.backgroundColor = backgroundColor;
            filterStyle.textStyle = textStyle;
            filterStyle.typeface = typeface;
            filterStyle.size = currentSize;
            filterStyle.position = pos;
            PhotoEditorActivity.TextEditCallback callback = (PhotoEditorActivity.TextEditCallback) listener;
            PhotoEditorActivity editorActivity = callback.activity;
            TextStickerView stickerView;
            // An existing sticker is updated only while the editor is in text-editing mode and
            // still holds a sticker view, and the flag is then cleared; otherwise a new
            // TextStickerView reporting to the editor is added to relativeStickerContainer.
            if (editorActivity.textEditing && (stickerView = callback.stickerView) != null) {
                stickerView.setTextInfo(filterStyle);
                callback.stickerView.setBorderVisibility(true);
                callback.activity.textEditing = false;
            } else {
                TextStickerView view = new TextStickerView(editorActivity);
                view.setTextInfo(filterStyle);
                view.listener = editorActivity;
                view.setBorderVisibility(true);
                editorActivity.relativeStickerContainer.addView(view);
            }

            // Runs for both branches: zoom is reset, sticker edit mode is turned on and saved is
            // set false.
            callback.activity.resetZoom();
            callback.activity.setStickerEditMode(true);
            callback.activity.saved = false;
        }
        // Runs even when nothing was applied, leaving the field on the default typeface in normal
        // style.
        edtInput.setTypeface(null, Typeface.NORMAL);
    }

    public final void loadFontFiles() {
        File folder = new File(AppConstants.fontsDirectory);
        // The adapter reloads its built-in fonts first, and then each file in the fonts directory
        // is appended as a Typeface in listFiles order; without the directory only built-ins load.
        if (folder.exists() && folder.length() > 0L) {
            ListFontAdapter listFontAdapter = this.fontAdapter;
            File[] files = folder.listFiles();
            listFontAdapter.loadFonts();
            for (File entry : files) {
                String filename = entry.getAbsolutePath();
                listFontAdapter.fonts.add(Typeface.createFromFile(filename));
            }
            // Needed because the fonts list was changed directly.
            listFontAdapter.notifyDataSetChanged();
            return;
        }
        this.fontAdapter.loadFonts();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frame_choose_color:
                // No picker is shown over an activity that is closing.
                if (!activity.isFinishing()) {
                    if (colorDialog == null) {
                        colorDialog = new ColorPickerDialog(activity, textColorIndex);
                        colorDialog.showAlphaSlider();
                        colorDialog.colorListener = new TextColorListener(DialogInputText.this);
                    }
                    colorDialog.show();
                    return;
                }
                return;
            case R.id.frameTextBgColor:
                if (!activity.isFinishing()) {
                    if (bgColorDialog == null) {
                        bgColorDialog = new ColorPickerDialog(activity, bgColorIndex);
                        bgColorDialog.showAlphaSlider();
                        bgColorDialog.colorListener = new BackgroundColorListener(DialogInputText.this);
                    }
                    bgColorDialog.show();
                    return;
                }
                return;
            case R.id.image_text_align_center:
                edtInput.setGravity(Gravity.CENTER);
                // Alignment codes stored in FilterStyle.textGravity: 0 center, 1 left, 2 right.
                textGravity = 0;
                return;
            case R.id.image_text_align_left:
                edtInput.setGravity(Gravity.LEFT);
                textGravity = 1;
                return;
            case R.id.image_text_align_right:
                edtInput.setGravity(Gravity.RIGHT);
                textGravity = 2;
                return;
            case R.id.image_text_bold:
                // Each style button sets textStyle, then resetPaintFlags clears both decorations
                // and resets the typeface before that button's own style is added.
                textStyle = 1;
                resetPaintFlags();
                edtInput.setTypeface(edtInput.getTypeface(), Typeface.BOLD);
                return;
            case R.id.image_text_italic:
                textStyle = 2;
                resetPaintFlags();
                edtInput.setTypeface(edtInput.getTypeface(), Typeface.ITALIC);
                return;
            case R.id.image_text_regular:
                textStyle = 0;
                resetPaintFlags();
                return;
            case R.id.image_text_size_minus:
                int i = currentSize;
                // Decrements only while the result stays above 0: 2 becomes 1, then 1 stays 1.
                if (i - 1 > 0) {
                    currentSize = i - 1;
                    edtInput.setTextSize(currentSize);
                    return;
                }
                return;
            case R.id.image_text_size_plus:
                // No upper bound; each tap adds 1.
                int i2 = currentSize + 1;
                currentSize = i2;
                edtInput.setTextSize(i2);
                return;
            case R.id.image_text_strike:
                textStyle = 4;
                resetPaintFlags();
                edtInput.setPaintFlags(edtInput.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                return;
            case R.id.image_text_underline:
                textStyle = 3;
                resetPaintFlags();
                edtInput.setPaintFlags(edtInput.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                return;
            case R.id.inputTextApply:
                // Compares the untrimmed text, so spaces pass here and are then dropped by
                // applyText's trim.
                if (edtInput.getText().toString().equals("")) {
                    Toast toast = Toast.makeText(activity, R.string.please_enter_text, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                } else if (PremiumChecker.isPremium()) {
                    applyText();
                    dismiss();
                    return;
                }
                AdManager.showInterstitial(activity, AppConfig.adNetwork, PrefUtils.getBoolean("showLoaderInAds", false), PrefUtils.getInt("adsLoaderTime", 1500), PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false), new AdLoadCallback());
                return;
            case R.id.inputTextCancel:
                dismiss();
                return;
            default:
                return;
        }
    }

    /**
     * Item-view clicks take the same path as button clicks.
     */
    @Override
    public final void onViewClick(View view) {
        onClick(view);
    }

    /**
     * When isTypefaceBold is set, the current typeface is reapplied and kept as typeface;
     * otherwise the field falls back to the default typeface.
     */
    public final void applyTypeface() {
        if (isTypefaceBold) {
            Typeface savedTypeface = edtInput.getTypeface();
            edtInput.setTypeface(null, Typeface.NORMAL);
            edtInput.setTypeface(savedTypeface);
            typeface = savedTypeface;
            return;
        }
        // Passing null restores the default typeface, which drops any font picked from the list.
        edtInput.setTypeface(null);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Nothing happens when the ad is shown; the text is applied and the dialog closed only after
     * the ad closes.
     */
    public final class AdLoadCallback implements AdManager.InterstitialCallback {
        @Override
        public final void onInterstitialClosed() {
            applyText();
            DialogInputText.this.dismiss();
        }

        @Override
        public final void onInterstitialShown() {
        }
    }

    /**
     * Attached to the download-fonts footer; a click creates the fonts directory if it is absent.
     */
    public final class DownloadFontClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            ImageUtils.ensureDir(AppConstants.fontsDirectory);

            boolean isPackOneDownloaded = PrefUtils.getBoolean("FONT_PACK_ONE", false) &&
                    PrefUtils.getBoolean("FONT_PACK_TWO", false) &&
                    PrefUtils.getBoolean("FONT_PACK_THREE", false);

        }
    }
}
