package app.core;

/**
 * Single-method callback that receives a Sticker.
 */
public interface FilterReadyCallback
{
    void onReady(Sticker sticker);
}
