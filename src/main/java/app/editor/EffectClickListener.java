/*
 * Click handler for two tool tiles: mode 0 stores "Pix-Lab" as the selected tool and any other
 * mode stores "Neon". Each then sets action to 2, so PickerCallback later opens the single-image
 * picker, and starts the permission check in pickImages.
 */
package app.editor;

import android.view.View;

import app.core.AppConfig;
import util.PrefUtils;

public final class EffectClickListener implements View.OnClickListener {
    public final ToolFragment owner;
    public final int mode;

    public EffectClickListener(ToolFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                ToolFragment owner = this.owner;
                owner.action = 2;
                PrefUtils.putString(AppConfig.SELECTED_TOOL, "Pix-Lab");
                owner.pickImages();
                break;
            }
            default: {
                ToolFragment owner = this.owner;
                owner.action = 2;
                PrefUtils.putString(AppConfig.SELECTED_TOOL, "Neon");
                owner.pickImages();
                break;
            }
        }
    }
}
