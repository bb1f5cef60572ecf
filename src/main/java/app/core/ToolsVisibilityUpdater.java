/*
 * Switches the bottom tools bar between two button sets and gives every button one width. Mode 1
 * shows five buttons, each a sixth of the screen width. Mode 2 shows seven buttons, each a
 * seventh. Any other mode keeps the current visibilities and the previous buttonWidth but still
 * applies the sizing, shows the tools and notifies the listener.
 */
package app.core;

import android.view.View;

import premium.PremiumChecker;
import newyear.photo.frame.editor.frame.ToolsBottom;

public final class ToolsVisibilityUpdater implements UiTask
{
    public final ToolsBottom toolsBar;
    public final int mode;

    public ToolsVisibilityUpdater(ToolsBottom toolsBar, int mode)
    {
        super();
        this.toolsBar = toolsBar;
        this.mode = mode;
    }

    @Override
    public final void run()
    {
        ToolsBottom bar = this.toolsBar;
        int mode = this.mode;

        if (mode == 1)
        {
            // Example: on a 1080-pixel-wide screen each button gets 180 pixels, so the five
            // visible buttons fill 900.
            bar.buttonWidth = PremiumChecker.screenWidth / 6;
            bar.btnChangePhoto.setVisibility(View.GONE);
            bar.btnRotate360.setVisibility(View.VISIBLE);
            bar.btnFlipH.setVisibility(View.VISIBLE);
            bar.btnFlipV.setVisibility(View.VISIBLE);
            bar.btnZoomIn.setVisibility(View.VISIBLE);
            bar.btnZoomOut.setVisibility(View.VISIBLE);
            bar.btnRotateL.setVisibility(View.GONE);
            bar.btnRotateR.setVisibility(View.GONE);
        }
        else if (mode == 2)
        {
            // 1080 / 7 truncates to 154, so the seven visible buttons fill 1078 of 1080 pixels.
            bar.buttonWidth = PremiumChecker.screenWidth / 7;
            bar.btnChangePhoto.setVisibility(View.VISIBLE);
            bar.btnFlipH.setVisibility(View.VISIBLE);
            bar.btnFlipV.setVisibility(View.VISIBLE);
            bar.btnZoomIn.setVisibility(View.VISIBLE);
            bar.btnZoomOut.setVisibility(View.VISIBLE);
            bar.btnRotateL.setVisibility(View.VISIBLE);
            bar.btnRotateR.setVisibility(View.VISIBLE);
            bar.btnRotate360.setVisibility(View.GONE);
        }

        // All eight buttons get the width, including those set to GONE, so a later switch of mode
        // only changes visibility and the shared width.
        bar.btnChangePhoto.getLayoutParams().width = bar.buttonWidth;
        bar.btnRotate360.getLayoutParams().width = bar.buttonWidth;
        bar.btnFlipH.getLayoutParams().width = bar.buttonWidth;
        bar.btnFlipV.getLayoutParams().width = bar.buttonWidth;
        bar.btnZoomIn.getLayoutParams().width = bar.buttonWidth;
        bar.btnZoomOut.getLayoutParams().width = bar.buttonWidth;
        bar.btnRotateL.getLayoutParams().width = bar.buttonWidth;
        bar.btnRotateR.getLayoutParams().width = bar.buttonWidth;

        // Index 0 hides the editor's top tools while these show.
        this.toolsBar.layoutTools.setVisibility(View.VISIBLE);
        this.toolsBar.listener.onCollageSelected2(0);
    }
}
