/*
 * Click handler for three tool tiles. Each one sets action to 2, records a tool under
 * AppConfig.SELECTED_TOOL and calls pickImages: mode 0 stores an empty string, mode 1 stores
 * "Splash-SQ" and any other mode stores "Art". ToolFragment uses modes 0, 1 and 2 for the editor,
 * splash and art tiles.
 */
package app.editor;

import android.view.View;

import app.core.AppConfig;
import util.PrefUtils;

public final class ModeClickListener implements View.OnClickListener {
    public final ToolFragment owner;
    public final int mode;

    public ModeClickListener(ToolFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                ToolFragment owner = this.owner;
                owner.action = 2;
                PrefUtils.putString(AppConfig.SELECTED_TOOL, "");
                owner.pickImages();
                break;
            }
            case 1: {
                ToolFragment owner = this.owner;
                owner.action = 2;
                PrefUtils.putString(AppConfig.SELECTED_TOOL, "Splash-SQ");
                owner.pickImages();
                break;
            }
            default: {
                ToolFragment owner = this.owner;
                owner.action = 2;
                PrefUtils.putString(AppConfig.SELECTED_TOOL, "Art");
                owner.pickImages();
                break;
            }
        }
    }
}
