/*
 * Assigns DialogInputText's four bound views by looking up each id in the given root view;
 * findRequiredView fails on a missing id, and castView checks the EditText and ListView types.
 */
package newyear.photo.frame.editor.frame;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;

import newyear.photo.frame.editor.R;

import butterknife.internal.Utils;

/**
 * UI binding of {@link DialogInputText}
 */
public class DialogInputText_ViewBinding implements Unbinder {

    public DialogInputText_ViewBinding(DialogInputText textDialog, View view) {
        textDialog.edtInput = Utils.castView(Utils.findRequiredView(view, R.id.edit_txt_dialog_text, "field 'edtInput'"), R.id.edit_txt_dialog_text, "field 'edtInput'", EditText.class);
        textDialog.listFont = Utils.castView(Utils.findRequiredView(view, R.id.list_font, "field 'listFont'"), R.id.list_font, "field 'listFont'", ListView.class);
        textDialog.viewColor = Utils.findRequiredView(view, R.id.viewColor, "field 'viewColor'");
        textDialog.viewColorBg = Utils.findRequiredView(view, R.id.viewColorBg, "field 'viewColorBg'");
    }

    /**
     * Does nothing, so the dialog keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
